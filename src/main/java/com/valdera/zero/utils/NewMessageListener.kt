package com.valdera.zero.utils

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.FirebaseUserConversation
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Watches the "conversations" node and reports incoming "Sending" messages addressed to one user
 * that are newer than eventStartTime.
 */
class NewMessageListener {
    private val databaseReference: DatabaseReference =
        FirebaseDatabase.getInstance().getReference("conversations")
    /**
     * Set once when the object is built and not reset by startListening, so a restarted listener
     * still ignores messages older than this instance.
     */
    internal var eventStartTime: Long = System.currentTimeMillis()
    internal var foundNewMessage = false
    private var childEventListener: ChildEventListener? = null

    fun startListening(
        currentUserID: String,
        onNewMessage: (FirebaseUserConversation) -> Unit
    ) {
        // Stop any existing listener before starting a new one
        stopListening()

        // Firebase calls onChildAdded once for every child that already exists before it delivers
        // new ones, so the timestamp filter below is what keeps old messages out.
        childEventListener = databaseReference.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                // A child that is a bare value rather than an object cannot map to
                // FirebaseUserConversation, so it is skipped before deserialising.
                if (snapshot.value !is Map<*, *>) return

                try {
                    val conversation = snapshot.getValue(FirebaseUserConversation::class.java)
                    conversation?.let {
                        val isReceiver = it.receiverID == currentUserID
                        val isSending = it.status.equals("Sending", ignoreCase = true)
                        val conversationTime = getTimestampMillis(it.timestamp)
                        // A timestamp that is null or fails to parse gives 0, which is never after
                        // eventStartTime, so such messages are never reported.
                        val isNewMessage = conversationTime > eventStartTime

                        if (isReceiver && isSending && isNewMessage) {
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
                } catch (_: Exception) {
                }
            }



            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildRemoved(snapshot: DataSnapshot) {}
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {}
        })
    }

    /**
     * Safe to call repeatedly; it does nothing when no listener is registered.
     */
    fun stopListening() {
        // Remove the listener if one is registered
        childEventListener?.let {
            databaseReference.removeEventListener(it)
            childEventListener = null
        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss.SSS" in the device's default time zone. Null, a value without
     * the milliseconds part, or any other parse failure returns 0.
     */
    internal fun getTimestampMillis(timestamp: String?): Long {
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
