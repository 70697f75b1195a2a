/*
 * Reacts to a Firebase Realtime Database read of a publication by opening the User screen with the
 * post, plus Video's login data and current activity. It shows a toast instead when the node is
 * missing or the read is cancelled.
 */
package com.valdera.zero.view

import android.content.Intent
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.model.BasePublicationUpgraded
import com.valdera.zero.utils.EXTRA_ACTIVITY_DATA
import com.valdera.zero.utils.EXTRA_LOGIN_DATA
import com.valdera.zero.utils.EXTRA_POST_DATA

class VideoPublicationListener(private val video: Video) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        if (!snapshot.exists()) {
            Toast.makeText(video, "Publication not found", Toast.LENGTH_SHORT).show()
            return
        }

        // A null result from getValue returns quietly, with no toast and no navigation.
        val post = snapshot.getValue(BasePublicationUpgraded::class.java) ?: return
        val intent = Intent(video, User::class.java).apply {
            putExtra(EXTRA_LOGIN_DATA, video.loginData)
            putExtra(EXTRA_POST_DATA, post)
            putExtra(EXTRA_ACTIVITY_DATA, video.currentActivity)
        }

        video.startActivity(intent)
    }

    override fun onCancelled(error: DatabaseError) {
        Toast.makeText(video, "Oops! Something went wrong.", Toast.LENGTH_SHORT).show()
    }
}
