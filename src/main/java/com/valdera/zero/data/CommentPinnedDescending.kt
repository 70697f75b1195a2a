/*
 * Sorts pinned comments ahead of unpinned ones, since false compares below true and b is compared
 * against a.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseComment

class CommentPinnedDescending : Comparator<FirebaseComment> {
    override fun compare(a: FirebaseComment, b: FirebaseComment): Int = b.isPinned.compareTo(a.isPinned)
}
