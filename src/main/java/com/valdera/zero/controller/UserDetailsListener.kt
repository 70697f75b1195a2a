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

    // FeedsAdapter's form: the reads of one batch count up on the caller's own counter (read and
    // written through two lambdas) until every id has answered.
    private var readCompleted: (() -> Int)? = null
    private var writeCompleted: ((Int) -> Unit)? = null
    private var total = 0

    constructor(
        completed: () -> Int,
        setCompleted: (Int) -> Unit,
        userIds: List<String>,
        onComplete: (List<FirebaseFriends>) -> Unit,
        resultList: MutableList<FirebaseFriends>,
    ) : this(Ref.IntRef(), onComplete, resultList) {
        readCompleted = completed
        writeCompleted = setCompleted
        total = userIds.size
    }

    /** Counts one answer on the caller's counter; false when this listener has none. */
    private fun countUp(): Boolean {
        val read = readCompleted ?: return false
        writeCompleted?.invoke(read() + 1)
        if (read() == total) onComplete(resultList)
        return true
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Convert the snapshot to a FirebaseFriends object if it exists
        val user = snapshot.getValue(FirebaseFriends::class.java)
        user?.let { resultList.add(it) }
        if (countUp()) return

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
        if (countUp()) return
        remaining.element--
        if (remaining.element == 0) {
            onComplete(resultList)
        }
    }
}
