/*
 * Posts a comment on a publication, optionally with attached media. When media is attached, the
 * file is uploaded, deleted locally and published as its own feed entry that links back to the
 * commented publication. A failed upload stops everything after a toast. The comment is then
 * appended to the on-screen list on the main thread. Only afterwards is it written to the Firebase
 * comments node and through syncCommentDualWrite, so the list shows it whether or not those writes
 * succeed.
 */
package unnamed

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.firebase.database.DatabaseReference
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PublishSubmission(polling: Boolean, strMediaPublicationID: File?, mediaType: String, videos: Videos, commentText: String, comment: kotlin.String, nextPublicationID: kotlin.Long, PublicationID: String, commentID: kotlin.String, publication: String, commentsDbRef: DatabaseReference, postCommentButton: MaterialButton, commentsRecyclerView: RecyclerView, commentsList: ArrayList<Any?>, videoPublication: VideoPublication, CommentAdapter: CommentAdapter) {
        // These defaults describe a text-only comment and stay unchanged when no media is
        // attached.
        var mediaPublicationID: String = ""
        var strMediaType = "text"
        var mediaUrl: String = ""

        // upload media (if user attached one) and get URL/ID
        if (polling && strMediaPublicationID != null) {
            // The media gets its own ID, which is used as the feed entry key and stored on the
            // comment as mediaPublicationID.
            mediaPublicationID = newPublicationId()
            strMediaType = mediaType
            val result = videos.publicationsModel().uploadMediaDualUpload(
                mediaPublicationID,
                strMediaPublicationID,
                mediaType
            )
            // A failed upload result yields an empty URL, which is checked below.
            mediaUrl = result.getOrNull() ?: ""

            // delete the local file after upload
            try { strMediaPublicationID.delete() } catch (_: Exception) {}

            // The local file was deleted before this check, even when the upload failed. On
            // failure the button is re-enabled and no feed entry or comment is written.
            if (mediaUrl.isBlank()) {
                // upload failed: report it on the UI thread and post nothing
                withContext(Dispatchers.Main) {
                    postCommentButton.isEnabled = true
                    Toast.makeText(videos, "Failed to upload image, try again !", Toast.LENGTH_SHORT).show()
                }
                return
            }

            // build the feed entry for the uploaded media
            val loginData = videos.currentLogin

            // A blank account type is stored as basic in the feed entry only; the comment below
            // keeps the raw value.
            val accountType = if (loginData.accountType.isBlank()) "basic" else loginData.accountType

            // Counters start at zero, and link points to the commented publication. The
            // type-specific fields follow mediaType: for image, thumbnail is the media URL and
            // title and artistName are empty; for audio, title is commentText and artistName is
            // name plus surname.
            val postData = linkedMapOf(
                "publicationID"            to mediaPublicationID,
                "authorID"                 to loginData.id,
                "accountHandler"           to loginData.subDomain,
                "name"                     to loginData.name,
                "surname"                  to loginData.surname,
                "sex"                      to loginData.sex,
                "profileImage"             to loginData.profileImage,
                "accountType"              to accountType,
                "likesCount"               to 0,
                "dislikesCount"            to 0,
                "reactions"                to emptyMap<String, Any>(),
                "sharesCount"              to 0,
                "commentsCount"            to 0,
                "comments"                 to emptyList<Any>(),
                "publicationType"          to "comment",
                "content"                  to mediaUrl,
                "category"                 to mediaType,
                "title"                    to if (mediaType == "video" || mediaType == "audio") commentText else "",
                "description"              to comment,
                "thumbnail"                to if (mediaType == "image") mediaUrl else "",
                "subtitles"                to "",
                "songAlbumArt"             to "",
                "artistName"               to if (mediaType == "audio") "${loginData.name} ${loginData.surname}" else "",
                "songGenre"                to "",
                "songLyrics"               to "",
                "timestamp"                to nextPublicationID,
                "dailyBudget"              to 0.0,
                "campaignDurationStarts"   to "",
                "campaignDurationEnds"     to "",
                "targetGeographicalArea"   to loginData.country,
                "sponsored"                to false,
                "views"                    to 0,
                "link"                     to PublicationID
            )

            // The feed entry is written before the comment that references its ID.
            videos.publicationsModel().publishFeedDualWrite(mediaPublicationID, postData)
        }

        // create the comment and show it in the list
        var loginData = videos.currentLogin
        // Without media, mediaUrl and mediaPublicationID are empty and mediaType is text;
        // timestamp takes the publication string.
        val newComment = FirebaseComment(
            commentID  = commentID,
            userID       = loginData.id,
            userProfileImage = loginData.profileImage,
            accountType  = loginData.accountType,
            userName     = loginData.name,
            subDomain    = loginData.subDomain,
            sex          = loginData.sex,
            commentText  = comment,
            timestamp    = publication,
            mediaUrl     = mediaUrl,
            mediaType    = strMediaType,
            mediaPublicationID = mediaPublicationID,
            isPinned     = false
        )

        // The list and adapter are touched on the main thread. Adding to a list of 4 makes its
        // size 5, so position 4 is inserted and scrolled to.
        withContext(Dispatchers.Main) {
            commentsList.add(newComment)
            CommentAdapter.notifyItemInserted(commentsList.size - 1)
            commentsRecyclerView.scrollToPosition(commentsList.size - 1)
            postCommentButton.isEnabled = true
        }

        // comment data for the dual write
        loginData = videos.currentLogin
        // Same fields as the comment plus publicationID, for the second write target.
        val commentData = mapOf(
            "publicationID"      to PublicationID,
            "commentID"          to commentID,
            "userID"             to loginData.id,
            "userProfileImage"   to loginData.profileImage,
            "accountType"        to loginData.accountType,
            "userName"           to loginData.name,
            "subDomain"          to loginData.subDomain,
            "sex"                to loginData.sex,
            "commentText"        to comment,
            "timestamp"          to publication,
            "mediaUrl"           to mediaUrl,
            "mediaType"          to (if (mediaUrl.isBlank()) "text" else strMediaType),
            "mediaPublicationID" to mediaPublicationID,
            "isPinned"           to false
        )

        // setValue returns a task that is not awaited, so failures here do not reach the UI.
        commentsDbRef.child(commentID).setValue(newComment.toMap())
        videos.publicationsModel().syncCommentDualWrite(PublicationID, commentData)
}
