/*
 * Holds phone-number entry state with a minimum-length validity check, and writes it to a Parcel
 * so it can be restored.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.phone

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

internal data class PhoneNumberAuthState(
    val phoneNumber: String = "",
    val isSubmitting: Boolean = false,
) : Parcelable {
    /**
     * Counts raw characters, so with a minimum of 10 a nine-digit entry is invalid while any ten
     * characters pass.
     */
    val isValid: Boolean
        get() = phoneNumber.length >= PHONE_NUMBER_MIN_LENGTH

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Order must match createFromParcel; isSubmitting travels as 1 or 0.
        parcel.writeString(phoneNumber)
        parcel.writeInt(if (isSubmitting) 1 else 0)
    }

    class Creator : Parcelable.Creator<PhoneNumberAuthState> {
        override fun createFromParcel(parcel: Parcel) =
            PhoneNumberAuthState(
                phoneNumber = parcel.readString()!!,
                isSubmitting = parcel.readInt() != 0,
            )

        override fun newArray(size: Int) = arrayOfNulls<PhoneNumberAuthState>(size)
    }

    companion object {
        const val PHONE_NUMBER_MIN_LENGTH = 10

        @Suppress("unused")
        @SuppressLint("ParcelClassLoader")
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumberAuthState> = Creator()
    }
}
