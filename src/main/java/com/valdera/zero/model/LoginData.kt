/*
 * Holds one account's details and moves them between screens as a Parcelable. The Parcel
 * constructor and writeToParcel handle the fields in the same fixed order: nine strings, one byte
 * for isLoggedIn, then six strings. CREATOR rebuilds an instance through that constructor.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in account; travels between screens as the intent extra "Login". Every parameter
 * after the password has a default.
 */
data class LoginData(
    var id: String,
    var profileImage: String,
    var name: String,
    var surname: String,
    var subDomain: String,
    var sex: String,
    var email: String,
    var phoneNumber: String,
    var password: String,
    var isLoggedIn: Boolean = false,
    var timestamp: String = "",
    var accountType: String = "basic",
    var accountEnabled: String = "true",
    var age: String = "",
    var country: String = "",
    var preferredLanguage: String = ""
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, so adding or moving a field means changing both.
     * Wrapping each read in a string template turns a null read into the text "null" rather than a
     * null value.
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
        parcel.readByte() != 0.toByte(),
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}"
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(profileImage)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(subDomain)
        parcel.writeString(sex)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(password)
        // The boolean travels as one byte, 1 or 0; the reader treats any non-zero byte as true.
        parcel.writeByte(if (isLoggedIn) 1 else 0)
        parcel.writeString(timestamp)
        parcel.writeString(accountType)
        parcel.writeString(accountEnabled)
        parcel.writeString(age)
        parcel.writeString(country)
        parcel.writeString(preferredLanguage)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework finds it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            return LoginData(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }
}
