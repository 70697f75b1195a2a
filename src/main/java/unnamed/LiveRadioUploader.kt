/*
 * Finishes a live radio session by getting the recorded mix to a public URL and publishing it as
 * an audio post. It first lets the session job finish, then tries sources in a fixed order: the
 * recorded file, a cache copy of the file at the local path, the remote URL, and again the
 * recorded file under a looser size limit. The first result starting with "http" becomes the post
 * content. That URL goes into a feed map and a song entry that the music screen receives on the
 * main thread.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.view.Music
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds one session's recording sources, reaction counts and comments; each instance serves a
 * single upload call.
 */
class LiveRadioUploader(
    private val radioSession: Job?,
    private val localFile: File?,
    private val music: Music,
    private val remoteUrl: String,
    private val localPath: String,
    private val publicationId: String,
    private val likesCount: Int,
    private val dislikesCount: Int,
    private val reactions: Map<String, String>,
    private val comments: List<FirebaseComment>,
    private val title: String,
    private val mixedTracks: String
) {
    /**
     * Music callbacks run on Dispatchers.Main, while uploads and file copies run on the caller's
     * dispatcher.
     */
    suspend fun upload() {
        try {
            // Give the running session a short moment to finish before uploading
            radioSession?.let { withTimeoutOrNull(2500L) { it.join() } }
            withContext(Dispatchers.Main) { music.onRadioUploadStarted() }
            // Holds the chosen URL; any value not starting with "http", including this empty
            // start, lets the next source be tried.
            var msNumberString = ""

            // The recorded file is uploaded first when it is large enough and either the
            // music screen asks for it or there is no remote URL / local path to fall back on.
            val shouldUploadLocalFile = if (localFile != null && localFile.exists() && localFile.length() > 1024L) {
                music.forceLocalUpload || (remoteUrl.isBlank() && localPath.isBlank())
            } else {
                false
            }

            if (shouldUploadLocalFile && localFile != null) {
                // A failed or null upload result becomes "", so this source is skipped and the
                // fallbacks below still run.
                val uploadStatus = music.publicationsModel.uploadMediaDualUpload(publicationId, localFile, "audio").getOrNull() ?: ""
                if (uploadStatus.startsWith("http")) msNumberString = uploadStatus
            }

            if (!msNumberString.startsWith("http") && localPath.isNotBlank()) {
                val copiedLocalFile = File(localPath)
                if (copiedLocalFile.exists() && copiedLocalFile.length() > 0L) {
                    // The source is copied into the cache under a name built from publicationId,
                    // so a second upload for the same id overwrites the earlier copy.
                    val safeUploadFile = File(music.cacheDir, "live_radio_deck_$publicationId.mp3")
                    copiedLocalFile.inputStream().use { input -> safeUploadFile.outputStream().use { output -> input.copyTo(output) } }
                    val uploadStatus = music.publicationsModel.uploadMediaDualUpload(publicationId, safeUploadFile, "audio").getOrNull() ?: ""
                    if (uploadStatus.startsWith("http")) msNumberString = uploadStatus
                }
            }

            // The remote URL is only used when no upload above returned a URL.
            if (!msNumberString.startsWith("http") && remoteUrl.startsWith("http")) {
                msNumberString = remoteUrl
            }
            // Last attempt: upload any recorded file bigger than a bare WAV header
            if (!msNumberString.startsWith("http") && localFile != null && localFile.exists() && localFile.length() > 44L) {
                // For example, a 500-byte recording skips the first step because it is not over
                // 1024 bytes, but it is uploaded here because it is over 44 bytes.
                val uploadStatus = music.publicationsModel.uploadMediaDualUpload(publicationId, localFile, "audio").getOrNull() ?: ""
                if (uploadStatus.startsWith("http")) msNumberString = uploadStatus
            }

            // With no URL from any source, nothing is published and the screen is told the upload
            // failed.
            if (!msNumberString.startsWith("http")) {
                withContext(Dispatchers.Main) { music.onRadioUploadFailed() }
                return
            }

            var parameterString = "📻 Recorded Live on Zer0 Radio\n"
            parameterString += "DJ: ${music.loginData.name} ${music.loginData.surname} (${music.loginData.subDomain})\n"
            if (mixedTracks.isNotBlank()) parameterString += "\nMixed Tracks:\n$mixedTracks"

            // The timestamp is epoch milliseconds stored as a string.
            val publicationTimeStamp = System.currentTimeMillis().toString()
            // Several keys share one value, such as title and songTitle, lyrics and songLyrics,
            // and albumArt and songAlbumArt.
            val globalCollectionMap = mapOf(
                "publicationID" to publicationId, "authorID" to music.loginData.id, "accountHandler" to music.loginData.subDomain,
                "name" to music.loginData.name, "surname" to music.loginData.surname, "sex" to music.loginData.sex, "profileImage" to music.loginData.profileImage,
                "accountType" to music.loginData.accountType, "likesCount" to likesCount, "dislikesCount" to dislikesCount, "reactions" to reactions,
                "sharesCount" to 0, "commentsCount" to comments.size, "comments" to comments.map { it.toMap() }, "publicationType" to "audio",
                "content" to msNumberString, "title" to title, "songTitle" to title, "artistName" to "${music.loginData.name} ${music.loginData.surname}".trim(),
                "genre" to "Radio Mix", "songGenre" to "Radio Mix", "albumArt" to music.loginData.profileImage, "songAlbumArt" to music.loginData.profileImage,
                "lyrics" to parameterString, "songLyrics" to parameterString, "timestamp" to publicationTimeStamp, "dailyBudget" to 0.0,
                "campaignDurationStarts" to "", "campaignDurationEnds" to "", "targetGeographicalArea" to music.loginData.country,
                "sponsored" to false, "views" to 1, "link" to ""
            )

            val publishResult = music.publicationsModel.publishFeedDualWrite(publicationId, globalCollectionMap as Map<String, Any>)
            if (publishResult.isSuccess) {
                // The published notice is launched on the screen's lifecycle scope, so it does not
                // delay the code below.
                music.lifecycleScope.launch(Dispatchers.IO) { music.notifyRadioMixPublished(title, publicationId) }
            }

            val artistName = "${music.loginData.name} ${music.loginData.surname}".trim()
            // The numeric first argument is publicationId.hashCode(), so the same id always gives
            // the same number. The song is added even when publishResult failed.
            val song = FirebaseMusicSong(
                publicationId.hashCode(), msNumberString, parameterString, title, artistName, "Radio Mix", false,
                music.loginData.profileImage, false, publicationId
            )
            withContext(Dispatchers.Main) { music.addPublishedSong(song, comments, publicationId) }
        } catch (uploadFatal: Exception) {
            music.runOnUiThread { music.showRadioFailure() }
            withContext(Dispatchers.Main) { music.onRadioUploadError() }
        }
    }
}
