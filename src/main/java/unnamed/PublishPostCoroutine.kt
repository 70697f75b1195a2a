package unnamed

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.view.Publications
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uploads the media files of a new feed post, writes the post to the feed database and
 * then notifies the followers about the new publication.
 *
 * @receiver Publications The screen that publishes the post.
 * @param publicationType String The post type (text, video, audio, image).
 * @param mediaUri Uri The local URI of the main media file.
 */
@Suppress("unused")
suspend fun Publications.publishPostCoroutine(publicationType: String, mediaUri: Uri, videoTitle: String, thumbnailUri: Uri, description: String, subtitlesUri: Uri, audioTitle: String, albumArtUri: Uri, artistName: String, songGenre: String, lyricsUri: Uri, publicationId: String, textContent: String){
    // Any failure here is reported on the main thread with actionId 25.
    try {
        // Copies the content behind the URI into the given cache file; nothing is copied when it cannot be opened.
        fun Uri.copyToInternal(file: File) {
            contentResolver.openInputStream(this)?.use { i ->
                file.outputStream().use { o -> i.copyTo(o) }
            }
        }; var finalContentPayload = ""; var finalThumbnailUrl = ""; var finalSubtitlesUrl = ""; var finalAlbumArtUrl = ""; var finalLyricsUrl = ""
        // Text posts upload nothing: the text itself is stored as content. Unknown types are
        // cached with a "bin" extension.
        if (publicationType == "text") { finalContentPayload = textContent }
        else { val ext = when(publicationType) { "video" -> "mp4"; "image" -> "jpg"; "audio" -> "mp3"; else -> "bin" }; val mainFile = File(cacheDir, "main_${System.currentTimeMillis()}.$ext"); mediaUri.copyToInternal(mainFile); val res = publicationsModel.uploadMediaDualUpload(publicationId, mainFile, publicationType); if (!res.isSuccess) throw Exception("Core content upload failed"); finalContentPayload = res.getOrNull() ?: "" }
        // Subtitles are only uploaded for videos, lyrics only for audio posts.
        if (publicationType == "video") { val thumbFile = File(cacheDir, "thumb_${System.currentTimeMillis()}.jpg"); thumbnailUri.copyToInternal(thumbFile); finalThumbnailUrl = publicationsModel.uploadMediaDualUpload("${publicationId}_thumb", thumbFile, "image").getOrDefault("")
            // Uri.EMPTY means no subtitles were chosen. The "_subs" suffix keeps this id apart
            // from the main file's.
            if (subtitlesUri != Uri.EMPTY) { val subFile = File(cacheDir, "subs_${System.currentTimeMillis()}.srt"); subtitlesUri.copyToInternal(subFile); finalSubtitlesUrl = publicationsModel.uploadMediaDualUpload("${publicationId}_subs", subFile, "text").getOrDefault("") } }
        if (publicationType == "audio") { val artFile = File(cacheDir, "art_${System.currentTimeMillis()}.jpg"); albumArtUri.copyToInternal(artFile); finalAlbumArtUrl = publicationsModel.uploadMediaDualUpload("${publicationId}_art", artFile, "image").getOrDefault("")
            if (lyricsUri != Uri.EMPTY) { val lyricsFile = File(cacheDir, "lyrics_${System.currentTimeMillis()}.txt"); lyricsUri.copyToInternal(lyricsFile); finalLyricsUrl = publicationsModel.uploadMediaDualUpload("${publicationId}_lyrics", lyricsFile, "text").getOrDefault("") } }
        // Counters start at 0, and sponsored starts false with an empty campaign window. Every
        // type except video takes audioTitle as its title.
        val firestoreMap = mapOf("publicationID" to publicationId, "authorID" to loginData.id, "accountHandler" to loginData.subDomain, "name" to loginData.name, "surname" to loginData.surname, "sex" to loginData.sex, "profileImage" to loginData.profileImage, "accountType" to loginData.accountType, "likesCount" to 0, "dislikesCount" to 0, "sharesCount" to 0, "commentsCount" to 0, "publicationType" to publicationType, "content" to finalContentPayload, "category" to pendingText, "title" to (if (publicationType == "video") videoTitle else audioTitle), "description" to description, "thumbnail" to finalThumbnailUrl, "subtitles" to finalSubtitlesUrl, "songAlbumArt" to finalAlbumArtUrl, "artistName" to artistName, "songGenre" to songGenre, "songLyrics" to finalLyricsUrl, "timestamp" to System.currentTimeMillis(), "dailyBudget" to 0.0, "campaignDurationStarts" to "", "campaignDurationEnds" to "", "targetGeographicalArea" to loginData.country, "sponsored" to false, "views" to 0, "link" to "")
        // Runs only after every upload, so a failed main upload never writes a post. A failed
        // write throws into the catch below, and the post is not published.
        if (!publicationsModel.publishFeedDualWrite(publicationId, firestoreMap).isSuccess) throw Exception("Database Sync Failed")
        // Both values are taken here, before launch, so the background task works on its own list
        // of ids.
        val targetIds = publicationFollowers.map { it.id }; val senderName = "${loginData.name} ${loginData.surname}"
        // Not awaited. The screen refresh below runs while notifications are still being sent, and
        // a failure in this task never reaches the catch below.
        lifecycleScope.launch(Dispatchers.IO) { notifyFollowersTask(caller = this@publishPostCoroutine, category = textContent, publicationType = publicationType, senderName = senderName, targetIds = targetIds, publicationId = publicationId) }
        withContext(Dispatchers.Main) { publicationsCoroutine(caller = this@publishPostCoroutine) }
    } catch (e: Exception) { withContext(Dispatchers.Main) { actionCoroutine(caller = this@publishPostCoroutine, e = e, actionId = 25) } }
}

/**
 * The body that Java callers launch (PublicationClickListener2 case 1): publishes the composed
 * post through publishPostCoroutine. Subtitles come in shareUri, the album art in audioUri and the
 * lyrics in documentUri. The continuation argument is unused.
 */
class PublishPostCoroutine(
    private val textContent: String,
    private val publicationType: String,
    private val publications: Publications,
    private val mediaUri: Uri,
    private val publicationId: String,
    private val thumbnailUri: Uri,
    private val subtitlesUri: Uri,
    private val albumArtUri: Uri,
    private val lyricsUri: Uri,
    private val videoTitle: String,
    private val audioTitle: String,
    private val description: String,
    private val artistName: String,
    private val songGenre: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = publications.publishPostCoroutine(publicationType, mediaUri, videoTitle,
        thumbnailUri, description, subtitlesUri, audioTitle, albumArtUri, artistName, songGenre, lyricsUri, publicationId, textContent)
}

// The publish steps under the names publishPostCoroutine calls them by.
/** Notifies the followers of the new post (NotifyFollowersTask). */
private suspend fun notifyFollowersTask(
    caller: Publications,
    category: String,
    publicationType: String,
    senderName: String,
    targetIds: List<String>,
    publicationId: String
) = NotifyFollowersTask(caller, category, publicationType, senderName, ArrayList(targetIds), publicationId)

/** Reports the published post (PublicationsCoroutine kind 0), on the calling dispatcher. */
private suspend fun CoroutineScope.publicationsCoroutine(caller: Publications) {
    (PublicationsCoroutine(caller, null, 0) as suspend CoroutineScope.() -> Any?).invoke(this)
}

/** Reports a failed publish (ActionCoroutine case actionId). */
private suspend fun CoroutineScope.actionCoroutine(caller: Publications, e: Exception, actionId: Int) {
    (ActionCoroutine(caller, e, null, actionId.toByte()) as suspend CoroutineScope.() -> Any?).invoke(this)
}
