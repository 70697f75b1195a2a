/*
 * Sorts FirebaseComment items newest first by timestamp parsed as Long, treating unparseable
 * timestamps as 0 so they follow positive ones.
 */
package com.valdera.zero.model

/*
import unnamed.asLongOrNull
*/

class PublicationsModelFetchFeedsDualRead2InvokeSuspendLambda1InlinedSortedByDescending1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareByDescending<T> { (((it as FirebaseComment).timestamp).toLongOrNull() ?: 0L) }.compare(a, b)
}
