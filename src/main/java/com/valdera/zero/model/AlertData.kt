/*
 * Parcels an alert field by field: the secondary constructor must read values in exactly the order
 * writeToParcel writes them, so adding or moving a property means changing both.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.IgnoreExtraProperties

/**
 * An SOS alert as stored under "alerts"; every property has a default, so the database mapper
 * finds a no-argument constructor. Travels to the User screen as the intent extra "SOS".
 */
@IgnoreExtraProperties
data class AlertData(
    var id: String = "",
    var name: String = "",
    var surname: String = "",
    var subDomain: String? = null,
    var profileImage: String = "",
    var sex: String = "",
    var latitude: Double? = null,
    var longitude: Double? = null,
    var timestamp: Long? = null,
    var attachments: List<String>? = null
) : Parcelable {
    /**
     * Text fields that cannot be null go through a string template, so a null read becomes the
     * text "null"; the nullable Doubles and Long use readValue, which restores null, and as? gives
     * null for any other type.
     */
    constructor(parcel: Parcel) : this(
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        parcel.readString(),
        "${parcel.readString()}",
        "${parcel.readString()}",
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(subDomain)
        parcel.writeString(profileImage)
        parcel.writeString(sex)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeValue(timestamp)
        // writeStringList writes a null list as a marker that createStringArrayList reads back as
        // null.
        parcel.writeStringList(attachments)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<AlertData> {
        override fun createFromParcel(parcel: Parcel): AlertData {
            return AlertData(parcel)
        }

        override fun newArray(size: Int): Array<AlertData?> {
            return arrayOfNulls(size)
        }
    }
}
