/*
 * Searches a snapshot of videos for long-category clips whose title, description or account
 * handler contains the search text, and stops at MAX_SEARCH_RESULTS using a counter held outside
 * the listener. Each match becomes a FirebaseVideoClip. The clip is then loaded from cache or
 * downloaded in an IO coroutine on the Video screen's lifecycleScope. On the main thread it is
 * added to the results list and its adapter. A cancelled query shows a generic dialog, and either
 * path hides the progress bar.
 */
package com.valdera.zero.view

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.MAX_SEARCH_RESULTS
import com.valdera.zero.utils.VideosFileCacheHelper
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FetchVideosByQueryListener(
    private val resultsCount: Ref.IntRef, private val searchLower: String,
    private val video: Video
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        for (videoSnapshot in snapshot.children) {
            // The counter is a Ref passed in, so its count carries over between callbacks that
            // share it.
            if (resultsCount.element >= MAX_SEARCH_RESULTS) break
            val videoId = videoSnapshot.key ?: continue

            val category = videoSnapshot.child("category")
                .getValue(String::class.java) ?: ""
            // The category check ignores letter case; a missing category becomes empty and is
            // skipped.
            if (category.lowercase() != "long") continue

            val title = videoSnapshot.child("title")
                .getValue(String::class.java) ?: ""
            val description = videoSnapshot.child("description")
                .getValue(String::class.java) ?: ""
            val accountHandler = videoSnapshot.child("accountHandler")
                .getValue(String::class.java) ?: ""

            // searchLower is used as given, so it must already be lowercase for the
            // case-insensitive match; for example, "cat" matches the title "Cats Live".
            if (!title.lowercase().contains(searchLower) &&
                !description.lowercase().contains(searchLower) &&
                !accountHandler.lowercase().contains(searchLower)) {
                continue
            }

            // The match is counted before its download starts, so the cap limits how many loads
            // begin.
            resultsCount.element++

            val videoContent = videoSnapshot.child("content")
                .getValue(String::class.java) ?: ""
            val thumbnail = videoSnapshot.child("thumbnail")
                .getValue(String::class.java) ?: ""
            val subtitles = videoSnapshot.child("subtitles")
                .getValue(String::class.java) ?: ""

            val videoClip = FirebaseVideoClip(
                id = videoId,
                content = videoContent,
                thumbnail = thumbnail,
                subtitles = subtitles,
                title = title,
                description = description,
                accountHandler = accountHandler,
                timestamp = null,
                category = category
            )

            val ioScope = video.lifecycleScope
            // The loop does not wait for these coroutines, so the progress bar below is hidden
            // before the loads finish.
            ioScope.launch(Dispatchers.IO) {
                val cachedVideo = VideosFileCacheHelper.loadCachedVideoOrDownload(video, videoClip)

                withContext(Dispatchers.Main) {
                    // Avoid exceeding max
                    if (video.videoSearchResultsList.size >= MAX_SEARCH_RESULTS) return@withContext

                    video.videoSearchResultsList.add(cachedVideo)
                    // Notifying only the new last position inserts one row instead of rebinding
                    // the whole list.
                    video.videoSearchResultsAdapter.notifyItemInserted(video.videoSearchResultsList.size - 1)
                    video.videoSearchBarResults.visibility = View.VISIBLE
                }
            }
        }
        video.longVideoLoadingProgressbar.visibility = View.GONE
    }

    override fun onCancelled(error: DatabaseError) {
        // A failed query adds no results, shows a dialog and stops the spinner.
        MaterialAlertDialogBuilder(
            video
        )
            .setTitle("Confirmation")
            .setMessage("Something went wrong.")
            .setNeutralButton("Ok", null)
            .show()
        video.longVideoLoadingProgressbar.visibility = View.GONE
    }
}
