package com.valdera.zero.model

import java.util.Comparator

import kotlin.text.toLongOrNull

// Newest first; a timestamp that does not parse counts as 0.
class PublicationTimestampComparator<T: Any> : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		// Comparing o2 before o1 reverses the order, so 200 sorts ahead of 100. Non-publications
		// throw.
		return ((o2 as BasePublication).timestamp.toLongOrNull()?:0L).compareTo(
			(o1 as BasePublication).timestamp.toLongOrNull()?:0L)
	}
}
