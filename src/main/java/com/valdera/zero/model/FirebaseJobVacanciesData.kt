/*
 * Holds one job vacancy record, with employer contact details, job details and order and payment
 * fields, and lets Android pass it between components as a Parcelable. writeToParcel writes every
 * field in constructor order, and the secondary constructor reads them back in exactly that order.
 * Adding, removing or reordering a field therefore means changing both lists together. CREATOR is
 * the hook the platform uses to rebuild instances from a Parcel.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so the class can also be built with no arguments.
 */
data class FirebaseJobVacanciesData(
    val vacancyID: String? = null,
    val employerID: String? = null,
    val employerName: String? = null,
    val employerSurname: String? = null,
    val employerSubDomain: String? = null,
    val employerAccountType: String? = null,
    val employerEmail: String? = null,
    val employerPhoneNumber: String? = null,
    val employerGPSCoordinates: String? = null,
    val jobLocation: String? = null,
    val jobTitle: String? = null,
    val jobDescription: String? = null,
    val jobTarget: String? = null,
    var jobThreshold: Int = 0,
    val jobType: String? = null,
    val campaignDuration: String? = null,
    val campaignBanner: String? = null,
    val orderNumber: String? = null,
    val publishDate: Long? = null,
    val orderStatus: String? = null,
    val grandTotal: Double? = null,
) : Parcelable {
    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vacancyID)
        parcel.writeString(employerID)
        parcel.writeString(employerName)
        parcel.writeString(employerSurname)
        parcel.writeString(employerSubDomain)
        parcel.writeString(employerAccountType)
        parcel.writeString(employerEmail)
        parcel.writeString(employerPhoneNumber)
        parcel.writeString(employerGPSCoordinates)
        parcel.writeString(jobLocation)
        parcel.writeString(jobTitle)
        parcel.writeString(jobDescription)
        parcel.writeString(jobTarget)
        // jobThreshold is a non-null Int, so writeInt is enough and it must be read back with
        // readInt at the same position.
        parcel.writeInt(jobThreshold)
        parcel.writeString(jobType)
        parcel.writeString(campaignDuration)
        parcel.writeString(campaignBanner)
        parcel.writeString(orderNumber)
        // writeValue also records whether publishDate is null, so the readValue and `as? Long`
        // pair in the constructor restores null as null.
        parcel.writeValue(publishDate)
        parcel.writeString(orderStatus)
        // Read back with readDouble, so it must be written as a double
        parcel.writeDouble(grandTotal ?: 0.0)
    }

    /**
     * A null grandTotal returns from this constructor as 0.0, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readDouble(),
    )

    companion object CREATOR : Parcelable.Creator<FirebaseJobVacanciesData> {
        override fun createFromParcel(parcel: Parcel): FirebaseJobVacanciesData {
            return FirebaseJobVacanciesData(parcel)
        }

        // The platform fills this null-initialised array itself when it unparcels a list of these
        // records.
        override fun newArray(size: Int): Array<FirebaseJobVacanciesData?> {
            return arrayOfNulls(size)
        }
    }


}
