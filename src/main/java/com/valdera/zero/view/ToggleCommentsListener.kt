/*
 * Keeps a shared comment list in step with the database. Each data change rebuilds the list from
 * the snapshot, sorts it by timestamp, refreshes the adapter and scrolls to the comment with the
 * latest timestamp. A cancelled read shows an error dialog instead.
 */
package com.valdera.zero.view

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.controller.CommentsAdapter
import com.valdera.zero.model.FirebaseComment

internal class ToggleCommentsListener(private val comments: MutableList<FirebaseComment>, private val commentsAdapter: CommentsAdapter, private val recyclerView: RecyclerView, private val video: Video) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // Cleared first so each snapshot replaces the list instead of appending duplicates.
        comments.clear()
        for (child in snapshot.children) {
            // Children whose value comes back null are skipped.
            child.getValue(FirebaseComment::class.java)?.let { comments.add(it) }
        }
        if (comments.size > 1) comments.sortWith(CommentTimestampComparator())
        commentsAdapter.notifyDataSetChanged()
        // Scrolls to the last index, so five comments scroll to position 4; an empty list skips
        // this to avoid position -1.
        if (comments.isNotEmpty()) recyclerView.scrollToPosition(comments.size - 1)
    }

    override fun onCancelled(error: DatabaseError) {
        MaterialAlertDialogBuilder(video).setTitle("Confirmation").setMessage("Failed to load comments.").setNeutralButton("Ok", null).show()
    }
}
