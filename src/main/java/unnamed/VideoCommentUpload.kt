/*
 * Posts a comment on a video, optionally with an attached media file. With media, the file is
 * uploaded first and its URL is also published as a separate feed entry linked back to the video;
 * a blank upload URL aborts everything. The comment is then run through CommentPostSuspendLambda
 * on the main thread, synced to the database and the publication refreshed; a successful sync
 * notifies the video's author, a failed one shows an error on the main thread.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun videoCommentUpload(
    hasMedia: Boolean,
    mediaFile: File?,
    mediaCategory: String,
    videos: Videos,
    mediaTitle: String,
    commentText: String,
    timestamp: Long,
    videoId: String,
    commentId: String,
    commentTimestamp: String,
    publication: VideoPublication,
    notificationExtra: String,
    sendButton: android.widget.ImageView,
    comments: ArrayList<FirebaseComment>,
    commentsAdapter: CommentAdapter,
    recyclerView: RecyclerView
) {
    // Stays text without media; the media category replaces it only when a file is attached.
    var category = "text"
    val mediaUrl: String
    val mediaPublicationId: String
    if (hasMedia && mediaFile != null) {
        // The attached media is uploaded and published as its own feed entry first
        mediaPublicationId = newPublicationId()
        category = mediaCategory
        mediaUrl = uploadCommentMedia(videos, mediaPublicationId, mediaFile, category, sendButton)
        // Returning here skips the feed entry, the local comment and the sync, so nothing is
        // posted when the upload yields no URL.
        if (mediaUrl.isBlank()) return
        val accountType = videos.currentLogin.accountType
        // Counters start at zero and media fields are filled only for matching categories: title
        // for video or audio, thumbnail for image, artist name for audio. A blank account type is
        // stored as basic here, while the comment and sync maps pass it unchanged.
        val feedEntry = linkedMapOf(
            "publicationID" to mediaPublicationId,
            "authorID" to videos.currentLogin.id,
            "accountHandler" to videos.currentLogin.subDomain,
            "name" to videos.currentLogin.name,
            "surname" to videos.currentLogin.surname,
            "sex" to videos.currentLogin.sex,
            "profileImage" to videos.currentLogin.profileImage,
            "accountType" to (if (accountType.isBlank()) "basic" else accountType),
            "likesCount" to 0,
            "dislikesCount" to 0,
            "reactions" to emptyMap<String, Any>(),
            "sharesCount" to 0,
            "commentsCount" to 0,
            "comments" to emptyList<Any>(),
            "publicationType" to "comment",
            "content" to mediaUrl,
            "category" to category,
            "title" to (if (category == "video" || category == "audio") mediaTitle else ""),
            "description" to commentText,
            "thumbnail" to (if (category == "image") mediaUrl else ""),
            "subtitles" to "",
            "songAlbumArt" to "",
            "artistName" to (if (category == "audio") videos.currentLogin.name + " " + videos.currentLogin.surname else ""),
            "songGenre" to "",
            "songLyrics" to "",
            "timestamp" to timestamp,
            "dailyBudget" to 0.0,
            "campaignDurationStarts" to "",
            "campaignDurationEnds" to "",
            "targetGeographicalArea" to videos.currentLogin.country,
            "sponsored" to false,
            "views" to 0,
            "link" to videoId
        )
        videos.publicationsModel().publishFeedDualWrite(mediaPublicationId, feedEntry)
    } else {
        mediaUrl = ""
        mediaPublicationId = ""
    }

    // Because a blank URL returns early above, the media type is the attached category when media
    // exists and text otherwise; the final false matches isPinned in the sync map.
    val comment = FirebaseComment(
        commentId,
        videos.currentLogin.id,
        videos.currentLogin.profileImage,
        videos.currentLogin.accountType,
        videos.currentLogin.name,
        videos.currentLogin.subDomain,
        videos.currentLogin.sex,
        commentText,
        commentTimestamp,
        mediaUrl,
        if (!mediaUrl.isBlank()) category else "text",
        mediaPublicationId,
        false
    )
    // The main-thread step with this comment completes before the sync starts and runs whether or
    // not the sync succeeds.
    withContext(Dispatchers.Main, CommentPostSuspendLambda(sendButton, comments, comment, videos, publication, commentsAdapter, recyclerView, commentId, null)
        as suspend CoroutineScope.() -> Any?)

    val commentSync = mapOf(
        "publicationID" to videoId,
        "commentID" to commentId,
        "userID" to videos.currentLogin.id,
        "userProfileImage" to videos.currentLogin.profileImage,
        "accountType" to videos.currentLogin.accountType,
        "userName" to videos.currentLogin.name,
        "subDomain" to videos.currentLogin.subDomain,
        "sex" to videos.currentLogin.sex,
        "commentText" to commentText,
        "timestamp" to commentTimestamp,
        "mediaUrl" to mediaUrl,
        "mediaType" to (if (!mediaUrl.isBlank()) category else "text"),
        "mediaPublicationID" to mediaPublicationId,
        "isPinned" to false
    )
    val syncResult = videos.publicationsModel().syncCommentDualWrite(videoId, commentSync)
    // The publication is refreshed whether or not the sync succeeded.
    videos.refreshPublication(publication)
    if (syncResult.isSuccess) {
        // Notify the video's author unless they commented on their own video
        if (!publication.authorID.isBlank() && publication.authorID != videos.currentLogin.id) {
            // Only the notice or comment text is cut to 40 characters, not the name prefix; e.g. a
            // blank comment with an image gives the name, a colon and a notice naming image.
            videos.sendNotification(
                publication.authorID,
                "New Video Comment \ud83d\udcac",
                videos.currentLogin.name + " " + videos.currentLogin.surname + ": " +
                    (if (commentText.isBlank()) "\ud83d\udcce Sent a " + category + " comment" else commentText).take(40),
                "new_comment",
                videoId + "|" + notificationExtra,
                commentId
            )
        }
        return
    }
    // Reached only when the sync fails; the failure message is shown on the main dispatcher.
    withContext(Dispatchers.Main) { showCommentSyncFailed(videos) }
}
