package com.valdera.zero.model

import android.os.Parcelable

import com.google.firebase.database.IgnoreExtraProperties

/**
 * Firebase skips properties in the stored data that this class has no member for, instead of
 * warning about them. Subclasses implement Parcelable themselves, so the fields declared here
 * travel in a Parcel only if their writeToParcel writes them.
 */
@IgnoreExtraProperties
abstract class BasePublication : Parcelable {

    abstract var authorID: String

    abstract val profileImage: String

    abstract val publicationID: String

    abstract val name: String

    abstract val surname: String

    abstract val sex: String

    abstract val content: String

    abstract val link: String

    abstract val timestamp: String

    abstract val publicationType: String

    abstract val accountType: String

    abstract var isMyFriend: Boolean

    abstract var comments: MutableList<FirebaseComment>

    abstract var reactions: MutableMap<String, String>

    abstract var likesCount: Int

    abstract var dislikesCount: Int

    abstract val views: Int
    abstract var commentsCount: Int

    abstract var sharesCount: Int

    /**
     * Firebase derives property names from getters. This one maps to sponsored, and isMyFriend,
     * isModified and isBanned map to myFriend, modified and banned.
     */
    abstract var sponsored: Boolean

    abstract val targetGeographicalArea: String

    abstract val campaignDurationStarts: String

    abstract val campaignDurationEnds: String

    abstract val dailyBudget: Double

    abstract val subDomain: String

    // Transient: Gson reads a VideoPublication, whose own thumbnail field would otherwise clash with this one.
    @Transient
    open var thumbnail: String = ""
    var videoCategory: String = ""
    var videoTitle: String = ""
    var videoDescription: String = ""
    var videoSubtitles: String = ""
    var audioSongTitle: String  = ""
    var audioAlbumArt: String = ""
    var audioArtistName: String = ""
    var audioGenre: String = ""
    var audioLyrics: String = ""

    /**
     * Unlike the abstract properties, these flags and the media fields are stored in this class,
     * and the flags default to false.
     */
    var isModified: Boolean = false
    var isBanned: Boolean = false

}
