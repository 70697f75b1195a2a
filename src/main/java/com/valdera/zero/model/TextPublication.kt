/*
 * A text publication that holds author details, engagement counts, reactions, comments and
 * sponsorship fields, and can be passed between Android components as a Parcel. The Parcel
 * constructor reads values in exactly the order writeToParcel writes them. Any field that is
 * added, removed or moved must therefore change in both methods together. The CREATOR companion is
 * the hook Android uses to rebuild instances and to allocate arrays of them.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property overrides a BasePublication member and has a default, so the no-argument call
 * made by the Parcel constructor always succeeds; publicationType starts as "text".
 */
data class TextPublication(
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
    override var sharesCount: Int = 0,
    override var commentsCount: Int = 0,
    override var comments: MutableList<FirebaseComment> = mutableListOf(),
    override var publicationType: String = "text",

    override var content: String = "",

    override var timestamp: String = "",
    override var dailyBudget: Double = 0.0,
    override var campaignDurationStarts: String = "",
    override var campaignDurationEnds: String = "",
    override var targetGeographicalArea: String = "",
    override var sponsored: Boolean = false,
    override var views: Int = 0,
    override var link: String = ""

) : BasePublication(), Parcelable {

    /**
     * Starts from an all-default instance, reads the first block into locals, then assigns them.
     * Reading must follow the write order exactly, or every later value is taken from the wrong
     * slot.
     */
    constructor(parcel: Parcel) : this() {
        val publicationID = parcel.readString().toString()
        val authorID = parcel.readString().toString()
        val subdomain = parcel.readString().toString()
        val name = parcel.readString().toString()
        val surname = parcel.readString().toString()
        val sex = parcel.readString().toString()
        val profileImage = parcel.readString().toString()
        val accountType = parcel.readString().toString()
        val isMyFriend = parcel.readByte() != 0.toByte()
        val likesCount = parcel.readInt()
        val dislikesCount = parcel.readInt()
        // Reactions arrive as a count followed by that many key/value string pairs. For example, a
        // count of 2 consumes four strings. Both strings of a pair are read even when the entry is
        // dropped, so the stream stays aligned and the map can end up smaller than the count.
        val reactionsSize = parcel.readInt()
        val reactions = mutableMapOf<String, String>()
        for (i in 0 until reactionsSize) {
            val uid = parcel.readString() ?: ""
            val reaction = parcel.readString() ?: ""
            // Entries with an empty key are skipped
            if (uid.isNotEmpty()) reactions[uid] = reaction
        }
        val sharesCount = parcel.readInt()
        val commentsCount = parcel.readInt()
        // Pairs with writeTypedList in writeToParcel and falls back to an empty list when nothing
        // is returned.
        val comments = parcel.createTypedArrayList(FirebaseComment.CREATOR) ?: mutableListOf()
        this.publicationID = publicationID
        this.authorID = authorID
        this.subDomain = subdomain
        this.name = name
        this.surname = surname
        this.sex = sex
        this.profileImage = profileImage
        this.accountType = accountType
        this.isMyFriend = isMyFriend
        this.likesCount = likesCount
        this.dislikesCount = dislikesCount
        this.reactions = reactions
        this.sharesCount = sharesCount
        this.commentsCount = commentsCount
        this.comments = comments
        // The fields from here on are assigned straight from the Parcel, in the same order that
        // writeToParcel emits them after the comments list.
        publicationType = parcel.readString().toString()
        content = parcel.readString().toString()
        timestamp = parcel.readString().toString()
        dailyBudget = parcel.readDouble()
        campaignDurationStarts = parcel.readString().toString()
        campaignDurationEnds = parcel.readString().toString()
        targetGeographicalArea = parcel.readString().toString()
        sponsored = parcel.readByte() != 0.toByte()
        views = parcel.readInt()
        link = parcel.readString().toString()
    }

    /**
     * Booleans are stored as a single byte, 1 or 0. The reader treats any non-zero byte as true.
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
        parcel.writeByte(if (isMyFriend) 1 else 0)
        parcel.writeInt(likesCount)
        parcel.writeInt(dislikesCount)
        // The size goes first so the reader knows how many key/value pairs follow.
        parcel.writeInt(reactions.size)
        for ((uid, reaction) in reactions) {
            parcel.writeString(uid)
            parcel.writeString(reaction)
        }
        parcel.writeInt(sharesCount)
        parcel.writeInt(commentsCount)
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
    }

    /**
     * Returns 0, meaning no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextPublication> {
        override fun createFromParcel(parcel: Parcel): TextPublication {
            return TextPublication(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null, for Android to fill.
         */
        override fun newArray(size: Int): Array<TextPublication?> {
            return arrayOfNulls(size)
        }
    }
}
