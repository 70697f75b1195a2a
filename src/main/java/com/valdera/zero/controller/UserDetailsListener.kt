package com.valdera.zero.controller

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.model.FirebaseFriends
import kotlin.jvm.internal.Ref

/**
 * Gathers user records from several parallel reads that share one countdown, and hands the list
 * over once all of them have answered.
 */
class UserDetailsListener(
    private val remaining: Ref.IntRef,
    private val onComplete: (List<FirebaseFriends>) -> Unit,
    private val resultList: MutableList<FirebaseFriends>,
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // Convert the snapshot to a FirebaseFriends object if it exists
        val user = snapshot.getValue(FirebaseFriends::class.java)
        user?.let { resultList.add(it) }

        // onComplete runs only when the shared count hits exactly zero.
        remaining.element--
        if (remaining.element == 0) {
            onComplete(resultList)
        }
    }

    /**
     * A failed read still counts down, so one cancelled user cannot block onComplete.
     */
    override fun onCancelled(error: DatabaseError) {
        remaining.element--
        if (remaining.element == 0) {
            onComplete(resultList)
        }
    }
}
