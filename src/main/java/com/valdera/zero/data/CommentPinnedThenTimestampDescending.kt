/*
 * Compares comments by the supplied comparator first and falls back to timestamp, newest first,
 * only when that comparator reports a tie.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseComment

class CommentPinnedThenTimestampDescending(
    private val thenBy: Comparator<FirebaseComment>
) : Comparator<FirebaseComment> {
    override fun compare(a: FirebaseComment, b: FirebaseComment): Int {
        val primary = thenBy.compare(a, b)
        if (primary != 0) return primary
        // Timestamps are numeric strings; a null or unparsable one counts as 0, so it sorts after
        // any positive timestamp.
        return (b.timestamp?.toLongOrNull() ?: 0L).compareTo(a.timestamp?.toLongOrNull() ?: 0L)
    }
}
