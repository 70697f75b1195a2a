/*
 * Publishes a chat conversation as a publication. For video or audio chats it first uploads the
 * chosen media files to Firebase Storage and collects their download URLs. It then builds one
 * field map and sends it to the adapter's repository twice, once as-is and once with every value
 * turned into a string. The adapter supplies the pending Uris and text fields, the repository, the
 * context for dialogs and the follow-up calls. Only when at least one of the two writes succeeds
 * is the chat marked public and the adapter's pending media state reset. Any exception ends in an
 * error dialog instead.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseUserConversation
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AlertDialog

/**
 * Each constructor argument is copied into the publication unchanged, apart from the trimmed
 * titles; timestamp is stored as given and targetArea becomes targetGeographicalArea.
 */
class PublishConversationCoroutine(
    private val chatType: String,
    private val chatController: ConversationAdapter,
    private val conversationId: String,
    private val authorId: String,
    private val accountHandler: String,
    private val name: String,
    private val surname: String,
    private val sex: String,
    private val profileImage: String,
    private val accountType: String,
    private val content: String,
    private val timestamp: String,
    private val targetArea: String,
    private val progressBar: ProgressBar,
    private val conversation: FirebaseUserConversation,
    private val binding: ChatBinding
) {
    /**
     * Uploads run in order: thumbnail or album art first, then the subtitles or lyrics file. A
     * failed thumbnail or album art upload jumps to the outer catch, so nothing is published. A
     * failed subtitles or lyrics upload is swallowed and leaves its URL empty.
     */
    suspend operator fun invoke() {
        try {
            val storage = FirebaseStorage.getInstance()
            // Each of the four URLs stays empty unless its upload runs, so skipped media are
            // written into the publication as empty strings.
            var newThumbnailUrl = ""
            var subtitlesUrl = ""
            var audioAlbumArtUrl = ""
            var audioLyricsUrl = ""
            // Upload Thumbnail to Firebase Storage
            if (chatType == "video") {
                // Check if a new thumbnail is selected
                if (chatController.videoThumbnailUri != Uri.EMPTY) {
                    // Upload the selected thumbnail to Firebase Storage
                    val thumbnailFileName = "$conversationId" // generate unique name for thumbnail
                    // The object name is the conversation id alone, so publishing the same
                    // conversation again writes to the same images/ object.
                    val storageRef = storage.getReference("images").child(thumbnailFileName)
                    withContext(Dispatchers.IO) {
                        storageRef.putFile(chatController.videoThumbnailUri).await()
                        // The download URL is requested only after the put has completed, because
                        // the object must exist before it has a URL.
                        newThumbnailUrl = storageRef.downloadUrl.await().toString()
                    }
                }
                // Upload Subtitles to Firebase Storage
                if (chatController.videoTrickPlayUri != Uri.EMPTY && !chatController.videoTrickPlayUri.toString().isBlank()) {
                    // The condition above rejects both Uri.EMPTY and a Uri whose string form is
                    // blank; errors here are caught locally so that a bad subtitles file does not
                    // stop the publication.
                    try {
                        val thumbnailFileName = "${conversationId}_subtitles_text_file" // generate unique name for subtitles file
                        val storageRef = storage.getReference("textFiles").child(thumbnailFileName)
                        // Only the subtitles upload sets a content type; the lyrics upload below
                        // sends no metadata.
                        val metadata = StorageMetadata.Builder().setContentType("application/x-subrip").build()
                        withContext(Dispatchers.IO) {
                            storageRef.putFile(chatController.videoTrickPlayUri, metadata).await()
                            subtitlesUrl = storageRef.downloadUrl.await().toString()
                        }
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            } else if (chatType == "audio") {
                if (chatController.audioAlbumArtUri != Uri.EMPTY) {
                    // Album art shares the images/ folder with video thumbnails, and the suffix
                    // keeps its name apart from a thumbnail stored under the bare conversation id.
                    val thumbnailFileName = "${conversationId}_album_art" // generate unique name for thumbnail
                    val storageRef = storage.getReference("images").child(thumbnailFileName)
                    withContext(Dispatchers.IO) {
                        storageRef.putFile(chatController.audioAlbumArtUri).await()
                        audioAlbumArtUrl = storageRef.downloadUrl.await().toString()
                    }
                }
                // Upload Lyrics File to Firebase Storage
                if (chatController.audioLyricsUri != Uri.EMPTY && !chatController.audioLyricsUri.toString().isBlank()) {
                    try {
                        val thumbnailFileName = "${conversationId}_lyrics_text_file" // generate unique name for lyrics file
                        val storageRef = storage.getReference("textFiles").child(thumbnailFileName)
                        withContext(Dispatchers.IO) {
                            storageRef.putFile(chatController.audioLyricsUri).await()
                            audioLyricsUrl = storageRef.downloadUrl.await().toString()
                        }
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            }

            // Upload Publication
            // Initialize Variables
            val publicationID = conversationId
            val currentDate = timestamp
            // Any chatType other than video, audio or image is published as "text"; for example,
            // "file" gives "text".
            var publicationType = when (chatType) {
                "video" -> {
                    "video"
                }
                "audio" -> {
                    "audio"
                }
                "image" -> {
                    "image"
                }
                else -> {
                    "text"
                }
            }
            var category = ""
            if (publicationType == "video") {
                // Category detection runs only for video, on the IO dispatcher, with the message
                // content as input; every other type keeps an empty category.
                category = withContext(Dispatchers.IO) { chatController.detectCategory(content) }
            }
            var title = ""
            var songTitle = ""
            var description = ""
            var thumbnail = ""
            if (publicationType == "video") {
                title = chatController.videoTitle.trim()
                description = chatController.videoDescription.trim()
                thumbnail = newThumbnailUrl
            }
            var subtitlesContent = ""
            if (publicationType == "video") {
                subtitlesContent = subtitlesUrl
            }

            var albumArt = ""
            var artistName = ""
            var songGenre = ""
            var lyrics = ""
            // audio
            if (publicationType == "audio") {
                songTitle = chatController.audioTitle.trim()
                albumArt = audioAlbumArtUrl
                artistName = chatController.audioArtist.trim()
                songGenre = chatController.audioGenre.trim()
                lyrics = audioLyricsUrl
                // For audio, title and songTitle both get the trimmed audio title, while
                // description and thumbnail stay empty.
                title = chatController.audioTitle.trim()
            }

            // The campaign and counter fields are fixed defaults: zero counts, zero budget, empty
            // campaign dates, not sponsored.
            val dailyBudget = 0.0
            val campaignDurationStart = ""
            val campaignDurationEnd = ""
            val likes = 0
            val dislikes = 0
            val views = 0
            val shares = 0
            val comments = 0
            val geographicalTargetArea = targetArea
            val adSponsored = false

            // isMyFriend is always false, subDomain repeats accountHandler, and link is always
            // empty.
            val firestorePublicationData = mapOf(
                "publicationID" to publicationID,
                "authorID" to authorId,
                "accountHandler" to accountHandler,
                "subDomain" to accountHandler,
                "name" to name,
                "surname" to surname,
                "sex" to sex,
                "profileImage" to profileImage,
                "accountType" to accountType,
                "isMyFriend" to false,
                "likesCount" to likes,
                "dislikesCount" to dislikes,
                "sharesCount" to shares,
                "commentsCount" to comments,
                "reactions" to emptyMap<String, Any>(),
                "comments" to emptyList<Any>(),
                "publicationType" to publicationType,
                "content" to content,
                "category" to category,
                "title" to title,
                "songTitle" to songTitle,
                "description" to description,
                "thumbnail" to thumbnail,
                "subtitles" to subtitlesContent,
                "songAlbumArt" to albumArt,
                "artistName" to artistName,
                "songGenre" to songGenre,
                "songLyrics" to lyrics,
                "timestamp" to currentDate,
                "dailyBudget" to dailyBudget,
                "campaignDurationStarts" to campaignDurationStart,
                "campaignDurationEnds" to campaignDurationEnd,
                "targetGeographicalArea" to geographicalTargetArea,
                "sponsored" to adSponsored,
                "views" to views,
                "link" to ""
            )

            // The realtime copy turns nested values into JSON text and everything else into its
            // toString form. For example, the empty reactions map becomes "{}", the empty comments
            // list becomes "[]", likesCount 0 becomes "0", and sponsored false becomes "false".
            val realtimePublicationData = firestorePublicationData.mapValues { (_, value) ->
                when (value) {
                    is Map<*, *> -> JSONObject(value).toString()
                    is List<*> -> JSONArray(value).toString()
                    else -> value.toString()
                }
            }

            // publish returns one result per store, Firestore first and Realtime second,
            // destructured here.
            val (firestoreResult, realtimeResult) = withContext(Dispatchers.IO) {
                chatController.firestoreUserRepository.publish(
                    publicationId = publicationID,
                    firestoreFields = firestorePublicationData,
                    realtimeFields = realtimePublicationData
                )
            }

            // The progress bar is hidden before any dialog appears on this path, and again in the
            // catch below.
            progressBar.visibility = View.GONE
            // Failure is reported only when both writes fail. If just one succeeds, the flow goes
            // on to make the chat public even though the other store lacks the publication.
            if (!firestoreResult.isSuccess && !realtimeResult.isSuccess) {
                val failureDialog = AlertDialog.Builder(chatController.user).setTitle("Confirmation")
                failureDialog.setMessage("Failed to publish conversation. Please check your connection and try again.")
                failureDialog.setPositiveButton("Ok", null)
                failureDialog.show()
                return
            }

            // Make the conversation public
            chatController.setChatPublic(conversation, true, conversationId)
            // Once the chat is marked public, the lock icon switches to the open image and a
            // channel report names the login subdomain and the chat type.
            binding.lockIcon.setImageResource(R.mipmap.ic_action_lock_key_open_icon)
            chatController.sendChannelReport(authorId, name, accountHandler, "🔓 ${chatController.loginData.subDomain} made a $chatType chat public.")
            // The pending video and audio fields are cleared only after a successful publish, so a
            // later publish from this adapter starts empty. Every failure path returns before
            // reaching this point, which leaves them in place for a retry.
            chatController.videoThumbnailUri = Uri.EMPTY
            chatController.videoTrickPlayUri = Uri.EMPTY
            chatController.videoTitle = ""
            chatController.videoDescription = ""
            chatController.audioAlbumArtUri = Uri.EMPTY
            chatController.audioLyricsUri = Uri.EMPTY
            chatController.audioTitle = ""
            chatController.audioArtist = ""
            chatController.audioGenre = ""
            // The adapter is dismissed before the success dialog is built from its user context.
            chatController.onDismiss()
            // Alert User
            val successDialog = AlertDialog.Builder(chatController.user).setTitle("Confirmation")
            successDialog.setMessage("Publication created and made public successfully!")
            successDialog.setPositiveButton("Ok", null)
            successDialog.show()
        } catch (e: Exception) {
            // This catch covers thumbnail and album art uploads, category detection, the
            // repository call and the follow-up calls. The message falls back to "Unknown error"
            // when localizedMessage is null, and all three dialogs share the title "Confirmation".
            progressBar.visibility = View.GONE
            val errorDialog = AlertDialog.Builder(chatController.user).setTitle("Confirmation")
            errorDialog.setMessage("Failed to convert conversation to publication: ${e.localizedMessage ?: "Unknown error"}")
            errorDialog.setPositiveButton("Ok", null)
            errorDialog.show()
        }
    }
}
