/*
 * Models a video post, with author details, reaction counts, comments and sponsored-campaign
 * settings, so that it can be flattened into an Android Parcel and rebuilt from one. writeToParcel
 * writes every field in one fixed sequence, the Parcel constructor reads them back in that same
 * sequence, and CREATOR routes createFromParcel to that constructor. Because a Parcel carries no
 * field names, any field that is added or reordered must change at the same position on both
 * sides.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

data class VideoPublication(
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
    override var reactions: MutableMap<String, String> = mutableMapOf(),
    override var commentsCount: Int = 0,
    override var sharesCount: Int = 0,
    override var comments: MutableList<FirebaseComment> = mutableListOf(),
    override var publicationType: String = "video",
    override var content: String = "",
    override var timestamp: String = "",
    override var dailyBudget: Double = 0.0,
    override var campaignDurationStarts: String = "",
    override var campaignDurationEnds: String = "",
    override var targetGeographicalArea: String = "",
    override var sponsored: Boolean = false,
    override var views: Int = 0,
    override var link: String = "",
    override var thumbnail: String = ""
) : BasePublication(), Parcelable {

    // Reads the fields in the order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        mutableMapOf<String, String>().apply {
            // The count written by writeToParcel says how many reactor and reaction string pairs
            // follow; a count of 2 means four strings are read before commentsCount.
            val sizeOfReactions = parcel.readInt()
            for (index in 0 until sizeOfReactions) {
                // Both strings of a pair are consumed even when the entry is skipped, so later
                // reads stay aligned with what was written.
                val reactor: String = parcel.readString() ?: ""
                val reaction: String = parcel.readString() ?: ""
                // An entry with an empty or null reactor key is dropped, so the rebuilt map can
                // have fewer entries than the count read above.
                if (reactor.isNotEmpty()) {
                    this[reactor] = reaction
                }
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(FirebaseComment.CREATOR) ?: mutableListOf(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readDouble(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString() ?: ""
    )

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is not used, and each write here must sit at the same position as its
     * read in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicationID)
        parcel.writeString(authorID)
        parcel.writeString(subDomain)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(sex)
        parcel.writeString(profileImage)
        parcel.writeString(accountType)
        // Booleans travel as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (isMyFriend) 1 else 0)
        parcel.writeInt(likesCount)
        parcel.writeInt(dislikesCount)
        // Save the size of the map
        parcel.writeInt(reactions.size)
        // Write each reaction to the parcel
        for ((reactor, reaction) in reactions) {
            parcel.writeString(reactor)
            parcel.writeString(reaction)
        }
        parcel.writeInt(commentsCount)
        parcel.writeInt(sharesCount)
        // writeTypedList writes the list size and then each comment through its own writeToParcel,
        // and the constructor rebuilds the list with FirebaseComment.CREATOR, using an empty list
        // if it reads null.
        parcel.writeTypedList(comments)
        parcel.writeString(publicationType)
        parcel.writeString(content)
        parcel.writeString(timestamp)
        parcel.writeDouble(dailyBudget)
        parcel.writeString(campaignDurationStarts)
        parcel.writeString(campaignDurationEnds)
        parcel.writeString(targetGeographicalArea)
        parcel.writeByte(if (sponsored) 1 else 0)
        parcel.writeInt(views)
        parcel.writeString(link)
        parcel.writeString(thumbnail)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<VideoPublication> {
        override fun createFromParcel(parcel: Parcel): VideoPublication {
            return VideoPublication(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcel fills when it
         * reads typed arrays.
         */
        override fun newArray(size: Int): Array<VideoPublication?> {
            return arrayOfNulls(size)
        }
    }

}
