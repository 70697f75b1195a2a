/*
 * Holds one comment record and converts it between three forms: Gson JSON that accepts both
 * camelCase and snake_case keys, a plain map for Firestore writes via toMap, and an Android
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two must be edited together. The companion is the Parcelable CREATOR and also offers an
 * invoke overload that maps different parameter names onto the primary constructor. isPinned
 * carries PropertyName on both getter and setter so Firestore stores it as "isPinned" rather than
 * the "pinned" it would derive from a Kotlin is-prefixed boolean.
 */
package com.valdera.zero.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Firestore's
 * object mapping needs; mediaType starts as "text".
 */
data class FirebaseComment(
    @SerializedName(value = "commentID", alternate = ["comment_id"])
    val commentID: String = "",
    @SerializedName(value = "userID", alternate = ["user_id"])
    val userID: String = "",
    @SerializedName(value = "userProfileImage", alternate = ["user_profile_image"])
    val userProfileImage: String = "",
    @SerializedName(value = "accountType", alternate = ["account_type"])
    val accountType: String = "",
    @SerializedName(value = "userName", alternate = ["user_name"])
    val userName: String = "",
    @SerializedName(value = "subDomain", alternate = ["sub_domain"])
    val subDomain: String = "",
    @SerializedName("sex")
    val sex: String = "",
    @SerializedName(value = "commentText", alternate = ["comment_text"])
    val commentText: String = "",
    @SerializedName("timestamp")
    val timestamp: String = "",
    @SerializedName(value = "mediaUrl", alternate = ["media_url"])
    var mediaUrl: String = "",
    @SerializedName(value = "mediaType", alternate = ["media_type"])
    var mediaType: String = "text",
    @SerializedName(value = "mediaPublicationID", alternate = ["media_publication_id"])
    var mediaPublicationID: String = "",
    @get:PropertyName("isPinned")
    @set:PropertyName("isPinned")
    @SerializedName(value = "isPinned", alternate = ["pinned", "is_pinned"])
    var isPinned: Boolean = false
) : Parcelable {
    /**
     * A null string read from the parcel becomes empty, and a blank mediaType becomes "text" with
     * no look at mediaUrl, so a comment with mediaType "" and a media URL comes back as "text",
     * while toMap would report "image".
     */
    constructor(parcel: Parcel) : this(
        commentID = parcel.readString().orEmpty(),
        userID = parcel.readString().orEmpty(),
        userProfileImage = parcel.readString().orEmpty(),
        accountType = parcel.readString().orEmpty(),
        userName = parcel.readString().orEmpty(),
        subDomain = parcel.readString().orEmpty(),
        sex = parcel.readString().orEmpty(),
        commentText = parcel.readString().orEmpty(),
        timestamp = parcel.readString().orEmpty(),
        mediaUrl = parcel.readString().orEmpty(),
        mediaType = parcel.readString().orEmpty().let { if (it.isBlank()) "text" else it },
        mediaPublicationID = parcel.readString().orEmpty(),
        isPinned = parcel.readByte() != 0.toByte()
    )

    /**
     * Keys match the primary SerializedName values, and mediaType is never blank in the result.
     */
    fun toMap(): Map<String, Any> =
        mapOf(
            "commentID" to commentID,
            "userID" to userID,
            "userProfileImage" to userProfileImage,
            "accountType" to accountType,
            "userName" to userName,
            "subDomain" to subDomain,
            "sex" to sex,
            "commentText" to commentText,
            "timestamp" to timestamp,
            "mediaUrl" to mediaUrl,
            // A blank media type falls back to "image" when a media URL is set, else "text"
            "mediaType" to if (mediaType.isBlank()) {
                if (mediaUrl.isBlank().not()) "image" else "text"
            } else mediaType,
            "mediaPublicationID" to mediaPublicationID,
            "isPinned" to isPinned
        )

    /**
     * Order here must match the secondary constructor field for field; inserting a field in only
     * one side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentID)
        parcel.writeString(userID)
        parcel.writeString(userProfileImage)
        parcel.writeString(accountType)
        parcel.writeString(userName)
        parcel.writeString(subDomain)
        parcel.writeString(sex)
        parcel.writeString(commentText)
        parcel.writeString(timestamp)
        parcel.writeString(mediaUrl)
        parcel.writeString(mediaType)
        parcel.writeString(mediaPublicationID)
        // The boolean travels as one byte; the reader treats any nonzero byte as true.
        parcel.writeByte(if (isPinned) 1 else 0)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Named calls such as FirebaseComment(authorID = a, content = c) resolve to invoke here, which
     * forwards them to the primary constructor while mediaUrl, mediaType, mediaPublicationID and
     * isPinned keep their defaults.
     */
    companion object CREATOR : Parcelable.Creator<FirebaseComment> {
        override fun createFromParcel(parcel: Parcel): FirebaseComment = FirebaseComment(parcel)
        /**
         * Elements are null until the Parcel framework fills them.
         */
        override fun newArray(size: Int): Array<FirebaseComment?> = arrayOfNulls(size)

        /** The Video screen builds a comment under these names. */
        operator fun invoke(
            id: String = "", authorID: String = "", profileImage: String = "", accountType: String = "", authorName: String = "",
            accountHandler: String = "", accountSex: String = "", content: String = "", date: String = ""
        ): FirebaseComment = FirebaseComment(
            commentID = id, userID = authorID, userProfileImage = profileImage, accountType = accountType, userName = authorName,
            subDomain = accountHandler, sex = accountSex, commentText = content, timestamp = date
        )
    }
}
