/*
 * Raises a dislike counter by one in a Firebase Realtime Database transaction. It shows an alert
 * dialog on the Video screen when the transaction ends with an error.
 */
package com.valdera.zero.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class DislikeIncrementHandler(private val video: Video) : Transaction.Handler {


    override fun doTransaction(currentData: MutableData): Transaction.Result {
        // Firebase may rerun this on conflict, so the count comes only from currentData. An empty
        // node reads as 0 and becomes 1.
        val dislikes = currentData.getValue(Int::class.java) ?: 0
        currentData.value = dislikes + 1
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
