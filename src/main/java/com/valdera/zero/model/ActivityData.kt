/*
 * Wraps a screen's Class and a text for passing between screens; the Class is written with
 * writeSerializable and must be read back first, before the description.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The screen to return to and its description; travels between screens as the intent extra "Data".
 */
data class ActivityData(
    var activityName: Class<*>,
    var description: String
) : Parcelable {
    /**
     * A null description read from the parcel becomes the text "null" through the string template.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Class<*>,
        "${parcel.readString()}"
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(activityName)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityData> {
        override fun createFromParcel(parcel: Parcel): ActivityData {
            return ActivityData(parcel)
        }

        override fun newArray(size: Int): Array<ActivityData?> {
            return arrayOfNulls(size)
        }
    }
}
