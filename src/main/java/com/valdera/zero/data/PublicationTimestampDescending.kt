/*
 * Orders publications newest first by their timestamp strings parsed as Long; null or unparsable
 * timestamps count as 0 and sort last.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseBasePublication

class PublicationTimestampDescending : Comparator<FirebaseBasePublication> {
    override fun compare(a: FirebaseBasePublication, b: FirebaseBasePublication): Int =
        (b.timestamp?.toLongOrNull() ?: 0L).compareTo(a.timestamp?.toLongOrNull() ?: 0L)
}
