/*
 * Publishes a finished live recording as a video publication. It loads any existing record, grabs
 * a thumbnail frame, uploads the video and thumbnail, writes the feed entry and its comments,
 * caches the clip locally, messages related accounts and posts a local notification, in that
 * order. publishLiveVideo is an extension on Videos, so it reads screen state such as
 * currentLogin, cacheDir and publicationsModel directly. A failed video upload or feed write
 * throws, which skips all later steps and reaches showPublishError on the main thread.
 * LiveVideoPublishJob wraps the call as a suspend function of a CoroutineScope.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Videos.publishLiveVideo(
    publicationId: String,
    videoFile: File,
    title: String,
    description: String
) {
    try {
        val model = publicationsModel
        // The result may be null (no earlier record), in which case the counters below fall back
        // to zero and comments and reactions to empty collections.
        val publication = model.fetchSinglePublicationDualRead(publicationId)

        // The name is keyed by publication id, so a later run for the same id overwrites this
        // thumbnail.
        val cacheFile = File(cacheDir, "thumb_$publicationId.jpg")
        val configuration = resources.configuration.orientation
        var orientation = if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
            "long"
        } else {
            "short"
        }

        // Grab a frame of the recording as thumbnail; its shape decides the category
        withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(videoFile.absolutePath)
                val frame = retriever.frameAtTime
                if (frame != null) {
                    // A 1920x1080 frame gives "long" and a 1080x1920 frame gives "short"; a square
                    // frame also gives "short" because width must be strictly greater.
                    orientation = if (frame.width > frame.height) "long" else "short"
                    cacheFile.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }
            } catch (e: Exception) {
                // Without a thumbnail the profile image is used instead
            } finally {
                // Runs whether or not reading the frame failed, so the retriever is freed on every
                // path.
                retriever.release()
            }
        }

        val videoUploadResult = model.uploadMediaDualUpload(publicationId, videoFile, "video")

        if (videoUploadResult.isFailure) {
            throw Exception("Failed to upload recorded live video.")
        }

        // A success carrying null still yields an empty content URL rather than an error.
        var supabaseVideoUrl: String = videoUploadResult.getOrNull() ?: ""
        val thumbUrl: String

        // An empty file, as a failed compress can leave, counts as no thumbnail.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            val thumbUploadResult = model.uploadMediaDualUpload("${publicationId}_thumb", cacheFile, "image")
            // A failed thumbnail upload does not abort; it leaves an empty URL, which the feed map
            // keeps as is.
            thumbUrl = thumbUploadResult.getOrNull() ?: ""
        } else {
            thumbUrl = currentLogin.profileImage
        }

        val timeNow = System.currentTimeMillis()

        val commentsListFirebase = publication?.comments ?: ArrayList()
        val reactionsMap = publication?.reactions ?: LinkedHashMap()
        val likesCount = publication?.likesCount ?: 0
        val dislikesCount = publication?.dislikesCount ?: 0
        val sharesCount = publication?.sharesCount ?: 0
        val viewsCount = publication?.views ?: 0

        // Existing counters, reactions and comments are carried over, so publishing over an
        // earlier record keeps them; music and campaign fields are sent empty or zeroed.
        val hydraContentMap = linkedMapOf(
            "publicationID" to publicationId,
            "authorID" to currentLogin.id,
            "accountHandler" to currentLogin.subDomain,
            "name" to currentLogin.name,
            "surname" to currentLogin.surname,
            "sex" to currentLogin.sex,
            "profileImage" to currentLogin.profileImage,
            "accountType" to currentLogin.accountType,
            "likesCount" to likesCount,
            "dislikesCount" to dislikesCount,
            "reactions" to reactionsMap,
            "sharesCount" to sharesCount,
            "commentsCount" to commentsListFirebase.size,
            "comments" to commentsListFirebase.map { it.toMap() },
            "publicationType" to "video",
            "content" to supabaseVideoUrl,
            "category" to orientation,
            "title" to title,
            "description" to description,
            "thumbnail" to thumbUrl,
            "subtitles" to "",
            "songAlbumArt" to "",
            "artistName" to "",
            "songGenre" to "",
            "songLyrics" to "",
            "timestamp" to timeNow,
            "dailyBudget" to 0.0,
            "campaignDurationStarts" to "",
            "campaignDurationEnds" to "",
            "targetGeographicalArea" to currentLogin.country,
            "sponsored" to false,
            "views" to viewsCount,
            "link" to ""
        )

        val syncResult = model.publishFeedDualWrite(publicationId, hydraContentMap)
        if (syncResult.isFailure) {
            throw Exception("Failed to sync live video publication to databases.")
        }

        for (comment in commentsListFirebase) {
            val hydraCommentMap = mapOf(
                "publicationID" to publicationId,
                "commentID" to comment.commentID,
                "userID" to comment.userID,
                "userProfileImage" to comment.userProfileImage,
                "accountType" to comment.accountType,
                "userName" to comment.userName,
                "subDomain" to comment.subDomain,
                "sex" to comment.sex,
                "commentText" to comment.commentText,
                "timestamp" to comment.timestamp,
                "mediaUrl" to comment.mediaUrl,
                "mediaType" to comment.mediaType,
                "mediaPublicationID" to comment.mediaPublicationID,
                "isPinned" to comment.isPinned
            )
            // Each comment is written on its own after the feed entry, and the result is not
            // checked, so one failed write does not stop the loop.
            model.syncCommentDualWrite(publicationId, hydraCommentMap)
        }

        val localVideoFile = File(cacheDir, "$publicationId.mp4")
        withContext(Dispatchers.IO) {
            // If this copy throws, the outer catch reports an error even though the feed entry is
            // already written.
            videoFile.copyTo(localVideoFile, overwrite = true)
        }

        // The local copy is preferred as the clip's source once it exists
        if (localVideoFile.exists()) {
            // Only the locally saved clip switches to the file path; the feed entry keeps the
            // uploaded URL.
            supabaseVideoUrl = localVideoFile.absolutePath
        }

        val finalThumbUrl = if (thumbUrl.isBlank()) {
            currentLogin.profileImage
        } else {
            thumbUrl
        }

        val videoClip = FirebaseVideoClip(
            publicationId,
            supabaseVideoUrl,
            finalThumbUrl,
            "",
            title,
            description,
            currentLogin.subDomain,
            currentLogin.id,
            orientation,
            false,
            localVideoFile.exists()
        )

        withContext(Dispatchers.IO) {
            saveFirebaseVideoClips(videoClip)
        }

        // Only the first list of the returned pair is used as recipients, and the author's own id
        // is skipped.
        val authorIDsList = model.fetchRelationships(currentLogin.id).first
        for (authorID in authorIDsList) {
            if (authorID != currentLogin.id) {
                sendMessage(
                    authorID,
                    "${currentLogin.name} ${currentLogin.surname} published a live video",
                    "Watch now 🎬: $title",
                    "new_publication",
                    "$publicationId|$orientation"
                )
            }
        }

        withContext(Dispatchers.Main) {
            createNotification(
                videoClip,
                publicationId,
                orientation
            )
        }

    } catch (e: Exception) {
        // Any exception from any step above ends here and is shown on the main thread.
        withContext(Dispatchers.Main) {
            showPublishError(e)
        }
    }
}

/** Publishes a finished live recording as a video (the Videos screen's coroutine block). */
class LiveVideoPublishJob(
    private val videos: Videos,
    private val streamId: String,
    private val file: File,
    private val title: String,
    private val description: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The stream id is passed as the publication id.
        videos.publishLiveVideo(streamId, file, title, description)
    }
}
