/*
 * Compares raw comment maps by the supplied comparator first and by timestamp, newest first, only
 * when that comparator ties.
 */
package com.valdera.zero.data

class SyncCommentTimestampThenBy(
    private val thenBy: Comparator<Map<*, *>>
) : Comparator<Map<*, *>> {
    override fun compare(a: Map<*, *>, b: Map<*, *>): Int {
        val primary = thenBy.compare(a, b)
        if (primary != 0) return primary
        // Timestamps are read via toString, so numbers and numeric strings both work; anything
        // else counts as 0 and sorts last.
        val aTs = a["timestamp"]?.toString()?.toLongOrNull() ?: 0L
        val bTs = b["timestamp"]?.toString()?.toLongOrNull() ?: 0L
        return bTs.compareTo(aTs)
    }
}
