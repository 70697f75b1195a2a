package com.valdera.zero.view

import android.app.AlertDialog
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.valdera.zero.controller.VideoSearchResultsAdapter
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SubtitleCue
import com.valdera.zero.model.UserConversation
import com.valdera.zero.model.VideoPublication
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class Video : BaseActivity() {

    var longVideoSubtitles: List<SubtitleCue>? = null
    private var longVideoSearchJob: Job? = null

    var loginData = LoginData("", "", "", "", "", "", "", "", "", false, null, null, null, null, null, null)
    private lateinit var longVideoSearchString: SearchView
    lateinit var videoSearchBarResults: LinearLayout
    val videoSearchResultsList = mutableListOf<FirebaseVideoClip>()
    lateinit var videoSearchResultsAdapter: VideoSearchResultsAdapter
    lateinit var longVideoLoadingProgressbar: ProgressBar
    lateinit var longVideosSubtitlesText: TextView

    private var isReply : Boolean = false

    private var recipientID: String? = null
    private var recipientName: String? = null
    private var recipientSurname: String? = null
    private var recipientHandler: String? = null
    private var recipientIsFriend: Boolean = false

    private lateinit var mediaType : String
    private lateinit var mediaTypeURI : Uri

    private fun sendConversation(
        message: String,
        conversationID: String,
        videoRef: DatabaseReference,
        publication: BasePublication,
        sharesCard: CardView
    ) {
        // Non-friends get a dialog and nothing is written.
        if (!recipientIsFriend) {
            AlertDialog.Builder(this)
                .setTitle("Relationship Error!")
                .setMessage("You are not linked with ${recipientName}")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }



        // mediaType and mediaTypeURI are lateinit and must be set before this call, or it throws.
        val conversation = UserConversation(
            conversationID = conversationID,
            senderID = loginData.id,
            senderName = loginData.name,
            senderSurname = loginData.surname,
            senderHandler = loginData.subDomain,
            recipientID = recipientID,
            recipientName = recipientName,
            recipientSurname = recipientSurname,
            recipientHandler = recipientHandler,
            content = message,
            type = if (isReply) "Answer" else "Question",
            status = "Sending",
            contentType = mediaType.lowercase(),
            contentUri = mediaTypeURI.toString()
        )
        // Reset right after building, so the next conversation defaults to "Question".
        isReply = false
        val task = videoRef.setValue(conversation)
        task.addOnSuccessListener {
            // The new count comes from the caller's publication copy plus one and overwrites the
            // stored value.
            val updatedSharesCount = publication.sharesCount + 1
            videoRef.child("sharesCount").setValue(updatedSharesCount)
            sharesCard.visibility = View.GONE
        }.addOnFailureListener {
            AlertDialog.Builder(this)
                .setTitle("Connection Error!")
                .setMessage("Failed to share the publication")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    private fun fetchUserRelationships(
        userId: String,
        onResult: (List<String>, List<String>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val relationshipsRef = FirebaseDatabase.getInstance()
            .getReference("userRelationships")
            .child(userId)
        relationshipsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing friends or requests node yields an empty list.
                val friends = snapshot.child("friends").children.mapNotNull { it.key }
                val requests = snapshot.child("requests").children.mapNotNull { it.key }
                onResult(friends, requests)
            }

            override fun onCancelled(error: DatabaseError) {
                onError(error.toException())
            }
        })
    }

    private fun cacheVideo(publicationID: String) {
        val ref = FirebaseDatabase.getInstance().getReference("videoPublications").child(publicationID)
        ref.get().addOnSuccessListener { snapshot ->
            val mutableSnapshotData = (snapshot.value as? Map<*, *>)?.toMutableMap()
            // Comments are removed before the Gson round trip so only publication fields reach
            // VideoPublication.
            mutableSnapshotData?.remove("comments")
            if (mutableSnapshotData != null) {
                val cleanedJson = Gson().toJson(mutableSnapshotData)
                val publication = Gson().fromJson(cleanedJson, VideoPublication::class.java)
                val videoUrl = publication.content
                if (videoUrl.isNotEmpty()) downloadAndCacheVideo(videoUrl, publication.publicationID)
                // The download callbacks hide this spinner again.
                longVideoLoadingProgressbar.visibility = View.VISIBLE
            }
        }.addOnFailureListener {
            MaterialAlertDialogBuilder(this)
                .setTitle("Confirmation")
                .setMessage("Failed to load publication.")
                .setNeutralButton("Ok", null)
                .show()
        }
    }

    private fun downloadAndCacheVideo(videoUrl: String, videoId: String) {
        val request = Request.Builder().url(videoUrl).build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    MaterialAlertDialogBuilder(this@Video)
                        .setTitle("Confirmation")
                        .setMessage("Download failed.")
                        .setNeutralButton("Ok", null)
                        .show()
                    longVideoLoadingProgressbar.visibility = View.GONE
                }
            }

            // This runs on an OkHttp background thread, hence runOnUiThread for every view change.
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    runOnUiThread {
                        MaterialAlertDialogBuilder(this@Video)
                            .setTitle("Confirmation")
                            .setMessage("Download failed.")
                            .setNeutralButton("Ok", null)
                            .show()
                        longVideoLoadingProgressbar.visibility = View.GONE
                    }
                    return
                }

                // The name "<id>.mp4" in cacheDir must match deleteCachedVideo. A null body still
                // creates an empty file.
                val file = File(cacheDir, "$videoId.mp4")
                response.body?.byteStream().use { input ->
                    file.outputStream().use { output ->
                        input?.copyTo(output)
                    }
                }


                runOnUiThread {
                    longVideoLoadingProgressbar.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Returns true only when the file existed and was deleted.
     */
    private fun deleteCachedVideo(publicationID: String): Boolean {
        val file = File(cacheDir, "$publicationID.mp4")
        return if (file.exists()) {
            val deleted = file.delete()
            if (deleted) {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Confirmation")
                    .setMessage("Deleted cached video.")
                    .setNeutralButton("Ok", null)
                    .show()

            }
            else {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Confirmation")
                    .setMessage("Failed to delete cached video.")
                    .setNeutralButton("Ok", null)
                    .show()

            }
            deleted
        } else {
            MaterialAlertDialogBuilder(this)
                .setTitle("Confirmation")
                .setMessage("No cached video found.")
                .setNeutralButton("Ok", null)
                .show()
            false
        }
    }

    private fun setupSearchBar() {
        longVideoSearchString.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    // Cancelling the job only stops a launch that has not run yet. A database
                    // listener already registered by fetchVideosByQuery still delivers its
                    // results.
                    longVideoSearchJob?.cancel()
                    longVideoSearchJob = lifecycleScope.launch {
                        fetchVideosByQuery(it)
                    }
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                longVideoSearchJob?.cancel()
                // Blank text hides the result panel and empties the list instead of querying.
                if (!newText.isNullOrBlank()) {
                    longVideoSearchJob = lifecycleScope.launch {
                        fetchVideosByQuery(newText)
                    }
                } else {
                    videoSearchBarResults.visibility = View.GONE
                    videoSearchResultsList.clear()
                    videoSearchResultsAdapter.notifyDataSetChanged()
                }
                return true
            }
        })
    }

    internal fun fetchVideosByQuery(query: String) {
        val ref = FirebaseDatabase.getInstance().getReference("videoPublications")
        longVideoLoadingProgressbar.visibility = View.VISIBLE
        // The list is cleared before the request, so stale matches are gone while the spinner
        // shows.
        videoSearchResultsList.clear()
        videoSearchResultsAdapter.notifyDataSetChanged()
        val lowercaseQuery = query.lowercase()
        var matchesFound = 0
        // The whole videoPublications node is read once and filtered here by a case-insensitive
        // substring match on the title. Children without a string title are skipped.
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                for (child in snapshot.children) {
                    val title = child.child("title").getValue(String::class.java) ?: continue
                    if (title.lowercase().contains(lowercaseQuery)) {
                        child.getValue(FirebaseVideoClip::class.java)?.let {
                            videoSearchResultsList.add(it)
                            // Only children that deserialize count, so the panel stays hidden when
                            // no match converts.
                            matchesFound++
                        }
                    }
                }
                videoSearchResultsAdapter.notifyDataSetChanged()
                longVideoLoadingProgressbar.visibility = View.GONE
                videoSearchBarResults.visibility = if (matchesFound > 0) View.VISIBLE else View.GONE
            }

            override fun onCancelled(error: DatabaseError) {
                longVideoLoadingProgressbar.visibility = View.GONE
            }
        })
    }

    private fun loadSubtitlesFromUrl(subtitlesUrl: String, onLoaded: () -> Unit) {
        // The download runs on the IO dispatcher. On any exception, including a parse error,
        // subtitles become an empty list and onLoaded is not called.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val srt = URL(subtitlesUrl).readText()
                longVideoSubtitles = parseSrt(srt)
                // The callback is switched to Main so it can touch views.
                withContext(Dispatchers.Main) { onLoaded() }
            } catch (e: Exception) {
                longVideoSubtitles = emptyList()
            }
        }
    }

    private fun resetLongVideoSubtitleState() {
        longVideoSubtitles = emptyList()
        longVideosSubtitlesText.text = ""
    }

    /**
     * Blocks must be separated by a bare "\n\n". A block needs at least an index line, a timing
     * line and one text line, otherwise it is dropped. The index line is never read. For example
     * "1\n00:00:01,500 --> 00:00:03,000\nHello" gives a cue from 1500 to 3000 ms with text
     * "Hello".
     */
    internal fun parseSrt(srt: String): List<SubtitleCue> {
        val cues = mutableListOf<SubtitleCue>()
        val blocks = srt.trim().split("\n\n")

        for (block in blocks) {
            val lines = block.lines()
            if (lines.size >= 3) {
                val timeLine = lines[1]
                val textLines = lines.drop(2)
                val timeParts = timeLine.split(" --> ")
                // A timing line without exactly one " --> " separator skips the block. A malformed
                // timestamp throws instead, which fails the whole parse.
                if (timeParts.size == 2) {
                    val start = parseTimeToMs(timeParts[0])
                    val end = parseTimeToMs(timeParts[1])
                    val text = textLines.joinToString("\n").trim()
                    cues.add(SubtitleCue(start, end, text))
                }
            }
        }

        return cues
    }

    // Parses an SRT timestamp of the form hh:mm:ss,mmm into milliseconds
    private fun parseTimeToMs(time: String): Long {
        // For example "01:02:03,456" splits into 1, 2, 3 and 456, giving 3600000 + 120000 + 3000 +
        // 456 = 3723456 ms. Fewer than four parts or a non-numeric part throws.
        val parts = time.split(":", ",")
        return parts[0].toLong() * 3600 * 1000 + parts[1].toLong() * 60 * 1000 +
                parts[2].toLong() * 1000 + parts[3].toLong()
    }

    /**
     * Only attached children are measured. For example, with height 1000 the center is 500, and a
     * child spanning 400..700 is 50 away. On a tie the earlier child wins. Returns -1 when there
     * are no children.
     */
    private fun findCenteredItemPosition(recyclerView: RecyclerView, layoutManager: LinearLayoutManager): Int {
        val centerY = recyclerView.height / 2
        var closestView: View? = null
        var minDistance = Int.MAX_VALUE
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCenter = (child.top + child.bottom) / 2
            // Calculate distance from the center of the RecyclerView
            val distanceFromCenter = Math.abs(childCenter - centerY)
            if (distanceFromCenter < minDistance) {
                minDistance = distanceFromCenter
                closestView = child
            }
        }

        return if (closestView != null) {
            recyclerView.getChildAdapterPosition(closestView)
        } else {
            -1
        }
    }
}
