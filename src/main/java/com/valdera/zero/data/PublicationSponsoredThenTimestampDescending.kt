/*
 * Compares publications by the supplied comparator and, only on a tie, by timestamp newest first,
 * so the given ordering always takes precedence over recency.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseBasePublication

class PublicationSponsoredThenTimestampDescending(
    private val thenBy: Comparator<FirebaseBasePublication>
) : Comparator<FirebaseBasePublication> {
    override fun compare(a: FirebaseBasePublication, b: FirebaseBasePublication): Int {
        val primary = thenBy.compare(a, b)
        if (primary != 0) return primary
        // Timestamps are parsed from strings; null or unparsable ones count as 0 and therefore
        // sort last.
        return (b.timestamp?.toLongOrNull() ?: 0L).compareTo(a.timestamp?.toLongOrNull() ?: 0L)
    }
}
