/*
 * Lowers a dislike counter by one in a Firebase Realtime Database transaction, never below zero.
 * It shows an alert dialog on the Video screen when the transaction ends with an error.
 */
package com.valdera.zero.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class DislikeDecrementHandler(private val video: Video) : Transaction.Handler {


    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val dislikes = currentData.getValue(Int::class.java) ?: 0
        // A stored 3 becomes 2, while 0, or a missing node read as 0, is written back as 0.
        currentData.value = if (dislikes > 0) dislikes - 1 else dislikes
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
