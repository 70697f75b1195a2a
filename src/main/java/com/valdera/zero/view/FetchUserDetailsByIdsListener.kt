/*
 * Gathers friend records from several separate reads into one shared list, and calls onComplete
 * once, when a counter shared by every listener in the batch reaches zero.
 */
package com.valdera.zero.view

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.model.FirebaseFriends
import kotlin.jvm.internal.Ref

class FetchUserDetailsByIdsListener(
    private val remaining: Ref.IntRef,
    private val onComplete: (List<FirebaseFriends>) -> Unit,
    private val resultList: MutableList<FirebaseFriends>
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A snapshot that does not map to FirebaseFriends adds nothing, but it is still counted as
        // finished below.
        snapshot.getValue(FirebaseFriends::class.java)?.let { resultList.add(it) }
        // remaining must start at the number of reads, so with 3 reads the third callback sends
        // the list.
        if (--remaining.element == 0) {
            onComplete(resultList)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        // A failed read also counts as finished, so the batch still completes, with fewer entries.
        if (--remaining.element == 0) {
            onComplete(resultList)
        }
    }
}
