package com.valdera.zero.model

import java.util.Comparator

import kotlin.text.toLongOrNull

// Falls back to newest-first by timestamp when the primary comparator ties.
class ThenByTimestampComparator<T: FirebaseComment>(
    private val primary: Comparator<T>
) : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		// The timestamp only breaks ties, so the primary order always wins. For example, two
		// unpinned comments at 5 and 9 put 9 first.
		val primaryResult = primary.compare(o1, o2)
		return if (primaryResult != 0) primaryResult else (o2.timestamp.toLongOrNull()?: 0L)
			.compareTo(o1.timestamp.toLongOrNull()?: 0L)
	}
}
