/*
 * Adds one to an integer node in a Firebase Realtime Database transaction, with the same steps as
 * DislikeIncrementHandler. It shows an alert dialog on the Video screen if the transaction reports
 * an error.
 */
package com.valdera.zero.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class DislikeIncrementHandlerTwo(private val video: Video) : Transaction.Handler {


    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val shares = currentData.getValue(Int::class.java) ?: 0
        currentData.value = shares + 1
        return Transaction.success(currentData)
    }

    /**
     * Only error is checked, so a transaction that is not committed but has no error shows no
     * dialog.
     */
    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
        if (error != null) {
            MaterialAlertDialogBuilder(video).setTitle("Confirmation")
                .setMessage("Something went wrong.")
                .setNeutralButton("Ok", null).show()

        }
    }

}
