/*
 * Holds the immutable screen state for one-time-passcode entry and writes it into a Parcel so it
 * can be restored later. Derived flags turn the resend counters and the entered code into enable,
 * limit and validity checks.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.otp

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

internal data class OtpAuthState(
    val instruction: String? = null,
    val otp: String = "",
    val isSubmitting: Boolean = false,
    val otpResendAttempts: Int = 0,
    val otpResendDelayMillis: Long = 0L,
) : Parcelable {
    /**
     * True only when no resend delay remains; any nonzero value disables resend.
     */
    val enableResendOtp: Boolean
        get() = otpResendDelayMillis == 0L

    /**
     * With a limit of 2, attempts 0 and 1 still allow a resend, while 2 or more is limited.
     */
    val otpResendLimited: Boolean
        get() = otpResendAttempts >= RESEND_OTP_MAX_ATTEMPTS

    val isValid: Boolean
        get() = otp.isBlank().not()

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Fields are written in the exact order Creator reads them, so reordering either side
        // misreads the parcel.
        parcel.writeString(instruction)
        parcel.writeString(otp)
        parcel.writeInt(if (isSubmitting) 1 else 0)
        parcel.writeInt(otpResendAttempts)
        parcel.writeLong(otpResendDelayMillis)
    }

    class Creator : Parcelable.Creator<OtpAuthState> {
        override fun createFromParcel(parcel: Parcel) =
            OtpAuthState(
                instruction = parcel.readString(),
                otp = parcel.readString()!!,
                isSubmitting = parcel.readInt() != 0,
                otpResendAttempts = parcel.readInt(),
                otpResendDelayMillis = parcel.readLong(),
            )

        override fun newArray(size: Int) = arrayOfNulls<OtpAuthState>(size)
    }

    companion object {
        const val RESEND_OTP_MAX_ATTEMPTS = 2

        @Suppress("unused")
        @SuppressLint("ParcelClassLoader")
        @JvmField
        val CREATOR: Parcelable.Creator<OtpAuthState> = Creator()
    }
}
