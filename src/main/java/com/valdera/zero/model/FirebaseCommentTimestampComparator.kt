/*
 * Orders comments newest first, reading each timestamp as a number.
 */
package com.valdera.zero.model

import java.util.Comparator

internal class FirebaseCommentTimestampComparator : Comparator<FirebaseComment> {
    /**
     * Comparing o2 to o1 sorts descending; a non-numeric timestamp counts as 0, so "200" sorts
     * before "100" and "abc" sorts last.
     */
    override fun compare(
        o1: FirebaseComment,
        o2: FirebaseComment,
    ): Int = (o2.timestamp.toLongOrNull() ?: 0L).compareTo(o1.timestamp.toLongOrNull() ?: 0L)
}
