/*
 * SongPublication carries one audio post: author details, like/dislike/share/comment counters, a
 * reactions map, comments, song metadata and sponsorship settings, and it can be passed between
 * Android components as a Parcelable. writeToParcel writes every field in a fixed order, and the
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in exactly that
 * order, so adding, removing or reordering a field means changing both lists together. The
 * reactions map is written as a count followed by key/value pairs and rebuilt by readReactions.
 * equals and hashCode both cover all thirty constructor properties, so they stay consistent with
 * each other.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM,
 * and publicationType starts as "audio".
 */
data class SongPublication(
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
    override var publicationType: String = "audio",
    override var content: String = "",
    var songAlbumArt: String = "",
    var songTitle: String = "",
    var artistName: String = "",
    var songGenre: String = "",
    var songLyrics: String = "",
    override var timestamp: String = "",
    override var dailyBudget: Double = 0.0,
    override var campaignDurationStarts: String = "",
    override var campaignDurationEnds: String = "",
    override var targetGeographicalArea: String = "",
    override var sponsored: Boolean = false,
    override var views: Int = 0,
    override var link: String = ""
) : Parcelable, BasePublication() {

    // Missing strings are read back as "null", the same as String.valueOf does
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
        parcel.readReactions(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(FirebaseComment.CREATOR) ?: ArrayList(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readDouble(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString().toString()
    )

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that the Parcelable machinery
     * looks up on the class.
     */
    companion object CREATOR : Parcelable.Creator<SongPublication> {
        override fun createFromParcel(parcel: Parcel): SongPublication {
            return SongPublication(parcel)
        }

        // Returns an array of the requested size filled with nulls, which the caller fills in
        // later.
        override fun newArray(size: Int): Array<SongPublication?> {
            return arrayOfNulls(size)
        }

        // Mirrors the reactions block in writeToParcel: one Int count, then that many key/value
        // string pairs. For example, {"like" -> "u1"} is read as count 1, then "like", then "u1".
        // The result is a LinkedHashMap, so insertion order follows the parcel order.
        private fun Parcel.readReactions(): MutableMap<String, String> {
            val reactions = mutableMapOf<String, String>()
            val reactionCount = readInt()
            repeat(reactionCount) {
                // Read the key and its value; missing strings become empty
                val reactionType = readString().orEmpty()
                // Both strings of a pair are read before the key is checked, so skipping an entry
                // with an empty key still leaves the parcel positioned at the next pair or at
                // sharesCount.
                val userId = readString().orEmpty()

                // Entries with an empty key are skipped
                if (reactionType.isNotEmpty()) {
                    reactions[reactionType] = userId
                }
            }
            return reactions
        }
    }

    /**
     * Returns false at the first differing property, checking them in constructor order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongPublication) return false

        if (publicationID != other.publicationID) return false
        if (authorID != other.authorID) return false
        if (subDomain != other.subDomain) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (sex != other.sex) return false
        if (profileImage != other.profileImage) return false
        if (accountType != other.accountType) return false
        if (isMyFriend != other.isMyFriend) return false
        if (likesCount != other.likesCount) return false
        if (dislikesCount != other.dislikesCount) return false
        if (reactions != other.reactions) return false
        if (sharesCount != other.sharesCount) return false
        if (commentsCount != other.commentsCount) return false
        if (comments != other.comments) return false
        if (publicationType != other.publicationType) return false
        if (content != other.content) return false
        if (songAlbumArt != other.songAlbumArt) return false
        if (songTitle != other.songTitle) return false
        if (artistName != other.artistName) return false
        if (songGenre != other.songGenre) return false
        if (songLyrics != other.songLyrics) return false
        if (timestamp != other.timestamp) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode and keeps equal objects hashing equally.
        if (dailyBudget.compareTo(other.dailyBudget) != 0) return false
        if (campaignDurationStarts != other.campaignDurationStarts) return false
        if (campaignDurationEnds != other.campaignDurationEnds) return false
        if (targetGeographicalArea != other.targetGeographicalArea) return false
        if (sponsored != other.sponsored) return false
        if (views != other.views) return false
        if (link != other.link) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same properties as equals. Int counters are added
     * directly, and any overflow wraps silently within Int.
     */
    override fun hashCode(): Int {
        var result = publicationID.hashCode()
        result = 31 * result + authorID.hashCode()
        result = 31 * result + subDomain.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + surname.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + profileImage.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + isMyFriend.hashCode()
        result = 31 * result + likesCount
        result = 31 * result + dislikesCount
        result = 31 * result + reactions.hashCode()
        result = 31 * result + sharesCount
        result = 31 * result + commentsCount
        result = 31 * result + comments.hashCode()
        result = 31 * result + publicationType.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + songAlbumArt.hashCode()
        result = 31 * result + songTitle.hashCode()
        result = 31 * result + artistName.hashCode()
        result = 31 * result + songGenre.hashCode()
        result = 31 * result + songLyrics.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + dailyBudget.hashCode()
        result = 31 * result + campaignDurationStarts.hashCode()
        result = 31 * result + campaignDurationEnds.hashCode()
        result = 31 * result + targetGeographicalArea.hashCode()
        result = 31 * result + sponsored.hashCode()
        result = 31 * result + views
        result = 31 * result + link.hashCode()
        return result
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor argument for argument, or every later
     * field is read from the wrong offset.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(publicationID)
        dest.writeString(authorID)
        dest.writeString(subDomain)
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(sex)
        dest.writeString(profileImage)
        dest.writeString(accountType)
        // Booleans travel as a single byte, 1 or 0, and the constructor turns any nonzero byte
        // back into true.
        dest.writeByte(if (isMyFriend) 1 else 0)
        dest.writeInt(likesCount)
        dest.writeInt(dislikesCount)

        // Flatten the reactions map into key-value pairs
        dest.writeInt(reactions.size)
        // Pairs are written in the map's iteration order. For a map built by mutableMapOf, that is
        // insertion order.
        reactions.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeInt(sharesCount)
        dest.writeInt(commentsCount)
        // This is read back with createTypedArrayList(FirebaseComment.CREATOR), and the reader
        // falls back to an empty ArrayList if the list comes back null.
        dest.writeTypedList(comments)
        dest.writeString(publicationType)
        dest.writeString(content)
        dest.writeString(songAlbumArt)
        dest.writeString(songTitle)
        dest.writeString(artistName)
        dest.writeString(songGenre)
        dest.writeString(songLyrics)
        dest.writeString(timestamp)
        // The value is written as a raw double, so readDouble restores the exact value, including
        // NaN.
        dest.writeDouble(dailyBudget)
        dest.writeString(campaignDurationStarts)
        dest.writeString(campaignDurationEnds)
        dest.writeString(targetGeographicalArea)
        dest.writeByte(if (sponsored) 1 else 0)
        dest.writeInt(views)
        // link is the last field written and the last constructor argument read. A new field
        // appended here must also be read after it.
        dest.writeString(link)
    }
}
