/*
 * Holds one store aisle item record and lets it move between Android components as a Parcelable.
 * Every field has a default, so the class can also be built with no arguments. writeToParcel
 * writes the seventeen fields in declaration order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so the two sequences must change
 * together.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

data class FirebaseIsles(

    var storeOwnerID: String = "",
    var storeID: String = "",
    var storeIsle: String = "",
    var itemID: String = "",
    var itemImage: String = "",
    var itemDescription: String = "",
    var itemName: String = "",
    var itemSize: String = "",
    var unitOfMeasure: String = "",
    var itemCurrencySymbol: String = "",
    var itemPrice: String = "",
    var commission: Double = 0.0,
    var isleItemAmount: Int = 0,
    var storeOwnerNotified: Boolean = false,
    var availableStock: Int = 0,
    var isItemChecked: Boolean = false,
    var timestamp: Long = 0L
) : Parcelable {
    /**
     * Wrapping each readString in a string template turns a null read into the text "null", so the
     * non-null String parameters never receive null.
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
        "${parcel.readString()}",
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeOwnerID)
        parcel.writeString(storeID)
        parcel.writeString(storeIsle)
        parcel.writeString(itemID)
        parcel.writeString(itemImage)
        parcel.writeString(itemDescription)
        parcel.writeString(itemName)
        parcel.writeString(itemSize)
        parcel.writeString(unitOfMeasure)
        parcel.writeString(itemCurrencySymbol)
        parcel.writeString(itemPrice)
        parcel.writeDouble(commission)
        parcel.writeInt(isleItemAmount)
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        parcel.writeByte(if (storeOwnerNotified) 1 else 0)
        parcel.writeInt(availableStock)
        parcel.writeByte(if (isItemChecked) 1 else 0)
        parcel.writeLong(timestamp)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * The name CREATOR gives the static creator field that Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<FirebaseIsles> {
        override fun createFromParcel(parcel: Parcel): FirebaseIsles {
            return FirebaseIsles(parcel)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<FirebaseIsles?> {
            return arrayOfNulls(size)
        }
    }


}
