/*
 * Lets a publication travel between Android components inside a Parcel and be rebuilt on the other
 * side. writeToParcel writes every property in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR hands incoming parcels to that constructor. Adding or
 * reordering a property means changing both sequences together.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Estensione di BasePublication pronta all'uso per strutture
 * dati in formato Parcelable (trasferibili tra intenti, etc).
 */


data class BasePublicationUpgraded(
    override val publicationID: String = "",
    override var authorID: String       = "",
    override val subDomain: String      = "",
    override val name: String           = "",
    override val surname: String        = "",
    override val sex: String            = "",
    override val profileImage: String   = "",
    override val accountType: String    = "",
    override var isMyFriend: Boolean    = false,
    override var likesCount: Int        = 0,
    override var dislikesCount: Int     = 0,
    override var reactions: MutableMap<String, String> = mutableMapOf(),
    override var sharesCount: Int       = 0,
    override var commentsCount: Int     = 0,
    override var comments: MutableList<FirebaseComment> = mutableListOf(),
    override val publicationType: String    = "video",
    override var content: String            = "",
    override val timestamp: String          = "",
    override val dailyBudget: Double        = 0.0,
    override val campaignDurationStarts: String = "",
    override val campaignDurationEnds: String   = "",
    override val targetGeographicalArea: String = "",
    override var sponsored: Boolean = false,
    override val views: Int         = 0,
    override val link: String       = ""

) : BasePublication(), Parcelable {

    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        mutableMapOf<String, String>().also { parcel.readMap(it, String::class.java.classLoader) },
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<FirebaseComment>().also { parcel.readList(it, FirebaseComment::class.java.classLoader) },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor's read order exactly. Any mismatch shifts every
     * later read: swapping likesCount and dislikesCount here, for example, would silently exchange
     * their values. The flags argument is ignored.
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
        // Booleans go out as a byte, 1 or 0, and are read back as true for any non-zero byte.
        parcel.writeByte(if (isMyFriend) 1 else 0)
        parcel.writeInt(likesCount)
        parcel.writeInt(dislikesCount)
        // The constructor reads this back into a new mutable map, so the receiver gets its own map
        // instance.
        parcel.writeMap(reactions)
        parcel.writeInt(sharesCount)
        parcel.writeInt(commentsCount)
        // Parcel writes each comment with writeValue, so every FirebaseComment must be a type
        // Parcel supports, or the write throws.
        parcel.writeList(comments)
        parcel.writeString(publicationType)
        parcel.writeString(content)
        parcel.writeString(timestamp)
        parcel.writeDouble(dailyBudget)
        parcel.writeString(campaignDurationStarts)
        parcel.writeString(campaignDurationEnds)
        parcel.writeString(targetGeographicalArea)
        // Same byte encoding as isMyFriend.
        parcel.writeByte(if (sponsored) 1 else 0)
        parcel.writeInt(views)
        parcel.writeString(link)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks for
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BasePublicationUpgraded> {
        override fun createFromParcel(parcel: Parcel): BasePublicationUpgraded {
            // When reading, a null string becomes "", so absent strings arrive empty, never null.
            return BasePublicationUpgraded(parcel)
        }
        override fun newArray(size: Int): Array<BasePublicationUpgraded?> {
            // Returns an all-null array of the requested size.
            return arrayOfNulls(size)
        }
    }
}
