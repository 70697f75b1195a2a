/*
 * Increments an integer node by one inside a Firebase Realtime Database transaction, matching
 * LikeIncrementHandler step for step. It shows an alert dialog on the Video screen when the
 * transaction fails with an error.
 */
package com.valdera.zero.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class LikeIncrementHandlerTwo(private val video: Video) : Transaction.Handler {


    override fun doTransaction(currentData: MutableData): Transaction.Result {
        // Reading through currentData lets Firebase retry the update against the latest server
        // value.
        val shares = currentData.getValue(Int::class.java) ?: 0
        currentData.value = shares + 1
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
