package com.valdera.zero.model

// Orders conversations by numeric timestamp, newest first; unparsable timestamps count as 0
class ConversationTimestampComparator<T> : Comparator<T> {
    override fun compare(
        a: T,
        b: T
    ) : Int {
        // Reading b before a gives descending order; any other element type throws
        // ClassCastException.
        val ts1 = (b as FirebaseUserConversation).timestamp.toLongOrNull() ?: 0L
        val ts2 = (a as FirebaseUserConversation).timestamp.toLongOrNull() ?: 0L
        return ts1.compareTo(ts2)
    }
}
