/*
 * Posts a comment on a live radio station. When media is attached, the function uploads it and
 * publishes it to the feed as a publication of type "comment". The resulting FirebaseComment
 * carries the media URL and the publication ID; a text-only comment leaves both empty. The comment
 * is shown through a main-thread block and then written under
 * live_radios/<stationId>/comments/<commentKey>. A failed upload returns before the feed, the
 * screen or the database is touched.
 */
package unnamed

import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.view.Music
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun RadioCommentSubmitter(hasMediaToUpload: Boolean, mediaFileToUpload: File?, mediaCategory: String, musicFragment: Music, currentTitle: String, commentText: String, timestamp: Long, stationId: String, commentKey: String, parentCommentId: String) {
    // These defaults describe a text-only comment and stay as they are when no media is sent.
    var mediaDownloadUrl = ""
    var finalMediaCategory = "text"
    var postPublicationID = ""

    // A comment with media is also published to the feed as its own publication
    if (hasMediaToUpload && mediaFileToUpload != null) {
        postPublicationID = UUID.randomUUID().toString()
        finalMediaCategory = mediaCategory
        val uploadResult = musicFragment.publicationsModel.uploadMediaDualUpload(postPublicationID, mediaFileToUpload, finalMediaCategory)
        // A failed upload becomes an empty string, which the blank check below treats as a
        // failure.
        mediaDownloadUrl = uploadResult.getOrNull() ?: ""
        // The local file is deleted whether or not the upload worked, and any exception from the
        // delete is ignored.
        try { mediaFileToUpload.delete() } catch (e: Exception) {}

        if (mediaDownloadUrl.isBlank()) { withContext(Dispatchers.Main, MusicCoroutine(musicFragment, null, 9) as suspend CoroutineScope.() -> Any?); return }
        // Title is set only for video or audio, thumbnail repeats the URL only for images, and
        // artistName is filled only for audio. Counters start at zero, link stores the stationId,
        // and a blank accountType falls back to "basic".
        val postData = mutableMapOf("publicationID" to postPublicationID, "authorID" to musicFragment.loginData.id, "accountHandler" to musicFragment.loginData.subDomain, "name" to musicFragment.loginData.name, "surname" to musicFragment.loginData.surname, "sex" to musicFragment.loginData.sex, "profileImage" to musicFragment.loginData.profileImage, "accountType" to (musicFragment.loginData.accountType.takeIf { it.isNotBlank() } ?: "basic"), "likesCount" to 0, "dislikesCount" to 0, "reactions" to mapOf<String, String>(), "sharesCount" to 0, "commentsCount" to 0, "comments" to listOf<String>(), "publicationType" to "comment", "content" to mediaDownloadUrl, "category" to finalMediaCategory, "title" to if (finalMediaCategory == "video" || finalMediaCategory == "audio") currentTitle else "", "description" to commentText, "thumbnail" to if (finalMediaCategory == "image") mediaDownloadUrl else "", "subtitles" to "", "songAlbumArt" to "", "artistName" to if (finalMediaCategory == "audio") "${musicFragment.loginData.name} ${musicFragment.loginData.surname}" else "", "songGenre" to "", "songLyrics" to "", "timestamp" to timestamp, "dailyBudget" to 0.0, "campaignDurationStarts" to "", "campaignDurationEnds" to "", "targetGeographicalArea" to musicFragment.loginData.country, "sponsored" to false, "views" to 0, "link" to stationId)

        musicFragment.publicationsModel.publishFeedDualWrite(postPublicationID, postData)
    }

    val commentAuthorID = musicFragment.loginData.id
    val authorProfile = musicFragment.loginData.profileImage
    val authorAccountType = musicFragment.loginData.accountType
    val authorName = musicFragment.loginData.name
    val authorHandler = musicFragment.loginData.subDomain
    val authorSex = musicFragment.loginData.sex
    // A blank URL can reach this point only when no media was sent, so the category is then
    // "text".
    val finalCategory = if (mediaDownloadUrl.isBlank()) "text" else finalMediaCategory

    val newComment = FirebaseComment(commentKey, commentAuthorID, authorProfile, authorAccountType, authorName, authorHandler, authorSex, commentText, parentCommentId, mediaDownloadUrl, finalCategory, postPublicationID, false)

    // The comment is handed to the main-thread block before the database write is issued.
    withContext(Dispatchers.Main, ActionCoroutine(musicFragment, newComment, null, 21) as suspend CoroutineScope.() -> Any?)
    // The setValue task is not awaited here, so its outcome is not checked.
    FirebaseDatabase.getInstance().reference.child("live_radios").child(stationId).child("comments").child(commentKey).setValue(newComment.toMap())
}
