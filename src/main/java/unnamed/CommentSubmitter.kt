/*
 * Publishes a comment on a publication, optionally with attached media, and then notifies everyone
 * linked to that publication; both classes run the same steps for two different adapter and view
 * holder types. When media is present it is uploaded twice in parallel, and a companion
 * publication of type "comment" is stored in Firestore and SQL; the comment points at it by
 * mediaPublicationID. A failed upload hands over to the adapter's fallbackPublish and stops.
 * Otherwise the comment is tracked on the main thread, synced to both stores, written as a message
 * document for each recipient, and reported to notifyAuthor.
 */
package unnamed

import android.net.Uri
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseComment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.UUID
import com.valdera.zero.controller.PublicationsAdapter
import kotlin.coroutines.Continuation

/**
 * Implements a suspending function type that takes a CoroutineScope, so an instance can be passed
 * to a coroutine builder as its body. Every input is a val fixed at construction, and the owner
 * adapter supplies login data, repositories, uploads and the UI callbacks.
 */
class CommentSubmitter(
    private val owner: PublicationAdapter,
    private val publication: BasePublication,
    private val postViewHolder: PostViewHolder2,
    private val commentText: String,
    private val mediaUri: Uri?,
    private val mediaType: String,
    private val mediaFile: File?,
    private val hasMedia: Boolean,
    private val mediaTitle: String,
    private val timestamp: Long,
    private val commentId: String,
    private val createdAt: String,
) : suspend (CoroutineScope) -> Unit {

    // The Java row listener starts it as a coroutine body (BuildersKt.launch), with the values in
    // its own order, no completion and its kind.
    constructor(
        hasMedia: Boolean, mediaType: String, mediaFile: File?, owner: PublicationAdapter, mediaUri: Uri?,
        mediaTitle: String, commentText: String, timestamp: Long, publication: BasePublication,
        commentId: String, createdAt: String, postViewHolder: PostViewHolder2,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte
    ) : this(owner, publication, postViewHolder, commentText, mediaUri, mediaType, mediaFile, hasMedia,
        mediaTitle, timestamp, commentId, createdAt)

    /**
     * Delegates so that the scope the builder passes in becomes the parent of the upload and save
     * jobs started with async.
     */
    override suspend fun invoke(scope: CoroutineScope) = publish(scope)


    /**
     * Runs strictly in sequence apart from the two awaited async pairs. It returns early, with
     * nothing saved and nobody notified, only when media was requested but no non-blank URL came
     * back; otherwise it ends by calling notifyAuthor.
     */
    suspend fun publish(scope: CoroutineScope) {
        val l = owner.loginData
        val sqlRepository = owner.sqlRepository
        val userRepository = owner.firestoreRepository
        // These defaults describe a text-only comment: when hasMedia is false, the empty id,
        // "text" and the empty URL are what the comment stores.
        var mediaPublicationId = ""
        var category = "text"
        var uploadedUrl = ""

        //PUBLISH THE MEDIA IF EXISTS
        if (hasMedia) {
            // A fresh random id names the uploaded media and the companion publication, and the
            // comment links to it through mediaPublicationID.
            mediaPublicationId = UUID.randomUUID().toString()
            category = mediaType

            // A null, missing or zero-length mediaFile falls back to copying mediaUri into the
            // cache, so this path needs a non-null mediaUri or the !! throws. For example, a
            // mediaFile of 0 bytes is ignored in favour of the copy.
            val file = if (mediaFile == null || !mediaFile.exists() || mediaFile.length() <= 0L) {
                owner.copyToCache(mediaUri!!, mediaType)
            } else {
                mediaFile
            }

            // If no existing file is obtained, both uploads are skipped and uploadedUrl stays
            // empty, which leads to the fallback below.
            if (file != null && file.exists()) {
                // Both uploads start before either is awaited, so they run concurrently as
                // children of scope; the two awaits together last as long as the slower upload.
                val uploadDeferred = scope.async {
                    owner.uploadMedia(file, mediaPublicationId, category)
                }

                val storageDeferred = scope.async {
                    owner.uploadMediaToStorage(file, mediaPublicationId, category)
                }

                // Example: if the storage upload yields "" and uploadMedia yields "u", uploadedUrl
                // is "u"; if both fail, it is "", and the fallback below is taken.
                val uploadResult = uploadDeferred.await()
                val storageResult = storageDeferred.await()
                // The second upload's URL wins; the first one is used when it failed or came back blank
                uploadedUrl = storageResult.getOrNull()?.takeIf { it.isNotBlank() }
                    ?: uploadResult.getOrNull()?.takeIf { it.isNotBlank() }
                    ?: ""
                // The file is deleted once both uploads have finished, whether it was the cache
                // copy or the caller's own mediaFile. Any exception from delete is swallowed, so
                // cleanup never aborts the publish.
                file.let {
                    try {
                        it.delete()
                    } catch (_: Exception) {}
                }
            }

            // Nothing has been written to either store yet, so returning here leaves no partial
            // comment behind; fallbackPublish gets the view holder on the main thread.
            if (uploadedUrl.isBlank()) {
                withContext(Dispatchers.Main) {
                    owner.fallbackPublish(postViewHolder)
                }
                return
            }

            // Only video and audio keep mediaTitle, and only image reuses the URL as its
            // thumbnail. For category "audio", the title is mediaTitle, the artist is "name
            // surname" and the thumbnail is empty.
            val title = if (category == "video" || category == "audio") mediaTitle else ""
            val description = commentText
            val content = uploadedUrl
            val thumbnail = if (category == "image") uploadedUrl else ""
            val subtitles = ""
            val viewsCount = 0
            val songAlbumArt = ""
            val artistName = if (category == "audio") "${l.name} ${l.surname}" else ""
            val songGenre = ""
            val songLyrics = ""
            val dailyBudget = 0.0
            val campaignDurationStarts = ""
            val campaignDurationEnds = ""
            // The area comes from the commenter's country, not from the commented publication.
            val targetGeographicalArea = l.country
            val sponsored = false
            val link = publication.publicationID  // the commented publication

            // Create the publication for the attached media
            val fields = mapOf(
                "publicationID" to mediaPublicationId,
                "authorID" to l.id,
                "accountHandler" to l.subDomain,
                "name" to l.name,
                "surname" to l.surname,
                "sex" to l.sex,
                "profileImage" to l.profileImage,
                "accountType" to l.accountType.ifBlank { "basic" },
                "likesCount" to 0,
                "dislikesCount" to 0,
                "reactions" to emptyMap<String, Any>(),
                "sharesCount" to 0,
                "commentsCount" to 0,
                "comments" to emptyList<String>(),
                "publicationType" to "comment",
                "content" to content,
                "category" to category,
                "title" to title,
                "description" to description,
                "thumbnail" to thumbnail,
                "subtitles" to subtitles,
                "songAlbumArt" to songAlbumArt,
                "artistName" to artistName,
                "songGenre" to songGenre,
                "songLyrics" to songLyrics,
                "timestamp" to timestamp,
                "dailyBudget" to dailyBudget,
                "campaignDurationStarts" to campaignDurationStarts,
                "campaignDurationEnds" to campaignDurationEnds,
                "targetGeographicalArea" to targetGeographicalArea,
                "sponsored" to sponsored,
                "views" to viewsCount,
                "link" to link
            )

            // Nested maps and lists are stored as JSON, everything else as text
            val stringFields = fields.mapValues { (_, value) ->
                if (value !is Map<*, *> && value !is List<*>) value.toString() else owner.gson.toJson(value)
            }

            // The same fields go to Firestore with their native types and to SQL as strings. For
            // example, likesCount 0 becomes "0", and Gson turns reactions into "{}" and comments
            // into "[]". Both saves are awaited before the comment is built, so the companion
            // publication is stored before the comment refers to it; their results are not used.
            val firestoreSave = scope.async {
                owner.saveFields(mediaPublicationId, fields)
            }
            val sqlSave = scope.async {
                owner.saveFieldsToSql(stringFields)
            }
            firestoreSave.await()
            sqlSave.await()
        }

        // Blank-URL media has already returned above, so mediaType here is "text" exactly when
        // hasMedia was false, and the category otherwise.
        val comment = FirebaseComment(
            commentID = commentId,
            userID = l.id,
            userProfileImage = l.profileImage,
            accountType = l.accountType,
            userName = l.name,
            subDomain = l.subDomain,
            sex = l.sex,
            commentText = commentText,
            timestamp = createdAt,
            mediaUrl = uploadedUrl,
            mediaType = if (uploadedUrl.isNotBlank()) category else "text",
            mediaPublicationID = mediaPublicationId,
            isPinned = false
        )

        // trackPublication runs on the main thread, before the comment is synced to either store.
        withContext(Dispatchers.Main) {
            owner.trackPublication(postViewHolder, publication, comment, commentId)
        }
        // Save the comment locally and to Firestore
        val commentFields = mapOf(
            "publicationID" to publication.publicationID,
            "commentID" to commentId,
            "userID" to l.id,
            "userProfileImage" to l.profileImage,
            "accountType" to l.accountType,
            "userName" to l.name,
            "subDomain" to l.subDomain,
            "sex" to l.sex,
            "commentText" to commentText,
            "timestamp" to createdAt,
            "mediaUrl" to uploadedUrl,
            "mediaType" to (if (uploadedUrl.isNotBlank()) category else "text"),
            "mediaPublicationID" to mediaPublicationId,
            "isPinned" to false
        )
        // SQL receives every value as text, so isPinned false becomes "false". Firestore receives
        // the same map unchanged under the commented publication's id. The two syncs run one after
        // the other, and their results are only passed on to notifyAuthor.
        val sqlResult = sqlRepository.syncComment(commentFields.mapValues { it.value.toString() })
        val firestoreResult = userRepository.syncComment(publication.publicationID, commentFields)

        // Runs after both syncs, so the refresh comes after the comment has been stored.
        owner.refreshPublication(publication)

        // Collect everyone who commented on the publication
        val firestoreComments = userRepository.fetchSinglePublication(publication.publicationID)
            .getOrNull()?.comments ?: emptyList()
        // Commenters are gathered from Firestore, from SQL and from the in-memory publication. A
        // failed fetch contributes an empty list, and overlaps are removed later by distinct.
        // Because the fetches follow the sync, they may include this comment, whose author is
        // filtered out below.
        val sqlComments = sqlRepository.fetchSingleVideoPublication(publication.publicationID)
            .getOrNull()?.comments ?: emptyList()
        val allComments = sqlComments + (firestoreComments + publication.comments)

        // Only a publication whose accountType equals "channel", in any letter case, adds its
        // author's friends as recipients.
        val relatedUsers = if (publication.accountType.equals("channel", ignoreCase = true)) {
            userRepository.fetchRelationships(publication.authorID).getOrNull()?.friends ?: emptyList()
        } else {
            emptyList()
        }
        // Ids are trimmed before filtering so that padded duplicates collapse. Blank ids, the
        // commenter's own id and any id containing "SystemAuthID" are dropped, and distinct keeps
        // the first occurrence in order. Example: friends ["a"], author "b ", commenters ["a",
        // "me"] with l.id "me" gives ["a", "b"].
        val allToNotify = (relatedUsers + (listOf(publication.authorID) + allComments.map { it.userID }))
            .map { it.trim() }
            .filter { id ->
                id.isNotBlank() &&
                        id != l.id &&
                        !id.contains("SystemAuthID")
            }
            .distinct()

        // When name and surname are both empty, the template is a single space, which is blank, so
        // subDomain is used; a name with an empty surname keeps its trailing space and is not
        // replaced.
        val commenterName = "${l.name} ${l.surname}".ifBlank { l.subDomain }

        // Opens the Firestore database with id "default" on the default FirebaseApp for the
        // message writes below.
        val firestore = FirebaseFirestore.getInstance(
            FirebaseApp.getInstance(),
            "default"
        )

        // One time is taken for all recipients, so every message from this comment carries the
        // same timestamp.
        val timestampNow = System.currentTimeMillis()

        allToNotify.forEach { recipientId ->
            try {
                // Shadows commentText for the message only: an empty comment with category "image"
                // is sent as "📎 Sent a image comment", while notifyAuthor still receives the
                // original, possibly empty, text.
                val commentText = commentText.ifBlank { "📎 Sent a $category comment" }
                val messageData = mapOf(
                    "type" to "new_comment",
                    "publicationID" to publication.publicationID,
                    "commentID" to commentId,
                    "commenterID" to l.id,
                    "commenterName" to commenterName,
                    "commentText" to commentText,
                    "timestamp" to timestampNow
                )
                // Each recipient has one document in "messages", keyed by their id, and set
                // without merge replaces it, so a newer comment overwrites an earlier message to
                // the same recipient. The returned task is not awaited, and the catch only covers
                // exceptions thrown while starting the write, so one recipient failing does not
                // stop the loop.
                firestore.collection("messages")
                    .document(recipientId)
                    .set(messageData)
            } catch (_: Exception) {

            }
        }

        // The final callback runs on the main thread with both sync results, the recipient list,
        // the display name, the comment text and the category.
        withContext(Dispatchers.Main) {
            owner.notifyAuthor(
                sqlResult, firestoreResult, allToNotify, commenterName, commentText,
                publication, commentId, category
            )
        }

    }

}

/**
 * Runs the same flow as CommentSubmitter, but for PublicationsAdapter and PostViewHolder. It
 * differs only in sending commentText unchanged in messages and in calling notifyAuthor without
 * the category.
 */
class FeedCommentSubmitter(
    private val owner: PublicationsAdapter,
    private val publication: BasePublication,
    private val postViewHolder: PostViewHolder,
    private val commentText: String,
    private val mediaUri: Uri?,
    private val mediaType: String,
    private val mediaFile: File?,
    private val hasMedia: Boolean,
    private val mediaTitle: String,
    private val timestamp: Long,
    private val commentId: String,
    private val createdAt: String,
) : suspend (CoroutineScope) -> Unit {

    // The Java row listener starts it as a coroutine body (BuildersKt.launch), with the values in
    // its own order, no completion and its kind.
    constructor(
        hasMedia: Boolean, mediaType: String, mediaFile: File?, owner: PublicationsAdapter, mediaUri: Uri?,
        mediaTitle: String, commentText: String, timestamp: Long, publication: BasePublication,
        commentId: String, createdAt: String, postViewHolder: PostViewHolder,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte
    ) : this(owner, publication, postViewHolder, commentText, mediaUri, mediaType, mediaFile, hasMedia,
        mediaTitle, timestamp, commentId, createdAt)

    /**
     * As in the other class, the builder's scope becomes the parent of every async job started in
     * publish.
     */
    override suspend fun invoke(scope: CoroutineScope) = publish(scope)


    suspend fun publish(scope: CoroutineScope) {
        val l = owner.loginData
        val sqlRepository = owner.sqlRepository
        val userRepository = owner.firestoreRepository
        var mediaPublicationId = ""
        var category = "text"
        var uploadedUrl = ""

        //PUBLISH THE MEDIA IF EXISTS
        if (hasMedia) {
            mediaPublicationId = UUID.randomUUID().toString()
            category = mediaType

            // The cache copy is used whenever mediaFile is null, missing or empty, and mediaUri
            // must then be non-null; an existing non-empty mediaFile is uploaded as it is, and
            // later deleted.
            val file = if (mediaFile == null || !mediaFile.exists() || mediaFile.length() <= 0L) {
                owner.copyToCache(mediaUri!!, mediaType)
            } else {
                mediaFile
            }

            // A null or vanished file skips both uploads, which leaves uploadedUrl blank and
            // forces the fallback return.
            if (file != null && file.exists()) {
                val uploadDeferred = scope.async {
                    owner.uploadMedia(file, mediaPublicationId, category)
                }

                val storageDeferred = scope.async {
                    owner.uploadMediaToStorage(file, mediaPublicationId, category)
                }

                val uploadResult = uploadDeferred.await()
                val storageResult = storageDeferred.await()
                // The second upload's URL wins; the first one is used when it failed or came back blank
                uploadedUrl = storageResult.getOrNull()?.takeIf { it.isNotBlank() }
                    ?: uploadResult.getOrNull()?.takeIf { it.isNotBlank() }
                    ?: ""
                // Deletion waits for both uploads to finish because both coroutines read the same
                // file.
                file.let {
                    try {
                        it.delete()
                    } catch (_: Exception) {}
                }
            }

            // At this point neither store holds the companion publication or the comment, so the
            // early return writes nothing.
            if (uploadedUrl.isBlank()) {
                withContext(Dispatchers.Main) {
                    owner.fallbackPublish(postViewHolder)
                }
                return
            }

            val title = if (category == "video" || category == "audio") mediaTitle else ""
            val description = commentText
            val content = uploadedUrl
            val thumbnail = if (category == "image") uploadedUrl else ""
            val subtitles = ""
            val viewsCount = 0
            val songAlbumArt = ""
            val artistName = if (category == "audio") "${l.name} ${l.surname}" else ""
            val songGenre = ""
            val songLyrics = ""
            val dailyBudget = 0.0
            val campaignDurationStarts = ""
            val campaignDurationEnds = ""
            val targetGeographicalArea = l.country
            val sponsored = false
            val link = publication.publicationID  // the commented publication

            // Create the publication for the attached media
            val fields = mapOf(
                "publicationID" to mediaPublicationId,
                "authorID" to l.id,
                "accountHandler" to l.subDomain,
                "name" to l.name,
                "surname" to l.surname,
                "sex" to l.sex,
                "profileImage" to l.profileImage,
                "accountType" to l.accountType.ifBlank { "basic" },
                "likesCount" to 0,
                "dislikesCount" to 0,
                "reactions" to emptyMap<String, Any>(),
                "sharesCount" to 0,
                "commentsCount" to 0,
                "comments" to emptyList<String>(),
                "publicationType" to "comment",
                "content" to content,
                "category" to category,
                "title" to title,
                "description" to description,
                "thumbnail" to thumbnail,
                "subtitles" to subtitles,
                "songAlbumArt" to songAlbumArt,
                "artistName" to artistName,
                "songGenre" to songGenre,
                "songLyrics" to songLyrics,
                "timestamp" to timestamp,
                "dailyBudget" to dailyBudget,
                "campaignDurationStarts" to campaignDurationStarts,
                "campaignDurationEnds" to campaignDurationEnds,
                "targetGeographicalArea" to targetGeographicalArea,
                "sponsored" to sponsored,
                "views" to viewsCount,
                "link" to link
            )

            // Nested maps and lists are stored as JSON, everything else as text
            val stringFields = fields.mapValues { (_, value) ->
                if (value !is Map<*, *> && value !is List<*>) value.toString() else owner.gson.toJson(value)
            }

            // Firestore keeps the typed map, while SQL keeps the Gson and toString forms; both
            // finish before the comment is tracked or synced.
            val firestoreSave = scope.async {
                owner.saveFields(mediaPublicationId, fields)
            }
            val sqlSave = scope.async {
                owner.saveFieldsToSql(stringFields)
            }
            firestoreSave.await()
            sqlSave.await()
        }

        val comment = FirebaseComment(
            commentID = commentId,
            userID = l.id,
            userProfileImage = l.profileImage,
            accountType = l.accountType,
            userName = l.name,
            subDomain = l.subDomain,
            sex = l.sex,
            commentText = commentText,
            timestamp = createdAt,
            mediaUrl = uploadedUrl,
            mediaType = if (uploadedUrl.isNotBlank()) category else "text",
            mediaPublicationID = mediaPublicationId,
            isPinned = false
        )

        withContext(Dispatchers.Main) {
            owner.trackPublication(postViewHolder, publication, comment, commentId)
        }
        // Save the comment locally and to Firestore
        val commentFields = mapOf(
            "publicationID" to publication.publicationID,
            "commentID" to commentId,
            "userID" to l.id,
            "userProfileImage" to l.profileImage,
            "accountType" to l.accountType,
            "userName" to l.name,
            "subDomain" to l.subDomain,
            "sex" to l.sex,
            "commentText" to commentText,
            "timestamp" to createdAt,
            "mediaUrl" to uploadedUrl,
            "mediaType" to (if (uploadedUrl.isNotBlank()) category else "text"),
            "mediaPublicationID" to mediaPublicationId,
            "isPinned" to false
        )
        // The SQL copy is stringified and the Firestore copy keeps Boolean false for isPinned; the
        // results reach notifyAuthor unchanged.
        val sqlResult = sqlRepository.syncComment(commentFields.mapValues { it.value.toString() })
        val firestoreResult = userRepository.syncComment(publication.publicationID, commentFields)

        owner.refreshPublication(publication)

        // Collect everyone who commented on the publication
        val firestoreComments = userRepository.fetchSinglePublication(publication.publicationID)
            .getOrNull()?.comments ?: emptyList()
        val sqlComments = sqlRepository.fetchSingleVideoPublication(publication.publicationID)
            .getOrNull()?.comments ?: emptyList()
        val allComments = sqlComments + (firestoreComments + publication.comments)

        // Friends are fetched only for a channel publication; a failed fetch adds nobody.
        val relatedUsers = if (publication.accountType.equals("channel", ignoreCase = true)) {
            userRepository.fetchRelationships(publication.authorID).getOrNull()?.friends ?: emptyList()
        } else {
            emptyList()
        }
        // A recipient listed as a friend, as the author and as several commenters still appears
        // once, at the position of its first occurrence.
        val allToNotify = (relatedUsers + (listOf(publication.authorID) + allComments.map { it.userID }))
            .map { it.trim() }
            .filter { id ->
                id.isNotBlank() &&
                        id != l.id &&
                        !id.contains("SystemAuthID")
            }
            .distinct()

        // Uses subDomain only when both name parts are empty.
        val commenterName = "${l.name} ${l.surname}".ifBlank { l.subDomain }

        val firestore = FirebaseFirestore.getInstance(
            FirebaseApp.getInstance(),
            "default"
        )

        val timestampNow = System.currentTimeMillis()

        // All recipients share timestampNow, and each write replaces that recipient's single
        // message document.
        allToNotify.forEach { recipientId ->
            try {
                // Unlike the other class, a blank commentText is sent blank, so a media-only
                // comment carries an empty "commentText" field.
                val messageData = mapOf(
                    "type" to "new_comment",
                    "publicationID" to publication.publicationID,
                    "commentID" to commentId,
                    "commenterID" to l.id,
                    "commenterName" to commenterName,
                    "commentText" to commentText,
                    "timestamp" to timestampNow
                )
                firestore.collection("messages")
                    .document(recipientId)
                    .set(messageData)
            } catch (_: Exception) {

            }
        }

        // notifyAuthor here receives seven arguments, without the category, and runs on the main
        // thread after every message write has been started.
        withContext(Dispatchers.Main) {
            owner.notifyAuthor(
                sqlResult, firestoreResult, allToNotify, commenterName, commentText,
                publication, commentId
            )
        }

    }

}
