/*
 * Orders user conversations newest first by parsing timestamp strings as Long, with null or
 * unparsable timestamps treated as 0 and sorted last.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseUserConversation

class UserConversationTimestampDescending : Comparator<FirebaseUserConversation> {
    override fun compare(a: FirebaseUserConversation, b: FirebaseUserConversation): Int =
        (b.timestamp?.toLongOrNull() ?: 0L).compareTo(a.timestamp?.toLongOrNull() ?: 0L)
}
