/*
 * Describes one help page whose title, message and button texts are string maps, with an image
 * string and an optional Help block holding a text map and a link; all five Page fields are
 * nullable. Page and Help are read from JSON by their adapters and can also be passed through an
 * Android Parcel. writeToParcel and CREATOR must stay in lockstep, with each field written and
 * read in the same order. Maps go as a flag, a count and then the pairs, and the nested Help goes
 * as a flag followed by its own parcel layout.
 */
package com.alrelio.wifimeshlib.help

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page(
    @Json(name = "title")
    val title: Map<String, String>?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "message")
    val message: Map<String, String>?,
    @Json(name = "button")
    val button: Map<String, String>?,
    @Json(name = "help")
    val help: Help?,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each map is written as a presence flag, its size and then its key/value pairs.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: a title of {"en":"Hi"} is written as 1, 1, "en", "Hi", while a null title is
        // the single int 0.
        if (title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(title.size)
            for ((key, value) in title) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        // The image string is written directly with no flag, because Parcel.writeString accepts
        // null.
        out.writeString(image)
        if (message == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(message.size)
            for ((key, value) in message) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        if (button == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(button.size)
            for ((key, value) in button) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        // Help has its own layout, so it gets only a presence flag here and then writes itself
        // inline into the same parcel.
        if (help == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            help.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Page> {
            override fun createFromParcel(parcel: Parcel): Page {
                // Reads must follow the write order exactly: title, image, message, button, help.
                // A shift at any step misreads every field after it.
                val createMap: Map<String, String>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the pairs in the order they were written, and size only
                    // presizes it.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    map as Map<String, String>
                }
                val image = parcel.readString()
                val message: Map<String, String>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    map as Map<String, String>
                }
                val button: Map<String, String>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    map as Map<String, String>
                }

                // A nonzero flag means the Help fields follow inline, so Help.CREATOR continues
                // reading from the current parcel position.
                val help = if (parcel.readInt() != 0) Help.CREATOR.createFromParcel(parcel) else null

                return Page(createMap, image, message, button, help)
            }

            // Builds the typed array Android uses when unparcelling arrays of Page.
            override fun newArray(size: Int): Array<Page?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds a page's optional help block, a string map and a link, both nullable.
     */
    @JsonClass(generateAdapter = true)
    data class Help(
        @Json(name = "text")
        val text: Map<String, String>?,
        @Json(name = "link")
        val link: String?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same layout as Page's maps: a flag, a count and the pairs, then the link
         * string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (text == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(text.size)
                for ((key, value) in text) {
                    out.writeString(key)
                    out.writeString(value)
                }
            }
            out.writeString(link)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Help> {
                // Reads the fields in the order writeToParcel wrote them, text map first and then
                // link.
                override fun createFromParcel(parcel: Parcel): Help {
                    val text: Map<String, String>? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String?, String?>(size)
                        repeat(size) {
                            map[parcel.readString()] = parcel.readString()
                        }
                        map as Map<String, String>
                    }
                    val link = parcel.readString()
                    return Help(text, link)
                }

                override fun newArray(size: Int): Array<Help?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
