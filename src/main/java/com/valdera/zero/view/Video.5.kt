package com.valdera.zero.view

import android.os.Handler
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.controller.LongVideosAdapter
import com.valdera.zero.controller.ShortVideosAdapter
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.LoginData
import com.valdera.zero.utils.NewMessageListener
import com.valdera.zero.utils.NewMessageNotification
import com.valdera.zero.utils.NotificationConversationRepository
import com.valdera.zero.utils.ShortVideosVideoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity that pages long and short clips out of "videoPublications", drives the short-video seek
 * bar, and shows alerts for incoming messages.
 */
class Video : BaseActivity() {
    internal lateinit var longVideoAdapter: LongVideosAdapter
    internal lateinit var shortVideosAdapter: ShortVideosAdapter
    private lateinit var shortVideoStartTimer: TextView
    private lateinit var shortVideoSeekBar: SeekBar
    private var shortVideoUpdateJob: Job? = null
    internal lateinit var shortVideosPlayer: ShortVideosVideoPlayer
    // Authentication
    var loginData = LoginData(
        id = "",
        name = "",
        surname = "",
        sex = "",
        token = "",
        authkeyNumber = "",
        subDomain = "",
        presentationSlug = "",
        profileImage = ""
    )

    // Messages
    private lateinit var messageListener: NewMessageListener
    private lateinit var newMessageNotification: NewMessageNotification

    // Session
    private val sessionTimeoutHandler = Handler()
    /**
     * Must be assigned before resetSessionTimeout runs, or the lateinit access throws.
     */
    private lateinit var sessionTimeoutRunnable: Runnable


    // Videos lists
    internal val shortVideosList: MutableList<FirebaseVideoClip> = mutableListOf()
    /**
     * Only the load-more callbacks append here, and the matching adapter is then told which range
     * was inserted.
     */
    internal val longVideosList: MutableList<FirebaseVideoClip> = mutableListOf()
    // Load more videos definitions
    private var shortVideoLastKey: String? = null
    /**
     * Null means nothing has been loaded yet, so the next query starts from the first key.
     */
    private var longVideoLastKey: String? = null


    private fun startShortVideoSeekbarUpdater() {
        // Cancelling first keeps a single polling loop alive, even if this is called again while
        // one is running.
        shortVideoUpdateJob?.cancel()
        shortVideoUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            // The loop ends once playback stops, so it has to be started again when playback
            // resumes.
            while (isActive && shortVideosPlayer.isPlaying()) {
                val position = withContext(Dispatchers.IO) {
                    shortVideosPlayer.currentPosition
                }

                // Update SeekBar or other UI
                if (shortVideoSeekBar.progress != position) {
                    shortVideoSeekBar.progress = position
                    // Update the remaining-time label
                    shortVideosPlayer.getFormattedTimeRemaining { remainingTimeText ->
                        shortVideoStartTimer.text = remainingTimeText
                    }
                }

                // Polls about twice a second.
                delay(500)
            }
        }
    }

    private fun stopShortVideoSeekbarUpdater() {
        shortVideoUpdateJob?.cancel()
        // Cleared so a later start or stop does not act on a finished job.
        shortVideoUpdateJob = null
    }

    private fun fetchUserDetailsByIds(
        userIds: List<String>,
        onComplete: (List<FirebaseFriends>) -> Unit
    ) {
        val db = FirebaseDatabase.getInstance().getReference("users")
        val results = mutableListOf<FirebaseFriends>()
        // Firebase delivers these callbacks on the main thread, so this counter is decremented
        // without locking.
        var remaining = userIds.size

        // With no ids no listener would ever fire, so completion has to be reported here.
        if (remaining == 0) {
            onComplete(emptyList())
            return
        }

        userIds.forEach { userId ->
            // Completes once every lookup has answered
            db.child(userId).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Users that are missing or do not map are dropped. The result can be shorter
                    // than userIds and follows answer order, not input order.
                    snapshot.getValue(FirebaseFriends::class.java)?.let { results.add(it) }
                    remaining--
                    if (remaining == 0) onComplete(results)
                }

                // A failed lookup still counts, so onComplete fires exactly once.
                override fun onCancelled(error: DatabaseError) {
                    remaining--
                    if (remaining == 0) onComplete(results)
                }
            })
        }
    }

    private fun listenForNewMessages() {
        // Start listening for messages
        messageListener = NewMessageListener()
        newMessageNotification = NewMessageNotification(this)

        // Permission is requested before listening starts, so it is asked before the first
        // notification is shown.
        newMessageNotification.requestNotificationPermission(this)
        messageListener.startListening(
            currentUserId = loginData.id,
            onMessageReceived = { msg ->

                val senderId = msg.authorID
                val id = senderId
                if (id.isEmpty()) return@startListening  // skip if no sender ID


                val userRef = FirebaseDatabase.getInstance()
                    .getReference("userRelationships")
                    .child(loginData.id)

                userRef.get().addOnSuccessListener { snapshot ->
                    val friends = snapshot.child("relationshipFriends")
                    val pendingRequests = snapshot.child("relationshipRequestsPending")

                    // Skip senders with a pending request; the toast is only for friends
                    val isFriend = friends.hasChild(id)
                    val isPending = pendingRequests.hasChild(id)

                    if (!isPending) {
                        if (isFriend) {
                            Toast.makeText(
                                this@Video,
                                "New message!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        // Any sender without a pending request gets a notification, friend or not.
                        val usersToLoaded = listOf(id)


                        fetchUserDetailsByIds(usersToLoaded) { userList ->
                            val friendData = userList.firstOrNull()

                            val notificationConversation =
                                NotificationConversationRepository(this).notificationConversation

                            // The stored pair holds a notification id and a user id. A
                            // notification already shown for this sender is removed before the new
                            // one is posted.
                            if (notificationConversation.second == (friendData?.id ?: ""))
                                NotificationManagerCompat.from(this).cancel(notificationConversation.first)

                            // Sender fields fall back to empty strings when the lookup returned
                            // nothing.
                            newMessageNotification.showNotification(
                                senderImageUrl = (friendData?.profileImage ?: ""),
                                senderGender = (friendData?.sex ?: ""),
                                conversationId = msg.conversationID,
                                userId = loginData.id,
                                userName = loginData.name,
                                userSurname = loginData.surname,
                                userSubDomain = loginData.subDomain,
                                friendID = friendData?.id ?: "",
                                friendName = friendData?.firstname ?: "",
                                friendSurname = friendData?.surname ?: "",
                                friendSubDomain = friendData?.subDomain ?: "",
                                message = msg.message
                            )
                        }
                    }


                }


            }
        )

    }
    private fun resetSessionTimeout() {
        sessionTimeoutHandler.removeCallbacks(sessionTimeoutRunnable)  // cancel previous timeout
        // 5 * 3600 * 1000 = 18,000,000 ms, or 5 hours, which still fits in an Int.
        sessionTimeoutHandler.postDelayed(sessionTimeoutRunnable, 5 * 3600 * 1000)
    }


    /**
     * limit counts raw entries fetched, not clips kept.
     */
    private fun loadMoreLongVideos(limit: Int) {

        val baseQuery = FirebaseDatabase.getInstance()
            .getReference("videoPublications")

        // startAfter leaves out the last key already loaded, so pages do not overlap.
        val query = when (longVideoLastKey) {
            null -> baseQuery.orderByKey().limitToFirst(limit)
            else -> baseQuery.orderByKey().startAfter(longVideoLastKey!!).limitToFirst(limit)
        }
        query.addListenerForSingleValueEvent(object : ValueEventListener {

            override fun onDataChange(snapshot: DataSnapshot) {
                val newVideos = mutableListOf<FirebaseVideoClip>()

                for (child in snapshot.children) {

                    val rawCategory =
                        child.child("category").getValue(String::class.java) ?: ""

                    // Normalize the category before filtering
                    val category = rawCategory.lowercase().trim()


                    // The category is filtered on the client after limitToFirst. A page can
                    // therefore add fewer clips than limit, or none.
                    if (category != "long") continue

                    val id = child.key ?: "no-id"
                    val content = child.child("content").getValue(String::class.java) ?: ""
                    val thumbnail = child.child("thumbnail").getValue(String::class.java) ?: ""
                    val subtitles = child.child("subtitles").getValue(String::class.java) ?: ""
                    val title = child.child("title").getValue(String::class.java) ?: "No title"
                    val description =
                        child.child("description").getValue(String::class.java) ?: ""
                    val accountHandler =
                        child.child("accountHandler").getValue(String::class.java) ?: "Unknown"
                    val authorID = child.child("authorID").getValue(String::class.java) ?: "Unknown"

                    // The stored category is the raw value, not the normalised one used for
                    // filtering.
                    val video = FirebaseVideoClip(
                        id = id,
                        content = content,
                        thumbnail = thumbnail,
                        subtitles = subtitles,
                        title = title,
                        description = description,
                        accountHandler = accountHandler,
                        authorID = authorID,
                        category = rawCategory,
                        false,
                        false
                    )

                    newVideos.add(video)
                    // Children arrive in ascending key order, so this ends as the largest kept key
                    // on the page.
                    longVideoLastKey = id
                }

                // An empty page leaves both the list and the adapter untouched.
                if (newVideos.isNotEmpty()) {
                    longVideosList.addAll(newVideos)
                    // The start index is the old size. For example, 10 items plus 4 new gives a
                    // size of 14, so the insert starts at 10 and covers 4 items.
                    longVideoAdapter.notifyItemRangeInserted(
                        longVideosList.size - newVideos.size,
                        newVideos.size
                    )
                }
            }

            // The list and cursor are unchanged, so the next call asks for the same page again.
            override fun onCancelled(error: DatabaseError) {
                MaterialAlertDialogBuilder(this@Video)
                    .setTitle("Confirmation")
                    .setMessage("Failed to load more long videos.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        })
    }

    private fun loadMoreShortVideos(limit: Int) {
        val baseQuery = FirebaseDatabase.getInstance()
            .getReference("videoPublications")

        // Same paging rules as loadMoreLongVideos, with its own cursor so the two lists advance
        // independently.
        val query = when (shortVideoLastKey) {
            null -> baseQuery.orderByKey().limitToFirst(limit)
            else -> baseQuery.orderByKey().startAfter(shortVideoLastKey!!).limitToFirst(limit)
        }


        query.addListenerForSingleValueEvent(object : ValueEventListener {

            override fun onDataChange(snapshot: DataSnapshot) {
                val newVideos = mutableListOf<FirebaseVideoClip>()

                for (child in snapshot.children) {

                    val rawCategory =
                        child.child("category").getValue(String::class.java) ?: ""

                    // Normalize the category before filtering
                    val category = rawCategory.lowercase().trim()


                    // As with the long list, non-matching entries use up part of limit.
                    if (category != "short") continue

                    val id = child.key ?: "no-id"
                    val content = child.child("content").getValue(String::class.java) ?: ""
                    val thumbnail = child.child("thumbnail").getValue(String::class.java) ?: ""
                    val subtitles = child.child("subtitles").getValue(String::class.java) ?: ""
                    val title = child.child("title").getValue(String::class.java) ?: "No title"
                    val description = child.child("description").getValue(String::class.java) ?: ""


                    val accountHandler =
                        child.child("accountHandler").getValue(String::class.java) ?: "Unknown"
                    val authorID = child.child("authorID").getValue(String::class.java) ?: "Unknown"


                    val video = FirebaseVideoClip(
                        id = id,
                        content = content,
                        thumbnail = thumbnail,
                        subtitles = subtitles,
                        title = title,
                        description = description,
                        accountHandler = accountHandler,
                        authorID = authorID,
                        category = rawCategory,
                        false,
                        false
                    )

                    newVideos.add(video)
                    shortVideoLastKey =id
                }

                if (newVideos.isNotEmpty()) {
                    shortVideosList.addAll(newVideos)
                    shortVideosAdapter.notifyItemRangeInserted(
                        shortVideosList.size - newVideos.size,
                        newVideos.size
                    )
                }
            }

            override fun onCancelled(error: DatabaseError) {
                MaterialAlertDialogBuilder(this@Video)
                    .setTitle("Confirmation")
                    .setMessage("Failed to load more short videos.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        })
    }
}
