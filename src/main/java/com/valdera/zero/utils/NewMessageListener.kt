package com.valdera.zero.utils

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.valdera.zero.model.FirebaseUserConversation
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Watches Firestore's "conversations", where the chat stores its messages (as ChatNotifier does),
 * and reports incoming "Sending" messages addressed to one user that are newer than eventStartTime.
 */
class NewMessageListener {
    private val databaseReference: CollectionReference =
        FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("conversations")
    /**
     * Set once when the object is built and not reset by startListening, so a restarted listener
     * still ignores messages older than this instance.
     */
    internal var eventStartTime: Long = System.currentTimeMillis()
    internal var foundNewMessage = false
    private var childEventListener: ListenerRegistration? = null
    // IDs of messages already passed to onNewMessage, kept across restarts of the listener
    private val reportedIds = mutableSetOf<String>()

    fun startListening(
        currentUserID: String,
        onNewMessage: (FirebaseUserConversation) -> Unit
    ) {
        // Stop any existing listener before starting a new one
        stopListening()

        // The first snapshot reports every message already stored as added before it delivers
        // new ones, so the timestamp filter below is what keeps old messages out.
        childEventListener = databaseReference.whereEqualTo("receiverID", currentUserID).addSnapshotListener { value, _ ->
            for (change in value?.documentChanges ?: emptyList()) {
                if (change.type != DocumentChange.Type.ADDED) continue

                try {
                    val conversation = change.document.toObject(FirebaseUserConversation::class.java)
                    conversation?.let {
                        val isReceiver = it.receiverID == currentUserID
                        val isSending = it.status.equals("Sending", ignoreCase = true)
                        val conversationTime = getTimestampMillis(it.timestamp)
                        // A timestamp that is null or fails to parse gives 0, which is never after
                        // eventStartTime, so such messages are never reported.
                        val isNewMessage = conversationTime > eventStartTime

                        if (isReceiver && isSending && isNewMessage && reportedIds.add(change.document.id)) {
                            // Tokens of the form "-xyz" embedded in the message text
                            val regex = Regex("-[A-Za-z0-9_\\-]+")
                            // Every "-" followed by letters, digits, "_" or "-" is stripped, not
                            // just the first two. For example "Hi -Ann -p1 there" becomes "Hi
                            // there" (inner spaces kept), and "well-known" becomes "well".
                            var cleanedMessage = it.message

                            // Find all matches
                            val matches = regex.findAll(cleanedMessage).toList()

                            // Extract first two matches (if available)
                            val authorName = matches.getOrNull(0)?.value
                            val authorPicture = matches.getOrNull(1)?.value

                            // Remove all matches from the message
                            matches.forEach { match ->
                                cleanedMessage = cleanedMessage.replace(match.value, "")
                            }

                            // Trim the cleaned message
                            it.message = cleanedMessage.trim()


                            // Mark that a new message is found
                            foundNewMessage = true

                            // Trigger callback with new message
                            onNewMessage(it)
                        }
                    }
                } catch (e: Exception) {
                    Log.w("NewMessageListener", "Could not read message ${change.document.id}", e)
                }
            }
        }
    }

    /**
     * Listens while the screen is in front, as Feeds starts its listener in onResume and stops it
     * in onPause.
     */
    fun listenWhileResumed(screen: LifecycleOwner, currentUserID: String, onNewMessage: (FirebaseUserConversation) -> Unit) {
        screen.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) startListening(currentUserID, onNewMessage)
            if (event == Lifecycle.Event.ON_PAUSE) stopListening()
        })
    }

    /**
     * Safe to call repeatedly; it does nothing when no listener is registered.
     */
    fun stopListening() {
        // Remove the listener if one is registered
        childEventListener?.let {
            it.remove()
            childEventListener = null
        }
    }

    /**
     * Reads the epoch milliseconds the chat stores, or "yyyy-MM-dd HH:mm:ss.SSS" in the device's
     * default time zone. Null, a value without the milliseconds part, or any other parse failure
     * returns 0.
     */
    internal fun getTimestampMillis(timestamp: String?): Long {
        timestamp?.toLongOrNull()?.let { return it }
        return try {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            val date = dateFormat.parse(timestamp ?: "") ?: return 0
            date.time
        } catch (_: Exception) {
            0
        }
    }
}
