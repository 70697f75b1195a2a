package com.valdera.zero.controller

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.model.FirebaseUserConversation
import unnamed.ChatBinding
import unnamed.ConversationAdapter

/**
 * Fills one chat row's quoted-message preview from a one-off database read.
 */
class QuotedMessageListener(
    private val holder: ChatBinding,
    private val adapter: ConversationAdapter,
    private val chat: FirebaseUserConversation,

) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing snapshot leaves the row's current text and click listener as they were.
        if (snapshot.exists()) {
            // Fetch the message text from Firebase snapshot
            val message = snapshot.child("message").getValue(String::class.java)
                ?: "Quoted message unavailable"

            // Clean up the message text by replacing newline characters with spaces
            val cleanedMessage = message.replace("\n", " ")

            // Truncate the message to 20 characters and append "..." if it exceeds this length
            val truncatedMessage = if (cleanedMessage.length > 20) {
                "${cleanedMessage.take(20).trim()}..."
            } else {
                // The cut text is trimmed before "..." is added. If the 20th character is a space,
                // "...the quoted text is..." ends up with no gap before the dots.
                cleanedMessage
            }

            // Set the truncated message to the UI
            holder.quotedMessageID.text = truncatedMessage

            // Set click listener for navigation to the appended chat
            holder.quotedMessageID.setOnClickListener {
                adapter.scrollToAppendedChat(chat.questionID)
                adapter.onAppendedChatClick(chat)
            }
        }
    }

    /**
     * Errors only show a dialog, using the adapter's context. The preview text is not changed.
     */
    override fun onCancelled(error: DatabaseError) {
        // Show an alert dialog if there's an error
        MaterialAlertDialogBuilder(adapter.context)
            .setTitle("Confirmation")
            .setMessage("Something went wrong.")
            .setNeutralButton("Ok", null)
            .show()
    }
}
