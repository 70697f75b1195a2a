package unnamed

import android.graphics.Bitmap
import android.database.SQLException
import android.net.Uri
import android.os.CountDownTimer
import android.view.View

import androidx.compose.runtime.withFrameMillis
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.controller.PublicationsAdapter
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.utils.MusicService
import com.valdera.zero.utils.PublicationDatabase
import com.valdera.zero.utils.VideoService
import com.valdera.zero.view.Channel
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Markets
import com.valdera.zero.view.Music
import com.valdera.zero.view.Publications
import com.valdera.zero.view.Shop
import com.valdera.zero.view.Signup
import com.valdera.zero.view.User
import com.valdera.zero.view.Videos

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds
import kotlin.coroutines.CoroutineContext
// The names kind 16 (syncShopStoreId) calls these by: the store-id callback Shop passes, and the
// suspend block that reads the cached store profile (TaggedSuspendTask kind 10).
import unnamed.ShopResultHandler2 as StoreTarget
import unnamed.TaggedSuspendTask as ValueBlock

/**
 * Runs one of many suspend tasks, picked by kind; first and second are cast to the types that kind
 * expects, so a mismatched pair fails with a cast error when invoked.
 */
internal class CoroutineTask4(
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte,
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null, so it suits only kinds that never read first.
     */
    constructor(second: Any?, kind: Byte) : this(null, second, kind)

    /** The Java callers' form, with the completion slot of a coroutine lambda; it is always null. */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Byte) : this(first, second, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?): Any? = when (kind.toInt()) {
        /*
        0 -> awaitFrameAndCollect(first as FrameStateOwner, second as StateObserver)
        */
        1 -> reportChannelViolation(first as Channel, second as Map<String, Any?>)
        /*
        2 -> blinkAlpha(first as Job?, second as BlinkState)
        */
        /*
        3 -> loadMoreFeeds(second as Feeds)
        */
        4 -> deleteFollower(first as PublicationAdapter, second as String)
        5 -> deleteFriendFollower(first as FriendsSync, second as String)
        6 -> deleteFriendAccount(first as FriendsSync, second as FirebaseFriends)
        7 -> resolveTown(first as Markets, second as String)
        /*
        8 -> drainEvents(scope as CoroutineScope, second as EventWorker)
        */
        9 -> loadFavorites(second as Music)
        /*
        10 -> refreshSongs(first as Music, second as LocalPublicationStore)
        */
        11 -> searchSongs(first as Music, second as String)
        12 -> loadAlbumArt(first as MusicService, second as FirebaseMusicSong)
        13 -> isConfirmedFriend(first as String, second as String)
        14 -> readPublicationText(first as Publications, second as Uri)
        /*
        15 -> loadUsers(first as List<String>, second as UsersReceiver)
        */
        16 -> syncShopStoreId(first as Shop, second as StoreTarget)
        17 -> verifyContact(first as Signup, second as String)
        /*
        18 -> runParallelJobs(second as MessageActor)
        19 -> joinThenRun(first as Job, second as PendingTask)
        20 -> loadCachedPublicationIds(second as InvalidationChecker, scope as DbConnection)
        */
        0, 2, 8, 18, 19, 20 -> throw UnsupportedOperationException() // library internals, not on the class path; nothing constructs kinds 0 (Compose frame clock), 2 (Compose cursor blink), 8 (Compose event loop), 18 (DataStore actor), 19 (coroutines task), 20 (Room invalidation tracker)
        21 -> checkSubDomainAvailability(first as User, second as String)
        22 -> readUriTextAndNotify(first as User, second as Uri)
        23 -> updateUserWithRetry(second as LinkedHashMap<String, Any?>, first as SqlUserRepository)
        24 -> reportPublicationViolation(first as PublicationsAdapter, second as Map<String, Any?>)
        /*
        25 -> loadBannedPublicationIds(second as PublicationsAdapter)
        */
        26 -> loadVideoThumbnail(first as VideoService, second as FirebaseVideoClip)
        /*
        else -> openVideo(first as Videos, second as FirebaseVideoClip)
        */
        3, 10, 15, 25 -> throw UnsupportedOperationException() // app kinds that nothing constructs; their collaborators have no file: 3 (LocalPublicationStore, Feeds paging members), 10 (LocalPublicationStore, MusicSongsBlock), 15 (UsersReceiver, ValueBlock), 25 (ValueBlock)
        else -> throw UnsupportedOperationException() // kind 27 (open a video) is an app kind that nothing constructs; ShowVideoBlock has no file
    }

    /*
    private suspend fun awaitFrameAndCollect(owner: FrameStateOwner, observer: StateObserver) {
        // Waits for the next frame before reading the flow; this needs a frame clock in the
        // coroutine context.
        withFrameMillis { }
        val state = owner.stateFlow() ?: return
        // Collecting a state flow never completes normally.
        state.collect(ObserverCollector(observer, 0))
    }
    */

    private suspend fun reportChannelViolation(channel: Channel, data: Map<String, Any?>) {
        try {
            channel.firestore.collection("channelsViolations")
                .add(data)
                .await()
            withContext(Dispatchers.Main, ChannelDialogContinuation(channel, null, 3) as suspend CoroutineScope.() -> Any?)
        } catch (_: Exception) {
            withContext(Dispatchers.Main, ChannelDialogContinuation(channel, null, 4) as suspend CoroutineScope.() -> Any?)
        }
    }

    /*
    /**
     * Returns Nothing: it ends only by cancellation or an exception, and finally always leaves
     * alpha at 0.
     */
    private suspend fun blinkAlpha(previous: Job?, state: BlinkState): Nothing {
        // The previous loop is cancelled and joined first so two loops never write alpha at the
        // same time.
        previous?.cancelAndJoin()
        try {
            state.alpha.set(1.0f)
            // Without animation the alpha stays at 1 until cancelled.
            if (!state.animate) {
                awaitCancellation()
            }
            // Toggles the alpha every 500 ms until cancelled.
            while (true) {
                delay(500L)
                state.alpha.set(0.0f)
                delay(500L)
                state.alpha.set(1.0f)
            }
        } finally {
            state.alpha.set(0.0f)
        }
    }
    */

    /*
    private suspend fun loadMoreFeeds(feeds: Feeds) {
        val store = LocalPublicationStore(PublicationDatabase.getInstance(feeds))
        // Page cursor: the saved timestamp, or the last regular, non-sponsored publication's timestamp.
        val cursor = feeds.lastTimestamp?.toString()
            ?: feeds.publications.lastOrNull { !Feeds.isFiltered(it) && !it.sponsored }?.timestamp
        val fetched = feeds.feedsModel.fetchFeedsDualRead(feeds.profile.country, 10, cursor)
        // Filtered and blocked publications are dropped; if none remain, nothing is saved.
        val fresh = fetched.filter { !Feeds.isFiltered(it) && !feeds.isBlocked(it) }
        if (fresh.isNotEmpty()) {
            store.savePublications(feeds, fresh)
        }
    }
    */

    private suspend fun deleteFollower(sync: PublicationAdapter, id: String) {
        // The SQL call is not guarded, so its failure skips the Firestore delete; Firestore
        // failures are ignored.
        sync.sqlRepository.syncFollower(mapOf("action" to "delete", "id" to id))
        try {
            sync.firestoreRepository.deleteFollower(id)
        } catch (_: Exception) {
        }
    }

    private suspend fun deleteFriendFollower(sync: FriendsSync, id: String) {
        sync.sqlRepository.syncFollower(mapOf("action" to "delete", "id" to id))
        try {
            sync.firestoreRepository.deleteFollower(id)
        } catch (_: Exception) {
        }
    }

    private suspend fun deleteFriendAccount(sync: FriendsSync, friend: FirebaseFriends) {
        // Neither call is guarded: an SQL failure skips the Firestore delete and propagates.
        sync.sqlRepository.deleteAccount(friend.id)
        sync.firestoreRepository.deleteAccount(friend.id, "", friend.subDomain, emptyMap())
    }

    private suspend fun resolveTown(markets: Markets, town: String) {
        val coordinates = markets.shopModel.resolveTownCoordinatesDual(town, markets.townCoordinates)
        withContext(Dispatchers.Main, UrlOpenCoroutine(coordinates, markets, null, 1) as suspend CoroutineScope.() -> Any?)
    }

    /*
    private suspend fun drainEvents(scope: CoroutineScope, worker: EventWorker) {
        try {
            // The loop checks the scope only between events; receive suspends until the next one.
            while (scope.isActive) {
                val event = worker.events.receive()
                worker.handle(worker.target, event, worker.density.toPx(6.0f), worker.density.toPx(1.0f))
            }
        } finally {
            // Cleared on every exit, including cancellation or a closed channel.
            worker.current = null
        }
    }
    */

    private suspend fun loadFavorites(music: Music) {
        val favorites = music.musicModel.fetchMusicFavoritesDualRead(music.loginData.id)
        if (favorites.isEmpty()) {
            return
        }
        // Filled by the main-thread block, then cached on IO, so the order of the two calls
        // matters.
        val songs = ArrayList<FirebaseMusicSong>()
        withContext(Dispatchers.Main, UploadRequest(favorites, music, songs, null, 8) as suspend CoroutineScope.() -> Any?)
        withContext(Dispatchers.IO) { SongCacheTask(music, songs, 0).run() }
    }

    /*
    @Suppress("UNCHECKED_CAST")
    private suspend fun refreshSongs(music: Music, store: LocalPublicationStore) {
        val songs = music.songs
        val local = withContext(Dispatchers.IO, ContentBlock(store, music, 19)) as List<FirebaseMusicSong>
        if (local.isNotEmpty()) {
            // Keep liked songs and live radios, then append local songs that are not listed yet.
            val liked = songs.filter { it.isLiked }
            val radios = songs.filter { it.songMP3URL.startsWith("LIVE_RADIO:") }
            // Radios go first, then liked songs; only local songs are checked for a duplicate
            // publicationID.
            songs.clear()
            songs.addAll(radios)
            songs.addAll(liked)
            for (song in local) {
                if (songs.none { it.publicationID == song.publicationID }) {
                    songs.add(song)
                }
            }
            music.songAdapter.submitSongs(songs)
        }
        // Offline, the merged local list is kept and the remote fetch is skipped.
        if (!music.networkMonitor.isOnline()) {
            Snackbar.make(
                music.findViewById<View>(android.R.id.content),
                "Offline \ud83d\udd34 \u2014 Showing local music",
                Snackbar.LENGTH_LONG
            ).show()
            if (songs.isEmpty()) {
                music.showEmptyState()
            }
            return
        }
        val (remote, pageToken) = music.musicModel.fetchMusicSongsDualRead(100)
        // A null page token keeps the previous nextPageToken.
        if (pageToken != null) {
            music.nextPageToken = pageToken
        }
        // An empty remote page shows the empty state and writes no cache.
        if (remote.isEmpty()) {
            withContext(Dispatchers.Main, MusicEmptyBlock(music, 3))
            return
        }
        // Live radio entries are removed from the remote publications.
        val radios = remote.filter { it.songMP3URL.startsWith("LIVE_RADIO:") }
        if (radios.isNotEmpty()) {
            for (song in radios) {
                try {
                    // The delete task is not awaited, so only errors raised while building the
                    // request reach the catch.
                    FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")
                        .collection("publications")
                        .document(song.publicationID)
                        .delete()
                } catch (_: Exception) {
                }
            }
        }
        val regular = remote.filter { !it.songMP3URL.startsWith("LIVE_RADIO:") }
        withContext(Dispatchers.Main, MusicSongsBlock(music, regular, 0))
        // toList passes a snapshot of songs as it is now.
        withContext(Dispatchers.IO, MusicCacheBlock(music, songs.toList(), 1))
    }
    */

    private suspend fun searchSongs(music: Music, query: String) {
        // The page token from the result is ignored.
        val songs = music.musicModel.fetchMusicSongsDualRead(25, query = query).first
        if (songs.isNotEmpty()) {
            withContext(Dispatchers.Main, MusicSearchBlock(music, songs, query, 1))
        }
    }

    private suspend fun loadAlbumArt(service: MusicService, song: FirebaseMusicSong) {
        val bitmap = service.fetchBitmap(song.albumArtUrl)
        if (bitmap != null) {
            service.setAlbumArt(bitmap)
            withContext(Dispatchers.Main, AlbumArtUpdate(service, null, 2))
        }
    }

    private suspend fun isConfirmedFriend(userId: String, otherId: String): Boolean {
        try {
            // The Firestore result wins: trimmed ids, and the other user must be a friend but not
            // pending. The SQL fallback is used only when Firestore yields no result, and it
            // neither trims nor checks pending. Any exception gives false.
            val response = FirestoreUserRepository().fetchRelationships(userId).getOrNull()
            if (response != null) {
                val friends = (response.friends ?: emptyList()).map { it.trim() }
                val pending = (response.pending ?: emptyList()).map { it.trim() }
                return friends.contains(otherId) && !pending.contains(otherId)
            }
            val fallback = SqlUserRepository().fetchRelationships(userId).getOrNull()
            // Without relationship data the check fails.
            return fallback?.friends?.contains(otherId) ?: false
        } catch (_: Exception) {
            return false
        }
    }

    private suspend fun readPublicationText(publications: Publications, uri: Uri) {
        try {
            val input = publications.contentResolver.openInputStream(uri)
            // A null stream gives empty content, which is still delivered.
            val content = input?.bufferedReader()?.use { it.readText() }.orEmpty()
            withContext(Dispatchers.Main, ActionCoroutine(publications, content, null, 27) as suspend CoroutineScope.() -> Any?)
        } catch (_: Exception) {
            withContext(Dispatchers.Main, PublicationsCoroutine(publications, null, 3) as suspend CoroutineScope.() -> Any?)
        }
    }

    /*
    private suspend fun loadUsers(ids: List<String>, receiver: UsersReceiver) {
        // An empty list or a failure from Firestore falls back to SQL; if both fail, an empty list
        // is still delivered.
        var users: List<*> = FirestoreUserRepository().fetchUsersByIds(ids).getOrDefault(emptyList())
        if (users.isEmpty()) {
            users = SqlUserRepository().fetchUsersByIds(ids).getOrDefault(emptyList())
        }
        withContext(Dispatchers.Main, ValueBlock(receiver, users, 0))
    }
    */

    private suspend fun syncShopStoreId(shop: Shop, target: StoreTarget) {
        val store = withContext(
            Dispatchers.IO,
            ValueBlock(shop.vendorProfileRepository, shop.loginData.id, 10)
        ) as FirebaseStores?
        if (store != null && !store.storeID.isBlank()) {
            shop.storeId = store.storeID
            withContext(Dispatchers.Main, StoreBlock(target, shop, 0))
            return
        }
        val fallback = shop.shopModel.fetchStoreDualRead(shop.loginData.id)
        if (fallback == null || fallback.storeID.isBlank()) {
            return
        }
        shop.storeId = fallback.storeID
        withContext(Dispatchers.Main, StoreBlock(target, shop, 1))
    }

    private suspend fun verifyContact(signup: Signup, contact: String) {
        // If the request fails, the OTP field is hidden and reset.
        if (!signup.requestOtp(contact)) {
            signup.textInputLayoutOTP.visibility = View.GONE
            signup.otpShown = false
            return
        }
        // After 15 s otpShown is checked again, so the field and countdown start at most once.
        delay(15000.milliseconds)
        if (!signup.otpShown) {
            signup.textInputLayoutOTP.visibility = View.VISIBLE
            signup.scrollView.post(ViewRunnable(signup, 6))
            signup.startOtpCountdown(contact)
            signup.otpShown = true
        }
    }

    /*
    private suspend fun runParallelJobs(actor: MessageActor) {
        // The counter must be positive; at zero the decrement would go negative and the loop would
        // never reach zero.
        check(actor.remaining.counter.get() > 0)
        // Consumes queued messages until the pending counter drops to zero.
        do {
            // Throws once the actor's scope is cancelled, even while this coroutine is still
            // active.
            actor.scope.coroutineContext.ensureActive()
            actor.consumeMessage(actor.messages.receive())
        } while (actor.remaining.counter.decrementAndGet() != 0)
    }

    private suspend fun joinThenRun(job: Job, task: PendingTask) {
        // join returns when the job ends by failure or cancellation too, so the task runs in every
        // case.
        job.join()
        task.execute()
    }
    */

    /*
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadCachedPublicationIds(checker: InvalidationChecker, connection: DbConnection): Set<String> {
        // An open transaction yields an empty set instead of nesting one.
        if (connection.inTransaction()) {
            return emptySet()
        }
        return try {
            connection.withTransaction(TransactionMode.IMMEDIATE, TransactionBlock(checker, 21)) as Set<String>
        } catch (_: SQLException) {
            emptySet()
        }
    }
    */

    private suspend fun checkSubDomainAvailability(user: User, name: String) {
        val exists = user.userModel.checkSubDomainExists(name)
        withContext(Dispatchers.Main, SubDomainResultBlock(exists, user, name))
    }

    private suspend fun readUriTextAndNotify(user: User, uri: Uri) {
        try {
            val input = user.contentResolver.openInputStream(uri)
            val content = input?.bufferedReader()?.use { it.readText() }.orEmpty()
            withContext(Dispatchers.Main, UserProfileUpdateContinuation(user, content, null, 1) as suspend CoroutineScope.() -> Any?)
        } catch (_: Exception) {
            withContext(Dispatchers.Main, ProfileUploadCoroutine(user, null, 5) as suspend CoroutineScope.() -> Any?)
        }
    }

    private suspend fun updateUserWithRetry(map: LinkedHashMap<String, Any?>, repo: SqlUserRepository): Result<*> {
        // One retry after 600 ms; the second result is returned whether or not it succeeded.
        var result = repo.updateUser(map)
        if (result.isFailure) {
            delay(600L)
            result = repo.updateUser(map)
        }
        return result
    }

    private suspend fun reportPublicationViolation(channel: PublicationsAdapter, data: Map<String, Any?>) {
        try {
            channel.firestore().collection("publicationsViolations")
                .add(data)
                .await()
            withContext(Dispatchers.Main, ViolationDialogBlock(channel, 0))
        } catch (_: Exception) {
            withContext(Dispatchers.Main, ViolationDialogBlock(channel, 1))
        }
    }

    /*
    private suspend fun loadBannedPublicationIds(adapter: PublicationsAdapter) {
        val ids = mutableSetOf<String>()
        try {
            val violations = adapter.firestore().collection("publicationsViolations")
                .get()
                .await()
            violations.documents.forEach { doc ->
                val status = (doc.getString("status")
                    ?: doc.getString("order_status")
                    ?: "").trim().lowercase()
                val isEffective = status != "dismissed" &&
                    status != "rejected" &&
                    status != "approved" &&
                    status != "false"
                if (!isEffective) return@forEach
                // The publication id falls back through three fields and then the document id.
                val id = (doc.getString("publicationID")
                    ?: doc.getString("publication_id")
                    ?: doc.getString("publication")
                    ?: doc.id).trim()
                if (id.isNotEmpty()) ids.add(id)
            }
            val bannedPubs = adapter.firestore().collection("publications")
                .whereEqualTo("banned", true)
                .get()
                .await()
            bannedPubs.documents.forEach { doc ->
                val id = (doc.getString("publicationID") ?: doc.id).trim()
                if (id.isNotEmpty()) ids.add(id)
            }
            val statusPubs = adapter.firestore().collection("publications")
                .whereIn("status", listOf("banned", "Banned", "BANNED", "disqualified", "Disqualified"))
                .get()
                .await()
            statusPubs.documents.forEach { doc ->
                val id = (doc.getString("publicationID") ?: doc.id).trim()
                if (id.isNotEmpty()) ids.add(id)
            }
        } catch (_: Exception) {
        }
        // Delivered even after a failure, holding the ids gathered by the queries that finished.
        withContext(Dispatchers.Main, ValueBlock(adapter, ids, 8))
    }
    */

    private suspend fun loadVideoThumbnail(service: VideoService, clip: FirebaseVideoClip) {
        val bitmap = service.fetchBitmap(clip.thumbnailUrl)
        if (bitmap != null) {
            service.albumArt = bitmap as Bitmap
            withContext(Dispatchers.Main) { VideoControlTask(service, 0).invoke() }
        }
    }

    /*
    private suspend fun openVideo(videos: Videos, clip: FirebaseVideoClip) {
        // Without a stored publication, one is built from the clip itself.
        val publication = videos.videosModel.fetchSingleVideoPublicationDualRead(clip.id)
            ?: VideoPublication(
                clip.id,
                clip.artistID,
                clip.artist,
                clip.artist.removePrefix("@"),
                "",
                "None",
                clip.thumbnailUrl,
                "pro",
                publicationType = "video",
                videoMP4URL = clip.videoMP4URL,
                timestamp = System.currentTimeMillis().toString(),
            )
        withContext(Dispatchers.Main, ShowVideoBlock(videos, publication))
    }
    */
}

/** Channel keeps no Firestore handle of its own; its reports go to the app's default database. */
private val Channel.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")

/** The Firestore database the publication reports (kinds 24 and 25) are written to and read from. */
private fun PublicationsAdapter.firestore(): FirebaseFirestore =
    FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")

/** Asks the server to send a sign-up OTP to [contact]; true when it was sent. */
private suspend fun Signup.requestOtp(contact: String): Boolean = viewModel.requestOtp(contact).isSuccess

/** Whether the OTP field was shown for the current e-mail; Signup keeps it as otpCodeRequested. */
private var Signup.otpShown: Boolean
    get() = otpCodeRequested
    set(value) {
        otpCodeRequested = value
    }

/** Shows under the OTP field, second by second for a minute, that a code went to [contact]. */
private fun Signup.startOtpCountdown(contact: String) {
    object : CountDownTimer(60_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) {
            textInputLayoutOTP.helperText = "Code sent to $contact (${millisUntilFinished / 1000}s)"
        }

        override fun onFinish() {
            textInputLayoutOTP.helperText = null
        }
    }.start()
}

// TaggedSuspendTask is a Java suspend lambda; this hands it to withContext in the block's type.
@Suppress("UNCHECKED_CAST")
private suspend fun withContext(context: CoroutineContext, block: ValueBlock): Any? =
    withContext(context, block as suspend CoroutineScope.() -> Any?)
