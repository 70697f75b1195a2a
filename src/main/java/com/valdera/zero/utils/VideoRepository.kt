/*
 * Reads every child under "videoPublications" once from Firebase Realtime Database, turns each
 * into a FirebaseVideoClip and stores the list through VideoDao. For each entry, the video,
 * thumbnail and subtitle are downloaded into the app cache by VideosFileCacheHelper. The clip
 * keeps the local path, or the remote URL if that download failed. The insert runs in a coroutine,
 * and onComplete is then called on the main thread.
 */
package com.valdera.zero.utils

import android.content.Context
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.model.FirebaseVideoClip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoRepository(
    private val videoDao: VideoDao,
    private val context: Context
) {
    private val databaseRef: DatabaseReference = FirebaseDatabase.getInstance().getReference("videoPublications")

    fun fetchVideosFromFirebase(onComplete: (() -> Unit)? = null) {

        databaseRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val videoList = mutableListOf<FirebaseVideoClip>()

                // A child with no key is skipped; missing fields fall back to the defaults below,
                // so one incomplete entry does not stop the whole list.
                for (videoSnapshot in snapshot.children) {
                    val id = videoSnapshot.key ?: continue
                    val videoUrl = videoSnapshot.child("content").getValue(String::class.java) ?: ""
                    val thumbnailUrl = videoSnapshot.child("thumbnail").getValue(String::class.java) ?: ""
                    val subTitle = videoSnapshot.child("subtitles").getValue(String::class.java) ?: ""
                    val title = videoSnapshot.child("title").getValue(String::class.java) ?: "No title"
                    val description = videoSnapshot.child("description").getValue(String::class.java) ?: ""
                    val accountHandle = videoSnapshot.child("accountHandler").getValue(String::class.java) ?: "Unknown"
                    val authorId = videoSnapshot.child("authorID").getValue(String::class.java) ?: "Unknown"
                    val category = videoSnapshot.child("category").getValue(String::class.java) ?: ""

                    // Each file is named after the entry key, so a later fetch reuses a file
                    // already in the cache instead of downloading it again.
                    val cachedVideoPath = VideosFileCacheHelper.cacheFile(context, videoUrl, "$id.mp4")
                    val cachedThumbnailPath = VideosFileCacheHelper.cacheFile(context, thumbnailUrl, "$id.jpg")
                    // Subtitles are cached only when a value is present; otherwise the empty
                    // string is stored.
                    val finalSubTitlePath = if (subTitle.isNotEmpty()) {
                        VideosFileCacheHelper.cacheFile(context, subTitle, "$id.srt")
                    } else subTitle

                    // isSelected starts false for every clip, and hasStorage is set to true even
                    // when a cacheFile call returned the remote URL.
                    videoList.add(
                        FirebaseVideoClip(
                            id = id,
                            videoMP4URL = cachedVideoPath,
                            videoThumbnailURL = cachedThumbnailPath,
                            videoSubTitle = finalSubTitlePath,
                            title = title,
                            description = description,
                            accountHandle = accountHandle,
                            authorID = authorId,
                            category = category,
                            isSelected = false,
                            hasStorage = true
                        )
                    )
                }

                // The DAO insert is suspending, so it runs in a coroutine, and onComplete is
                // switched to Main only after the insert returns.
                GlobalScope.launch {
                    videoDao.insertVideos(videoList)
                    withContext(Dispatchers.Main) { onComplete?.invoke() }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // On cancel the error is printed and onComplete is still called.
                error.toException().printStackTrace()
                onComplete?.invoke()
            }
        })
    }
}
