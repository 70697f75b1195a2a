/*
 * Tie-breaking comparator that asks the wrapped comparator first and only falls back to timestamps
 * when it returns zero.
 */
package com.valdera.zero.model

/*
import unnamed.asLongOrNull
*/

class PublicationsModelFetchFeedsDualRead2InvokeSuspendInlinedThenByDescending1<T>(
    private val thenByDescending: Comparator<T>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previous = thenByDescending.compare(a, b)
        // Only ties reach this step; a timestamp that does not parse as Long counts as 0, so "abc"
        // sorts after "1700".
        if (previous != 0) return previous
        // Newest first.
        return ((b as BasePublication).timestamp.toLongOrNull() ?: 0L)
            .compareTo((a as BasePublication).timestamp.toLongOrNull() ?: 0L)
    }
}
