package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.gms.tasks.Tasks
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.valdera.zero.R
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseBasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SongPublication
import com.valdera.zero.view.BaseActivity
import com.valdera.zero.view.Feeds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

// ================================ ADAPTER ====================================================
class CommentAdapter (
    context: BaseActivity,
    val comments: List<FirebaseComment>,
    // Fields for the Java row listeners (CommentClickListener, CommentFollowSuspendLambda, PopupMenuClickListener)
    @JvmField
    val currentUser: LoginData,
    @JvmField
    val publication: BasePublication
) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    @JvmField
    val context: Context = context

    val sqlUserRepository = SqlUserRepository()
    val firestoreUserRepository = FirestoreUserRepository()
    private val gson = Gson()
    @JvmField
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    private val firestoreLazy = lazy { FirebaseFirestore.getInstance() }

    private var player: android.media.MediaPlayer? = null
    private var playingCommentId: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    inner class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarImage      : ShapeableImageView  = view.findViewById(R.id.commentAvatarImage)
        val pinnedBadge      : MaterialTextView    = view.findViewById(R.id.commentPinnedBadge)
        val bodyText         : MaterialTextView    = view.findViewById(R.id.commentBody)
        val mediaCard        : View                = view.findViewById(R.id.commentMediaCard)
        val mediaImage       : ShapeableImageView  = view.findViewById(R.id.commentMediaImage)
        val videoContainer   : View                = view.findViewById(R.id.commentVideoContainer)
        val videoView        : VideoView           = view.findViewById(R.id.commentVideoView)
        val videoPlayButton  : ShapeableImageView  = view.findViewById(R.id.commentVideoPlayBtn)
        val audioContainer   : View                = view.findViewById(R.id.commentAudioContainer)
        val audioPlayButton  : ShapeableImageView  = view.findViewById(R.id.commentAudioPlayBtn)
        val audioProgress    : ProgressBar         = view.findViewById(R.id.commentAudioProgress)
        val audioLabel       : TextView            = view.findViewById(R.id.commentAudioLabel)
        val nameText         : TextView            = view.findViewById(R.id.commentUserName)
        val handleText       : TextView            = view.findViewById(R.id.commentUserHandle)
        val timeText         : TextView            = view.findViewById(R.id.commentTimestamp)
        @JvmField
        val followSwitch     : MaterialSwitch      = view.findViewById(R.id.commentFollowSwitch)
        val moreButton       : MaterialButton      = view.findViewById(R.id.commentMoreButton)
        val wrapperLayout = view.findViewById<View>(R.id.commentWrapperLayout)
        // The screen the commenter's profile returns to (CommentClickListener).
        @JvmField
        val feedsDestination = ActivityData(Feeds::class.java, "Feeds")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_publication_comment, parent, false)
        return CommentViewHolder(view)
    }

    override fun getItemCount(): Int = comments.size

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = comments[position]

        if (comment.sex.lowercase() == "male") {
            holder.wrapperLayout.setBackgroundResource(R.color.blue_90_percent_transparent)
        } else {
            holder.wrapperLayout.setBackgroundResource(R.color.pink_90_percent_transparent)
        }

        // Coil load for avatar
        holder.avatarImage.context.imageLoader.enqueue(
            ImageRequest.Builder(holder.avatarImage.context)
                .data(comment.userProfileImage)
                .target(holder.avatarImage)
                .crossfade(true)
                .placeholder(
                    if (comment.sex.lowercase().equals("male"))
                        R.drawable.baseline_person_24
                    else
                        R.drawable.baseline_person_2_24

                )
                .error(R.drawable.baseline_error_24)
                .build()
        )

        holder.nameText.text  = comment.userName
        holder.handleText.text = comment.subDomain

        val millis   = comment.timestamp.toLongOrNull() ?: 0L
        val date     = Date(millis)
        val df       = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        val tf       = SimpleDateFormat("HH:mm", Locale.getDefault())
        holder.timeText.text = "${tf.format(date)} ${df.format(date)}"

        if (comment.isPinned) {
            val pinnedBy = publication.subDomain.ifBlank { publication.name.ifBlank { "Author" } }
            holder.pinnedBadge.text       = "📌 Pinned by $pinnedBy"
            holder.pinnedBadge.visibility = View.VISIBLE
                } else {
            holder.pinnedBadge.visibility = View.GONE
        }

        if (comment.commentText.isNotBlank()) {
            holder.bodyText.visibility  = View.VISIBLE
            holder.bodyText.maxLines    = Int.MAX_VALUE
            holder.bodyText.text        = comment.commentText
        } else {
            holder.bodyText.visibility  = if (comment.mediaUrl.isNotBlank()) View.GONE else View.VISIBLE
            holder.bodyText.text        = ""
        }

        val rawMediaUrl  = comment.mediaUrl.trim()
        val rawMediaType = comment.mediaType.trim().lowercase()

        val resolvedType = when {
            rawMediaType in listOf("image", "video", "audio") -> rawMediaType
            rawMediaUrl.isNotBlank() -> {
                val low = rawMediaUrl.lowercase()
                when {
                    low.endsWith(".mp4") || "/videos/" in low -> "video"
                    low.endsWith(".mp3") || low.endsWith(".m4a") || "/songs/" in low -> "audio"
                    else -> "image"
                }
            }
            else -> "text"
        }

        // Reset all media views
        holder.mediaImage.visibility = View.GONE
        holder.videoContainer.visibility = View.GONE
        holder.audioContainer.visibility = View.GONE

        // Stop video if playing
        try {
            if (holder.videoView.isPlaying) {
                holder.videoView.stopPlayback()
            }
        } catch (e: Exception) { }

        // Show media card only if there's content
        if (rawMediaUrl.isBlank() || resolvedType == "text" || resolvedType.isBlank()) {
            holder.mediaCard.visibility = View.GONE
        } else {
            holder.mediaCard.visibility = View.VISIBLE

            val centeredIcon = R.drawable.baseline_play_circle_24

            when (resolvedType) {
                "video" -> {
                    holder.videoContainer.visibility = View.VISIBLE
                    holder.videoPlayButton.visibility = View.VISIBLE
                    holder.videoPlayButton.setImageResource(centeredIcon)
                    val playVideoClickListener = View.OnClickListener {
                        rawMediaUrl.let {
/*
                            (context as? PublicationActivity)?.navigateToVideoPlayer(it)
*/
                            // another version's branch (PublicationActivity is not in this program)
                        }
                    }
                    holder.videoPlayButton.setOnClickListener(playVideoClickListener)
                    // Also set listener on the container for better discoverability
                    holder.videoContainer.setOnClickListener(playVideoClickListener)
                }

                "image" -> {

                    val metrics = holder.itemView.resources.displayMetrics
                    val imageHeightPx = (220f * metrics.density).toInt() // 220dp to px

                    // Crop instead of stretching
                    holder.mediaImage.adjustViewBounds = false
                    holder.mediaImage.scaleType = ImageView.ScaleType.CENTER_CROP

                    // Fixed height so it doesn't grow when scrolled
                    holder.mediaImage.minimumHeight = imageHeightPx
                    holder.mediaImage.layoutParams = holder.mediaImage.layoutParams?.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = imageHeightPx
                    } ?: FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        imageHeightPx
                    )

                    holder.mediaImage.visibility = View.VISIBLE
                    holder.mediaImage.requestLayout()

                    holder.mediaImage.context.imageLoader.enqueue(
                        ImageRequest.Builder(holder.mediaImage.context)
                            .data(rawMediaUrl)
                            .target(holder.mediaImage)
                            .crossfade(true)
                            .error(R.drawable.baseline_error_24)
                            .placeholder(R.drawable.ic_action_user_icon)
                            .build()
                    )


                    holder.mediaImage.setOnClickListener {
                        rawMediaUrl.let {
/*
                            (context as? PublicationActivity)?.navigateToImageViewer(it)
*/
                            // another version's branch (PublicationActivity is not in this program)
                        }
                    }
                }

                "audio" -> {
                    holder.audioContainer.visibility = View.VISIBLE
                    val isThis = playingCommentId == comment.commentID && player?.isPlaying == true
                    holder.audioPlayButton.setImageResource(
                        if (isThis) R.drawable.baseline_pause_circle_24 else centeredIcon
                    )
                    if (!isThis) { holder.audioProgress.progress = 0; holder.audioLabel.text = "🎵 Audio" } else startProgressUpdate(holder, player)
                    holder.audioPlayButton.setOnClickListener {
                        if (rawMediaUrl.isBlank()) return@setOnClickListener
                        if (playingCommentId == comment.commentID) {
                            if (player?.isPlaying == true) { player?.pause(); holder.audioPlayButton.setImageResource(R.drawable.baseline_play_circle_24); holder.audioLabel.text = "⏸ Paused" }
                            else { player?.start(); holder.audioPlayButton.setImageResource(R.drawable.baseline_pause_circle_24); startProgressUpdate(holder, player) }
                            return@setOnClickListener
                        }
                        releasePlayer(); playingCommentId = comment.commentID; holder.audioPlayButton.setImageResource(R.drawable.baseline_pause_circle_24)
                        holder.audioLabel.text = "⏳ Loading…"; holder.audioProgress.progress = 0
                        player = android.media.MediaPlayer().apply {
                            setDataSource(rawMediaUrl)
                            setOnPreparedListener { mp -> mp.start(); if (isBoundTo(holder, comment.commentID)) { holder.audioLabel.text = "▶ Playing"; startProgressUpdate(holder, mp) } }
                            setOnCompletionListener { if (isBoundTo(holder, comment.commentID)) { holder.audioPlayButton.setImageResource(R.drawable.baseline_play_circle_24); holder.audioLabel.text = "🎵 Audio"; holder.audioProgress.progress = 0 }; playingCommentId = null }
                            setOnErrorListener { _, _, _ -> if (isBoundTo(holder, comment.commentID)) { holder.audioLabel.text = "⚠ Error"; holder.audioPlayButton.setImageResource(R.drawable.baseline_play_circle_24) }; playingCommentId = null; true }
                            prepareAsync()
                        }
                    }
                }

                else -> holder.mediaCard.visibility = View.GONE
            }
        }
        if (comment.userID == currentUser.id || comment.subDomain == "@system") {
            holder.followSwitch.isChecked = true; holder.followSwitch.isEnabled = false; holder.followSwitch.visibility = View.GONE
        } else {
            holder.followSwitch.isEnabled = true
            holder.followSwitch.visibility = View.VISIBLE
            coroutineScope.launch(Dispatchers.IO) {
/*
                try {
                    val user = sqlUserRepository.fetchLoginData().get() as LoginData
                    val isFollowing = user.following.any { it.subDomain == comment.subDomain }
                    withContext(Dispatchers.Main) { holder.followSwitch.isChecked = isFollowing }
                } catch (e: Exception) { }
*/
                // another version's branch (SqlUserRepository.fetchLoginData, LoginData.following are not in this program)
            }
        }

        // ── Avatar — opens the commenter's profile ──
        holder.avatarImage.setOnClickListener(CommentClickListener(holder, this, comment))

        // ── Follow switch — follows the commenter (a channel: asks to join) ──
        holder.followSwitch.setOnClickListener(CommentClickListener(this, holder, comment))

        // ── More button — comment actions menu ───────────────
        holder.moreButton.setOnClickListener {
            val popupMenu = PopupMenu(context, holder.moreButton)
            popupMenu.menuInflater.inflate(R.menu.comment_bottom_sheet, popupMenu.menu)

/*
            // Check ALL roles — any of these means the current user can delete
            val roleOverrides = SessionPreferences.getRoleOverrides()
            val hasDeleteRole = Roles.isDeveloper(currentUser, roleOverrides) ||
                                Roles.isAdminRole(currentUser, roleOverrides) ||
                                Roles.isContentManagementRole(currentUser, roleOverrides)

            val canDelete    = hasDeleteRole
            val canReport    = hasDeleteRole ||
                               Roles.isReporting(currentUser, roleOverrides) ||
                               Roles.isGradUsers(currentUser, roleOverrides)

            popupMenu.menu.findItem(R.id.menu_pin_comment)?.isVisible   = true
            popupMenu.menu.findItem(R.id.menu_report_comment)?.isVisible = canReport
            popupMenu.menu.findItem(R.id.menu_delete_comment)?.isVisible = canDelete

            if (!comment.isPinned) {
                // If comment is NOT pinned, show role selection for pinning
                popupMenu.menu.findItem(R.id.menu_pin_comment)?.title = "📌 Pin Comment as..."
            } else {
                popupMenu.menu.findItem(R.id.menu_pin_comment)?.title = "📌 Unpin Comment"
            }

            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_pin_comment -> {
                        if (!comment.isPinned) {
                            // Show role selection dialog
                            showRoleSelectionDialog(comment, holder, position)
                        } else {
                            // User has permission - just unpin it
                            executeCommentAction(comment, "pin", holder, position)
                        }
                        true
                    }
                    R.id.menu_report_comment -> {
                        executeCommentAction(comment, "report", holder, position)
                        true
                    }
                    R.id.menu_delete_comment -> {
                        executeCommentAction(comment, "delete", holder, position)
                        true
                    }
                    else -> false
                }
            }
*/
            // another version's branch (Roles, SessionPreferences, executeCommentAction): none of it is in this program; the menu shows without actions
            popupMenu.show()
        }
    }

    private fun startProgressUpdate(holder: CommentViewHolder, mediaPlayer: android.media.MediaPlayer?) {
        mainHandler.removeCallbacksAndMessages(null)
        val tick = object : Runnable {
            override fun run() { val mp = mediaPlayer ?: return; if (mp.isPlaying && mp.duration > 0 && isBoundTo(holder, playingCommentId)) { holder.audioProgress.progress = (mp.currentPosition * 100) / mp.duration; mainHandler.postDelayed(this, 250) } }
        }
        mainHandler.post(tick)
    }

    private fun isBoundTo(holder: CommentViewHolder, commentId: String?): Boolean {
        val pos = holder.bindingAdapterPosition
        return pos != RecyclerView.NO_POSITION && pos < comments.size && comments[pos].commentID == commentId
    }

    // ================================ HELPER: Show role selection dialog ===========================================
    private fun showRoleSelectionDialog(comment: FirebaseComment, holder: CommentViewHolder, position: Int) {
/*
        val roleOverrides = SessionPreferences.getRoleOverrides()

        // Build list of available roles based on user's permissions
        val availableRoles = mutableListOf("I'm a Basic User")

        // VIP first, then Silver, then Gold
        if (Roles.isVipRole(currentUser, roleOverrides)) availableRoles.add("⭐ VIP")
        if (Roles.isSilverRole(currentUser, roleOverrides)) availableRoles.add("🥈 Silver")
        if (Roles.isGoldRole(currentUser, roleOverrides)) availableRoles.add("🥇 Gold")

        if (availableRoles.size == 1) {
            // If user only has basic role, just pin with basic
            executeCommentAction(comment, "pin", holder, position)
            return
        }

        android.app.AlertDialog.Builder(context)
            .setTitle("📌 Pin as")
            .setItems(availableRoles.toTypedArray()) { _, which ->
                val selectedRole = availableRoles[which]
                executeCommentActionWithRole(comment, "pin", selectedRole, holder, position)
            }
            .setNegativeButton("Cancel", null)
            .show()
*/
        throw UnsupportedOperationException() // another version's branch (PublicationActivity, Roles, SessionPreferences, executeCommentAction): none of it is in this program
    }

    // ========================== HELPER: Pinning execution with role ======================================================

    private fun executeCommentActionWithRole(
        comment: FirebaseComment,
        action: String,
        role: String,
        holder: CommentViewHolder,
        position: Int
    ) {
/*
        val firestore  = firestoreLazy.value
        val docRef     = firestore.collection("publications").document(publication.publicationID)

        coroutineScope.launch(Dispatchers.IO) {
            try {
                // Fetch fresh publication on IO
                val freshTask = docRef.get()
                Tasks.await(freshTask)
                val freshPub = freshTask.result?.toObject(FirebaseBasePublication::class.java)
                    ?: publication

                val commentsArr = ArrayList(freshPub.comments)
                val target      = commentsArr.find { it.commentID == comment.commentID } ?: return@launch

                // Update comment with role-specific pinning
                val rolePrefix = when (role) {
                    "⭐ VIP" -> "⭐ VIP - "
                    "🥈 Silver" -> "🥈 Silver - "
                    "🥇 Gold" -> "🥇 Gold - "
                    else -> ""
                }

                commentsArr.replaceAll { c ->
                    if (c.commentID != comment.commentID) c.copy(isPinned = false, pinnedBy = "")
                    else c.copy(isPinned = true, pinnedBy = "$rolePrefix${currentUser.subDomain}")
                }

                val reactionsMap = freshPub.reactions.toMutableMap()
                reactionsMap["__modified__"] = Date().time.toString()

                val u1 = docRef.update(mapOf("comments" to commentsArr, "reactions" to reactionsMap))
                Tasks.await(u1)

                val u2 = docRef.update(
                    mapOf(
                        "isPinned"         to true,
                        "pinnedCommentId"  to comment.commentID,
                        "publicationScore" to Math.max(freshPub.publicationScore, 30)
                    )
                )
                Tasks.await(u2)

                // Award role-based points
                val scoreValue = when (role) {
                    "⭐ VIP"    -> 40
                    "🥈 Silver" -> 35
                    "🥇 Gold"   -> 30
                    else        -> 20
                }
                internalAddScore(firestore, comment.userID.toString(), scoreValue)

                launch(Dispatchers.Main) {
                    comment.isPinned  = true
                    comment.pinnedBy  = "$rolePrefix${currentUser.subDomain}"
                    comment.timestamp = Date().time.toString()
                    holder.pinnedBadge.text       = "📌 Pinned by ${comment.pinnedBy}"
                    holder.pinnedBadge.visibility = View.VISIBLE
                    notifyItemChanged(position)

                    (context as? Activity)?.let {
                        MaterialAlertDialogBuilder(it)
                            .setTitle("Role-Based Pinning")
                            .setMessage("📌 Comment pinned as $role\n+${scoreValue} points awarded to comment holder!")
                            .setPositiveButton("OK", null).show()
                    }
                }

                syncPublicationAndComments(commentsArr)

            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    if (context is Activity) {
                        MaterialAlertDialogBuilder(context)
                            .setTitle("Error")
                            .setMessage("Failed: ${e.message}")
                            .setPositiveButton("OK", null).show()
                    }
                }
            }
        }
*/
        throw UnsupportedOperationException() // another version's branch (PublicationActivity, Roles, SessionPreferences, executeCommentAction): none of it is in this program
    }
    // The name CommentMergeTask and the Java callers use after changing the list in place.
    fun notifyChanged() = notifyDataSetChanged()

    fun refresh() = notifyDataSetChanged()

    fun releasePlayer() {
        mainHandler.removeCallbacksAndMessages(null)
        try {
            player?.let {
                try { if (it.isPlaying) it.stop() } catch (e: Exception) { }
                it.reset(); it.release()
            }
        } catch (e: Exception) { }
        player = null; playingCommentId = null
    }

    // ================================ REMOTE SYNC ===============================

    suspend fun syncPublicationAndComments(commentsArr: ArrayList<FirebaseComment>) {
        // ── Sync 1 ── Firestore ───────────────────────────────────────────────
        val firestore         = firestoreLazy.value
        val firestoreDocument = firestore.collection("publications").document(publication.publicationID)
        val u3 = firestoreDocument.update(
            mapOf("comments" to commentsArr, "commentsCount" to commentsArr.size)
        )
        u3.await()

        // ── Sync 2 ── SQL ──────────────────────────────────────────────────────
        try {
            val authorId = publication.authorID.ifBlank {
                val pub = firestoreUserRepository.fetchSinglePublication(publication.publicationID).getOrNull()
                pub?.authorID ?: ""
            }
            if (authorId.isBlank()) return

            val ext        = publication as? SongPublication
            val musicCheck = publication.publicationType.equals("audio", ignoreCase = true)
            val videoCheck = publication.publicationType.equals("video", ignoreCase = true)

            val songTitle  = ext?.songTitle?.ifBlank    { null } ?: publication.audioSongTitle
            val songAlbum  = ext?.songAlbumArt?.ifBlank { null } ?: publication.audioAlbumArt
            val artist     = ext?.artistName?.ifBlank   { null } ?: publication.audioArtistName
            val genre      = ext?.songGenre?.ifBlank    { null } ?: publication.audioGenre
            val lyrics     = ext?.songLyrics?.ifBlank   { null } ?: publication.audioLyrics

            val epochMs = publication.timestamp.toLongOrNull() ?: System.currentTimeMillis()

            val reactionsClean = publication.reactions
                .mapNotNull { (k, v) ->
                    when {
                        k == "__modified__"       -> "is_modified" to v
                        k.startsWith("__")        -> null
                        else                      -> k to v
                    }
                }
                .toMap()

            val payload = linkedMapOf<String, Any>(
                "publicationID"           to publication.publicationID,
                "authorID"                to authorId,
                "accountHandler"          to publication.subDomain,
                "name"                    to publication.name,
                "surname"                 to publication.surname,
                "sex"                     to publication.sex,
                "profileImage"            to publication.profileImage,
                "accountType"             to publication.accountType.ifBlank { "basic" },
                "likesCount"              to publication.likesCount,
                "dislikesCount"           to publication.dislikesCount,
                "reactions"               to reactionsClean,
                "sharesCount"             to publication.sharesCount,
                "commentsCount"           to commentsArr.size,
                "comments"                to commentsArr,
                "publicationType"         to publication.publicationType,
                "content"                 to publication.content,
                "category"                to if (videoCheck) publication.videoCategory else "",
                "title"                   to if (musicCheck) songTitle
                else if (videoCheck) publication.videoTitle
                else "",
                "songTitle"               to if (musicCheck) songTitle  else "",
                "description"             to if (videoCheck) publication.videoDescription else "",
                "thumbnail"               to if (videoCheck) publication.thumbnail        else "",
                "subtitles"               to if (videoCheck) publication.videoSubtitles   else "",
                "songAlbumArt"            to if (musicCheck) songAlbum  else "",
                "artistName"              to if (musicCheck) artist     else "",
                "songGenre"               to if (musicCheck) genre      else "",
                "songLyrics"              to if (musicCheck) lyrics     else "",
                "timestamp"               to epochMs,
                "dailyBudget"             to publication.dailyBudget,
                "campaignDurationStarts"  to publication.campaignDurationStarts,
                "campaignDurationEnds"    to publication.campaignDurationEnds,
                "targetGeographicalArea"  to publication.targetGeographicalArea,
                "sponsored"               to publication.sponsored,
                "views"                   to publication.views,
                "link"                    to publication.link
            )

            // The SQL repository takes a flat string map — stringify everything
            val asStrMap = payload.mapValues { (k, v) ->
                when (k) {
                    "reactions" -> gson.toJson(v)
                    "comments"  -> gson.toJson(v)
                    else        -> v.toString()
                }
            }
            sqlUserRepository.syncPublication(asStrMap)

        } catch (_: Exception) { }
    }

    companion object {
        @Volatile
        var actionInProgress = false

        val pendingKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    }
}
