/*
 * Puts pinned comments ahead of unpinned ones; equal pin states return zero.
 */
package com.valdera.zero.model

import java.util.Comparator

class PinnedFirstComparator<T: Any> : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		return (o2 as FirebaseComment).isPinned.compareTo((o1 as FirebaseComment).isPinned)
	}
}
