/*
 * Card authorization details are decoded from JSON by kotlinx.serialization, with @SerialName
 * mapping snake_case keys onto the properties, and are passed between Android components as a
 * Parcelable. writeToParcel flattens the eleven fields into a Parcel, and Creator.createFromParcel
 * rebuilds them by reading back in the same order, so the two must change together.
 */
package com.norbedor.android.core.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChargeAuthorization(
    @SerialName("authorization_code") val code: String?,
    val bin: String?,
    val last4: String?,
    @SerialName("exp_month") val expiryMonth: String?,
    @SerialName("exp_year") val expiryYear: String?,
    @SerialName("card_type") val cardType: String?,
    @SerialName("country_code") val countryCode: String?,
    val bank: String?,
    val brand: String?,
    val reusable: Boolean?,
    val signature: String?,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Fields are written by position with no keys, so this order must match the argument order
        // in createFromParcel.
        parcel.writeString(code)
        parcel.writeString(bin)
        parcel.writeString(last4)
        parcel.writeString(expiryMonth)
        parcel.writeString(expiryYear)
        parcel.writeString(cardType)
        parcel.writeString(countryCode)
        parcel.writeString(bank)
        parcel.writeString(brand)
        // A nullable Boolean is written as a presence flag followed by its value
        if (reusable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reusable) 1 else 0)
        }
        parcel.writeString(signature)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeAuthorization> = Creator()
    }

    class Creator : Parcelable.Creator<ChargeAuthorization> {
        /**
         * Reads the nullable Boolean as its flag and then its value: a flag of 0 gives null, and
         * otherwise the next int gives true when nonzero, so 1 then 0 yields false.
         */
        override fun createFromParcel(parcel: Parcel): ChargeAuthorization =
            ChargeAuthorization(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<ChargeAuthorization?> = arrayOfNulls(size)
    }
}
