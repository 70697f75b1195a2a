/*
 * A serializable payer that also implements Parcelable by hand: it writes and reads fields in the
 * same order, email then customer code, and either may be null.
 */
package com.norbedor.android.core.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payer a charge belongs to.
 */
@Serializable
data class Customer(
    val email: String? = null,
    @SerialName("customer_code")
    val customerCode: String? = null,
) : Parcelable {
    /**
     * This order must stay in step with createFromParcel; swapping one side would swap email and
     * code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(customerCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = object : Parcelable.Creator<Customer> {
            override fun createFromParcel(parcel: Parcel) = Customer(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<Customer>(size)
        }
    }
}
