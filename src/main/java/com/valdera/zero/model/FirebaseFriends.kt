/*
 * Holds one user entry for lists and moves it through a Parcel field by field. Firestore sees the
 * time stamp only through storedTimestamp, which is mapped to the name "timestamp", while the
 * plain timestamp property is excluded, so a number or a string in the database both end up as
 * text. The Parcel constructor reads values in the order writeToParcel writes them.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A user as listed among friends, followers or channel members. Every property has a default, so
 * Kotlin also generates a no-argument constructor for the database mappers.
 */
data class FirebaseFriends(
    var id: String = "",
    var profileImage: String = "",
    var accountType: String = "",
    var firstname: String = "",
    var surname: String = "",
    var subDomain: String = "",
    var sex: String = "",
    var email: String = "",
    var phoneNumber: String = "",
    var password: String = "",
    var aFriend: Boolean = false,
    var followers: List<String>? = null,
    @get:com.google.firebase.firestore.Exclude @set:com.google.firebase.firestore.Exclude
    var timestamp: String = "",
    var country: String = "",
    var preferredLanguage: String = ""
) : Parcelable {
    /** Sign-up stores the user's time stamp in Firestore as a number (domain.User); the lists keep it as text. */
    @get:com.google.firebase.firestore.PropertyName("timestamp") @set:com.google.firebase.firestore.PropertyName("timestamp")
    var storedTimestamp: Any?
        get() = timestamp
        set(value) { timestamp = value?.toString() ?: "" }

    /**
     * Reads in writeToParcel's order: null strings turn into "null" through the templates, aFriend
     * is true for any non-zero byte, and a null followers list stays null.
     */
    constructor(parcel: Parcel) : this(
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        parcel.readByte() != 0.toByte(),
        parcel.createStringArrayList(),
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}"
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(profileImage)
        parcel.writeString(accountType)
        parcel.writeString(firstname)
        parcel.writeString(surname)
        parcel.writeString(subDomain)
        parcel.writeString(sex)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(password)
        // The Boolean travels as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (aFriend) 1 else 0)
        parcel.writeStringList(followers)
        // The time stamp is parcelled in its text form, so a number stored as 12345 in Firestore
        // travels as "12345".
        parcel.writeString(timestamp)
        parcel.writeString(country)
        parcel.writeString(preferredLanguage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Besides the Parcelable creator, this companion has an invoke operator, so a call such as
     * FirebaseFriends(id = "7", timeAdded = "12345") resolves to it because only it takes
     * timeAdded; that value becomes timestamp, and country and preferredLanguage stay empty.
     */
    companion object CREATOR : Parcelable.Creator<FirebaseFriends> {
        override fun createFromParcel(parcel: Parcel): FirebaseFriends {
            return FirebaseFriends(parcel)
        }

        override fun newArray(size: Int): Array<FirebaseFriends?> {
            return arrayOfNulls(size)
        }

        /** The Video screen builds a friend with timeAdded for the time stamp. */
        operator fun invoke(
            id: String = "", profileImage: String = "", accountType: String = "", firstname: String = "", surname: String = "",
            subDomain: String = "", sex: String = "", email: String = "", phoneNumber: String = "", password: String = "",
            aFriend: Boolean = false, timeAdded: String = ""
        ): FirebaseFriends = FirebaseFriends(
            id, profileImage, accountType, firstname, surname, subDomain, sex, email, phoneNumber, password, aFriend, timestamp = timeAdded
        )
    }
}
