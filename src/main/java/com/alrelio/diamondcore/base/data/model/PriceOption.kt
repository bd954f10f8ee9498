/*
 * Describes one purchasable price as four optional strings: amount, currency, display text and
 * Android product id, filled from JSON by a Moshi-generated adapter. As a plain class rather than
 * a data class, it writes equals, hashCode and toString by hand over the same four fields, so all
 * three must be updated if a field is added. Parceling writes the four strings in declaration
 * order, and the creator reads them back by position in that order.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PriceOption(
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "display") val display: String? = null,
    @Json(name = "androidProductId") val androidProductId: String? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PriceOption
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        if (display != other.display) return false
        if (androidProductId != other.androidProductId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        // Null fields count as 0, so an option with every field null hashes to 0; objects equal
        // under equals always hash alike because both use the same four fields.
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (display?.hashCode() ?: 0)
        result = 31 * result + (androidProductId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PriceOption(amount=" + amount + ", currency=" + currency + ", display=" + display +
            ", androidProductId=" + androidProductId + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(currency)
        out.writeString(display)
        out.writeString(androidProductId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceOption> = PriceOptionCreator()
    }

    class PriceOptionCreator : Parcelable.Creator<PriceOption> {
        override fun createFromParcel(parcel: Parcel): PriceOption {
            // Arguments are positional: the four reads fill amount, currency, display and
            // androidProductId in the order writeToParcel wrote them.
            return PriceOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PriceOption?> {
            return arrayOfNulls(size)
        }
    }
}
