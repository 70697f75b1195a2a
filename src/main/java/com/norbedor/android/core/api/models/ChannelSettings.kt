/*
 * Carries optional Google Pay settings through JSON deserialization and Parcel transport, writing
 * a presence flag before the nested settings so that Creator reads them back in the same order.
 */
package com.norbedor.android.core.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings for payment channels.
 */
@Serializable
data class ChannelSettings(
    @SerialName("google_pay")
    val googlePay: GooglePaySettings? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Zero marks absent settings; any other value tells createFromParcel to read a
        // GooglePaySettings next.
        if (googlePay == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            googlePay.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelSettings> = Creator()
    }

    class Creator : Parcelable.Creator<ChannelSettings> {
        override fun createFromParcel(parcel: Parcel): ChannelSettings {
            return ChannelSettings(
                parcel.readInt().let { hasGooglePay ->
                    if (hasGooglePay == 0) null
                    else GooglePaySettings.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ChannelSettings?> {
            return arrayOfNulls(size)
        }
    }
}
