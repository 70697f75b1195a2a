package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.User
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import androidx.appcompat.app.AlertDialog

// Several coroutine bodies share this class; [variant] selects the body, and
// [create] copies the captured values and stores the invocation argument.
class MessageSyncLambda private constructor(
    private val variant: Int,
    private var value: Any?,
    private var state: Any?,
    private var owner: Any?,
    private var accumulator: Any?,
    private var items: Any?,
    private val context: Any?
) {
    /**
     * The field slots do not follow the parameter order. The videoID goes to owner, the adapter to
     * accumulator and the list to context. The video branches of create and invokeSuspend must
     * read the slots back in this same mapping.
     */
    // nothing constructs kind 10 (another version's branch; VideoFeedAdapter and VideoOpenTask stand nowhere in this program)
/*
    constructor(
        videos: Videos,
        videoID: String,
        videoPublication: VideoPublication,
        videoPublications: ArrayList<*>,
        videoAdapter: VideoFeedAdapter,
        recyclerView: RecyclerView
    ) : this(10, videoPublication, videos, videoID, videoAdapter, recyclerView, videoPublications)
*/

    // nothing constructs kind 9 (another version's branch; FriendSearchLoader stands nowhere in this program)
/*
    constructor(finder: FriendSearchLoader, userIds: List<*>, onResult: Function1<*, *>) :
            this(9, null, null, finder, userIds, null, onResult)
*/

    constructor(user: User, publication: BasePublication, publicationMap: HashMap<*, *>, repository: FirestoreUserRepository) :
            this(8, user, null, null, publication, publicationMap, repository)

    constructor(
        user: User,
        conversationID: String,
        conversationData: Map<*, *>,
        message: String,
        authorID: String,
        senderName: String
    ) : this(7, conversationData, user, conversationID, message, authorID, senderName)

    constructor(loader: FriendsAdapter, userIds: List<*>, callback: Function1<*, *>) :
            this(2, null, null, null, loader, userIds, callback)

    constructor(
        syncResult: Any?,
        user: User,
        message: String,
        conversationID: String,
        authorID: String,
        senderName: String
    ) : this(6, syncResult, user, message, conversationID, authorID, senderName)

    constructor(first: Any?, second: Any?, variant: Byte) :
            this(variant.toInt(), null, null, null, null, first, second)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Byte) :
            this(variant.toInt(), null, null, first, second, third, fourth)

    /**
     * The argument is kept only by variants 0, 3 and 4 (in accumulator) and by 1, 2, 5 and 9 (in
     * value). Variants 6, 7, 8 and the video variant ignore it, so their bodies never see the
     * invocation argument.
     */
    fun create(argument: Any?): MessageSyncLambda = when (variant) {
        0 -> MessageSyncLambda(items, context, 0.toByte()).also { it.accumulator = argument }
        1 -> MessageSyncLambda(owner, accumulator, items, context, 1.toByte()).also { it.value = argument }
        2 -> MessageSyncLambda(accumulator as FriendsAdapter, items as List<*>, context as Function1<*, *>)
                .also { it.value = argument }
        3 -> MessageSyncLambda(items, context, 3.toByte()).also { it.accumulator = argument }
        4 -> MessageSyncLambda(items, context, 4.toByte()).also { it.accumulator = argument }
        5 -> MessageSyncLambda(owner, accumulator, items, context, 5.toByte()).also { it.value = argument }
        6 -> MessageSyncLambda(
            value,
            state as User,
            owner as String,
            accumulator as String,
            items as String,
            context as String
        )
        7 -> MessageSyncLambda(
            state as User,
            owner as String,
            value as Map<*, *>,
            accumulator as String,
            items as String,
            context as String
        )
        8 -> MessageSyncLambda(
            value as User,
            accumulator as BasePublication,
            items as HashMap<*, *>,
            context as FirestoreUserRepository
        )
        9 -> throw UnsupportedOperationException() // another version's branch; nothing constructs kind 9
        else -> throw UnsupportedOperationException() // another version's branch; nothing constructs kind 10
/*
        9 -> MessageSyncLambda(owner as FriendSearchLoader, accumulator as List<*>, context as Function1<*, *>)
                .also { it.value = argument }
        else -> MessageSyncLambda(
            state as Videos,
            owner as String,
            value as VideoPublication,
            context as ArrayList<*>,
            accumulator as VideoFeedAdapter,
            items as RecyclerView
        )
*/
    }

    /**
     * Each call runs on a fresh copy, so the captured fields of this instance are never
     * overwritten by an argument. Repeated invocations therefore start from the same captured
     * state.
     */
    suspend fun invoke(argument: Any?): Any? = create(argument).invokeSuspend()

    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspend(): Any? = when (variant) {
        0 -> throw UnsupportedOperationException() // DataStore library internals, not on the class path; nothing constructs kind 0
        1 -> throw UnsupportedOperationException() // another version's branch (SyncRepository, MapSyncTask, PublicationSyncTask stand nowhere); nothing constructs kind 1
        2 -> resolveFriends(value as CoroutineScope, accumulator as FriendsAdapter, items as List<*>, context as Function1<*, *>)
        3 -> throw UnsupportedOperationException() // Compose MutatorMutex library internals, not on the class path; nothing constructs kind 3
        4 -> throw UnsupportedOperationException() // Compose MutatorMutex library internals, not on the class path; nothing constructs kind 4
        5 -> throw UnsupportedOperationException() // Coil network fetcher library internals, not on the class path; nothing constructs kind 5
/*
        0 -> runMigrations(
            items as List<*>,
            context as ArrayList<Any?>,
            accumulator
        )
        1 -> syncUserPublication(
            value       as CoroutineScope,
            owner       as SyncRepository,
            accumulator as LinkedHashMap<*, *>,
            items       as BasePublication,
            context     as LinkedHashMap<*, *>
        )
        2 -> resolveFriends(
            value       as CoroutineScope,
            accumulator as FriendListLoader,
            items       as List<*>,
            context     as FriendsCallback
        )
        3 -> runMutationFlow(
            accumulator as CoroutineScope,
            items       as PriorityMutex,
            context     as suspend () -> Any?
        )
        4 -> runMutationFlowLive(
            accumulator as CoroutineScope,
            items       as LivePriorityMutex,
            context     as suspend () -> Any?
        )
        5 -> resolveMediaSource(
            value       as NetworkResponse,
            owner       as ValueHolder,
            accumulator as NetworkImageFetcher,
            items       as ValueHolder
        )
*/
        6 -> sendMessageFlow(
            value,
            state       as User,
            owner       as String,
            accumulator as String,
            items       as String,
            context     as String
        )
        7 -> syncConversationAndStore(
            state       as User,
            owner       as String,
            value       as Map<*, *>,
            accumulator as String,
            items       as String,
            context     as String
        )
        8    -> syncPublicationEverywhere(
            accumulator as BasePublication,
            items       as HashMap<*, *>,
            context     as FirestoreUserRepository
        )
        9 -> throw UnsupportedOperationException() // another version's branch; nothing constructs kind 9
        else -> throw UnsupportedOperationException() // another version's branch; nothing constructs kind 10
/*
        9    -> resolveFriendResults(
            value       as CoroutineScope,
            owner       as FriendSearchLoader,
            accumulator as List<*>,
            context     as Function1<*, *>
        )
        else -> loadVideoAndOpen(
            state       as Videos,
            owner       as String,
            value       as VideoPublication,
            context     as ArrayList<*>,
            accumulator as VideoFeedAdapter,
            items       as RecyclerView
        )
*/
    }

    /**
     * Migrations run in list order, and each one receives the data returned by the previous one.
     * An empty list returns startingData unchanged.
     */
/*
    private suspend fun runMigrations(migrations: List<*>, cleanUps: ArrayList<Any?>, startingData: Any?): Any? {
        var data = startingData
        for (entry in migrations) {
            val migration = entry as PreferencesMigration
            if (migration.shouldMigrate(data)) {
                // The cleanup is recorded before migrateFunc runs, so it is listed even if that
                // migration throws.
                cleanUps.add(MigrationCleanup(migration, null, 1))
                val prefs = migration.sharedPrefs.value
                val keys  = migration.keySet
                data = migration.migrateFunc(PreferencesSnapshot(prefs, keys), data)
            }
        }
        return data
    }
*/

/*
    private suspend fun syncUserPublication(
        scope: CoroutineScope,
        repository: SyncRepository,
        pendingUpdates: LinkedHashMap<*, *>,
        publication: BasePublication,
        publicationUpdates: LinkedHashMap<*, *>
    ): Any? {
        // Both syncs start before either is awaited, so they run concurrently. Only the
        // publication sync's result is returned; the map sync's result is awaited and dropped.
        val pendingJob = scope.async { MapSyncTask(repository, pendingUpdates, null, 1).invoke(this) }
        val publicationJob = scope.async { PublicationSyncTask(repository, publication, publicationUpdates, null, 14).invoke(this) }

        pendingJob.await()
        return publicationJob.await()
    }
*/

    private suspend fun resolveFriends(scope: CoroutineScope, loader: FriendsAdapter, userIds: List<*>, callback: Function1<*, *>): Any? {
        val firstQuery = scope.async { FriendQueryTask(loader, userIds, null, 1).invoke(this) }
        val secondQuery = scope.async { FriendQueryTask(loader, userIds, null, 0).invoke(this) }
        val firstFriends = firstQuery.await() as Collection<*>
        // The second query's friends come first in the merged list.
        val merged = (secondQuery.await() as Iterable<*>) + firstFriends
        // Remove duplicates
        val seen = HashSet<Any?>()
        val unique = ArrayList<Any?>()
        // Only the first entry per id is kept. When both queries return the same friend, the entry
        // from the second query wins.
        for (item in merged) if (seen.add((item as FirebaseFriends).id)) unique.add(item)
        // The callback is invoked on the main thread with the merged list.
        withContext(Dispatchers.Main) {
            FriendsResultTask(callback, unique, null, 12).invoke(this)
        }
        return Unit
    }

/*
    private suspend fun runMutationFlow(scope: CoroutineScope, priorityMutex: PriorityMutex, block: suspend () -> Any?): Any? {
        // The scope must carry a Job, or the !! throws before anything is registered.
        val mutation = ActiveMutation(MutationPriority.Default, scope.coroutineContext[Job]!!)
        // The mutation is registered before the lock is awaited, so it is visible while it waits.
        priorityMutex.replaceMutation(mutation)

        return priorityMutex.mutex.withLock {
            try {
                block()
            } finally {
                // The slot is cleared only if it still holds this mutation. A newer mutation that
                // has already replaced it keeps its registration.
                priorityMutex.currentMutation.compareAndSet(mutation, null)
            }
        }
    }
*/

/*
    private suspend fun runMutationFlowLive(scope: CoroutineScope, priorityMutex: LivePriorityMutex, block: suspend () -> Any?): Any? {
        val mutation = LiveMutation(scope.coroutineContext[Job]!!)
        val currentMutation = priorityMutex.currentMutation
        // If another caller changed the slot between the get and the compareAndSet, the loop
        // retries with the new value. It exits only after this mutation is installed.
        while (true) {
            val previous = currentMutation.get() as LiveMutation?
            if (previous != null) {
                if (LiveMutationPriority.Default < LiveMutationPriority.Default) {
                    throw CancellationException("Current mutation had a higher priority")
                }
            }
            if (currentMutation.compareAndSet(previous, mutation)) {
                // The previous job is cancelled only after the swap succeeds, so only the caller
                // that won the compareAndSet interrupts the displaced mutation.
                previous?.job?.cancel(InterruptedMutationException("Mutation interrupted", 1))
                break
            }
        }
        return priorityMutex.mutex.withLock {
            try {
                block()
            } finally {
                currentMutation.compareAndSet(mutation, null)
            }
        }
    }
*/

/*
    private suspend fun resolveMediaSource(
        response: NetworkResponse,
        snapshotRef: ValueHolder,
        fetcher: NetworkImageFetcher,
        cachedResponseRef: ValueHolder
    ): Any? {
        // writeToCache receives the current snapshot and cached response. A null result means
        // nothing is cached, and the body is read directly below.
        snapshotRef.value = fetcher.writeToCache(
            snapshotRef.value as CacheSnapshot?,
            cachedResponseRef.value as NetworkResponse?,
            response
        )
        fetcher.closeResponse(response)
        // With a snapshot, the source and MIME type come from the cache, and the content type is
        // taken from the cached response's headers.
        if (snapshotRef.value != null) {
            cachedResponseRef.value = fetcher.toCachedResponse(snapshotRef.value as CacheSnapshot)
            val source = fetcher.toSource(snapshotRef.value as CacheSnapshot)
            val contentType = (cachedResponseRef.value as NetworkResponse?)?.headers?.contentType()
            return FetchedSource(
                    source,
                    NetworkImageFetcher.resolveMimeType(fetcher.url, contentType),
                    DataOrigin.NETWORK
            )
        }
        // A response without a body is an error rather than an empty result.
        val body = response.body ?: throw IllegalStateException("body == null")
        val buffer = readResponseBody(body) as DataBuffer
        // An empty body yields null rather than an empty source.
        if (buffer.size > 0L) {
            val fileSystem = fetcher.fileSystem()
            val source = BufferSource(buffer, fileSystem, null)
            return FetchedSource(
                    source,
                    NetworkImageFetcher.resolveMimeType(fetcher.url, response.headers.contentType()),
                    DataOrigin.NETWORK
            )
        }
        return null
    }
*/

    private suspend fun sendMessageFlow(
        syncResult: Any?,
        user: User,
        message: String,
        conversationID: String,
        authorID: String,
        senderName: String
    ): Any? {
        val convs = user.conversations
        // syncResult must be a Result. On failure the send controls are restored and an error
        // dialog is shown, and nothing is written.
        if ((syncResult as Result<*>).isFailure) {
            user.loadingProgressbar.visibility = View.GONE
            user.keyboardSendMessageButton.isEnabled = true
            user.keyboardSendMessageCard.visibility = View.VISIBLE
            val builder = AlertDialog.Builder(user).setTitle("Error")
            builder.setMessage("Failed to send message!")
            builder.setPositiveButton("Ok", null)
            builder.show()
            return Unit
        }
        user.includeViewLayoutTyping.visibility = View.VISIBLE
        user.keyboardSendMessageCard.visibility = View.VISIBLE
        user.loadingProgressbar.visibility = View.GONE
        user.keyboardSendMessageButton.isEnabled = true
        if (user.messageType != "text") {
            user.clearAttachment()
        }
        // Media types replace the text with a fixed label. Any other type, including "text", keeps
        // the message as typed.
        var previewText = message
        when (user.messageType) {
            "audio" -> previewText = "🎵 Audio"
            "video" -> previewText = "🎥 Video"
            "pdf"   -> previewText = "📄 Document"
            "image" -> previewText = "📷 Image"
        }
        // The messageID depends only on the author, so every send overwrites the same entry. For
        // example, authorID "u1" gives "last_message_for_u1". Channel accounts show the friend's
        // profile image instead of the current user's.
        val updateMap = mapOf(
                "conversationID"      to conversationID,
                "receiverID"          to user.receiverID,
                "authorID"            to authorID,
                "senderName"          to senderName,
                "message"             to previewText,
                "text"                to previewText,
                "messageID"           to "last_message_for_$authorID",
                "authorProfileImage"  to if (user.friendsData.accountType == "channel")
                    user.friendsData.profileImage else user.currentUser.profileImage
        )
        user.messageStore.submit("messages/${user.receiverID}", updateMap, { }, { })
        // This store task is not awaited. It runs on the IO dispatcher and stops if the user's
        // lifecycle scope is cancelled.
        user.lifecycleScope.launch(Dispatchers.IO) {
            ChatNotificationSender(user, updateMap, senderName, previewText, conversationID).send()
        }
        if (user.conversationListener == null) {
            user.attachConversationListener(null)
        }

        // The conversation is marked Unread only after 3000 ms. If this coroutine is cancelled
        // during the delay, neither the remote status nor the list item is updated.
        delay(3000.milliseconds)
        user.userModel().syncConversationDualWrite(
                conversationID,
                mapOf("conversationID" to conversationID, "status" to "Unread")
        )
        // The local item is updated only when the conversation is already in the list.
        val idx = convs.indexOfFirst { (it as FirebaseUserConversation).conversationID == conversationID }
        if (idx != -1) {
            (convs[idx] as FirebaseUserConversation).status = "Unread"
            user.conversationsAdapter.refreshItem(idx)
        }
        user.keyboardTypingMessageID.visibility = View.GONE
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun syncConversationAndStore(
        user: User,
        conversationID: String,
        conversationData: Map<*, *>,
        message: String,
        authorID: String,
        senderName: String
    ): Any? {
        val userModel = user.userModel()
        // The sync runs on the caller's dispatcher; only the follow-up switches to the main
        // thread.
        val result = userModel.syncConversationDualWrite(conversationID, conversationData as Map<String, Any?>)
        withContext(Dispatchers.Main) {
            // The sync result is handed to variant 6 on the main thread, because that body touches
            // views.
            MessageSyncLambda(result, user, message, conversationID, authorID, senderName).invoke(this)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun syncPublicationEverywhere(
        publication: BasePublication,
        publicationMap: HashMap<*, *>,
        repository: FirestoreUserRepository
    ): Any? {
        // The primary document is written first. If that write throws, the result comes from the
        // repository instead.
        val outcome: Result<Any?> = try {
            val firestore = User.firestore()
            firestore
                    .collection("publications")
                    .document(publication.publicationID)
                    .set(publicationMap)
                    .await()

            try {
                // Write the same data to the other documents carrying this publicationID
                val querySnapshot = firestore
                        .collection("publications")
                        .whereEqualTo("publicationID", publication.publicationID)
                        .get().await()

                for (doc in querySnapshot.documents) {
                    // The document whose id equals the publicationID was already written above, so
                    // it is skipped.
                    if (doc.id != publication.publicationID) {
                        doc.reference.set(publicationMap).await()
                    }
                }
            } catch (e: Exception) {
                // The primary document is already written; failures here are ignored
            }
            // Success is reported even when the secondary writes failed.
            Result.success(Unit)
        } catch (e: Exception) {
            // The primary write failed, so the repository writes instead
            repository.syncPublication(
                    publication.publicationID,
                    publicationMap as Map<String, Any>
            )
        }
        return outcome
    }

/*
    private suspend fun resolveFriendResults(scope: CoroutineScope, finder: FriendSearchLoader, userIds: List<*>, onResult: Function1<*, *>): Any? {
        val firstQuery =
                scope.async { FriendSearchTask(finder, userIds, null, 1).invoke(this) }
        val secondQuery =
                scope.async { FriendSearchTask(finder, userIds, null, 0).invoke(this) }

        // A failed query counts as an empty list
        val firstFriends = (firstQuery.await() as Result<*>).getOrDefault(emptyList<Any?>()) as List<*>
        val secondFriends = (secondQuery.await() as Result<*>).getOrDefault(emptyList<Any?>()) as List<*>
        // As in resolveFriends, the second query's entries come first, so its entry wins when an
        // id appears twice.
        val merged = secondFriends + firstFriends
        // Remove duplicates
        val seen = HashSet<Any?>()
        val unique = ArrayList<Any?>()
        for (item in merged) if (seen.add((item as FirebaseFriends).id)) unique.add(item)
        withContext(Dispatchers.Main) {
            FriendSearchResultTask(onResult, unique, null, 2).invoke(this)
        }
        return Unit
    }
*/

/*
    private suspend fun loadVideoAndOpen(videos: Videos, videoID: String, videoPublication: VideoPublication, videoPublications: ArrayList<*>, videoAdapter: VideoFeedAdapter, recyclerView: RecyclerView): Any? {
        val videoModel = videos.videosModel()
        val fetchedPublication = videoModel.fetchSingleVideoPublicationDualRead(videoID)
        // When the fetch returns null, nothing is opened and no UI is touched.
        if (fetchedPublication != null) {
            withContext(Dispatchers.Main) {
                VideoOpenTask(videoPublication, fetchedPublication, videos, videoPublications, videoAdapter, recyclerView, null, 3).invoke(this)
            }
        }
        return Unit
    }
*/
}
