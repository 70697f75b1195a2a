/*
 * Orders raw comment maps with pinned entries first, reading the flag from isPinned or, when that
 * key is absent or null, from pinned.
 */
package com.valdera.zero.data

class SyncCommentPinnedDescending : Comparator<Map<*, *>> {
    override fun compare(a: Map<*, *>, b: Map<*, *>): Int {
        fun pinned(m: Map<*, *>): Boolean {
            val value = m["isPinned"] ?: m["pinned"]
            // Booleans are used as they are, null counts as unpinned, and any other value is
            // pinned only if its text is true ignoring case, such as "TRUE".
            return when (value) {
                is Boolean -> value
                null -> false
                else -> value.toString().equals("true", ignoreCase = true)
            }
        }
        return pinned(b).compareTo(pinned(a))
    }
}
