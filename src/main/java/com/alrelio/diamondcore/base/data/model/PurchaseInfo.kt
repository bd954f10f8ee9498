/*
 * Models one purchasable item that Moshi parses from JSON and that Android components pass to each
 * other as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step. The layout
 * is three strings, then a 0/1 null flag for the price list, then the list's size, then each
 * PriceOption in turn.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseInfo(
    @Json(name = "vtiId")
    val vtiId: String? = null,
    @Json(name = "definition")
    val definition: String? = null,
    @Json(name = "licenseDuration")
    val licenseDuration: String? = null,
    @Json(name = "priceOptions")
    val _priceOptions: List<PriceOption>? = emptyList()
) : Parcelable {

    /**
     * Computed once, on first access, from the raw list, dropping options whose currency is
     * "CREDIT_CARTE". It stays null when _priceOptions is null.
     */
    val priceOptions by lazy {
        _priceOptions?.filter { it.currency != "CREDIT_CARTE" }
    }

    override fun toString(): String {
        // Prints the unfiltered list, so it can show options that priceOptions hides.
        return "PurchaseInfo(vtiId=$vtiId, definition=$definition, licenseDuration=$licenseDuration, priceOptions=$_priceOptions)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(vtiId)
            writeString(definition)
            writeString(licenseDuration)
            // The flag lets createFromParcel tell a null list from an empty one.
            if (_priceOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_priceOptions.size)
                _priceOptions.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<PurchaseInfo> {
        override fun createFromParcel(parcel: Parcel): PurchaseInfo {
            return PurchaseInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Presized to the count that was written, then filled by reading one
                    // PriceOption per entry from the current parcel position.
                    ArrayList<PriceOption>(size).apply {
                        repeat(size) { add(PriceOption.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PurchaseInfo?> {
            return arrayOfNulls(size)
        }
    }

}
