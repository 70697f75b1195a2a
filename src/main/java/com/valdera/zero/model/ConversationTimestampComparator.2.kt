package com.valdera.zero.model

import java.util.Comparator

import kotlin.text.toLongOrNull

// Newest first; a timestamp that does not parse counts as 0.
class ConversationTimestampComparator<T: Any> : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		// The operands are swapped on purpose, so an ascending compareTo sorts newest first. Any
		// other type throws ClassCastException.
		val so1 = o2 as FirebaseUserConversation
		val so2 = o1 as FirebaseUserConversation
		return (so1.timestamp.toLongOrNull()?:0L).compareTo(so2.timestamp.toLongOrNull()?:0L)
	}
}
