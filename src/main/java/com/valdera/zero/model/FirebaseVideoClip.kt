/*
 * Models a video clip whose eleven constructor properties hold the data, with extra plain fields
 * and alias properties layered on top. The alias properties (content, thumbnail, accountHandler,
 * authorID, type) read and write those constructor properties, so either name sees the same value.
 * The companion's four invoke overloads build a clip from differently named argument sets. Each
 * overload calls the primary constructor and then fills the extra body fields it knows.
 */
package com.valdera.zero.model

/**
 * A video as the video lists show and play it; category is "long" or "short". Every property has
 * a default, so Kotlin also generates a no-argument constructor for the database mappers.
 */
data class FirebaseVideoClip(
    var id: String = "",
    var videoMP4URL: String = "",
    var thumbnailUrl: String = "",
    var subtitles: String = "",
    var title: String = "",
    var description: String = "",
    var artist: String = "",
    var artistID: String = "",
    var category: String = "",
    var isLiked: Boolean = false,
    var isDownloaded: Boolean = false
) {
    // Other versions of the video screens (Video, its loaders, the video cache) build and read a clip
    // under these names; the fields with no counterpart above are kept here.
    var videoURL: String = ""
    /**
     * Declared in the class body, not the constructor, so these fields are left out of equals,
     * hashCode, toString and copy; two clips that differ only here compare equal.
     */
    var published: Boolean = false
    var publicationID: String = ""
    var timestamp: String? = null
    var isPrivate: Boolean = false
    var isSaved: Boolean = false
    var isSelected: Boolean = false

    /**
     * No backing field: reading content returns videoMP4URL and setting it overwrites videoMP4URL,
     * so content = "a.mp4" makes videoMP4URL "a.mp4".
     */
    var content: String
        get() = videoMP4URL
        set(value) { videoMP4URL = value }
    var thumbnail: String
        get() = thumbnailUrl
        set(value) { thumbnailUrl = value }
    var accountHandler: String
        get() = artist
        set(value) { artist = value }
    var authorID: String
        get() = artistID
        set(value) { artistID = value }
    /**
     * Like the other aliases, type shares its value with category, so a clip built with type
     * "short" reports category "short".
     */
    var type: String
        get() = category
        set(value) { category = value }

    /**
     * Each overload is an operator invoke, so a FirebaseVideoClip(...) call with these parameter
     * names resolves here; the JvmName annotations give the four overloads distinct JVM names.
     */
    companion object {
        /**
         * Maps source names: cached becomes isDownloaded, isLiked is false, and subtitles and
         * artistID stay empty. videoURL and videoMP4URL are taken separately, so the two can
         * differ; videoURL and published go to the body fields.
         */
        @JvmName("ofSource")
        operator fun invoke(
            id: String = "", videoURL: String = "", thumbnailUrl: String = "", videoMP4URL: String = "", title: String = "",
            description: String = "", artist: String = "", type: String = "", cached: Boolean = false, published: Boolean = false
        ): FirebaseVideoClip = FirebaseVideoClip(id, videoMP4URL, thumbnailUrl, "", title, description, artist, "", type, false, cached)
            .also { it.videoURL = videoURL; it.published = published }

        /**
         * Takes the alias names and passes all eleven values straight through, then sets
         * timestamp, which stays null when omitted.
         */
        @JvmName("ofContent")
        operator fun invoke(
            id: String = "", content: String = "", thumbnail: String = "", subtitles: String = "", title: String = "",
            description: String = "", accountHandler: String = "", authorID: String = "", category: String = "",
            isLiked: Boolean = false, isDownloaded: Boolean = false, timestamp: String? = null
        ): FirebaseVideoClip = FirebaseVideoClip(id, content, thumbnail, subtitles, title, description, accountHandler, authorID, category, isLiked, isDownloaded)
            .also { it.timestamp = timestamp }

        /**
         * publicationID serves as both the clip's id and its publicationID field, and isLiked and
         * isDownloaded are always false. The publication parameter is not read; a call can name it
         * to select this overload.
         */
        @JvmName("ofPublication")
        operator fun invoke(
            publicationID: String = "", videoUrl: String = "", thumbnailUrl: String = "", subtitle: String = "", title: String = "",
            description: String = "", accountHandler: String = "", authorID: String = "", videoType: String = "",
            isPrivate: Boolean = false, isSaved: Boolean = false, @Suppress("UNUSED_PARAMETER") publication: Unit = Unit
        ): FirebaseVideoClip = FirebaseVideoClip(publicationID, videoUrl, thumbnailUrl, subtitle, title, description, accountHandler, authorID, videoType, false, false)
            .also { it.publicationID = publicationID; it.isPrivate = isPrivate; it.isSaved = isSaved }

        /**
         * hasStorage becomes isDownloaded, videoThumbnailURL becomes thumbnailUrl, isSelected goes
         * to the body field, and isLiked is always false. The cache parameter is not read; naming
         * it selects this overload.
         */
        @JvmName("ofCache")
        operator fun invoke(
            id: String = "", videoMP4URL: String = "", videoThumbnailURL: String = "", videoSubTitle: String = "", title: String = "",
            description: String = "", accountHandle: String = "", authorID: String = "", category: String = "",
            isSelected: Boolean = false, hasStorage: Boolean = false, @Suppress("UNUSED_PARAMETER") cache: Char = ' '
        ): FirebaseVideoClip = FirebaseVideoClip(id, videoMP4URL, videoThumbnailURL, videoSubTitle, title, description, accountHandle, authorID, category, false, hasStorage)
            .also { it.isSelected = isSelected }
    }
}
