/*
 * Makes an image publication passable between Android components as a Parcel. writeToParcel writes
 * every field in one fixed order, and the Parcel constructor reads them back in exactly that
 * order. Any field added, removed or reordered on one side must be changed on the other, or every
 * later read takes the wrong value. The CREATOR companion is what the platform calls to rebuild
 * instances and arrays.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an empty instance can be built with no arguments.
 * publicationType defaults to "image".
 */
data class ImagePublication(
    override var publicationID: String = "",
    override var authorID: String = "",
    override var subDomain: String = "",
    override var name: String = "",
    override var surname: String = "",
    override var sex: String = "",
    override var profileImage: String = "",
    override var accountType: String = "",
    override var isMyFriend: Boolean = false,
    override var likesCount: Int = 0,
    override var dislikesCount: Int = 0,
    override var reactions: MutableMap<String, String> = linkedMapOf(),
    override var sharesCount: Int = 0,
    override var commentsCount: Int = 0,
    override var comments: MutableList<FirebaseComment> = arrayListOf(),
    override var publicationType: String = "image",
    override var content: String = "",
    override var timestamp: String = "",
    override var dailyBudget: Double = 0.00,
    override var campaignDurationStarts: String = "",
    override var campaignDurationEnds: String = "",
    override var targetGeographicalArea: String = "",
    override var sponsored: Boolean = false,
    override var views: Int = 0,
    override var link: String = "",
) : BasePublication(), Parcelable {
    /**
     * Arguments come in constructor order, which is also the write order. Each read advances the
     * parcel, so its position stays aligned only if nothing is skipped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(), // sex
        parcel.readString().toString(), // profile image
        parcel.readString().toString(), // account type
        parcel.readByte() != 0.toByte(), // my friend
        parcel.readInt(), // likes count
        parcel.readInt(), // dislikes count
        kotlin.run {
            // The linked map keeps entries in the order they were read, so a round trip keeps the
            // writer's iteration order.
            val map = linkedMapOf<String, String>()
            // This is the entry count written before the pairs, followed by that many key and
            // value strings.
            val size = parcel.readInt()
            repeat(size) {
                val key = parcel.readString().orEmpty()
                val value = parcel.readString().orEmpty()
                // Both strings are always read, so the parcel stays aligned, but an empty or null
                // key is dropped. For example, {"" to "x", "u1" to "like"} comes back as {"u1" to
                // "like"}.
                if (key.isNotEmpty()) map[key] = value
            }
            map
        },
        parcel.readInt(), // shares count
        parcel.readInt(), // comments count
        parcel.createTypedArrayList(FirebaseComment.CREATOR) ?: arrayListOf(), // comments
        parcel.readString().toString(), // publication type
        parcel.readString().toString(), // content
        parcel.readString().toString(), // timestamp
        parcel.readDouble(), // daily budget
        parcel.readString().toString(), // campaign duration starts
        parcel.readString().toString(), // campaign duration ends
        parcel.readString().toString(), // target geographical area
        parcel.readByte() != 0.toByte(), // sponsored
        parcel.readInt(), // views
        parcel.readString().toString(), // link
    )

    /**
     * Returns 0 because no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicationID);
        parcel.writeString(authorID);
        parcel.writeString(subDomain);
        parcel.writeString(name);
        parcel.writeString(surname);
        parcel.writeString(sex) // sex
        parcel.writeString(profileImage) // profile image
        parcel.writeString(accountType) // account type
        // Booleans travel as one byte. The reader treats any nonzero byte as true.
        parcel.writeByte(if (isMyFriend) 1.toByte() else 0.toByte()) // my friend
        parcel.writeInt(likesCount) // likes count
        parcel.writeInt(dislikesCount) // dislikes count
        // A size prefix lets the reader know how many key and value pairs follow.
        parcel.writeInt(reactions.size)
        reactions.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeInt(sharesCount) // shares count
        parcel.writeInt(commentsCount) // comments count
        // This pairs with createTypedArrayList(FirebaseComment.CREATOR) in the constructor.
        parcel.writeTypedList(comments) // comments
        parcel.writeString(publicationType) // publication type
        parcel.writeString(content) // content
        parcel.writeString(timestamp) // timestamp
        parcel.writeDouble(dailyBudget) // daily budget
        parcel.writeString(campaignDurationStarts) // campaign duration starts
        parcel.writeString(campaignDurationEnds) // campaign duration ends
        parcel.writeString(targetGeographicalArea) // target geographical area
        parcel.writeByte(if (sponsored) 1.toByte() else 0.toByte()) // sponsored
        parcel.writeInt(views) // views
        parcel.writeString(link) // link
    }

    /**
     * The companion object is named CREATOR so the platform can find it when unparcelling.
     * newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ImagePublication> {
        override fun createFromParcel(parcel: Parcel): ImagePublication {
            return ImagePublication(parcel);
        }

        override fun newArray(size: Int): Array<ImagePublication?> {
            return arrayOfNulls(size);
        }
    }

}
