/*
 * Carries a charge result decoded from JSON by kotlinx.serialization, and lets it be passed
 * between Android components as a Parcelable. The private Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, so the two must change together. Nullable objects,
 * fees and the map are each preceded by an int flag: 0 for null, 1 for present.
 */
package com.norbedor.android.core.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.LinkedHashMap

@Serializable
data class ChargeResponse(
    val status: TransactionStatus,
    val amount: Long,
    val currency: String,
    val reference: String,
    val channel: PaymentChannel,
    val domain: PaystackDomain,
    @SerialName("transaction_date") val transactionDate: String,
    @SerialName("gateway_response") val gatewayResponse: String,
    val fees: Long? = 0L,
    @Serializable(with = LenientStringMapSerializer::class)
    val metadata: Map<String, String>? = null,
    val customer: Customer? = null,
    val message: String? = null,
    @SerialName("display_text") val displayText: String? = null,
    @SerialName("url") val authUrl: String? = null,
    val authorization: ChargeAuthorization? = null,
) : Parcelable {

    /**
     * Enums travel as their names and are restored with valueOf, which throws if a stored name
     * matches no constant.
     */
    private constructor(parcel: Parcel) : this(
        status = TransactionStatus.valueOf(parcel.readString()!!),
        amount = parcel.readLong(),
        currency = parcel.readString()!!,
        reference = parcel.readString()!!,
        channel = PaymentChannel.valueOf(parcel.readString()!!),
        domain = PaystackDomain.valueOf(parcel.readString()!!),
        transactionDate = parcel.readString()!!,
        gatewayResponse = parcel.readString()!!,
        fees = if (parcel.readInt() == 0) null else parcel.readLong(),
        metadata = if (parcel.readInt() == 0) null else {
            // The entry count comes before the entries. For example, a two-entry map reads size 2,
            // then key, value, key, value, and LinkedHashMap keeps that order.
            val size = parcel.readInt()
            val map = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                val key = parcel.readString()
                val value = parcel.readString()
                map[key] = value
            }
            // Keys and values are collected as String? because readString returns nullable
            // strings, and the cast gives them the declared non-null type.
            @Suppress("UNCHECKED_CAST")
            map as Map<String, String>
        },
        customer = if (parcel.readInt() == 0) null else Customer.CREATOR.createFromParcel(parcel),
        message = parcel.readString(),
        displayText = parcel.readString(),
        authUrl = parcel.readString(),
        authorization = if (parcel.readInt() == 0) null else ChargeAuthorization.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeLong(amount)
        parcel.writeString(currency)
        parcel.writeString(reference)
        parcel.writeString(channel.name)
        parcel.writeString(domain.name)
        parcel.writeString(transactionDate)
        parcel.writeString(gatewayResponse)
        // The flag is written before the value so the reader knows whether a Long follows.
        if (fees == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(fees)
        }
        if (metadata == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(metadata.size)
            metadata.forEach { (k, v) ->
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
        if (customer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The nested object writes itself right after its flag, so Customer.CREATOR reads it
            // from the same position.
            customer.writeToParcel(parcel, flags)
        }
        // These nullable strings need no flag, because writeString accepts null and readString
        // returns it.
        parcel.writeString(message)
        parcel.writeString(displayText)
        parcel.writeString(authUrl)
        if (authorization == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            authorization.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ChargeResponse> {
        override fun createFromParcel(parcel: Parcel): ChargeResponse = ChargeResponse(parcel)
        override fun newArray(size: Int): Array<ChargeResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeResponse> = Creator()
    }
}
