/*
 * Orders items, cast to BasePublication, by sponsored value in descending order by comparing b
 * against a.
 */
package com.valdera.zero.model

class PublicationsModelFetchFeedsDualRead2InvokeSuspendInlinedCompareByDescending1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Sponsored first.
        return (b as BasePublication).sponsored.compareTo((a as BasePublication).sponsored)
    }
}
