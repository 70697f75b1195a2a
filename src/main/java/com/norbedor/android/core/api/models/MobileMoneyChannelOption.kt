package com.norbedor.android.core.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One mobile money provider the merchant offers: its [value] (the provider key), display [name],
 * whether it pays by voucher, and its service type.
 */
@Serializable
data class MobileMoneyChannelOption(
    val value: String,
    val name: String,
    @SerialName("should_voucher")
    val shouldVoucher: Boolean = false,
    @SerialName("service_type")
    val serviceType: String = "",
) : Parcelable {

    /** The provider key the channel menu and the charge use. */
    val key: String get() = value

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(name)
        parcel.writeInt(if (shouldVoucher) 1 else 0)
        parcel.writeString(serviceType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileMoneyChannelOption> = object : Parcelable.Creator<MobileMoneyChannelOption> {
            override fun createFromParcel(parcel: Parcel) = MobileMoneyChannelOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<MobileMoneyChannelOption>(size)
        }
    }
}
