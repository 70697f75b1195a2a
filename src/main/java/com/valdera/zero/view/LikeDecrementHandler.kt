/*
 * Lowers a like counter by one in a Firebase Realtime Database transaction without going below
 * zero. A failed transaction is reported with an alert dialog on the Video screen.
 */
package com.valdera.zero.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class LikeDecrementHandler(private val video: Video) : Transaction.Handler {


    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val likes = currentData.getValue(Int::class.java) ?: 0
        // The likes > 0 guard keeps the count non-negative: 1 becomes 0, while 0 or a missing node
        // stays 0.
        currentData.value = if (likes > 0) likes - 1 else likes
        return Transaction.success(currentData)
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
        if (error != null) {
            MaterialAlertDialogBuilder(video).setTitle("Confirmation")
                .setMessage("Something went wrong.")
                .setNeutralButton("Ok", null).show()

        }
    }

}
