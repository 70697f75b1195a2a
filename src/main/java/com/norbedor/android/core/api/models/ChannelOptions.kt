package com.norbedor.android.core.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Options available for each payment channel.
 *
 * @param bankTransfer Bank transfer options. Defaults to null.
 * @param ussd USSD options. Defaults to null.
 * @param qr QR options. Defaults to null.
 * @param card Card options. Defaults to null.
 * @param mobileMoney Mobile money options. Defaults to null.
 */
@Serializable
data class ChannelOptions(
    @SerialName("bank_transfer")
    val bankTransfer: List<String>? = null,
    val ussd: List<String>? = null,
    val qr: List<String>? = null,
    val card: List<String>? = null,
    @SerialName("mobile_money")
    val mobileMoney: List<MobileMoneyChannelOption>? = null
) : Parcelable {

    /**
     * The write order is the parcel layout. Creator reads the fields back in exactly this order,
     * so a field added or moved here must change there too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(bankTransfer)
        parcel.writeStringList(ussd)
        parcel.writeStringList(qr)
        parcel.writeStringList(card)
        // Null and empty stay distinct. Null writes only the flag 0, while an empty list writes 1
        // and then size 0, and both read back as they were.
        if (mobileMoney == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(mobileMoney.size)
            // Items carry no per-item null marker, so each item must read back exactly what it
            // wrote or later reads shift.
            mobileMoney.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelOptions> = Creator()
    }

    class Creator : Parcelable.Creator<ChannelOptions> {
        override fun createFromParcel(parcel: Parcel): ChannelOptions {
            return ChannelOptions(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                // A non-zero flag is followed by the list size and its items
                parcel.readInt().let { hasMobileMoney ->
                    if (hasMobileMoney == 0) null
                    else {
                        val size = parcel.readInt()
                        ArrayList<MobileMoneyChannelOption>(size).apply {
                            repeat(size) {
                                add(MobileMoneyChannelOption.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<ChannelOptions?> {
            return arrayOfNulls(size)
        }
    }
}
