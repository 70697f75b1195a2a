/*
 * One subtitle entry with its text and millisecond start and end times, compared by value.
 */
package com.valdera.zero.model

data class SubtitleCue(
    val startMs: Long,
    val endMs: Long,
    val text: String
)
