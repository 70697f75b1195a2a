/*
 * Turns a database snapshot of publications into video clips, stores them in the local video
 * database, then hands them to the UI on the main thread.
 */
package com.valdera.zero.view

import com.google.firebase.database.DataSnapshot
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.VideoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keys are compared as strings, so "9" sorts above "10".
 */
internal suspend fun Video.loadVideosFromSnapshot(snapshot: DataSnapshot) {
    // Newest 100 publications; entries without content are skipped
    val videoClips = snapshot.children.sortedByDescending { it.key }.take(100).mapNotNull { dataSnapshot ->
        val videoUrl = dataSnapshot.child("content").getValue(String::class.java) ?: return@mapNotNull null
        // Missing text fields become empty strings, a missing category defaults to "long", and
        // every clip starts as not private and not saved.
        FirebaseVideoClip(
            publicationID = dataSnapshot.child("publicationID").getValue(String::class.java) ?: "",
            videoUrl = videoUrl,
            thumbnailUrl = dataSnapshot.child("thumbnail").getValue(String::class.java) ?: "",
            subtitle = dataSnapshot.child("subtitles").getValue(String::class.java) ?: "",
            title = dataSnapshot.child("title").getValue(String::class.java) ?: "",
            description = dataSnapshot.child("description").getValue(String::class.java) ?: "",
            accountHandler = dataSnapshot.child("accountHandler").getValue(String::class.java) ?: "",
            authorID = dataSnapshot.child("authorID").getValue(String::class.java) ?: "",
            videoType = dataSnapshot.child("category").getValue(String::class.java) ?: "long",
            isPrivate = false,
            isSaved = false
        )
    }

    // The batch is written to the local database before the main-thread update begins.
    VideoDatabase.getDatabase(this).videoDao().insertVideos(videoClips)

    // Applying clips touches views, so it runs on Main; inside this block this is the coroutine
    // scope, so this@loadVideosFromSnapshot is needed to pass the Video.
    withContext(Dispatchers.Main) {
        FetchedClipsApplier(videoClips, this@loadVideosFromSnapshot).update()
    }
}
