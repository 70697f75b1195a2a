package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

data class UserRelationships(
    var relationshipID: String,
    var relationshipFriends: MutableMap<String, Boolean> = mutableMapOf(),
    var relationshipRequestsPending: MutableMap<String, Boolean> = mutableMapOf(),
    var relationshipRequestsRejected: MutableMap<String, Boolean> = mutableMapOf(),
    var relationshipsBlocked: MutableMap<String, Boolean> = mutableMapOf(),
    var relationshipsDeleted: MutableMap<String, Boolean> = mutableMapOf()
) : Parcelable {

    // Constructor to create this class from a Parcel
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", // Read relationshipID
        parcel.readMapFromParcel(),
        parcel.readMapFromParcel(),
        parcel.readMapFromParcel(),
        parcel.readMapFromParcel(),
        parcel.readMapFromParcel()
    )

    /**
     * 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Write this object to a Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match the Parcel constructor: the id, then the five maps in declaration
        // order. Reading a null id back gives an empty string.
        parcel.writeString(relationshipID)
        parcel.writeMapToParcel(relationshipFriends)
        parcel.writeMapToParcel(relationshipRequestsPending)
        parcel.writeMapToParcel(relationshipRequestsRejected)
        parcel.writeMapToParcel(relationshipsBlocked)
        parcel.writeMapToParcel(relationshipsDeleted)
    }

    // CREATOR for recreating the object from a parcel
    companion object CREATOR : Parcelable.Creator<UserRelationships> {

        // Helper function to write a MutableMap<String, Boolean> to Parcel
        private fun Parcel.writeMapToParcel(map: MutableMap<String, Boolean>) {
            // Layout per map: the entry count, then a key string and a 0/1 byte for each entry.
            writeInt(map.size) // Write map size
            for ((key, value) in map) {
                writeString(key) // Write key
                writeByte(if (value) 1 else 0) // Write value as a byte (0 for false, 1 for true)
            }
        }

        // Helper function to read a MutableMap<String, Boolean> from Parcel; entries with a null key are skipped
        private fun Parcel.readMapFromParcel(): MutableMap<String, Boolean> {
            val size = readInt() // Read map size
            val map = mutableMapOf<String, Boolean>()
            for (i in 0 until size) {
                // The value byte is still read for a null key so later fields stay aligned.
                // Skipped entries can make the map smaller than size.
                val key = readString()
                // Any non-zero byte reads as true.
                val value = readByte().toInt() != 0 // Convert byte back to boolean
                if (key != null) {
                    map[key] = value
                }
            }
            return map
        }

        override fun createFromParcel(parcel: Parcel): UserRelationships {
            return UserRelationships(parcel)
        }

        override fun newArray(size: Int): Array<UserRelationships?> {
            return arrayOfNulls(size)
        }
    }
}
