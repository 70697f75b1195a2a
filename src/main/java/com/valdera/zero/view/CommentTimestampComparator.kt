/*
 * Orders comments by numeric timestamp; a timestamp that fails to parse as a Long counts as 0.
 */
package com.valdera.zero.view

import com.valdera.zero.model.FirebaseComment
import kotlin.comparisons.compareValues

internal class CommentTimestampComparator : Comparator<FirebaseComment> {
    override fun compare(o1: FirebaseComment, o2: FirebaseComment) =
        compareValues(o1.timestamp.toLongOrNull() ?: 0L, o2.timestamp.toLongOrNull() ?: 0L)
}
