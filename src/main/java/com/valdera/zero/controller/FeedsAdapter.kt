/*
 * Feeds a RecyclerView in which text, song, image and video publications bind into one card
 * layout, and onBindViewHolder shows only the content card that fits each item's class. Each bind
 * resets the reused holder, fills the header and counters, and starts Coil or media loading. It
 * then attaches handlers that write follows, reactions, comments, shares, blocks, reports and
 * deletions to database paths. Adapter-wide fields are shared by every row: publicationRealTDBRef
 * is reassigned before each use, lastTapTime drives double taps, and a share click fills the
 * recipient fields that sendConversation reads. Follow, like, share and comment notifications are
 * posted with OkHttp to an endpoint read from AppInfo.
 */
package com.valdera.zero.controller

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.R
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.ImagePublication
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SongPublication
import com.valdera.zero.model.TextPublication
import com.valdera.zero.model.UserConversation
import com.valdera.zero.model.UserRelationships
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.utils.AudioLoaderTask
import com.valdera.zero.utils.EXTRA_ACTIVITY_DATA
import com.valdera.zero.utils.EXTRA_LOGIN_DATA
import com.valdera.zero.utils.EXTRA_POST_DATA
import com.valdera.zero.utils.FirebaseDatabaseManager
import com.valdera.zero.utils.KeyboardInputs
import com.valdera.zero.utils.ToggleMenuVisibility
import com.valdera.zero.utils.VideoLoaderTask
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Login
import com.valdera.zero.view.User

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

import kotlin.math.max

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * publications is edited in place: the hide and delete menu items call removeAt on it. onVideoPlay
 * and onAudioPlay receive the player whenever playback starts from a tap. onItemClick is called on
 * taps on image posts, when a tap pauses a video, and when a sponsored video finishes. root is
 * only passed on to ToggleMenuVisibility when the comments card opens.
 */
class FeedsAdapter(
    val context: Context,
    private val publications: MutableList<BasePublication>,
    val loginData: LoginData,
    private val root: ConstraintLayout,
    val onAudioPlay: (MediaPlayer) -> Unit,
    private val onVideoPlay: (VideoView) -> Unit,
    private val onItemClick: (BasePublication) -> Unit
) :
    RecyclerView.Adapter<FeedsAdapter.PostViewHolder>() {


    /**
     * View type ids returned by getItemViewType. Every type inflates the same layout, so the id
     * only decides which content card the bind makes visible.
     */
    private var TEXT_PUBLICATION = 0
    private val SONG_PUBLICATION = 1
    private val IMAGE_PUBLICATION = 2
    private val VIDEO_PUBLICATION = 3
    /**
     * Read by sendConversation to choose "Answer" or "Question", and reset to false there after
     * each conversation is built; no code in this class sets it to true.
     */
    private var isReply = false
    /**
     * One timestamp shared by every row. isDoubleTap compares each tap against it, so two taps on
     * different rows within 350 ms also count as a double tap.
     */
    private var lastTapTime = 0L

    /**
     * Filled by the share list's click callback just before it calls sendConversation. They are
     * lateinit, so reading them before any share click would throw.
     */
    private lateinit var recipientID: String
    private lateinit var recipientName: String
    private lateinit var recipientSurname: String
    private lateinit var recipientHandler: String
    /**
     * Set to true together with the recipient fields; sendConversation refuses to build a
     * conversation while it is false.
     */
    private var recipientIsFriend = false

    /**
     * Copied into every UserConversation as its media type and URI. This class never changes them,
     * so shares always go out as "publication" with the string form of Uri.EMPTY.
     */
    private var mediaType: String = "publication"
    private var mediaTypeURI: Uri = Uri.EMPTY

    /**
     * A single reference shared by all rows. Each handler points it at the node for the item's
     * class just before it uses it with !!, so a handler must never rely on a value set by another
     * row.
     */
    private var publicationRealTDBRef: DatabaseReference? = null
    /**
     * Starts as the no-argument manager and is replaced with FirebaseDatabaseManager(loginData) at
     * the end of every bind. The follow-state lookup issued during the very first bind therefore
     * goes through this initial instance.
     */
    private var dbManager: FirebaseDatabaseManager =
        FirebaseDatabaseManager()


    /**
     * Maps the item's runtime subclass to a view type. Any other BasePublication subclass throws,
     * so the list may hold only the four shown classes.
     */
    override fun getItemViewType(position: Int): Int {

        return when (publications[position]) {
            is TextPublication -> TEXT_PUBLICATION
            is SongPublication -> SONG_PUBLICATION
            is ImagePublication -> IMAGE_PUBLICATION
            is VideoPublication -> VIDEO_PUBLICATION
            else -> throw IllegalArgumentException("Unknown publication type")
        }
    }

    /**
     * Holds the row's views plus per-row state that survives reuse: the audio player, its progress
     * runnable, the comments and shares adapters, and the userReactions map keyed by publication
     * id.
     */
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Assigned only after prepareAsync returns without throwing. It is released when a song is
         * bound into this holder again and in onViewRecycled, and it is also stored as the item
         * view's tag.
         */
        var audioPlayer: MediaPlayer? = null
        /**
         * The runnable that startUpdatingSeekBar posts on audioCard. Pause, completion and
         * recycling remove it by this reference.
         */
        var progressUpdater: Runnable? = null
        var commentsAdapter: CommentsAdapter? = null
        var sharesAdapter: FollowersAdapter? = null
        /**
         * Rebuilt for the viewer on every bind. The block menu item edits its maps only in memory,
         * next to the database writes.
         */
        lateinit var userRelationships: UserRelationships
        val publicationCard: CardView = itemView.findViewById(R.id.layout_post_card)
        val name: TextView = itemView.findViewById(R.id.name)
        val accountType: TextView = itemView.findViewById(R.id.account_type)
        val publicationTime: TextView = itemView.findViewById(R.id.publication_time)
        val likesCount: TextView = itemView.findViewById(R.id.likes_count)
        val dislikesCount: TextView = itemView.findViewById(R.id.dislikes_count)
        val sharesCount: TextView = itemView.findViewById(R.id.share_count)
        val commentsCount: TextView = itemView.findViewById(R.id.comments_count)
        val profileImage: ImageView = itemView.findViewById(R.id.profile_image)
        val accountTypeTag: ShapeableImageView = itemView.findViewById(R.id.account_type_tag)
        val followSwitch: SwitchCompat = itemView.findViewById(R.id.follow_switch)
        val moreImage: ImageView = itemView.findViewById(R.id.more_options)
        val likesImage: ImageView = itemView.findViewById(R.id.likes_image)
        val dislikesImage: ImageView = itemView.findViewById(R.id.dislikes_image)
        val shareImage: ImageView = itemView.findViewById(R.id.share_image)
        val commentsImage: ImageView = itemView.findViewById(R.id.comments_image)
        val videoPlayButton: ImageView = itemView.findViewById(R.id.video_play_button)
        val textCard: View = itemView.findViewById(R.id.text_card)
        val imageCard: View = itemView.findViewById(R.id.image_card)
        val videoCard: View = itemView.findViewById(R.id.video_card)
        val audioCard: View = itemView.findViewById(R.id.audio_card)
        val postAudioWrapper: View = itemView.findViewById(R.id.layout_post_audio_wrapper)
        val layoutPostText: TextView = itemView.findViewById(R.id.post_text)
        val layoutPostImage: ImageView = itemView.findViewById(R.id.post_image)
        val layoutPostImageBG: ImageView = itemView.findViewById(R.id.post_image_bg)
        val layoutPostVideo: VideoView = itemView.findViewById(R.id.post_video)
        val audioWrapper: LinearLayout = itemView.findViewById(R.id.layout_post_audio_wrapper)
        val audioAlbumArt: ImageView = itemView.findViewById(R.id.layout_post_albumart)
        val audioTitleTextView: TextView = itemView.findViewById(R.id.audio_title)
        val audioArtistTextView: TextView = itemView.findViewById(R.id.audio_artist)
        val seekBar: SeekBar = itemView.findViewById(R.id.seek_bar)
        /**
         * Sent as EXTRA_ACTIVITY_DATA when the profile image opens the User screen.
         */
        val theActivity = ActivityData(Feeds::class.java, "Feeds")
        val commentsCard: View = itemView.findViewById(R.id.comments_card)
        val commentsRecyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view_comments)
        val sharesCard: View = itemView.findViewById(R.id.shares_card)
        val searchBar: SearchView = itemView.findViewById(R.id.searchView)
        val sharesRecyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view_shares)
        val effectContainer: FrameLayout = itemView.findViewById(R.id.double_tap_effect_container)
        private val layoutTyping: ConstraintLayout = itemView.findViewById(R.id.layout_typing)
        private val sendMessageCard: CardView = itemView.findViewById(R.id.layout_typing_send_message_card)
        val typingEditText: EditText = itemView.findViewById(R.id.layout_typing_editText)
        /**
         * Built from the typing bar, its send card and the edit text. The send handler uses it to
         * close the keyboard, and the attach button uses it to open the file picker.
         */
        val keyboardInputs = KeyboardInputs(layoutTyping, sendMessageCard, typingEditText)
        val attachFileButton: ImageButton = itemView.findViewById(R.id.layout_attach_file_button)
        val sendNewCommentButton: ImageButton = itemView.findViewById(R.id.layout_typing_send_message_button)

        val realTimeDatabase = FirebaseDatabase.getInstance()
        /**
         * Publication id mapped to 1 for a like this session, -1 for a dislike, and 0 or absent
         * for none. It lives only in memory on the holder and is never loaded from the database.
         */
        val userReactions = mutableMapOf<String, Int>()
        /**
         * Root of the conversations node. The share flow takes a push key here and writes the
         * conversation under that key.
         */
        val conversationsRealTDBRef: DatabaseReference =
            realTimeDatabase.getReference("conversations")
        /**
         * Made visible before every image, video, album-art and audio load. In this class only the
         * audio prepared, completion and error paths hide it again; the image listeners receive
         * the holder.
         */
        val bufferingProgressbar: ProgressBar = itemView.findViewById(R.id.feeds_loading_progressbar)

    }

    /**
     * Every view type inflates the same publication layout; differences are applied in
     * onBindViewHolder by toggling the inner cards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_publication, parent, false)
        return PostViewHolder(view)
    }


    /**
     * Order matters: the reused holder is reset first (cards hidden, Coil requests disposed, tints
     * blackened), then the header, follow state and content card are filled, and the click
     * handlers are attached last. This means handlers from the previous item are always
     * overwritten.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {

        val item = publications[position]
        // Captured once at bind time. The view-type switch reads it, and the hide and delete items
        // later remove at this index, so they rely on the row having been rebound after any
        // earlier insert or removal.
        val adapterPosition = holder.bindingAdapterPosition

        // A fresh CommentsAdapter wraps item.comments itself. The send handler appends to that
        // same list, so a later notifyDataSetChanged shows the new comment.
        holder.commentsAdapter = CommentsAdapter(
            context,
            item.comments,
            loginData,
            item
        )
        holder.commentsRecyclerView.adapter = holder.commentsAdapter
        holder.commentsRecyclerView.layoutManager =
            LinearLayoutManager(holder.commentsRecyclerView.context)
        holder.commentsRecyclerView.setHasFixedSize(false)

        // Holders are reused across publication types, so all optional cards start hidden; the
        // type switch below shows exactly one content card again.
        holder.commentsCard.visibility = View.GONE
        holder.sharesCard.visibility = View.GONE
        holder.textCard.visibility = View.GONE
        holder.imageCard.visibility = View.GONE
        holder.videoCard.visibility = View.GONE
        holder.audioCard.visibility = View.GONE

        // Cancels any Coil load still in flight for the previous item so it cannot land in this
        // reused view, and clears the old bitmap.
        CoilUtils.dispose(holder.layoutPostImage)
        holder.layoutPostImage.setImageDrawable(null)
        CoilUtils.dispose(holder.layoutPostImageBG)
        holder.layoutPostImageBG.setImageDrawable(null)

        // Resets every action icon to black. The reaction check below and the click handlers tint
        // individual icons green.
        holder.commentsImage.setColorFilter(context.getColor(R.color.black))
        holder.shareImage.setColorFilter(context.getColor(R.color.black))
        holder.likesImage.setColorFilter(context.getColor(R.color.black))
        holder.dislikesImage.setColorFilter(context.getColor(R.color.black))

        holder.accountType.text = item.subDomain
        // Counters go through shortenNumberString, so a likesCount of 1500 shows as "1.5K" and 999
        // stays "999".
        holder.likesCount.text = shortenNumberString(item.likesCount.toString())
        holder.dislikesCount.text = shortenNumberString(item.dislikesCount.toString())
        holder.sharesCount.text = shortenNumberString(item.sharesCount.toString())
        holder.commentsCount.text = shortenNumberString(item.commentsCount.toString())

        // The timestamp is an epoch-millisecond string; toLong throws on a non-numeric value. The
        // time and date are formatted in the device's default time zone and locale.
        val dateTimeClean = item.timestamp.toLong()
        val date = Date(dateTimeClean)
        val dayFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dateStr = dayFormat.format(date)
        val timeStr = timeFormat.format(date)

        // Sponsored posts show the word "Sponsored" in place of the "HH:mm dd/MM/yy" time.
        if(item.sponsored){
            holder.publicationTime.text = "Sponsored"
        }else{
            holder.publicationTime.text = "$timeStr $dateStr"
        }

        // reactions is keyed by user id. Only the values "like" and "dislike", compared in lower
        // case, tint an icon green; any other value leaves both icons black.
        if (item.reactions.containsKey(loginData.id)) {
            val reaction = item.reactions[loginData.id] ?: ""
            if (reaction.isNotEmpty()) {
                when {
                    reaction.lowercase(Locale.ROOT) == "like" -> {
                        holder.likesImage.setColorFilter(context.resources.getColor(R.color.green))
                    }
                    reaction.lowercase(Locale.ROOT) == "dislike" -> {
                        holder.dislikesImage.setColorFilter(context.resources.getColor(R.color.green))
                    }
                }
            }
        }

        val partsOfAbsFilePathClean: String = item.profileImage

        if(item.profileImage.startsWith("http")) {

            val imageView = holder.profileImage
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(partsOfAbsFilePathClean)
                .target(imageView)
                .crossfade(true)
                .error(R.drawable.baseline_error_24)
                .listener(ProfileImageListener(holder, partsOfAbsFilePathClean))
                .build()
            imageLoader.enqueue(request)
        }
        else {
            if (partsOfAbsFilePathClean.startsWith("android.resource://")) {
                // Drawable resources are loaded through Coil as well
                val imageView = holder.profileImage
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(partsOfAbsFilePathClean)
                    .target(imageView)
                    .crossfade(true)
                    .error(R.drawable.baseline_error_24)
                    .build()
                imageLoader.enqueue(request)
            }
            else {
                val imageView = holder.profileImage
                val imageFile = File(partsOfAbsFilePathClean)
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(imageFile)
                    .target(imageView)
                    .crossfade(true)
                    .error(R.drawable.baseline_error_24)
                    .build()
                imageLoader.enqueue(request)
            }
            // Logged only for sources that are not URLs.
            Log.d("FilePath", "URI/Path: $partsOfAbsFilePathClean")
        }



        // channel and enterprise accounts show only the name, while pro and basic show name and
        // surname. Any other value matches no branch, so the tag and the name keep whatever this
        // reused holder showed before.
        when (item.accountType) {

            "channel" -> {
                holder.accountTypeTag.setImageResource(R.drawable.baseline_all_inclusive_24)
                holder.accountTypeTag.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue_dark))
                holder.accountTypeTag.visibility = View.VISIBLE
                holder.name.text = item.name
            }

            "pro" -> {
                holder.accountTypeTag.setImageResource(R.drawable.baseline_star_border_24)
                holder.accountTypeTag.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey))
                holder.accountTypeTag.visibility = View.VISIBLE
                holder.name.text = "${item.name} ${item.surname}"
            }

            "enterprise" -> {
                holder.accountTypeTag.setImageResource(R.drawable.baseline_brightness_low_24)
                holder.accountTypeTag.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange))
                holder.accountTypeTag.visibility = View.VISIBLE
                holder.name.text = item.name
            }
            "basic" -> {
                holder.accountTypeTag.visibility = View.GONE
                holder.name.text = "${item.name} ${item.surname}"
            }
        }

        // A fresh relationships object for the viewer on every bind, so the block item's
        // relationshipsDeleted check starts empty for each binding.
        holder.userRelationships = UserRelationships(loginData.id)
        holder.followSwitch.visibility = View.VISIBLE

        // The switch is live only on other people's posts that are not from "@system". A "@system"
        // post shows it checked and disabled, and the viewer's own post hides it.
        if(item.authorID != loginData.id && item.subDomain != "@system"){


        // Re-enabled because a reused holder may have been disabled by the else branch for a
        // previous item.
        holder.followSwitch.isEnabled = true
            // Path of the viewer's friend flag for this author, which is the same node the follow
            // switch writes true to.
            val userRealTDBRef = "userRelationships/${loginData.id}/relationshipFriends/${item.authorID}"
                dbManager.fetchOnce(userRealTDBRef,
                    onSuccess = { snapshot ->
                        // The row may show another author's post by now
                        if (publications.getOrNull(holder.bindingAdapterPosition)?.authorID != item.authorID) return@fetchOnce
                        val isFriend = if (snapshot.exists()) {
                            // Only a stored Boolean true counts as following; a missing node or
                            // any other value gives false.
                            snapshot.getValue(Boolean::class.java) == true
                        } else {
                            false
                        }

                        holder.followSwitch.isChecked = isFriend

                        // Hide the switch if already following
                        if (holder.followSwitch.isChecked) {
                            holder.followSwitch.visibility = View.GONE
                        }
                    },
                    onFailure = {
                        if (publications.getOrNull(holder.bindingAdapterPosition)?.authorID == item.authorID) holder.followSwitch.isChecked = false
                    }
                )

        }
        else{
            // For "@system" posts the switch stays visible but checked and disabled; only the
            // viewer's own post hides it.
            holder.followSwitch.isChecked = true
            holder.followSwitch.isEnabled = false
            if(item.authorID == loginData.id){
                holder.followSwitch.visibility = View.GONE
            }

        }

        // The type comes from the holder's current binding position rather than the position
        // argument; normally both point at the same item.
        when (getItemViewType(adapterPosition)) {
            TEXT_PUBLICATION -> {
                holder.textCard.visibility = View.VISIBLE
                holder.imageCard.visibility = View.GONE
                holder.videoCard.visibility = View.GONE
                holder.audioCard.visibility = View.GONE

                val rawContent = item.content
                var alignment = "START" // Default: start alignment
                var size = "SMALL"         // Default: small font size

                // Regex: Look for an optional (START|CENTER|END)/ followed by (SMALL|LARGE)/ at the START of the string
                val regex = Regex("^(?:(START|CENTER|END)/)?(SMALL|LARGE)/?")

                // Example: "CENTER/LARGE/Hello" gives alignment CENTER, size LARGE and clean text
                // "Hello". "CENTER/Hello" does not match because the size part is required, so the
                // prefix stays in the text.
                val matchResult = regex.find(rawContent)

                if (matchResult != null) {
                    // Extract values from the regex match groups
                    alignment = matchResult.groups[1]?.value ?: "START"
                    size = matchResult.groups[2]?.value ?: "SMALL"
                }

                // Remove the prefix from the raw content
                var clean = rawContent.replace(regex, "")

                // Long bodies are cut to 1000 characters plus "...", giving at most 1003
                // characters on screen.
                if (clean.length > 1000) {

                    clean = clean.substring(0, 1000) + "..."
                }


                // Short bodies override any prefix: "END/SMALL/Hi" leaves "Hi", which is under 100
                // characters, so it is shown centred at 18.
                if (clean.length < 100) {
                    alignment = "CENTER"
                    size = "LARGE"
                }

                // Turns literal backslash-n pairs into real line breaks. This runs after the
                // length checks, so each pair counted as two characters there.
                holder.layoutPostText.text = clean.replace("\\n", "\n")
                // TextView.textSize takes sp. The size here can only be LARGE, giving 18, or
                // SMALL, giving 16.
                val textSizeValue = when (size) {
                    "LARGE" -> 18.0f
                    "SMALL" -> 16.0f
                    else -> 14.0f
                }
                holder.layoutPostText.textSize = textSizeValue
                val layoutGravity = when (alignment) {
                    "START" -> Gravity.START
                    "CENTER" -> Gravity.CENTER
                    "END" -> Gravity.END
                    else -> Gravity.START
                }
                holder.layoutPostText.gravity = layoutGravity
            }

            // Same prefix rules as the profile image. Each branch shows the progress bar first and
            // hands the holder, this adapter and the source to its listener class.
            IMAGE_PUBLICATION -> {

                holder.textCard.visibility = View.GONE
                holder.imageCard.visibility = View.VISIBLE
                holder.videoCard.visibility = View.GONE
                holder.audioCard.visibility = View.GONE

                val partsOfAbsFilePath: String = item.content

                if (partsOfAbsFilePath.startsWith("http")) {

                    holder.bufferingProgressbar.visibility = View.VISIBLE
                    val imageView = holder.layoutPostImage
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(partsOfAbsFilePath)
                        .target(imageView)
                        .crossfade(true)
                        .error(R.drawable.baseline_error_24)
                        .listener(BackgroundImageListener(holder, this, holder, partsOfAbsFilePath))
                        .build()
                    imageLoader.enqueue(request)

                } else if (partsOfAbsFilePath.startsWith("android.resource://")) {

                    holder.bufferingProgressbar.visibility = View.VISIBLE
                    val imageView = holder.layoutPostImage
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(partsOfAbsFilePath)
                        .target(imageView)
                        .crossfade(true)
                        .error(R.drawable.baseline_error_24)
                        .listener(BackgroundImageListener2(holder, this, holder, partsOfAbsFilePath))
                        .build()
                    imageLoader.enqueue(request)

                } else {

                    holder.bufferingProgressbar.visibility = View.VISIBLE
                    val imageView = holder.layoutPostImage
                    val imageFile = File(partsOfAbsFilePath)
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(imageFile)
                        .target(imageView)
                        .crossfade(true)
                        .error(R.drawable.baseline_error_24)
                        .listener(BackgroundFileImageListener(holder, this, holder, partsOfAbsFilePath))
                        .build()
                    imageLoader.enqueue(request)
                }
            }

            VIDEO_PUBLICATION -> {
                holder.textCard.visibility = View.GONE
                holder.imageCard.visibility = View.GONE
                holder.videoCard.visibility = View.VISIBLE
                holder.audioCard.visibility = View.GONE

                // A new loader is created per bind and captured by the completion listener, which
                // calls its cleanup when the clip ends.
                val videoLoaderTask = VideoLoaderTask(context, holder)
                val videoSrc: String = item.content

                // URLs are loaded through the loader with the progress bar shown. Any other string
                // is given straight to the VideoView as a file path.
                if(videoSrc.startsWith("http")){
                    holder.bufferingProgressbar.visibility = View.VISIBLE
                    videoLoaderTask.loadVideoFromFirebaseUrl(videoSrc)
                }else {
                    holder.layoutPostVideo.setVideoPath(videoSrc)
                }

                // Each tap toggles playback, and a tap within 350 ms of the previous tap also
                // reacts. For a double tap, the first tap starts the video and the second likes it
                // and pauses it. "@system" posts return before the toggle, so their double tap
                // leaves the video playing.
                holder.layoutPostVideo.setOnClickListener {
                    if (isDoubleTap()) {
                        showThumbsBurst(holder.effectContainer, false)
                        if (item.subDomain == "@system") return@setOnClickListener
                        reactToThePublication(holder, item, loginData, context)
                    }
                    if (holder.layoutPostVideo.isPlaying) {

                        holder.layoutPostVideo.pause()
                        holder.videoPlayButton.visibility = View.VISIBLE
                        // Pausing also calls onItemClick, so a tap that stops the video opens the
                        // item.
                        onItemClick(item)

                    } else {

                        holder.layoutPostVideo.start()
                        holder.videoPlayButton.visibility = View.GONE
                        onVideoPlay(holder.layoutPostVideo)
                    }
                }
                // On completion the play button returns. Sponsored posts also call onItemClick,
                // and the loader is cleaned up.
                holder.layoutPostVideo.setOnCompletionListener {
                    holder.videoPlayButton.visibility = View.VISIBLE
                    if (item.sponsored) {
                        onItemClick(item)
                    }
                    videoLoaderTask.cleanup()
                }
            }

            SONG_PUBLICATION -> {
                holder.textCard.visibility = View.GONE
                holder.imageCard.visibility = View.GONE
                holder.videoCard.visibility = View.GONE
                holder.audioCard.visibility = View.VISIBLE

                // Safe Cast
                val audioItem = item as? SongPublication

                // getItemViewType only yields this branch for SongPublication, so the safe cast
                // succeeds here.
                holder.audioTitleTextView.text = audioItem?.songTitle
                holder.audioArtistTextView.text = audioItem?.artistName

                // Load Album Art
                val albumArtSrc = audioItem?.songAlbumArt
                // When the album art is null or empty, nothing is loaded, so the art view keeps
                // whatever this reused holder showed before.
                if (!albumArtSrc.isNullOrEmpty()) {
                    if (albumArtSrc.isNotEmpty()) {
                        // The progress bar is shown before the art loads; the listener classes
                        // receive the holder twice.
                        holder.bufferingProgressbar.visibility = View.VISIBLE
                        if (albumArtSrc.startsWith("http")) {
                            val imageView = holder.audioAlbumArt
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val request = ImageRequest.Builder(imageView.context)
                                .data(albumArtSrc)
                                .target(imageView)
                                .crossfade(true)
                                .placeholder(com.valdera.zero.R.drawable.microphone)
                                .error(R.drawable.music_record)
                                .listener(BufferingProgressListener(holder, holder))
                                .build()
                            imageLoader.enqueue(request)
                        } else if (albumArtSrc.startsWith("android.resource://")) {
                            val imageView = holder.audioAlbumArt
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val request = ImageRequest.Builder(imageView.context)
                                .data(albumArtSrc)
                                .target(imageView)
                                .crossfade(true)
                                .placeholder(com.valdera.zero.R.drawable.microphone)
                                .error(R.drawable.music_record)
                                .listener(BufferingProgressListener2(holder, holder))
                                .build()
                            imageLoader.enqueue(request)
                        } else {
                            val imageFile = File(albumArtSrc)
                            val imageView = holder.audioAlbumArt
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val request = ImageRequest.Builder(imageView.context)
                                .data(imageFile)
                                .target(imageView)
                                .crossfade(true)
                                .placeholder(com.valdera.zero.R.drawable.microphone)
                                .error(R.drawable.music_record)
                                .listener(BufferingProgressListener(holder, holder))
                                .build()
                            imageLoader.enqueue(request)
                        }
                    } else {
                        holder.audioAlbumArt.setImageResource(com.valdera.zero.R.drawable.microphone)
                    }
                }

                // --- Audio Logic ---
                val audioUrl = audioItem?.content

                if (audioUrl != null) {
                    // 1. CRITICAL: RELEASE OLD PLAYER
                    // If a player is currently attached to this holder, kill it immediately.
                    holder.audioPlayer?.release()
                    holder.audioPlayer = null

                    holder.bufferingProgressbar.visibility = View.VISIBLE

                    // A new player is made per bind and prepared asynchronously, so the bind does
                    // not block. Playback does not start here; it waits for a tap on the audio
                    // card.
                    val mp = MediaPlayer()
                    try {
                        // 2. RESET BEFORE USE (Safety Step)
                        mp.reset()

                        // 3. Set Listeners
                        mp.setOnPreparedListener { player ->
                            holder.bufferingProgressbar.visibility = View.GONE

                            // Ensure SeekBar matches the NEW song duration
                            holder.seekBar.max = player.duration

                            // Start updating this new card's UI
                            startUpdatingSeekBar(holder)
                        }

                        // The player is kept after completion so a later tap can play it again;
                        // only the seek bar and its update loop are reset.
                        mp.setOnCompletionListener {
                            holder.bufferingProgressbar.visibility = View.GONE
                            holder.seekBar.progress = 0
                            holder.audioCard.removeCallbacks(holder.progressUpdater)
                        }

                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener.
                        mp.setOnErrorListener { _, _, _ ->
                            holder.bufferingProgressbar.visibility = View.GONE
                            MaterialAlertDialogBuilder(context)
                                .setTitle("Confirmation")
                                .setMessage("Error playing audio")
                                .setNeutralButton("Ok", null)
                                .show()
                            true
                        }

                        // 4. Set Source & Prepare
                        if (audioUrl.startsWith("http")) {
                            // URLs are passed as strings. Other sources go through a content Uri:
                            // android.resource strings are parsed and plain paths are wrapped with
                            // Uri.fromFile.
                            mp.setDataSource(audioUrl)
                        } else {
                            val uri = if (audioUrl.startsWith("android.resource://")) Uri.parse(audioUrl) else Uri.fromFile(File(audioUrl))
                            mp.setDataSource(context, uri)
                            holder.audioTitleTextView.text = audioItem?.songTitle
                            holder.audioArtistTextView.text = audioItem?.artistName
                        }

                        // 5. Prepare
                        mp.prepareAsync()
                        // Stored only after prepareAsync returned. If anything in the try throws,
                        // mp is released and holder.audioPlayer stays null from the earlier reset.
                        holder.audioPlayer = mp

                    } catch (_: Exception) {
                        holder.bufferingProgressbar.visibility = View.GONE
                        mp.release()
                        MaterialAlertDialogBuilder(context)
                            .setTitle("Confirmation")
                            .setMessage("Error playing audio")
                            .setNeutralButton("Ok", null)
                            .show()
                    }
                }
                else{

                    // audioUrl is null only when the cast failed; a player left on the holder then
                    // keeps driving the seek bar's maximum.
                    if (holder.audioPlayer != null) {
                        holder.seekBar.max = holder.audioPlayer?.duration ?: 0

                    }
                }

                // The current player, or null, is stored as the item view's tag.
                holder.itemView.setTag(holder.audioPlayer)

                holder.seekBar.setOnSeekBarChangeListener(
                    AudioSeekBarListener(
                        holder,
                        this
                    )
                )
                // Double taps react, as on the video. Every tap toggles pause and play on the
                // holder's player and does nothing while the player is still null, for example
                // after a failed setup.
                holder.audioCard.setOnClickListener {
                    if (isDoubleTap()) {
                        showThumbsBurst(holder.effectContainer, false)
                        if (item.subDomain == "@system") return@setOnClickListener
                        reactToThePublication(holder, item, loginData, context)
                    }
                    holder.audioPlayer?.let { player ->

                        if (player.isPlaying) {
                            player.pause()
                            // Stopping the update loop on pause keeps the seek bar still until the
                            // next start.
                            holder.audioCard.removeCallbacks(holder.progressUpdater)
                        } else {
                            // Start Playing
                            player.start()
                            // Ensure the progress updater for THIS holder is running.

                            startUpdatingSeekBar(holder)

                            if (holder.audioPlayer != null) {
                                onAudioPlay(holder.audioPlayer!!)
                            }
                        }
                    }
                }
            }}

            // Opens the author's profile screen with the viewer, the whole publication and the
            // Feeds activity data as extras.
            holder.profileImage.setOnClickListener {
                val intent = Intent(context, User::class.java)
                intent.putExtra(
                    EXTRA_LOGIN_DATA,
                    loginData
                )
                intent.putExtra(
                    EXTRA_POST_DATA,
                    item
                )
                intent.putExtra(
                    EXTRA_ACTIVITY_DATA,
                    holder.theActivity
                )
                context.startActivity(intent)
            }

            // By the time this runs, the click has already flipped isChecked, so checked means the
            // user just chose to follow. Logged-out users are sent to Login, and "@system" posts
            // do nothing.
            holder.followSwitch.setOnClickListener {
                if (!loginData.isLoggedIn) {
                    val intent = Intent(context, Login::class.java)
                    intent.putExtra(
                        EXTRA_ACTIVITY_DATA,
                        ActivityData(Feeds::class.java, "Feeds")
                    )
                    context.startActivity(intent)
                    return@setOnClickListener
                }

                if (item.subDomain == "@system") return@setOnClickListener

                if (holder.followSwitch.isChecked) {

                    // The follow notification is sent before the friend flag write is confirmed.
                    sendFollowNotification(
                        item.authorID,
                        "${loginData.name} ${loginData.surname}"
                    )

                    // Marks the author as followed by the viewer; only a failure gives feedback,
                    // as a toast.
                    dbManager.submit(
                        "userRelationships/${loginData.id}/relationshipFriends/${item.authorID}",
                        true,
                        onSuccess = {

                        },
                        onFailure = {
                            Toast.makeText(context, "Failed to Inform ${item.name}...", Toast.LENGTH_SHORT).show()
                        }
                    )

                    // Any pending request the viewer held toward this author is dropped once they
                    // follow.
                    dbManager.remove("userRelationships/${loginData.id}/relationshipRequestsPending/${item.authorID}")


                    val senderUserID = item.authorID
                    val recipientFollowersLink = "userRelationships/$senderUserID"
                    // Reads the author's whole relationships node. aFriend is true when the
                    // author's relationshipFriends lacks the viewer's id, and in that case a
                    // pending entry for the viewer is written under the author.
                    dbManager.fetchOnce(recipientFollowersLink,
                        onSuccess = {
                                snapshot ->
                            val aFriend = !snapshot.child("relationshipFriends").hasChild(loginData.id)
                            if (aFriend) {
                                dbManager.submit("userRelationships/$senderUserID/relationshipRequestsPending/${loginData.id}",
                                    true,
                                    onSuccess = {},
                                    onFailure = {})
                            }
                        },
                        onFailure = {}
                    )


                } else {

                    // Unfollowing clears the friend flag in both directions and writes pending
                    // entries in both directions; all four writes ignore their outcome.
                    dbManager.remove("userRelationships/${loginData.id}/relationshipFriends/${item.authorID}")

                    dbManager.submit("userRelationships/${loginData.id}/relationshipRequestsPending/${item.authorID}",
                        true,
                        onSuccess = {

                        },
                        onFailure = {

                        }
                    )

                    dbManager.remove("userRelationships/${item.authorID}/relationshipFriends/${loginData.id}")

                    dbManager.submit("userRelationships/${item.authorID}/relationshipRequestsPending/${loginData.id}",
                        true,
                        onSuccess = {

                        },
                        onFailure = {

                        }
                    )

                }
            }

            // Builds the popup menu on each tap; "@system" posts get no menu. Each branch returns
            // whether it handled the item.
            holder.moreImage.setOnClickListener {
                if (item.subDomain == "@system") return@setOnClickListener
                val database = holder.realTimeDatabase
                val userRelationshipsRef = database.getReference("userRelationships")
                val moreOptionsPopupMenu = PopupMenu(context, holder.moreImage)
                moreOptionsPopupMenu.inflate(R.menu.publication_more_popup_item)
                moreOptionsPopupMenu.setOnMenuItemClickListener { menuItem ->

                    when (menuItem.itemId) {

                        R.id.menu_item_block_user -> {

                            // The viewer cannot block themself; a dialog explains this and the
                            // item reports as not handled.
                            if (item.authorID == loginData.id) {

                                AlertDialog.Builder(context)
                                    .setTitle("Hold up! \uD83D\uDEAB")
                                    .setMessage("You can’t block yourself — that would be self-sabotage!")
                                    .setPositiveButton("Got it") { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                                false
                            } else {

                                // Blocking removes the viewer's pending entry under the author and
                                // the author's friend flag under the viewer in the database. Only
                                // the second removal reports success or failure with a dialog.
                                holder.userRelationships.relationshipRequestsPending.remove(item.authorID)
                                userRelationshipsRef.child(item.authorID).child("relationshipRequestsPending")
                                    .child(loginData.id).removeValue()
                                holder.userRelationships.relationshipFriends.remove(loginData.id)
                                userRelationshipsRef.child(loginData.id).child("relationshipFriends")
                                    .child(item.authorID).removeValue()
                                    .addOnSuccessListener {
                                        AlertDialog.Builder(context)
                                            .setTitle("Success!")
                                            .setMessage(
                                                "You have successfully blocked ${item.name}." +
                                                        " \n\nYou will no longer see ${item.name} in your followers list."
                                            )
                                            .setPositiveButton("OK") { dialog, _ ->
                                                dialog.dismiss()
                                            }
                                            .show()
                                    }
                                    .addOnFailureListener { e ->
                                        AlertDialog.Builder(context)
                                            .setTitle("Failed!")
                                            .setMessage("Failed to block user!")
                                            .setPositiveButton("OK") { dialog, _ ->
                                                dialog.dismiss()
                                            }
                                            .show()
                                    }

                                // relationshipsDeleted is written once per binding: the in-memory
                                // map is fresh on every bind, so repeated blocks in one binding
                                // skip the write.
                                if (!holder.userRelationships.relationshipsDeleted.containsKey(item.authorID)) {
                                    holder.userRelationships.relationshipsDeleted[item.authorID] = true
                                    userRelationshipsRef.child(loginData.id).child("relationshipsDeleted")
                                        .child(item.authorID).setValue(true)
                                }
                                true
                            }
                        }


                        // Hiding only removes the item from the local list; nothing is written to
                        // the database. The range change rebinds the following rows so their
                        // captured positions shift down by one, and the RecyclerView is unfrozen
                        // in case a share or comments card had frozen it.
                        R.id.menu_item_hide_publication -> {

                            publications.removeAt(adapterPosition)
                            notifyItemRemoved(adapterPosition)
                            notifyItemRangeChanged(adapterPosition, publications.size - adapterPosition)
                            val rv = holder.itemView.parent as? RecyclerView
                            rv?.setLayoutFrozen(false)  // Unfreeze after deletion
                            true
                        }

                        R.id.menu_item_report_publication -> {

                            // The report stores the reporter's id and full name with the whole
                            // publication object, under a new push key in publicationsViolations.
                            val violationReport = mapOf(
                                "reporterID" to loginData.id,
                                "reporterName" to "${loginData.name} ${loginData.surname}",
                                "publication" to item
                            )
                            val newViolationRef =
                                FirebaseDatabase.getInstance().getReference("publicationsViolations")
                                    .push()
                            newViolationRef.setValue(violationReport)
                                .addOnSuccessListener {
                                    AlertDialog.Builder(context)
                                        .setTitle("Report Submitted")
                                        .setMessage(
                                            "Thank you for reporting this issue.\n\nOur team will securely log your report and carefully analyze it to ensure a safe environment for everyone."
                                        )
                                        .setPositiveButton("OK") { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                        .show()
                                }
                                .addOnFailureListener {
                                    AlertDialog.Builder(context)
                                        .setTitle("Failed to submit!")
                                        .setMessage("Failed to report publication!")
                                        .setPositiveButton("OK") { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                        .show()
                                }
                            true
                        }

                        R.id.menu_item_delete_publication -> {

                            // Only the author may delete. Others get an error dialog and the item
                            // reports as not handled.
                            if (item.authorID != loginData.id) {
                                AlertDialog.Builder(context)
                                    .setTitle("Error!")
                                    .setMessage("You can only delete your own publications!")
                                    .setPositiveButton("OK") { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                                false
                            } else {

                                AlertDialog.Builder(context)
                                    .setTitle("Confirm Deletion!")
                                    .setMessage("Are you sure you want to delete this publication?")
                                    .setNegativeButton("NO!") { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .setPositiveButton("YES!") { dialog, _ ->

                                        holder.apply {
                                            // The database node is chosen by the publication's
                                            // class, using the same mapping as every other
                                            // handler.
                                            publicationRealTDBRef =
                                                realTimeDatabase.getReference(
                                                    when (item) {
                                                        is TextPublication -> "textPublications"
                                                        is ImagePublication -> "imagePublications"
                                                        is VideoPublication -> "videoPublications"
                                                        is SongPublication -> "audioPublications"
                                                        else -> throw IllegalArgumentException("Unknown publication type")
                                                    }
                                                )
                                            // The row is removed locally before the database
                                            // delete is confirmed. If the delete fails, the error
                                            // dialog shows but the row stays gone from this list.
                                            publications.removeAt(adapterPosition)
                                            notifyItemRemoved(adapterPosition)
                                            notifyItemRangeChanged(adapterPosition, publications.size - adapterPosition)
                                            publicationRealTDBRef!!.child(item.publicationID)
                                                .removeValue()
                                                .addOnSuccessListener {
                                                    AlertDialog.Builder(context)
                                                        .setTitle("Success!")
                                                        .setMessage("The publication has been successfully deleted.")
                                                        .setPositiveButton("OK") { dialog, _ ->
                                                            dialog.dismiss()
                                                        }
                                                        .show()
                                                }
                                                .addOnFailureListener { e ->
                                                    AlertDialog.Builder(context)
                                                        .setTitle("Error!")
                                                        .setMessage("Failed to delete this publication!")
                                                        .setPositiveButton("OK") { dialog, _ ->
                                                            dialog.dismiss()
                                                        }
                                                        .show()
                                                }

                                        }

                                    }
                                    .show()
                                true
                            }
                        }
                        else -> false
                    }
                }
                moreOptionsPopupMenu.show()
            }



            // Double taps react. Every tap, single or double, also calls onItemClick, so a double
            // tap opens the item twice.
            holder.layoutPostImage.setOnClickListener {
                if (isDoubleTap()) {
                    showThumbsBurst(holder.effectContainer, false)
                    if (item.subDomain == "@system") return@setOnClickListener
                    reactToThePublication(holder, item, loginData, context)
                }
                onItemClick(item)
            }
            // Text posts react only to double taps; a single tap does nothing.
            holder.layoutPostText.setOnClickListener {
                if (isDoubleTap()) {
                    showThumbsBurst(holder.effectContainer, false)
                    if (item.subDomain == "@system") return@setOnClickListener
                    reactToThePublication(holder, item, loginData, context)
                }
            }


            // The reaction node is chosen first, then logged-out users go to Login. A user already
            // listed in the loaded item.reactions is refused with a toast, so only users not
            // listed when the item was loaded reach the update logic.
            holder.likesImage.setOnClickListener {
                if (item.subDomain == "@system") return@setOnClickListener
                holder.apply {
                    publicationRealTDBRef = this.realTimeDatabase.getReference(
                        when (item) {
                            is TextPublication -> "textPublications"
                            is ImagePublication -> "imagePublications"
                            is VideoPublication -> "videoPublications"
                            is SongPublication -> "audioPublications"
                            else -> throw IllegalArgumentException("Unknown publication type")
                        }
                    )
                    if (!loginData.isLoggedIn) {
                        val intent = Intent(context, Login::class.java)
                        intent.putExtra(
                            EXTRA_ACTIVITY_DATA,
                            ActivityData(Feeds::class.java, "Feeds")
                        )
                        context.startActivity(intent)
                        return@setOnClickListener
                    }
                    if (item.reactions.containsKey(loginData.id)) {
                        showToast("Reactions are irreversible!")
                        return@setOnClickListener
                    }
                    // Counts start from the loaded item values and the holder's in-memory state.
                    // Example: likes 10, dislikes 3, no earlier state gives newLikes 11, a
                    // notification saying 11 likes, a "like" written under reactions, and 11 and 3
                    // shown on screen.
                    UPDATE_LOGIC@ run {
                        var newLikes = item.likesCount
                        var newDislikes = item.dislikesCount
                        val myPreviousState = this.userReactions[item.publicationID] ?: 0
                        // A second like tap in the same session, state 1, removes the reaction
                        // node and lowers likes, never below 0.
                        if (myPreviousState == 1) {

                            newLikes = max(0, newLikes - 1)

                            this.userReactions[item.publicationID] = 0
                            this.likesImage.setColorFilter(context.resources.getColor(R.color.black))

                            publicationRealTDBRef!!.child(item.publicationID)
                                .child("reactions").child(loginData.id).removeValue()

                        } else {

                            newLikes += 1

                            if (item.authorID != loginData.id) {
                                sendLikeNotification(
                                    item.authorID,
                                    "${loginData.name} ${loginData.surname}",
                                    newLikes
                                )
                            }

                            // Switching from a dislike removes it, never below 0. For example,
                            // dislikes 3 with state -1 gives 2.
                            if (myPreviousState == -1) {
                                newDislikes = max(0, newDislikes - 1)  // Remove dislike
                            }

                            this.userReactions[item.publicationID] = 1
                            this.likesImage.setColorFilter(
                                context.resources.getColor(R.color.green)
                            )
                            this.dislikesImage.setColorFilter(
                                context.resources.getColor(R.color.black)
                            )

                            // The reaction value is written under reactions/<viewer id>. Only
                            // after it succeeds does an audio post's likesCount get its
                            // transactional increment, followed by the thumbs burst.
                            publicationRealTDBRef!!.child(item.publicationID)
                                .child("reactions").child(loginData.id).setValue("like")
                                .addOnSuccessListener {
                                    if (item.publicationType == "audio") {
                                        FirebaseDatabase.getInstance().getReference("audioPublications")
                                            .orderByChild("publicationID")
                                            .equalTo(item.publicationID)
                                            .addListenerForSingleValueEvent(object :
                                                ValueEventListener {
                                                override fun onDataChange(snapshot: DataSnapshot) {
                                                    if (snapshot.exists()) {
                                                        // exists() guarantees at least one child, and the
                                                        // first row whose publicationID matches receives the
                                                        // increment.
                                                        val publicationSnapshot =
                                                            snapshot.children.first()
                                                        publicationSnapshot.ref.runTransaction(
                                                            object : Transaction.Handler {
                                                                // The transaction may be run more than once on fresh
                                                                // data, so it always reads the current likesCount,
                                                                // defaulting to 0 when missing, and adds exactly 1.
                                                                override fun doTransaction(currentData: MutableData): Transaction.Result {
                                                                    val currentLikesCount =
                                                                        currentData.child("likesCount")
                                                                            .getValue(Int::class.java)
                                                                            ?: 0
                                                                    currentData.child("likesCount")
                                                                        .value =
                                                                        currentLikesCount + 1
                                                                    return Transaction.success(
                                                                        currentData
                                                                    )

                                                                }

                                                                override fun onComplete(
                                                                    error: DatabaseError?,
                                                                    committed: Boolean,
                                                                    currentData: DataSnapshot?
                                                                ) {
                                                                    if (error != null) {
                                                                        showToast("Failed to update reaction: ${error.message}")
                                                                    }
                                                                }
                                                            })
                                                    }
                                                }

                                                override fun onCancelled(error: DatabaseError) {
                                                    showToast("Cancelled.")
                                                }
                                            })
                                    }

                                    showThumbsBurst(holder.effectContainer, false)
                                }

                        }

                        // The screen is updated at once, before any write is confirmed.
                        holder.likesCount.text = shortenNumberString(newLikes.toString())
                        holder.dislikesCount.text = shortenNumberString(newDislikes.toString())

                        // For a new like on audio, likesCount is incremented by the transaction above
                        val updates = if (item.publicationType == "audio" && myPreviousState != 1) mapOf(
                            "dislikesCount" to newDislikes
                        ) else mapOf(
                            "likesCount" to newLikes,
                            "dislikesCount" to newDislikes
                        )
                        publicationRealTDBRef!!.child(item.publicationID)
                            .updateChildren(updates)

                    }
                }
            }

            // Mirror of the likes handler with the signs swapped: state -1 turns the dislike off,
            // otherwise dislikes rise by 1 and a like from this session is removed. There is no
            // notification and no audio transaction, so both counts always go through
            // updateChildren.
            holder.dislikesImage.setOnClickListener {
                if (item.subDomain == "@system") return@setOnClickListener
                holder.apply {
                    publicationRealTDBRef = this.realTimeDatabase.getReference(
                        when (item) {
                            is TextPublication -> "textPublications"
                            is ImagePublication -> "imagePublications"
                            is VideoPublication -> "videoPublications"
                            is SongPublication -> "audioPublications"
                            else -> throw IllegalArgumentException("Unknown publication type")
                        }
                    )
                    if (!loginData.isLoggedIn) {
                        val intent = Intent(context, Login::class.java)
                        intent.putExtra(
                            EXTRA_ACTIVITY_DATA,
                            ActivityData(Feeds::class.java, "Feeds")
                        )
                        context.startActivity(intent)
                        return@setOnClickListener
                    }
                    if (item.reactions.containsKey(loginData.id)) {
                        showToast("Reactions are irreversible!")
                        return@setOnClickListener
                    }
                    UPDATE_LOGIC@ run {
                        var newLikes = item.likesCount
                        var newDislikes = item.dislikesCount
                        val myPreviousState = this.userReactions[item.publicationID] ?: 0
                        if (myPreviousState == -1) {
                            // Remove dislike (toggle off)
                            newDislikes = max(0, newDislikes - 1)
                            // Update tracking state
                            this.userReactions[item.publicationID] = 0

                            this.dislikesImage.setColorFilter(context.resources.getColor(R.color.black))

                            publicationRealTDBRef!!.child(item.publicationID).child("reactions")
                                .child(loginData.id).removeValue()

                        } else {
                            newDislikes += 1
                            if (myPreviousState == 1) {
                                // Remove like if present
                                newLikes = max(0, newLikes - 1)
                            }
                            // Update tracking state
                            this.userReactions[item.publicationID] = -1

                            this.dislikesImage.setColorFilter(
                                context.resources.getColor(R.color.green)
                            )
                            this.likesImage.setColorFilter(
                                context.resources.getColor(R.color.black)
                            )
                            // Save dislike to Firebase
                            publicationRealTDBRef!!.child(item.publicationID).child("reactions")
                                .child(loginData.id).setValue("dislike").addOnSuccessListener {
                                    // The burst uses the dislike style only after the dislike
                                    // value is stored.
                                    showThumbsBurst(holder.effectContainer, true)
                                }
                        }


                        holder.likesCount.text = shortenNumberString(newLikes.toString())
                        holder.dislikesCount.text = shortenNumberString(newDislikes.toString())
                        val updates = mapOf(
                            "likesCount" to newLikes,
                            "dislikesCount" to newDislikes
                        )
                        // Both counts are written as whole values from this client's calculation,
                        // with no server-side increment.
                        publicationRealTDBRef!!.child(item.publicationID).updateChildren(updates)
                    }
                }
            }

            // The login check comes before the "@system" check here, so logged-out users tapping a
            // system post are sent to Login.
            holder.shareImage.setOnClickListener {
                if(!loginData.isLoggedIn){
                    val intent = Intent(context, Login::class.java)
                    intent.putExtra(
                        EXTRA_ACTIVITY_DATA,
                        ActivityData(Feeds::class.java, "Feeds")
                    )
                    context.startActivity(intent)
                    return@setOnClickListener
                }
                if(item.subDomain == "@system") return@setOnClickListener
                // Opening the share card hides the content card, closes comments, tints share
                // green and freezes the RecyclerView layout so it ignores layout and scroll
                // changes while the list is open. Closing reverses this.
                if (holder.sharesCard.visibility == View.GONE) {

                    // The card to hide is chosen by the publicationType string, not the class. Any
                    // value other than the four shown leaves the content card visible.
                    when (item.publicationType) {
                        "text" -> holder.textCard.visibility = View.GONE
                        "audio" -> holder.audioCard.visibility = View.GONE
                        "image" -> holder.imageCard.visibility = View.GONE
                        "video" -> holder.videoCard.visibility = View.GONE
                    }
                    holder.commentsCard.visibility = View.GONE
                    holder.commentsImage.setColorFilter(context.resources.getColor(R.color.black))
                    holder.sharesCard.visibility = View.VISIBLE
                    holder.shareImage.setColorFilter(context.resources.getColor(R.color.green))
                    // A new search listener is attached each time the card opens.
                    holder.searchBar.setOnQueryTextListener(SearchQueryListener(holder))
                    (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(true)

                } else {

                    holder.sharesCard.visibility = View.GONE

                    when (item.publicationType) {
                        "text" -> holder.textCard.visibility = View.VISIBLE
                        "audio" -> holder.audioCard.visibility = View.VISIBLE
                        "image" -> holder.imageCard.visibility = View.VISIBLE
                        "video" -> holder.videoCard.visibility = View.VISIBLE
                    }

                    holder.shareImage.setColorFilter(context.resources.getColor(R.color.black))
                    (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(false)
                }
            }
            holder.commentsImage.setOnClickListener {
                if (item.subDomain == "@system") return@setOnClickListener
                // The comments card toggles the same way as the share card. Opening it also closes
                // the share card, sets the typing hint, hands root and the comments list to
                // ToggleMenuVisibility and refreshes the comments adapter.
                if (holder.commentsCard.visibility == View.VISIBLE) {

                    holder.commentsCard.visibility = View.GONE
                    (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(false)

                    when (item.publicationType) {
                        "text" -> holder.textCard.visibility = View.VISIBLE
                        "audio" -> holder.audioCard.visibility = View.VISIBLE
                        "image" -> holder.imageCard.visibility = View.VISIBLE
                        "video" -> holder.videoCard.visibility = View.VISIBLE
                    }

                    holder.commentsImage.setColorFilter(context.resources.getColor(R.color.black))

                } else {

                    when (item.publicationType) {
                        "text" -> holder.textCard.visibility = View.GONE
                        "audio" -> holder.audioCard.visibility = View.GONE
                        "image" -> holder.imageCard.visibility = View.GONE
                        "video" -> holder.videoCard.visibility = View.GONE
                    }
                    holder.typingEditText.hint = "Type your comment here..."
                    holder.sharesCard.visibility = View.GONE
                    holder.shareImage.setColorFilter(context.resources.getColor(R.color.black))
                    holder.commentsCard.visibility = View.VISIBLE

                    (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(true)
                    holder.commentsImage.setColorFilter(context.resources.getColor(R.color.green))

                    ToggleMenuVisibility( root, holder.commentsRecyclerView)
                    holder.commentsAdapter?.notifyDataSetChanged()
                }
            }

            // The node is chosen and the login check runs before the text is read, so logged-out
            // users are sent to Login even with text typed.
            holder.sendNewCommentButton.setOnClickListener {

                holder.apply {
                    publicationRealTDBRef = this.realTimeDatabase.getReference(
                        when (item) {
                            is TextPublication -> "textPublications"
                            is ImagePublication -> "imagePublications"
                            is VideoPublication -> "videoPublications"
                            is SongPublication -> "audioPublications"
                            else -> throw IllegalArgumentException("Unknown publication type")
                        }
                    )
                    if(!loginData.isLoggedIn){
                        val intent = Intent(context, Login::class.java)
                        intent.putExtra(
                            EXTRA_ACTIVITY_DATA,
                            ActivityData(Feeds::class.java, "Feeds")
                        )
                        context.startActivity(intent)
                        return@setOnClickListener
                    }

                    // Trimmed text, or null when blank, so "   " counts as empty and gets the
                    // prompt dialog.
                    val typingText = this.typingEditText.text?.toString()?.trim().takeIf { !it.isNullOrEmpty() }

                    if (typingText.isNullOrEmpty()) {
                        AlertDialog.Builder(context)
                            .setTitle("Confirmation")
                            .setMessage("Please type a message before sending")
                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                            .show()
                        return@setOnClickListener
                    }

                    if (typingText != null) {

                        // push().key generates the id on the client, so a key is normally
                        // available even without a connection; an empty one stops the send with a
                        // dialog.
                        val commentID = publicationRealTDBRef!!.child(item.publicationID).child("comments").push().key
                        if(commentID.isNullOrEmpty()){
                            AlertDialog.Builder(context)
                                .setTitle("Confirmation")
                                .setMessage("Something went wrong!")
                                .setPositiveButton("OK") { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                            return@setOnClickListener
                        }
                        // Epoch milliseconds as a string, the same form the bind parses for post
                        // timestamps.
                        val commentTime = System.currentTimeMillis().toString()
                        val comment = FirebaseComment(
                            commentID,
                            loginData.id,
                            loginData.profileImage,
                            loginData.accountType,
                            loginData.name,
                            loginData.subDomain,
                            loginData.sex,
                            typingText,
                            commentTime
                        )
                        // The comment and count change locally before any upload and are not
                        // rolled back if the upload fails.
                        item.comments.add(comment)
                        item.commentsCount += 1
                        holder.commentsCount.text = shortenNumberString(item.commentsCount.toString())
                        if (holder.commentsAdapter == null) {
                            holder.commentsAdapter = CommentsAdapter(context, item.comments, loginData, item)
                            holder.commentsRecyclerView.adapter = holder.commentsAdapter
                        } else {
                            holder.commentsAdapter?.notifyDataSetChanged()
                        }

                        // The 100 ms delay lets the list lay out the new comment before scrolling
                        // to the last position; the check skips scrolling when the list is empty.
                        holder.commentsRecyclerView.postDelayed({
                            holder.commentsAdapter?.let { adapter ->
                                val lastPosition = adapter.itemCount - 1
                                if (lastPosition >= 0) {
                                    holder.commentsRecyclerView.smoothScrollToPosition(lastPosition)
                                }
                            }
                        }, 100)

                        // The comment is written first, and the count only after that succeeds.
                        // The count is set to this client's item.commentsCount rather than
                        // incremented on the server.
                        val publicationRef = publicationRealTDBRef!!.child(item.publicationID)
                        publicationRef
                            .child("comments").child(commentID).setValue(comment)
                            .addOnSuccessListener {
                                publicationRef
                                    .child("commentsCount").setValue(item.commentsCount)
                                    .addOnSuccessListener {
                                        AlertDialog.Builder(context)
                                            .setTitle("Confirmation")
                                            .setMessage("Comment uploaded successfully!")
                                            .setPositiveButton("OK") { dialog, _ ->
                                                dialog.dismiss()
                                            }
                                            .show()

                                        // The author is notified only after both writes succeed,
                                        // and never for their own comment.
                                        if(item.authorID != loginData.id){
                                            sendCommentNotification(
                                                item.authorID,
                                                "${loginData.name} ${loginData.surname}",
                                                typingText)
                                        }
                                    }
                                    .addOnFailureListener { e ->
                                        AlertDialog.Builder(context)
                                            .setTitle("Confirmation")
                                            .setMessage("Failed to upload comment!")
                                            .setPositiveButton("OK") { dialog, _ ->
                                                dialog.dismiss()
                                            }
                                            .show()
                                    }
                            }
                            .addOnFailureListener { e ->
                                AlertDialog.Builder(context)
                                    .setTitle("Confirmation")
                                    .setMessage("Failed to upload comment!")
                                    .setPositiveButton("OK") { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                            }
                        // The field is cleared and the keyboard closed as soon as the upload
                        // starts, whatever its outcome.
                        this.typingEditText.setText("")
                        this.keyboardInputs.closeKeyboard()
                    }
                }
            }

            holder.attachFileButton.setOnClickListener {
                // The adapter's context must be an Activity here; otherwise the cast throws.
                holder.keyboardInputs.openFilePicker(context as Activity)
            }

            // A new follower list and adapter are created on every bind and filled asynchronously
            // by the fetch below.
            val followers =  mutableListOf<FirebaseFriends>()
            holder.sharesAdapter = FollowersAdapter( context, followers, loginData, { clickedUser: FirebaseFriends ->

                recipientID = clickedUser.id
                recipientName = clickedUser.firstname
                recipientSurname = clickedUser.surname
                recipientHandler = clickedUser.subDomain
                recipientIsFriend = true
                // The message joins the post's subDomain, a space, the author id, a line break and
                // the publication id; for example "@news a1 \n Check out this publication p9".
                val shareMessage = item.subDomain +
                        " " + item.authorID +
                        " \n Check out this publication " + item.publicationID
                // The key may be null, and sendConversation then shows a connection error instead
                // of sending.
                val conversationKey = holder.conversationsRealTDBRef.push().key
                sendConversation(shareMessage, conversationKey, holder, item)

                if(item.authorID != loginData.id){
                    sendShareNotification(
                        item.authorID,
                        "${loginData.name} ${loginData.surname}",
                    )
                }
            }


            )
            holder.sharesRecyclerView.adapter = holder.sharesAdapter
            holder.sharesRecyclerView.layoutManager = LinearLayoutManager(context)

            // Each bind reads the viewer's relationships, then friend details, then pending
            // details, and notifies the adapter only after the pending list lands. The viewer's
            // own entry is added first, followed by friends marked aFriend true and pending users
            // marked false.
            fetchUserRelationships(
                loginData.id,
                onResult = { friends, pending ->


                    fetchUserDetailsByIds(friends, onComplete = { friendUsers ->
                        val friendList = friendUsers.map { it.copy(aFriend = true) }
                        followers.add(FirebaseFriends(
                            loginData.id,
                            loginData.profileImage,
                            loginData.accountType,
                            loginData.name,
                            loginData.surname,
                            loginData.subDomain,
                            loginData.sex,
                            loginData.email,
                            loginData.phoneNumber,
                            "",
                            true,
                            null,
                            System.currentTimeMillis().toString()
                        ))
                        followers.addAll(friendList)
                        fetchUserDetailsByIds(pending, onComplete = { pendingUsers ->
                            val pendingList = pendingUsers.map { it.copy(aFriend = false) }
                            followers.addAll(pendingList)
                            holder.sharesAdapter!!.notifyDataSetChanged()
                        })
                    })
                },
                onError = {
                    MaterialAlertDialogBuilder(context)
                        .setTitle("Confirmation")
                        .setMessage("Could not fetch followers list.")
                        .setNeutralButton("Ok", null)
                        .show()
                })

        // From here on, follow, notification and fetch calls in this adapter go through a manager
        // built with the login data.
        dbManager = FirebaseDatabaseManager(loginData)
    }

    /**
     * Releases the holder's audio player and stops its progress runnable, then stops any video and
     * clears its URI, so a recycled row never keeps playing. The audio loader is cleaned up only
     * when a player was released.
     */
    override fun onViewRecycled(holder: PostViewHolder) {
        super.onViewRecycled(holder)

        run {
            var releaseVideo = false
            val videoPlayer = holder.audioPlayer
            val calbak: Runnable? = holder.progressUpdater
            if (videoPlayer != null) {
                // 1. Stop and release the player itself
                videoPlayer.release()
                holder.audioPlayer = null

                // 2. Remove the pending UI update callback from the Handler queue
                // Only remove the callback if a player was attached.
                holder.audioCard.removeCallbacks(holder.progressUpdater)
                holder.progressUpdater = null
                releaseVideo = true
            }

            if ( holder.audioPlayer?.isPlaying == true && calbak!= null ){
                holder.audioCard.removeCallbacks(calbak)
                holder.progressUpdater = null
                holder.seekBar.progress = 0

                releaseVideo=true
            }

            val videoView = holder.layoutPostVideo
            if (videoView.isPlaying) {
                videoView.stopPlayback()
            }
            // A null URI detaches the previous clip from the reused VideoView.
            videoView.setVideoURI(null)

            if(releaseVideo){
                val audioLoaderTask = AudioLoaderTask(context, holder)
                audioLoaderTask.cleanup()
            }

        }
    }

    override fun getItemCount(): Int {
        return publications.size
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }


    /**
     * Replaces holder.progressUpdater with a new runnable and posts it at once on audioCard. This
     * method does not remove a runnable already posted under the old reference.
     */
    fun startUpdatingSeekBar(holder: PostViewHolder) {

        holder.progressUpdater = ProgressUpdater(holder)

        // Start the loop immediately
        holder.audioCard.post(holder.progressUpdater)
    }

    /**
     * Reads userRelationships/<userId> once; RelationshipsListener is given the success and error
     * callbacks.
     */
    private fun fetchUserRelationships(
        userId: String,
        onResult: (friends: List<String>, pending: List<String>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val db = FirebaseDatabase.getInstance().getReference("userRelationships").child(userId)
        db.addListenerForSingleValueEvent(RelationshipsListener(onResult, onError))
    }

    /**
     * One single-value read per user id. The completed counter is local, so it is shared with
     * every listener through the getter and setter lambdas, together with the full id list,
     * onComplete and the common result list.
     */
    private fun fetchUserDetailsByIds(
        userIds: List<String>,
        onComplete: (List<FirebaseFriends>) -> Unit
    ) {
        val db = FirebaseDatabase.getInstance().getReference("users")
        val result = mutableListOf<FirebaseFriends>()
        var completed = 0

        // With no ids no listener would ever fire, so onComplete is called right away with an
        // empty list.
        if (userIds.isEmpty()) {
            onComplete(emptyList())
            return
        }

        for (id in userIds) {
            db.child(id).addListenerForSingleValueEvent(UserDetailsListener(
                { completed },
                { completed = it },
                userIds,
                onComplete,
                result))
        }
    }

    /**
     * A share is written as a UserConversation with status "Sending" under the pushed key. On
     * success the local share count goes up by 1 and is stored, the share card closes and the
     * content card returns. A failure closes the card too, but leaves the share icon black.
     */
    private fun sendConversation(
        message: String,
        conversationID: String? = null,
        holder: PostViewHolder,
        item: BasePublication
    ) {
        if (conversationID == null) {
            AlertDialog.Builder(context)
                .setTitle("Connection Error!")
                .setMessage("Failed to connect to the server!")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }

        // recipientIsFriend is set to true by the share click just before this call, so that path
        // builds the conversation; otherwise a relationship error is shown first, followed by the
        // creation error.
        val conversation = if (recipientIsFriend) {
            UserConversation(
                conversationID,
                loginData.id, loginData.name, loginData.surname, loginData.subDomain,
                recipientID, recipientName, recipientSurname, recipientHandler,
                message,
                if (isReply) "Answer" else "Question",
                "Sending",
                mediaType.lowercase(),
                mediaTypeURI.toString(),
            ).also { isReply = false }
        } else {
            AlertDialog.Builder(context)
                .setTitle("Relationship Error!")
                .setMessage("You are not linked with $recipientName")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
            null
        }

        if (conversation == null) {
            AlertDialog.Builder(context)
                .setTitle("Connection Error!")
                .setMessage("Could not create conversation")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }

        holder.conversationsRealTDBRef.child(conversationID).setValue(conversation)
            .addOnSuccessListener {
                publicationRealTDBRef = holder.realTimeDatabase.getReference(
                    when (item) {
                        is TextPublication -> "textPublications"
                        is ImagePublication -> "imagePublications"
                        is VideoPublication -> "videoPublications"
                        is SongPublication -> "audioPublications"
                        else -> throw IllegalArgumentException("Unknown publication type")
                    }
                )
                // Example: sharesCount 4 becomes 5 locally and 5 is written as a whole value, not
                // as a server-side increment.
                item.sharesCount += 1
                val shares = item.sharesCount
                publicationRealTDBRef!!.child(item.publicationID).child("sharesCount").setValue(shares)
                holder.sharesCount.text = shortenNumberString(shares.toString())
                holder.sharesCard.visibility = View.GONE
                (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(false)
                holder.shareImage.setColorFilter(context.resources.getColor(R.color.green))

                // Show the original card
                when (item.publicationType) {
                    "text" -> holder.textCard.visibility = View.VISIBLE
                    "audio" -> holder.audioCard.visibility = View.VISIBLE
                    "image" -> holder.imageCard.visibility = View.VISIBLE
                    "video" -> holder.videoCard.visibility = View.VISIBLE
                }
            }
            .addOnFailureListener {
                AlertDialog.Builder(context)
                    .setTitle("Connection Error!")
                    .setMessage("Failed to share the publication")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()

                holder.shareImage.setColorFilter(context.resources.getColor(R.color.black))
                holder.sharesCard.visibility = View.GONE
                (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(false)
                // Show the original card even if it failed
                when (item.publicationType) {
                    "text" -> holder.textCard.visibility = View.VISIBLE
                    "audio" -> holder.audioCard.visibility = View.VISIBLE
                    "image" -> holder.imageCard.visibility = View.VISIBLE
                    "video" -> holder.videoCard.visibility = View.VISIBLE
                }
            }
    }

    /**
     * Non-numeric input is returned unchanged. Examples: "999" stays "999", "1500" gives "1.5K",
     * "2000000" gives "2.0M" and then "2M". "999950" gives 999.95, which rounds to "1000.0K" and
     * shows as "1000K". Formatting uses the default locale.
     */
    fun shortenNumberString(numberString: String): String {
        val number = numberString.toDoubleOrNull() ?: return numberString

        val shortened = when {
            number >= 1_000_000_000 -> String.format("%.1fB", number / 1_000_000_000)
            number >= 1_000_000 -> String.format("%.1fM", number / 1_000_000)
            number >= 1_000 -> String.format("%.1fK", number / 1_000)
            else -> numberString
        }

        // Remove trailing ".0" if present (e.g., "1.0K" -> "1K")
        return shortened.replace(".0", "")
    }

    /**
     * The container is shown and raised first. The animation is posted so the container has been
     * laid out and its width and height are known.
     */
    private fun showThumbsBurst(container: FrameLayout, isDislike : Boolean = false) {
        container.visibility = View.VISIBLE
        container.bringToFront()

        container.post {
            val thumbs = if (isDislike) {
                listOf(R.drawable.thumb_black, R.drawable.thumb_red, R.drawable.thumb_orange)
            } else {
                listOf(R.drawable.thumb_blue, R.drawable.thumb_green, R.drawable.thumb_yellow)
            }
            // Each thumb is a 120-pixel square; subtracting 60 centres it on a point up to 150
            // pixels from the container's centre in each direction.
            val centerX = container.width / 2
            val centerY = container.height / 2

            // Three thumbs, one per drawable in the list, so the index always stays in range.
            repeat(3) { index ->

                val startX = (-150..150).random()
                val startY = (-150..150).random()

                val params = FrameLayout.LayoutParams(120, 120).apply {
                    leftMargin = centerX + startX - 60
                    topMargin = centerY + startY - 60
                }

                val stars = ImageView(container.context).apply {
                    setImageResource(thumbs[index])
                    layoutParams = params
                    if (isDislike) {
                        // Dislike thumbs are flipped and fall 150 to 300 pixels; like thumbs rise
                        // by the same range.
                        rotation = 180f
                    }
                }

                container.addView(stars)

                val endY = if (isDislike) {

                    (150..300).random().toFloat()
                } else {

                    (-300..-150).random().toFloat()
                }

                // Each thumb grows from half to full size while fading out over 900 ms. It removes
                // itself at the end, and the last one to finish hides the container.
                stars.scaleX = 0.5f
                stars.scaleY = 0.5f
                stars.animate()
                    .translationYBy(endY)
                    .alpha(0f)
                    .rotationBy((-30..30).random().toFloat())
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(900)
                    .withEndAction {
                        container.removeView(stars)
                        if (container.childCount == 0) {
                            container.visibility = View.GONE
                        }
                    }
                    .start()
            }
        }
    }

    /**
     * Every call updates lastTapTime, so a run of quick taps keeps counting. Taps at 0, 200 and
     * 500 ms make the second a double (200 < 350) and the third one too (300 < 350).
     */
    private fun isDoubleTap(): Boolean {

        val now = System.currentTimeMillis()
        val isDouble = now - lastTapTime < 350
        lastTapTime = now
        return isDouble
    }
    
    /**
     * The like logic shared by double taps on video, audio, image and text. It returns false when
     * it redirects to Login or when the loaded reactions already hold the viewer, and true after
     * writing. Unlike the likes button, it shows no burst after the write.
     */
    private fun reactToThePublication(
        holder: PostViewHolder,
        item: BasePublication,
        loginData: LoginData,
        context: Context
    ) : Boolean{
        holder.apply {
            publicationRealTDBRef = this.realTimeDatabase.getReference(
                when (item) {
                    is TextPublication -> "textPublications"
                    is ImagePublication -> "imagePublications"
                    is VideoPublication -> "videoPublications"
                    is SongPublication -> "audioPublications"
                    else -> throw IllegalArgumentException("Unknown publication type")
                }
            )
            if (!loginData.isLoggedIn) {
                val intent = Intent(context, Login::class.java)
                intent.putExtra(
                    EXTRA_ACTIVITY_DATA,
                    ActivityData(Feeds::class.java, "Feeds")
                )
                context.startActivity(intent)
                return false
            }
            if (item.reactions.containsKey(loginData.id)) {
                return false
            }

            var newLikes = item.likesCount
            var newDislikes = item.dislikesCount

            val myPreviousState = this.userReactions[item.publicationID] ?: 0


            // State 1 means this holder liked the post this session, so a double tap removes that
            // like instead of adding another.
            if (myPreviousState == 1) {
                newLikes = max(0, newLikes - 1)

                this.userReactions[item.publicationID] = 0
                this.likesImage.setColorFilter(context.resources.getColor(R.color.black))


                publicationRealTDBRef!!.child(item.publicationID)
                    .child("reactions").child(loginData.id).removeValue()

            } else {
                newLikes += 1

                if (item.authorID != loginData.id) {
                    sendLikeNotification(
                        item.authorID,
                        "${loginData.name} ${loginData.surname}",
                        newLikes
                    )
                }

                if (myPreviousState == -1) {
                    newDislikes = max(0, newDislikes - 1)  // Remove dislike
                }


                this.userReactions[item.publicationID] = 1
                this.likesImage.setColorFilter(
                    context.resources.getColor(R.color.green)
                )
                this.dislikesImage.setColorFilter(
                    context.resources.getColor(R.color.black)
                )

                // For audio, the matching row's likesCount is then incremented in a transaction
                // once the reaction value is stored.
                publicationRealTDBRef!!.child(item.publicationID)
                    .child("reactions").child(loginData.id).setValue("like")
                    .addOnSuccessListener {
                        if (item.publicationType == "audio") {
                            FirebaseDatabase.getInstance().getReference("audioPublications")
                                .orderByChild("publicationID")
                                .equalTo(item.publicationID)
                                .addListenerForSingleValueEvent(object : ValueEventListener {
                                    override fun onDataChange(snapshot: DataSnapshot) {
                                        if (snapshot.exists()) {
                                            val publicationSnapshot = snapshot.children.first()
                                            publicationSnapshot.ref.runTransaction(object : Transaction.Handler {
                                                override fun doTransaction(currentData: MutableData): Transaction.Result {

                                                    val currentLikesCount = currentData.child("likesCount").getValue(Int::class.java) ?: 0
                                                    currentData.child("likesCount").value = currentLikesCount + 1
                                                    return Transaction.success(currentData)

                                                }

                                                override fun onComplete(
                                                    error: DatabaseError?,
                                                    committed: Boolean,
                                                    currentData: DataSnapshot?
                                                ) {
                                                    if (error != null) {
                                                        showToast("Failed to update reaction: ${error.message}")
                                                    }
                                                }
                                            })
                                        }
                                    }

                                    override fun onCancelled(error: DatabaseError) {
                                        showToast("Cancelled.")
                                    }
                                })
                        }

                    }

            }

            this.likesCount.text = shortenNumberString(newLikes.toString())
            this.dislikesCount.text = shortenNumberString(newDislikes.toString())

            // Both counts are written from this client's calculation for every publication type.
            val updates = mapOf(
                "likesCount" to newLikes,
                "dislikesCount" to newDislikes
            )
            publicationRealTDBRef!!.child(item.publicationID)
                .updateChildren(updates)


            return true
        }
    }

    /**
     * Reads the endpoint from AppInfo, then posts user_id, title and body as a form. The !! throws
     * if the endpoint is missing, and the call runs asynchronously on a new OkHttpClient.
     */
    fun sendFollowNotification(targetUserID: String, followerName: String) {

        dbManager.fetchOnce("AppInfo",
            onSuccess = { snapshot ->

                val url = snapshot.child("messaging_api_send_notification")
                    .getValue(String::class.java)!!

                val formBody = FormBody.Builder()
                    .add("user_id", targetUserID)
                    .add("title", "New Follower")
                    .add("body", "$followerName started following you")
                    .build()

                val request = Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build()

                OkHttpClient().newCall(request)
                    .enqueue(FollowNotificationCallback(this@FeedsAdapter))
            },
            onFailure = {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Failed to fetch version info: Adapter.")
                    .setNeutralButton("Ok", null)
                    .show()
            })
    }

    /**
     * Missing endpoints end the call quietly; the form adds activity "Feeds", type "new_like" and
     * an empty resource_id, with the like total in the body.
     */
    fun sendLikeNotification(targetUserID: String, likerName: String, totalLikes: Int) {

        dbManager.fetchOnce(
            "AppInfo",
            onSuccess = { snapshot ->

                val apiURL = snapshot.child("messaging_api_send_notification")
                    .getValue(String::class.java)
                    ?: return@fetchOnce

                val formBody = FormBody.Builder()
                    .add("user_id", targetUserID)
                    .add("title", "New Like ❤️")
                    .add("body", "$likerName liked your publication • $totalLikes likes")
                    .add("activity", "Feeds")
                    .add("type", "new_like")
                    .add("resource_id", "")
                    .build()

                val request = Request.Builder()
                    .url(apiURL)
                    .post(formBody)
                    .build()

                OkHttpClient().newCall(request)
                    .enqueue(LikeNotificationCallback(this@FeedsAdapter))
            },
            onFailure = {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Error")
                    .setMessage("Failed to contact messaging API")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        )
    }

    /**
     * Same form shape with type "new_share"; a failed AppInfo read is ignored.
     */
    fun sendShareNotification(targetUserID: String, senderName: String) {

        dbManager.fetchOnce(
            "AppInfo",
            onSuccess = { snapshot ->

                val apiURL = snapshot.child("messaging_api_send_notification")
                    .getValue(String::class.java)
                    ?: return@fetchOnce

                val formBody = FormBody.Builder()
                    .add("user_id", targetUserID)
                    .add("title", "Publication Shared \uD83D\uDD04")
                    .add("body", "$senderName shared your publication")
                    .add("activity", "Feeds")
                    .add("type", "new_share")
                    .add("resource_id", "")
                    .build()

                val request = Request.Builder()
                    .url(apiURL)
                    .post(formBody)
                    .build()

                OkHttpClient().newCall(request)
                    .enqueue(ShareNotificationCallback(this@FeedsAdapter))
            },
            onFailure = {}
        )
    }

    /**
     * The body holds the commenter's name and at most the first 40 characters of the comment; a
     * failed AppInfo read is ignored.
     */
    fun sendCommentNotification(targetUserID: String, commenterName: String, commentText: String) {

        dbManager.fetchOnce(
            "AppInfo",
            onSuccess = { snapshot ->

                val apiURL = snapshot.child("messaging_api_send_notification")
                    .getValue(String::class.java)
                    ?: return@fetchOnce

                val formBody = FormBody.Builder()
                    .add("user_id", targetUserID)
                    .add("title", "New Comment \uD83D\uDCAC")
                    .add("body", "$commenterName: ${commentText.take(40)}")
                    .add("activity", "Feeds")
                    .add("type", "new_comment")
                    .add("resource_id", "")
                    .build()

                val request = Request.Builder()
                    .url(apiURL)
                    .post(formBody)
                    .build()

                OkHttpClient().newCall(request)
                    .enqueue(CommentNotificationCallback(this@FeedsAdapter))
            },
            onFailure = {}
        )
    }
}
