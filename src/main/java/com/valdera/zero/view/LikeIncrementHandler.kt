/*
 * Adds one like to a counter in a Firebase Realtime Database transaction. If Firebase reports an
 * error on completion, it shows an alert dialog on the Video screen.
 */
package com.valdera.zero.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class LikeIncrementHandler(private val video: Video) : Transaction.Handler {


    override fun doTransaction(currentData: MutableData): Transaction.Result {
        // A node with no value is treated as 0, so the first like stores 1, and a stored 5 becomes
        // 6.
        val likes = currentData.getValue(Int::class.java) ?: 0
        currentData.value = likes + 1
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
