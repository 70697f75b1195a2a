/*
 * Binds a RecyclerView of text, song, image and video publications into one shared row layout, and
 * handles each row's reactions, comment attachments, highlight requests and saving. Each bind
 * first tears down what the recycled row held (comments listener, audio player, video, Coil
 * requests, slider listeners), then shows the one card the post's type needs and installs fresh
 * listeners that capture that post. Adapter-level state links calls across rows:
 * pendingPublicationId keys the attachment that attachFile stores and showAttachment displays, and
 * highlightPublication sets ids that the next bind of that post consumes. Reactions and comments
 * end in buildPublicationMap, which writes the whole publication to the SQL repository and
 * Firestore side by side, while notifications go out on the adapter's coroutine scope. The
 * companion's static helpers and the listener classes at the end drive per-row playback, progress
 * loops and image loading for these rows.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.valdera.zero.R
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.AppDatabase
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseBasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.uploadMediaFirestoreDeferred
import com.valdera.zero.model.ImagePublication
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SongPublication
import com.valdera.zero.model.TextPublication
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Login
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import androidx.core.content.res.ResourcesCompat
import android.util.LruCache
import coil.request.ErrorResult
import coil.request.SuccessResult
import android.text.style.ClickableSpan

// A publication is created with one placeholder comment, FirebaseComment("", "", "", "", "", ""):
// that is its initial comment (no id, no author).
private val FirebaseComment.isInitialComment: Boolean
    get() = commentID.isBlank() && userID.isBlank()

/**
 * The publications list is the adapter's only data: positions, view types and highlight lookups
 * all index into it, and the rows change its items in place (counts, reactions, comment order), so
 * those changes show again on a rebind.
 */
class PublicationAdapter(
    @JvmField
    val activity: Feeds,
    @JvmField
    val publications: ArrayList<BasePublication>,
    @JvmField
    val loginData: LoginData,
    @JvmField
    val rootLayout: ConstraintLayout,
    val onReactionClick: FeedsEventHandler,
    @JvmField
    val onCommentClick: FeedsEventHandler,
    @JvmField
    val onShareClick: FeedsEventHandler,
    val callback: TaskRunner,
    @JvmField
    val onMediaClick: FeedsEventHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // Time of the last tap seen by isRapidClick; there is one value for the whole adapter, so taps
    // on two different rows within 350 ms also count as a rapid pair.
    var lastClickTime = 0L
    // The row that attachFile shows a newly picked attachment on; while it is null the attachment
    // is only stored.
    @JvmField
    var currentHolder: PostViewHolder2? = null
    // Publication that attachFile files its attachment under; when a bind meets this id without a
    // highlight pending for it, it posts SwitchRunnable2 on that row.
    @JvmField
    var pendingPublicationId: String? = null
    // Set by highlightPublication and cleared by the first bind of the matching post, so each
    // highlight is applied once.
    var highlightedPublicationId: String? = null
    var highlightedCommentId: String? = null
    var lastQuery = ""
    var searchText = ""
    var filterText = ""

    // Passed to every row's FriendsAdapter.
    val networkMonitor = NetworkMonitor(activity)
    val sqlRepository = SqlUserRepository()
    @JvmField
    val firestoreRepository = FirestoreUserRepository()
    val gson = Gson()

    // Main-thread scope whose SupervisorJob keeps one failing child from cancelling its siblings;
    // background work is launched on it with Dispatchers.IO and returns to the main thread through
    // withContext. onDetachedFromRecyclerView cancels it as a whole.
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The friend picked in a row's share sheet (LambdaWrapper kind 6); the shared publication's
     * chat message goes to them.
     */
    var receiverId = ""
    var receiverName = ""
    var receiverSurname = ""
    var receiverHandler = ""
    // At most one pending attachment per publication id: a second attachFile for the same id
    // replaces the first entry, and clearAttachment removes it. The LinkedHashMap keeps insertion
    // order.
    @JvmField
    val pendingAttachments = LinkedHashMap<String, PendingCommentAttachment>()
    // LruCache counts entries here because sizeOf is not overridden, so it keeps up to 24 grabbed
    // video frames keyed by the trimmed video address and evicts the least recently used.
    val bitmapCache = LruCache<String, Bitmap>(24)
    // Publication id to thumbnail source, read when a video post carries no thumbnail of its own.
    val thumbnailCache = LinkedHashMap<String, String>()

    override fun getItemCount(): Int = publications.size

    // Maps the post's class to the number the bind branches on: 0 text, 1 song, 2 image, 3 video.
    // Any other subtype throws, so a new publication class needs a case here and a branch in
    // onBindViewHolder.
    override fun getItemViewType(
        position: Int
    ): Int {
        return when (publications[position]) {
            is TextPublication -> 0
            is SongPublication -> 1
            is ImagePublication -> 2
            is VideoPublication -> 3
            else -> throw IllegalArgumentException("Unknown publication type")
        }
    }

    // Binds in three stages: undo whatever the recycled row showed for its previous post, fill the
    // shared header (author, time, counts, reaction tint, follow switch), then reveal and fill
    // only the card of this post's type. Listeners are installed last so they capture this post,
    // and a highlight pending for the post is consumed at the very end.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // Every row is a PostViewHolder2 because onCreateViewHolder builds no other holder type.
        val postHolder = holder as PostViewHolder2

        val slider: Slider? = postHolder.videoSeekBar
        val audioSlider: Slider = postHolder.audioSeekBar
        val factory: MaterialTextView = postHolder.postText
        val loadingIndicator: View = postHolder.feedsLoadingIndicator
        val postImage: ShapeableImageView = postHolder.postImage
        val imageOverlay: AppCompatImageView = postHolder.postImageOverlay
        val videoThumbnail: ShapeableImageView? = postHolder.videoThumbnail
        val item: TextView = postHolder.publicationTimeText
        val audioCard: View = postHolder.audioCard
        val playButton: ShapeableImageView = postHolder.videoPlayButton
        val likesImage: ShapeableImageView = postHolder.likesImage
        val dislikesImage: ShapeableImageView = postHolder.dislikesImage
        val nameText: TextView = postHolder.nameText
        val postVideo: VideoView = postHolder.postVideo
        val albumArt: ShapeableImageView = postHolder.postAlbumArt
        val profileImage: ShapeableImageView = postHolder.profileImage
        val rrv: RecyclerView = postHolder.sharesRecyclerView
        val materialSwitch: MaterialSwitch = postHolder.followSwitch
        val layout: View = postHolder.textCard
        val layout2: View = postHolder.imageCard
        val layout3: View = postHolder.videoCard
        val rrv2: RecyclerView = postHolder.commentsRecyclerView
        val accountTypeTag: ShapeableImageView = postHolder.accountTypeTagImage

        val post = publications[position]

        // This position picks the type branch below and is handed to the options menu listener.
        val currentPosition = postHolder.getPosition()

        // A comments listener left from the row's previous post is removed first, so its updates
        // cannot reach the views of this post.
        postHolder.commentsListener?.remove()
        postHolder.commentsListener = null

        // Player, video and popups of the previous post are torn down before the views are reused;
        // without this a song could keep playing under another post.
        resetVideo(postHolder)
        releaseAudioPlayer(postHolder)
        resetFocus(postHolder)

        // Placeholder comments sort last (false orders before true) and the rest run newest first
        // by timestamp. The post's own list is sorted in place, so it keeps this order afterwards.
        post.comments.sortWith(
            compareBy(FirebaseComment::isInitialComment).thenByDescending(FirebaseComment::timestamp)
        )

        // A new CommentAdapter is made on every bind over the post's comments list, which
        // trackPublication later adds to before calling notifyDataSetChanged.
        val commentAdapter = CommentAdapter(activity, post.comments, loginData, post)
        postHolder.commentsAdapter = commentAdapter
        // The layout manager is set only when the row has none and is then reused across binds.
        if (rrv2.layoutManager == null) rrv2.layoutManager = LinearLayoutManager(rrv2.context)
        rrv2.adapter = commentAdapter
        rrv2.setHasFixedSize(false)

        // ── Shares Recycler ───────────────────────────────────────────────────
        if (rrv.layoutManager == null) rrv.layoutManager = LinearLayoutManager(activity)
        // onCreateViewHolder already installs a FriendsAdapter, so this runs only for a row
        // without one; the adapter then stays across binds and works on postHolder.pendingItems.
        if (rrv.adapter == null) {
            val sharesAdapter = FriendsAdapter(
                activity,
                postHolder.pendingItems,
                loginData,
                networkMonitor,
                { _: Any?, _: Any? -> }
            )
            postHolder.sharesAdapter = sharesAdapter
            rrv.adapter = sharesAdapter
        }

        // Every card starts hidden and the type branch below makes exactly one visible; the shares
        // and comments panels also close on each bind.
        postHolder.sharesCard.visibility = View.GONE
        postHolder.commentsCard.visibility = View.GONE
        layout.visibility = View.GONE
        layout2.visibility = View.GONE
        layout3.visibility = View.GONE
        audioCard.visibility = View.GONE
        loadingIndicator.visibility = View.GONE


        // Coil requests still running on these views are disposed, so an image loading for the
        // previous post cannot land on this one.
        CoilUtils.dispose(postImage)
        postImage.setImageDrawable(null)

        CoilUtils.dispose(imageOverlay)
        imageOverlay.setImageDrawable(null)

        videoThumbnail?.let { CoilUtils.dispose(it) }
        videoThumbnail?.setImageDrawable(null)
        videoThumbnail?.visibility = View.VISIBLE

        // Video controls return to their idle look even for posts of other types, since the same
        // views are reused for every type.
        playButton.setImageResource(R.drawable.baseline_play_circle_24)
        playButton.visibility = View.VISIBLE
        postHolder.videoUrl = ""

        postHolder.videoStartTimer?.text = formatDuration(0L)
        postHolder.videoEndTimer?.text = formatDuration(0L)

        // Slider listeners are cleared before the branches add new ones; otherwise each bind would
        // stack another pair on the same slider. The range stays 0 to 100 until the media reports
        // its length.
        slider?.clearOnChangeListeners()
        slider?.clearOnSliderTouchListeners()
        slider?.valueFrom = 0f
        slider?.valueTo = 100f
        slider?.value = 0f

        audioSlider.clearOnChangeListeners()
        audioSlider.clearOnSliderTouchListeners()
        audioSlider.valueFrom = 0f
        audioSlider.valueTo = 100f
        audioSlider.value = 0f


        // Comment and share icons are painted black again, dropping any tint from the previous
        // post.
        postHolder.commentsImage.setColorFilter(activity.getColor(R.color.black))
        postHolder.sharesImage.setColorFilter(activity.getColor(R.color.black))


        postHolder.accountTypeText.text = post.subDomain
        // Counts are shown through formatCount, so 1500 appears as 1.5K in a locale that writes
        // decimals with a point.
        postHolder.likesCountText.text = formatCount(post.likesCount.toString())
        postHolder.dislikesCountText.text = formatCount(post.dislikesCount.toString())
        postHolder.sharesCountText.text = formatCount(post.sharesCount.toString())
        postHolder.commentsCountText.text = formatCount(post.commentsCount.toString())

        // The stored timestamp is epoch milliseconds as text; a value that does not parse shows as
        // time 0 instead of failing the bind.
        val timestamp = post.timestamp.toLongOrNull() ?: 0L
        val date = Date(timestamp)
        val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dateString = dateFormat.format(date)
        val timeString = timeFormat.format(date)

        // A post counts as modified by its flag or by the __modified__ marker in its reactions
        // map; buildPublicationMap saves that marker under is_modified instead.
        val isModified = post.isModified || post.reactions["__modified__"] == "true"
        val modifiedSuffix = if (isModified) " modified" else ""

        // Sponsored posts show the word Sponsored in place of time and date.
        if (post.sponsored) {
            item.text = "Sponsored" + modifiedSuffix
        } else {
            item.text = timeString + " " + dateString + modifiedSuffix
        }

        // Both icons go back to black first, then only the signed-in user's own reaction turns
        // green.
        likesImage.setColorFilter(activity.getColor(R.color.black))
        dislikesImage.setColorFilter(activity.getColor(R.color.black))

        // The green tint also needs the matching count above zero: with a like recorded but
        // likesCount at 0, both icons stay black.
        if (post.reactions.containsKey(loginData.id)) {
            when (post.reactions[loginData.id]?.lowercase() ?: "") {
                "like" -> {
                    if (post.likesCount > 0)
                        likesImage.setColorFilter(activity.getColor(R.color.green))
                }

                "dislike" -> {
                    if (post.dislikesCount > 0)
                        dislikesImage.setColorFilter(activity.getColor(R.color.green))
                }
            }
        }

        // Addresses starting with http (https included) and android.resource URIs go to Coil as
        // strings; anything else is read as a local file path. A failed load shows the error
        // drawable.
        val url = post.profileImage
        if (url.startsWith("http")) {
            val imageRequest = ImageRequest.Builder(profileImage.context)
                .data(url)
                .target(profileImage)
                .crossfade(100)
                .error(R.drawable.baseline_error_24)
                .build()
            Coil.imageLoader(profileImage.context)
                .enqueue(imageRequest)
        } else if (url.startsWith("android.resource://")) {
            val imageRequest = ImageRequest.Builder(profileImage.context)
                .data(url)
                .target(profileImage)
                .crossfade(100)
                .error(R.drawable.baseline_error_24)
                .build()
            Coil.imageLoader(profileImage.context)
                .enqueue(imageRequest)
        } else {
            val imageRequest = ImageRequest.Builder(profileImage.context)
                .data(File(url))
                .target(profileImage)
                .crossfade(100)
                .error(R.drawable.baseline_error_24)
                .build()
            Coil.imageLoader(profileImage.context)
                .enqueue(imageRequest)
        }

        // Basic and pro accounts show name and surname; enterprise and channel accounts show the
        // name alone with a coloured tag, and basic hides the tag. Any other value changes neither
        // the tag nor the name.
        when (post.accountType) {
            "basic" -> {
                accountTypeTag.visibility = View.GONE
                nameText.text = post.name + " " + post.surname
            }

            "pro" -> {
                accountTypeTag.setImageResource(R.drawable.baseline_star_border_24)
                accountTypeTag.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(activity, R.color.light_grey)
                )
                accountTypeTag.visibility = View.VISIBLE
                nameText.text = post.name + " " + post.surname
            }

            "enterprise" -> {
                accountTypeTag.setImageResource(R.drawable.baseline_brightness_low_24)
                accountTypeTag.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity, R.color.orange
                        )
                    )
                accountTypeTag.visibility = View.VISIBLE
                nameText.text = post.name
            }

            "channel" -> {
                accountTypeTag.setImageResource(R.drawable.baseline_all_inclusive_24)
                accountTypeTag.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity,
                            R.color.blue_dark
                        )
                    )
                accountTypeTag.visibility = View.VISIBLE
                nameText.text = post.name
            }
        }

        // Own posts and @system posts hide the follow switch and leave it checked and disabled.
        val isOwn = post.authorID == loginData.id
        val isSystem = post.subDomain == "@system"
        val shouldHideFollowSwitch = isOwn || isSystem

        if (shouldHideFollowSwitch) {
            materialSwitch.isChecked = true
            materialSwitch.isEnabled = false
            materialSwitch.visibility = View.GONE
        } else {
            materialSwitch.isEnabled = true
            materialSwitch.visibility = View.VISIBLE
            // The follow state is read off the main thread and applied to the switch when it
            // arrives, if the row still shows a post by that author.
            scope.launch(Dispatchers.IO) {
                // The follow state comes from the local SQL repository, read on IO.
                val isFollowing = sqlRepository.isFollowing(loginData.id, post.authorID)
                withContext(Dispatchers.Main) {
                    // adapterPosition tells whether the row still shows a post by the same author;
                    // if the row was rebound to another author in the meantime, the answer is
                    // dropped.
                    if (publications.getOrNull(postHolder.adapterPosition)?.authorID == post.authorID) {
                        materialSwitch.isChecked = isFollowing
                    }
                }
            }

        }


        // Branches on the same numbers getItemViewType returns.
        when (getItemViewType(currentPosition)) {

            /* ================= TEXT ================= */

            0 -> {

                layout.visibility = View.VISIBLE

                // Stored content keeps line breaks as the two characters backslash and n; they
                // become real line breaks before anything is counted.
                val focusedContent = post.content
                    .replace("\\n", "\n")

                // Words are split on runs of whitespace and blanks are filtered, so three words
                // over two lines count 3 and blank text counts 0.
                val wordCount = focusedContent
                    .trim()
                    .split(Regex("\\s+"))
                    .count { it.isNotBlank() }

                // Counts every line break in the text, empty lines or not.
                val blankLines = focusedContent.count { it == '\n' }

                when {

                    // Short posts (under 50 words and at most 3 line breaks) show whole, large and
                    // centered; 30 words over 3 lines lands here. @system posts fail both display
                    // tiers and always take the preview path.
                    wordCount < 50 && blankLines <= 3 &&
                            post.subDomain != "@system" -> {

                        factory.text = focusedContent
                        factory.textSize = 18f
                        factory.gravity = Gravity.CENTER
                        factory.setTypeface(
                            ResourcesCompat.getFont(activity, R.font.alfa_slab_one)
                        )
                        // The movement method is cleared so a row recycled from a preview stops
                        // routing taps to spans.
                        factory.movementMethod = null
                    }

                    // Medium posts (up to 100 words and up to 6 line breaks) also show whole,
                    // smaller and centered; 80 words with 5 breaks lands here.
                    wordCount <= 100 && blankLines <= 6 &&
                            post.subDomain != "@system" -> {

                        factory.text = focusedContent
                        factory.textSize = 14f
                        factory.gravity = Gravity.CENTER
                        factory.setTypeface(
                            ResourcesCompat.getFont(activity, R.font.courier_prime_bold_italic)
                        )
                        factory.movementMethod = null
                    }

                    else -> {

                        factory.setTypeface(
                            ResourcesCompat.getFont(activity, R.font.poppins)
                        )

                        // Cut the preview after 200 words or 6 line breaks
                        var blanks = 0
                        // charCount counts word ends, a whitespace character right after a
                        // non-whitespace one; the 200th such end or the 6th line break marks the
                        // cut.
                        var charCount = 0
                        var cutIndex = focusedContent.length

                        // Example: 250 words on one line cut at the space after word 200; 80 words
                        // on 9 lines cut at the 6th break and keep 6 lines. A text reaching
                        // neither limit keeps cutIndex at its length and shows whole, still
                        // followed by the link.
                        for (i in focusedContent.indices) {

                            if (focusedContent[i] == '\n') blanks++

                            if (
                                focusedContent[i]
                                    .isWhitespace() &&
                                i > 0 &&
                                !focusedContent[i - 1]
                                    .isWhitespace()
                            ) {
                                charCount++
                            }

                            if (charCount == 200 ||
                                blanks == 6
                            ) {

                                cutIndex = i
                                break
                            }
                        }

                        // The character at cutIndex, the space or line break that triggered the
                        // cut, is left out.
                        val visible = focusedContent.substring(0, cutIndex)

                        val span = SpannableStringBuilder(visible)

                        // start is taken before the append so the span covers only the link text.
                        val start = span.length

                        span.append("...read more")

                        // ReadMoreSpan puts the full text in place when the link is tapped.
                        span.setSpan(
                            ReadMoreSpan(postHolder, this, post),
                            start,
                            span.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        factory.text = span
                        factory.textSize = 14f
                        factory.gravity =
                            Gravity.START or Gravity.CENTER_VERTICAL
                        // LinkMovementMethod lets the ClickableSpan receive taps, and the
                        // transparent highlight keeps the tapped link from being painted over.
                        factory.movementMethod =
                            LinkMovementMethod.getInstance()
                        factory.setHighlightColor(
                            Color.TRANSPARENT
                        )
                    }
                }
            }


            3 -> {

                layout3.visibility = View.VISIBLE

                // The controls are visible but the VideoView stays hidden until playback starts;
                // the thumbnail stands in for it.
                val controls = postHolder.videoControlsContainer
                controls?.visibility = View.VISIBLE

                loadingIndicator.visibility = View.GONE
                postVideo.visibility = View.GONE

                // The trimmed content is the video address; it is kept on the holder as videoUrl
                // and used as the frame cache key.
                val key = post.content
                    .trim()
                    .also { postHolder.videoUrl = it }


                // The MediaErrorListener built with the adapter restores the thumbnail and play
                // button when the video fails.
                postVideo.setOnErrorListener(
                    MediaErrorListener(postHolder, this)
                )

                videoThumbnail?.apply {

                    visibility = View.VISIBLE

                    // Source order: the VideoPublication's own thumbnail, then the base thumbnail
                    // when that is null or the post is no VideoPublication, and when the trimmed
                    // result is blank, the thumbnailCache entry for the post id.
                    val source = post.let {
                        (it as? VideoPublication)?.thumbnail
                            ?: it.thumbnail
                    }.trim().ifBlank {
                        thumbnailCache[post.publicationID] ?: ""
                    }

                    // A known thumbnail ends the block here, so no frame is grabbed from the
                    // video.
                    if (!source.isBlank()) {
                        loadImage(this, source)

                        return@apply
                    }


                    // Without a thumbnail, a frame cached for the same address is reused; a blank
                    // address skips the cache and starts a grab.
                    val frame: Bitmap? =
                        if (key.isBlank()) null else bitmapCache.get(key) as Bitmap?

                    if (
                        frame == null ||
                        frame.isRecycled
                    ) {

                        // A recycled bitmap cannot be drawn, so it is treated as a miss. An
                        // earlier grab on this row is cancelled before a new one starts;
                        // resetVideo also cancels it on rebind and on recycle.
                        postHolder.mediaLoader
                            ?.cancel()

                        val thumbnailView = this

                        // Grab a preview frame from the video when no thumbnail exists
                        postHolder.mediaLoader =
                            scope.launch(Dispatchers.IO) {

                                // MediaMetadataRetriever reads the video from its address on IO;
                                // the empty map is the request headers argument of setDataSource.
                                val captured =
                                    MediaMetadataRetriever()

                                val bmp: Bitmap? =

                                    try {

                                        captured.setDataSource(
                                            key,
                                            emptyMap()
                                        )

                                        // frameAtTime without arguments returns a representative
                                        // frame of the video, or null when none can be decoded.
                                        captured.frameAtTime
                                    }
                                    catch (throwable: Exception) {

                                        // Any failure to open or decode yields no frame, and the
                                        // thumbnail stays empty.
                                        null
                                    }
                                    finally {

                                        // Released in finally so the retriever is freed on every
                                        // path, failure included.
                                        captured.release()
                                    }


                                if (
                                    bmp == null ||
                                    bmp.isRecycled
                                ) {

                                    return@launch
                                }

                                // Cached before display, so other rows with the same address reuse
                                // the frame.
                                bitmapCache.put(key, bmp)

                                withContext(Dispatchers.Main) {
                                    thumbnailView.setImageBitmap(bmp)
                                }
                            }
                    }
                    else {

                        setImageBitmap(frame)
                    }
                }


                // Added after the clear above; kind 0 marks the video slider for the touch
                // listener.
                slider?.addOnChangeListener(
                    SliderChangeListener2(postHolder, this)
                )

                slider?.addOnSliderTouchListener(
                    SliderTouchListener(postHolder, this, 0)
                )


                // One TaskDispatcher serves the video, its thumbnail and the play button, so all
                // three act on the same playback state of this row.
                val videoClick =
                    TaskDispatcher(
                        key,
                        postHolder,
                        this,
                        post,
                        1
                    )

                with(postVideo) {

                    // Taps on the video and on the thumbnail go through MediaClickListener, which
                    // adds the double-tap like before running videoClick.
                    setOnClickListener(
                        MediaClickListener(
                            this@PublicationAdapter,
                            postHolder,
                            post,
                            videoClick,
                            0
                        )
                    )
                }

                videoThumbnail?.setOnClickListener(
                    MediaClickListener(
                        this@PublicationAdapter,
                        postHolder,
                        post,
                        videoClick,
                        1
                    )
                )


                with(playButton) {
                    // The play button runs videoClick directly, without the double-tap like.
                    setOnClickListener(ViewClickListener(videoClick, 3))

                }
            }

            2 -> {

                layout2.visibility = View.VISIBLE

                val src = post.content

                // The spinner stays up until FeedImageListener hides it on success or error.
                loadingIndicator.visibility = View.VISIBLE


                // A plain path loads as a File and http addresses or android.resource URIs as
                // strings; on success kind 13 also puts the picture into the overlay image.
                if (
                    !src.startsWith("http") && !src.startsWith("android.resource://")
                ) {
                    val request = ImageRequest.Builder(postImage.context)
                        .data(File(src))
                        .target(postImage)
                        .crossfade(100)
                        .error(R.drawable.baseline_error_24)
                        .listener(FeedImageListener(postHolder, postHolder, src, 13))
                        .build()
                    Coil.imageLoader(postImage.context)
                        .enqueue(request)
                }
                else {
                    val request = ImageRequest.Builder(postImage.context)
                        .data(src)
                        .target(postImage)
                        .crossfade(100)
                        .error(R.drawable.baseline_error_24)
                        .listener(FeedImageListener(postHolder, postHolder, src, 13))
                        .build()
                    Coil.imageLoader(postImage.context)
                        .enqueue(request)
                }
            }


            1 -> {

                audioCard.visibility = View.VISIBLE

                val track =
                    post as? SongPublication


                postHolder.audioTitle.text =
                    track?.songTitle

                postHolder.audioArtist.text =
                    track?.artistName


                val art =
                    track?.songAlbumArt

                // Missing album art shows the microphone drawable, and no spinner is raised for
                // it.
                if (art.isNullOrEmpty()) {

                    albumArt.setImageResource(
                        R.drawable.microphone
                    )
                }
                else {

                    loadingIndicator.visibility = View.VISIBLE

                    // Kind 8 marks a file and kind 7 an address; for both, FeedImageListener only
                    // hides the spinner. A failed load shows the record drawable.
                    if (
                        !art.startsWith("http") && !art.startsWith("android.resource://")
                    ) {
                        val request = ImageRequest.Builder(albumArt.context)
                            .data(File(art))
                            .target(albumArt)
                            .crossfade(100)
                            .error(R.drawable.music_record)
                            .listener(FeedImageListener(postHolder, postHolder, 8))
                            .build()
                        Coil.imageLoader(albumArt.context)
                            .enqueue(request)
                    }
                    else {
                        val request = ImageRequest.Builder(albumArt.context)
                            .data(art)
                            .target(albumArt)
                            .crossfade(100)
                            .error(R.drawable.music_record)
                            .listener(FeedImageListener(postHolder, postHolder, 7))
                            .build()
                        Coil.imageLoader(albumArt.context)
                            .enqueue(request)
                    }
                }

                val audioUrl =
                    track?.content

                if (audioUrl != null) {

                    // Guarantees at most one player on the row before a new one is made.
                    releaseAudioPlayer(postHolder)
                    loadingIndicator.visibility = View.VISIBLE

                    val player =
                        MediaPlayer()

                    // The player also hangs on the row view's tag; releaseAudioPlayer clears the
                    // tag together with the field.
                    postHolder.itemView.tag = player

                    try {

                        player.reset()

                        // PreparedListener sizes the slider to the song and starts the progress
                        // loop once the source is ready.
                        player.setOnPreparedListener(PreparedListener(postHolder, this))

                        player.setOnCompletionListener(
                            PlaybackListener2(postHolder, 2)
                        )

                        // The holder-only MediaErrorListener clears the prepared and playing flags
                        // and hides the spinner.
                        player.setOnErrorListener(MediaErrorListener(postHolder))

                        // A blank address sets no source and never prepares, so no playback can
                        // start for that row.
                        audioUrl.takeUnless {
                            it.isBlank()
                        }?.let {

                            // http addresses go in as strings, android.resource URIs are parsed,
                            // anything else is taken as a local file path.
                            if (
                                it.startsWith("http")
                            ) {

                                player.setDataSource(it)
                            }
                            else {

                                player.setDataSource(
                                    activity,
                                    if (
                                        it.startsWith(
                                            "android.resource://"
                                        )
                                    ) {
                                        Uri.parse(it)
                                    }
                                    else {
                                        Uri.fromFile(
                                            File(it)
                                        )
                                    }
                                )
                            }

                            // prepareAsync returns at once; preparation finishes off the main
                            // thread and then calls PreparedListener.
                            player.prepareAsync()
                        }
                    }
                    catch (e: Exception) {

                        loadingIndicator.visibility =
                            View.GONE
                    }

                    // Stored even when setup failed, so the next releaseAudioPlayer still releases
                    // this player.
                    postHolder.mediaPlayer = player
                }


                // Kind 1 tells SliderChangeListener2 and SliderTouchListener that this is the song
                // slider.
                audioSlider.addOnChangeListener(
                    SliderChangeListener2(postHolder, 1)
                )

                audioSlider.addOnSliderTouchListener(
                    SliderTouchListener(postHolder, this, 1)
                )


                audioCard.setOnClickListener(
                    PublicationClickListener(
                        this, postHolder, post, 5
                    )
                )
            }
        }


        // Each bind installs new listeners over those of the previous post, so every listener
        // holds the post now shown; the number passed selects the listener's action.
        profileImage.setOnClickListener(
            PublicationClickListener(
                this,
                post,
                postHolder,
                6
            )
        )

        materialSwitch.setOnClickListener(PublicationClickListener(
            this,
            post,
            postHolder,
            7
        ))

        // The options menu gets the bind-time position together with the post.
        postHolder.moreOptionsButton.setOnClickListener(
            PopupMenuClickListener(this, postHolder, post, currentPosition, 1)
        )


        postImage.setOnClickListener(PublicationClickListener(this, postHolder, post, 8))

        factory.setOnClickListener(
            PublicationClickListener(
                this,
                postHolder,
                post,
                9
            )
        )

        likesImage.setOnClickListener(
            PublicationClickListener(
                post,
                this,
                postHolder,
                10
            )
        )

        dislikesImage.setOnClickListener(
            PublicationClickListener(
                post,
                this,
                postHolder,
                0
            )
        )

        postHolder.sharesImage.setOnClickListener(
            PublicationClickListener(
                this,
                post,
                postHolder,
                1
            )
        )

        postHolder.commentsImage.setOnClickListener(
            PublicationClickListener(
                postHolder,
                this,
                post
            )
        )

        postHolder.sendMessageButton.setOnClickListener(
            PublicationClickListener(
                this, post, postHolder, 3
            )
        )
        postHolder.attachFileButton.setOnClickListener(PublicationClickListener(
            this,
            postHolder,
            post,
            4
        ))


        // A pending publication id that is not being highlighted at the same time posts
        // SwitchRunnable2 with kind 11 on the row after layout.
        if (pendingPublicationId == post.publicationID &&
            highlightedPublicationId != post.publicationID) {
            postHolder.itemView.post(
                SwitchRunnable2(postHolder, this, post, 11)
            )
        }


        // The highlight ids are consumed here, so only the first bind after highlightPublication
        // acts on them.
        if (highlightedPublicationId == post.publicationID) {

            val targetCommentId =
                highlightedCommentId

            highlightedPublicationId = null
            highlightedCommentId = null


            // A blank or absent comment id only opens the comments and scrolls them to the top.
            if (!targetCommentId.isNullOrBlank()) {

                val index =
                    post.comments.indexOfFirst {

                        it.commentID == targetCommentId
                    }

                // Move the targeted comment to the top of the list
                if (index > 0) {

                    // Index 0 is already on top and -1 means not found, so neither moves. The move
                    // changes the post's comments list; the sort at the next bind puts the comment
                    // back at its timestamp place.
                    post.comments.add(
                        0,
                        post.comments.removeAt(index)
                    )
                }
            }


            // Posted so it runs after the row's layout pass, when the comments list can scroll.
            postHolder.itemView.post(
                ScrollToCommentRunnable(
                    postHolder,
                    targetCommentId,
                    post
                )
            )
        }
    }

    // viewType goes unused: every type shares one layout, and the bind reveals the card it needs.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater
            .from(activity)
            .inflate(
                R.layout.layout_publication,
                parent,
                false
            )

        val postHolder =
            PostViewHolder2(view)

        // Each row gets its own FriendsAdapter over its own pendingItems, and the bind keeps it.
        val sharesAdapter =
            FriendsAdapter(
                activity,
                postHolder.pendingItems,
                loginData,
                networkMonitor,
                { _: Any?, _: Any? -> }
            )

        postHolder.sharesAdapter =
            sharesAdapter

        postHolder.sharesRecyclerView.adapter =
            sharesAdapter

        return postHolder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels every coroutine launched on scope that is still running, such as follow-state
        // reads, frame grabs, saves and notifications.
        scope.coroutineContext.cancel()
    }

    // Repeats the teardown at the top of onBindViewHolder, so a row scrolled off screen stops its
    // comments listener, player and video at once.
    override fun onViewRecycled(
        holder: RecyclerView.ViewHolder
    ) {
        val postHolder =
            holder as PostViewHolder2

        postHolder.commentsListener?.remove()
        postHolder.commentsListener = null

        releaseAudioPlayer(postHolder)
        resetVideo(postHolder)
        resetFocus(postHolder)
    }

    var word = String()

    // Validates and copies a picked file, then stores and shows it as the pending comment
    // attachment of pendingPublicationId. A mediaType of " Video " becomes "video" and passes;
    // "document" or an empty Uri returns without any change.
    fun attachFile(
        uri: Uri,
        mediaType: String,
        fileName: String
    ) {

        val type =
            mediaType.trim().lowercase(
                Locale.ROOT
            )

        val allowedTypes =
            listOf(
                "image",
                "video",
                "audio"
            )

        if (
            uri == Uri.EMPTY ||
            !allowedTypes.contains(type)
        ) {
            return
        }

        val cached =
            copyToCache(
                uri,
                type
            )

        // When the copy fails, the original Uri is kept and cachedFile stays null.
        val finalUri =
            if (cached != null && cached.exists()) {

                Uri.fromFile(cached)
            } else uri


        // A missing pendingPublicationId gives an empty key: the attachment is then shown but not
        // stored.
        val publicationId =
            pendingPublicationId
                .orEmpty()

        // A blank name falls back to the cache file's name, then to "attachment".
        val safeFileName =
            fileName.ifBlank {

                cached?.name
                    ?: "attachment"
            }


        val attachment =

            PendingCommentAttachment(
                finalUri,
                cached,
                type,
                safeFileName
            )


        if (
            !publicationId.isBlank()
        ) {

            pendingAttachments[
                    publicationId
            ] = attachment
        }


        // Shown only while a row is current; otherwise it just waits in pendingAttachments.
        currentHolder?.let { holder ->
            showAttachment(
                holder,
                attachment,
                publicationId
            )
        }
    }

    // Copies the attachment into the holder's message fields, then shows a label and a preview for
    // its type; tapping the label or the close icon clears it and deletes the cached copy.
    fun showAttachment(
        holder: PostViewHolder2,
        attachment: PendingCommentAttachment,
        postId: String
    ) {

        // clearAttachment puts these four fields back to an empty text message.
        holder.mediaUri =
            attachment.uri

        holder.cacheFile =
            attachment.cachedFile

        holder.messageType =
            attachment.mediaType

        holder.mediaCaption =
            attachment.fileName


        holder.messageIdText
            ?.apply {

                // The label names the media type in capitals and the first 28 characters of the
                // file name, ending in a cross that invites the tap below.
                text =
                    "📎 Attached ${
                        attachment
                            .mediaType
                            .uppercase(
                                Locale.ROOT
                            )
                    }: " +
                            "${attachment
                                .fileName
                                .take(28)}  ✕"

                visibility =
                    View.VISIBLE


                setOnClickListener {

                    clearAttachment(
                        holder,
                        postId,
                        deleteFile = true
                    )
                }
            }


        holder.attachFileButton
            .setColorFilter(
                activity.getColor(
                    R.color.green
                )
            )


        // All previews are hidden first, so switching from one type to another leaves only the new
        // preview visible.
        holder.mediaImageView
            ?.visibility =
            View.GONE

        holder.mediaImageBackground
            ?.visibility =
            View.GONE

        holder.mediaVideoClipView
            ?.visibility =
            View.GONE

        holder.mediaAudioView
            ?.visibility =
            View.GONE


        // A type outside video, image and audio shows only the label and no preview.
        when (attachment.mediaType) {

            "video" -> {

                holder.mediaScrollView
                    ?.visibility =
                    View.VISIBLE

                holder.closeMediaImageView
                    ?.visibility =
                    View.VISIBLE

                holder.mediaVideoClipView
                    ?.apply {

                        visibility =
                            View.VISIBLE
                    }


                holder.videoClipNameText
                    ?.text =
                    attachment.fileName
            }


            "image" -> {

                holder.mediaScrollView
                    ?.visibility =
                    View.VISIBLE

                holder.closeMediaImageView
                    ?.visibility =
                    View.VISIBLE

                holder.mediaImageView
                    ?.visibility =
                    View.VISIBLE

                holder.mediaImageBackground
                    ?.visibility =
                    View.VISIBLE

                // 220 dp converted to pixels: at density 2.0 that is 440 px. The image and its
                // background both get this height.
                val cardHeight =
                    (
                            220f *
                                    activity
                                        .resources
                                        .displayMetrics
                                        .density
                            )
                        .toInt()


                holder.mediaImageView
                    ?.layoutParams
                    ?.height =
                    cardHeight

                holder.mediaImageView
                    ?.requestLayout()


                holder.mediaImageBackground
                    ?.layoutParams
                    ?.height =
                    cardHeight

                holder.mediaImageBackground
                    ?.requestLayout()


                // The cached copy is preferred and the original Uri is used only when no copy
                // exists; image and background load the same picture.
                holder.mediaImageView
                    ?.let { view ->

                        val mediaFile: Any =
                            attachment.cachedFile
                                ?: attachment.uri

                        val miceRequest = ImageRequest.Builder(view.context)
                            .data(mediaFile)
                            .target(view)
                            .build()
                        Coil.imageLoader(view.context)
                            .enqueue(miceRequest);
                    }


                holder.mediaImageBackground
                    ?.let { view ->

                        val mediaFile: Any =
                            attachment.cachedFile
                                ?: attachment.uri

                        val miceRequest = ImageRequest.Builder(view.context)
                            .data(mediaFile)
                            .target(view)
                            .build()
                        Coil.imageLoader(view.context)
                            .enqueue(miceRequest);

                    }
            }


            "audio" -> {

                holder.mediaScrollView
                    ?.visibility =
                    View.VISIBLE

                holder.closeMediaImageView
                    ?.visibility =
                    View.VISIBLE

                holder.mediaAudioView
                    ?.apply {

                        visibility =
                            View.VISIBLE
                    }


                holder.audioNameText
                    ?.text =
                    attachment.fileName
            }
        }


        holder.closeMediaImageView
            ?.setOnClickListener {

                clearAttachment(
                    holder,
                    postId,
                    deleteFile = true
                )
            }
    }

    // Undoes showAttachment. With deleteFile set, the cached copy is deleted both through the
    // holder and through the stored entry; these are usually the same file, and deleting a file
    // already gone does nothing.
    fun clearAttachment(
        holder: PostViewHolder2,
        postId: String,
        deleteFile: Boolean
    ) {

        if (deleteFile) {

            try {

                holder.cacheFile
                    ?.delete()
            }
            catch (
                _: Exception
            ) {
            }
        }

        // A blank postId leaves pendingAttachments untouched.
        if (
            !postId.isBlank()
        ) {

            val attachment =
                pendingAttachments
                    .remove(postId)

            if (
                deleteFile &&
                attachment != null
            ) {

                try {

                    attachment
                        .cachedFile
                        ?.delete()
                }
                catch (
                    _: Exception
                ) {
                }
            }
        }


        holder.mediaUri =
            Uri.EMPTY

        holder.cacheFile =
            null

        // "text" is the message type of a comment without media.
        holder.messageType =
            "text"

        holder.mediaCaption =
            ""


        holder.messageIdText
            ?.apply {

                visibility =
                    View.GONE

                text =
                    ""
            }


        holder.mediaScrollView
            ?.visibility =
            View.GONE

        holder.closeMediaImageView
            ?.visibility =
            View.GONE

        holder.mediaImageView
            ?.visibility =
            View.GONE

        holder.mediaImageBackground
            ?.visibility =
            View.GONE

        holder.mediaVideoClipView
            ?.visibility =
            View.GONE

        holder.mediaAudioView
            ?.visibility =
            View.GONE


        holder.attachFileButton
            .clearColorFilter()
    }

    // Copies the Uri's bytes into the cache directory as main_ plus the current milliseconds, with
    // an extension picked by type: image jpg, video mp4, audio mp3, anything else bin. Returns
    // null when nothing was copied or any step throws.
    fun copyToCache(
        uri: Uri,
        mediaType: String
    ): File? {

        return try {

            val extension =
                when (
                    mediaType
                        .lowercase(
                            Locale.ROOT
                        )
                ) {

                    "image" -> "jpg"

                    "video" -> "mp4"

                    "audio" -> "mp3"

                    else -> "bin"
                }


            // A file Uri whose file exists and has bytes is copied directly; if that copy comes
            // out empty, the content resolver path below tries again.
            if (
                uri.scheme == "file"
            ) {

                val direct =
                    uri.path?.let {

                        File(it)
                    }


                if (
                    direct != null &&
                    direct.exists() &&
                    direct.length() > 0L
                ) {

                    val output =
                        File(

                            activity
                                .cacheDir,

                            "main_" +
                                    System
                                        .currentTimeMillis() +
                                    ".$extension"
                        )


                    direct.inputStream().use { input ->

                        output.outputStream()
                            .use { outputStream ->

                                input.copyTo(
                                    outputStream
                                )
                            }
                    }


                    // Returned only when the copy holds bytes.
                    if (
                        output.exists() &&
                        output.length() > 0L
                    ) {

                        return output
                    }
                }
            }


            val output =
                File(

                    activity
                        .cacheDir,

                    "main_" +
                            System
                                .currentTimeMillis() +
                            ".$extension"
                )


            // openInputStream may return null; then no file is written and the exists check below
            // yields null.
            activity.contentResolver
                .openInputStream(uri)
                ?.use { input ->

                    output.outputStream()
                        .use { outputStream ->

                            input.copyTo(
                                outputStream
                            )
                        }
                }


            if (
                output.exists() &&
                output.length() > 0L
            ) {

                output
            }
            else {

                null
            }
        }
        catch (
            _: Exception
        ) {

            null
        }
    }

    // Records the signed-in user's first and only reaction to a post: counts, tints and the burst
    // change on the row at once, then the publication is saved in the background. Returns false
    // without change when the user is signed out (Login opens, set to return to Feeds) or has
    // already reacted.
    fun applyReaction(
        holder: PostViewHolder2,
        publication: BasePublication,
        data: LoginData,
        context: Context,
        isDislike: Boolean
    ): Boolean {

        if (!data.isLoggedIn) {
            val intent = Intent(context, Login::class.java)
            intent.putExtra("Data", ActivityData(Feeds::class.java, "Feeds"))
            context.startActivity(intent)
            return false
        }

        // Any stored reaction, like or dislike, blocks a second one.
        if (publication.reactions.containsKey(data.id)) {
            Toast.makeText(activity, "Reactions are irreversible!", Toast.LENGTH_LONG).show()
            return false
        }

        val reaction = if (isDislike) "dislike" else "like"
        var likesCount = publication.likesCount
        var dislikesCount = publication.dislikesCount

        if (isDislike) {
            // reactionStates holds 1 for a like and -1 for a dislike, keyed by publication id.
            dislikesCount++
            holder.reactionStates[publication.publicationID] = -1
            holder.dislikesImage.setColorFilter(context.getColor(R.color.green))
            holder.likesImage.setColorFilter(context.getColor(R.color.black))
            val animationLayout = holder.reactionAnimationLayout
            animationLayout.visibility = View.VISIBLE
            animationLayout.bringToFront()
            // The first argument is true for the dislike burst and false for the like burst.
            animationLayout.post(RevealRunnable(true, animationLayout, 0))
        } else {
            likesCount++
            holder.reactionStates[publication.publicationID] = 1
            holder.likesImage.setColorFilter(context.getColor(R.color.green))
            holder.dislikesImage.setColorFilter(context.getColor(R.color.black))
            val animationLayout = holder.reactionAnimationLayout
            animationLayout.visibility = View.VISIBLE
            animationLayout.bringToFront()
            animationLayout.post(RevealRunnable(false, animationLayout, 0))

            // Only likes on someone else's post notify the author; dislikes never do. A post at 4
            // likes becomes 5, and the message carries 5.
            if (publication.authorID != data.id) {
                val authorID = publication.authorID
                val fullName = data.name + " " + data.surname
                val publicationID = publication.publicationID
                val newLikesCount = likesCount
                scope.launch(Dispatchers.IO) {
                    firestoreRepository.sendLikeNotification(
                        authorID,
                        fullName,
                        newLikesCount,
                        publicationID
                    )
                }
            }
        }

        // The post in the list is updated before the save, so a rebind shows the new counts and
        // the tint.
        publication.likesCount = likesCount
        publication.dislikesCount = dislikesCount
        publication.reactions[data.id] = reaction
        holder.likesCountText.text = formatCount(likesCount.toString())
        holder.dislikesCountText.text = formatCount(dislikesCount.toString())

        // The save runs on IO without holding up the return; a failure surfaces only as
        // buildPublicationMap's toast.
        scope.launch(Dispatchers.IO) {
            buildPublicationMap(publication)
        }
        return true
    }

    /**
     * Returns a playable http(s) address for the video, looking it up in
     * Firestore and then in the SQL repository when the content holds none.
     */
    suspend fun resolveVideoUrl(publication: BasePublication): String {

        val direct = publication.content.trim()
        if (direct.startsWith("https://", true) || direct.startsWith("http://", true)) {
            return direct
        }

        try {
            // Reads the publication from the Firestore database named "default" of the default
            // app; a failed read or content that is no address falls through to the SQL lookup.
            val snapshot = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")
                .collection("publications")
                .document(publication.publicationID)
                .get()
                .await()
            val content = snapshot.getString("content")?.trim() ?: ""
            if (content.startsWith("https://", true) || content.startsWith("http://", true)) {
                return content
            }
        } catch (e: Exception) {
        }

        // The SQL fetch returns a Result; a failure or content that is no address gives an empty
        // string, which tells callers there is nothing to play.
        return try {
            val fetched: FirebaseBasePublication? =
                sqlRepository.fetchSingleVideoPublication(publication.publicationID).getOrNull()
            val content = fetched?.content?.trim() ?: ""
            if (content.startsWith("https://", true) || content.startsWith("http://", true)) {
                content
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    // Sends a comment or follow notification to a post's author on IO, skipping blank ids, the
    // signed-in user and authors whose id starts with SystemAuthID.
    fun notifyAuthor(
        authorId: String,
        username: String?,
        text: String,
        postId: String,
        isComment: Boolean,
        commentId: String
    ) {

        if (
            authorId.isBlank()

            || authorId ==
            loginData.id

            || authorId
                .startsWith(
                    "SystemAuthID"
                )
        ) {

            return
        }


        scope.launch(Dispatchers.IO) {

            firestoreRepository.sendNotification(
                authorId,
                username,
                text,
                postId,
                isComment,
                commentId
            )
        }
    }

    // Reports whether this call came within 350 ms of the previous one and always records the
    // current time. Taps at 0, 200 and 600 ms give false, true, false.
    fun isRapidClick(

    ): Boolean {

        val now =
            System
                .currentTimeMillis()

        val isRapid =
            now - lastClickTime <
                    350L

        lastClickTime =
            now


        return isRapid
    }

    // Abbreviates a numeric string to one decimal with a K, M or B suffix and drops ".0". With a
    // point as decimal mark, 1000 becomes 1K, 1500 becomes 1.5K and 2300000 becomes 2.3M. Text
    // that is not a number comes back unchanged.
    fun formatCount(
        count: String
    ): String {

        val value =
            count.toDoubleOrNull()

        return if (
            value == null
        ) {
            count
        }
        else {
            when {
                value >= 1_000_000_000 -> {

                    "%.1fB".format(value / 1_000_000_000)
                }

                value >= 1_000_000 -> {

                    "%.1fM".format(value / 1_000_000)
                }

                value >= 1_000 -> {

                    "%.1fK".format(value / 1_000)
                }

                else -> {

                    // Below 1000 the original text is returned as given.
                    count
                }
            }.replace(".0", "")
        }
    }

    // Saves the whole publication to both stores: SQL gets every field as text, Firestore the same
    // fields with their typed values. Live radio and live stream posts are never saved here.
    suspend fun buildPublicationMap(
        publication: BasePublication
    ) {

        if (

            publication.content.startsWith(
                "LIVE_RADIO:"
            )

            || publication.content.startsWith(
                "LIVE_STREAM:"
            )

        ) {

            return
        }

        try {

            val song =
                publication as? SongPublication

            // commentsCount is saved as the size of this list, any placeholder comment included,
            // and not from the post's commentsCount field.
            val serializedCommentCollection =
                publication.comments.map { comment ->

                    comment.toMap()
                }

            // A timestamp that does not parse is saved as the current time.
            val postTimestamp =
                publication.timestamp
                    .toLongOrNull()
                    ?: System
                        .currentTimeMillis()

            val likes =
                publication.reactions.toMutableMap()

            // likes is a copy of the publication's reactions map, so the "__modified__" marker is
            // removed only from what is saved. The flag is stored as "is_modified" instead, and
            // the JSON written below reflects that rename because it serializes this copy.
            val modifiedState =
                likes
                    .remove(
                        "__modified__"
                    )

            if (modifiedState == "true" || publication.isModified) {

                likes["is_modified"] =
                    "true"
            }

            // A blank accountType is saved as basic, songTitle is saved under both title and
            // songTitle, and the song fields are empty strings for other post types.
            val baseFields =
                mapOf<String, Any>(

                    "publicationID" to
                            publication.publicationID,

                    "authorID" to
                            publication.authorID,

                    "accountHandler" to
                            publication.subDomain,

                    "name" to
                            publication.name,

                    "surname" to
                            publication.surname,

                    "sex" to
                            publication.sex,

                    "profileImage" to
                            publication.profileImage,

                    "accountType" to
                            publication.accountType.ifBlank {

                                "basic"
                            },

                    "likesCount" to
                            publication.likesCount,

                    "dislikesCount" to
                            publication.dislikesCount,

                    "reactions" to
                            likes,

                    "sharesCount" to
                            publication.sharesCount,

                    "commentsCount" to
                            serializedCommentCollection.size,

                    "comments" to
                            serializedCommentCollection,

                    "publicationType" to
                            publication.publicationType,

                    "content" to
                            publication.content,

                    "title" to
                            (song?.songTitle ?: ""),

                    "songTitle" to
                            (song?.songTitle ?: ""),

                    "thumbnail" to
                            publication.thumbnail,

                    "songAlbumArt" to
                            (song?.songAlbumArt ?: ""),

                    "artistName" to
                            (song?.artistName ?: ""),

                    "songGenre" to
                            (song?.songGenre ?: ""),

                    "songLyrics" to
                            (song?.songLyrics ?: ""),

                    "timestamp" to
                            postTimestamp,

                    "dailyBudget" to
                            publication.dailyBudget,

                    "campaignDurationStarts" to
                            publication.campaignDurationStarts,

                    "campaignDurationEnds" to
                            publication.campaignDurationEnds,

                    "targetGeographicalArea" to
                            publication.targetGeographicalArea,

                    "sponsored" to
                            publication.sponsored,

                    "views" to
                            publication.views,

                    "link" to
                            publication.link
                )

            // Reactions and comments are stored as JSON, everything else as plain text
            val result =
                baseFields.mapValues {

                        (key, value) ->

                    when (key) {

                        "reactions" ->
                            gson.toJson(likes)

                        "comments" ->
                            gson.toJson(serializedCommentCollection)

                        else -> value.toString()
                    }
                }

            // coroutineScope returns only after both saves finish. If either one throws, the other
            // is cancelled and the exception reaches the catch below, which tells the user the
            // save failed.
            coroutineScope {
                launch {
                    sqlRepository.savePublication(result)
                }
                launch {
                    firestoreRepository.savePublication(publication.publicationID, baseFields)
                }
            }
        } catch (e: Exception) {
            // The toast needs the main thread, while callers run this on IO.
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, "Failed to save your changes. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
    }

    // The names the Java listeners of these rows call: a reaction, and the highlight after a
    // deep link scrolled the feed to the top.
    fun handleReaction(holder: PostViewHolder2, publication: BasePublication, data: LoginData, context: Context, isDislike: Boolean): Boolean =
        applyReaction(holder, publication, data, context, isDislike)

    fun refreshPublication(publicationId: String, commentId: String) = highlightPublication(publicationId, commentId)

    // ── The comment flow of CommentSubmitter (job 6) ──
    suspend fun uploadMedia(file: File, mediaId: String, category: String): Result<String> =
        sqlRepository.uploadMedia(mediaId, file, category)

    // Uploads through a new PublicationsModel on the application, while uploadMedia above goes
    // through the SQL repository.
    suspend fun uploadMediaToStorage(file: File, mediaId: String, category: String): Result<String> =
        PublicationsModel(activity.application).uploadMediaFirestoreDeferred(mediaId, file, category)

    suspend fun saveFields(publicationId: String, fields: Map<String, Any>): Result<Unit> =
        firestoreRepository.savePublication(publicationId, fields)

    suspend fun saveFieldsToSql(fields: Map<String, Any?>): Result<Unit> = sqlRepository.savePublication(fields)

    /** The media could not be uploaded: the row is ready to send again. */
    fun fallbackPublish(holder: PostViewHolder2) {
        holder.feedsLoadingIndicator.visibility = View.GONE
        holder.sendMessageButton.isEnabled = true
        Toast.makeText(activity, "Failed to upload the attached media. Please try again.", Toast.LENGTH_LONG).show()
    }

    /** Shows the new comment in its row before it is stored. */
    fun trackPublication(holder: PostViewHolder2, publication: BasePublication, comment: FirebaseComment, commentId: String) {
        holder.feedsLoadingIndicator.visibility = View.GONE
        holder.sendMessageButton.isEnabled = true
        // A comment id already in the list is not added twice, so a repeated call leaves the count
        // alone; a count of 3 becomes 4 only the first time.
        if (publication.comments.none { it.commentID == commentId }) {
            publication.comments.add(0, comment)
            publication.commentsCount += 1
        }
        holder.commentsCountText.text = formatCount(publication.commentsCount.toString())
        // The whole comment list redraws and scrolls to the new comment at the top.
        holder.commentsAdapter?.notifyDataSetChanged()
        holder.commentsRecyclerView.scrollToPosition(0)
    }

    /** Stores the publication with its new comment, so the comment lists read back include it. */
    suspend fun refreshPublication(publication: BasePublication) = buildPublicationMap(publication)

    /** Tells everyone involved about the comment once at least one store holds it. */
    fun notifyAuthor(
        sqlResult: Result<Unit>, firestoreResult: Result<Unit>, recipients: List<String>,
        commenterName: String, commentText: String, publication: BasePublication, commentId: String, category: String
    ) {
        // Only when both stores failed is the comment treated as lost; one success is enough to
        // notify.
        if (sqlResult.isFailure && firestoreResult.isFailure) {
            Toast.makeText(activity, "Failed to save the comment. Please try again.", Toast.LENGTH_LONG).show()
            return
        }
        // A comment without text, such as a media-only one, sends a fixed note naming its category
        // instead.
        val text = commentText.ifBlank { "\uD83D\uDCCE Sent a $category comment" }
        // Each recipient gets its own IO coroutine running NewCommentNotifier.
        recipients.forEach { scope.launch(Dispatchers.IO) { NewCommentNotifier(this@PublicationAdapter, commentId, publication.publicationID, it, commenterName, text).invoke(this) } }
    }

    // The pushes of job 28 that the rows send go out through the app's senders: a comment
    // through NewCommentNotifier (above; its recipients are already filtered), a follow (FollowAuthor:
    // a channel's membership request when isComment) through FollowerNotificationSender, a like as
    // the top-level sendLikeNotification sends it (that one takes the other adapter, so the app
    // database is read here with this adapter's activity).
    private suspend fun FirestoreUserRepository.sendNotification(authorId: String, username: String?, text: String, postId: String, isComment: Boolean, commentId: String) =
        FollowerNotificationSender(text, username.orEmpty(), isComment, commentId, postId, authorId, this@PublicationAdapter).send()

    // Posts a like notification as a form to the send address kept in the app database settings;
    // with no address stored, nothing is sent.
    private suspend fun FirestoreUserRepository.sendLikeNotification(publicationOwnerId: String, userName: String, likeCount: Int, publicationId: String) {
        val fcmSendUrl = AppDatabase.getDatabase(activity).settingsDao().getAppInfo()?.fcmSendUrl.orEmpty()
        if (fcmSendUrl.isEmpty()) return
        val formBody = okhttp3.FormBody.Builder().apply {
            add("user_id", publicationOwnerId)
            add("title", "New Like ❤️")
            add("body", "$userName liked your publication • $likeCount likes")
            add("activity", "Feeds")
            add("type", "new_like")
            add("resource_id", publicationId)
        }.build()
        val request = okhttp3.Request.Builder().url(fcmSendUrl).post(formBody).build()
        // enqueue sends asynchronously, and RequestCallback with kind 4 receives the outcome.
        OkHttpClient().newCall(request).enqueue(RequestCallback(4))
    }

    // Marks a publication and an optional comment for highlighting, then rebinds that row, where
    // the ids are consumed. When the post is not in the list a full refresh runs, and the ids wait
    // for a later bind of that post.
    fun highlightPublication(
        publicationId: String,
        commentId: String
    ) {

        highlightedPublicationId =
            publicationId

        // A blank comment id is stored as null.
        highlightedCommentId =
            commentId.takeIf {
                !it.isBlank()
            }


        val position =
            publications.indexOfFirst {
                it.publicationID ==
                        publicationId
            }


        if (
            position != -1
        ) {
            notifyItemChanged(
                position
            )
        }
        else {
            notifyDataSetChanged()
        }
    }

    companion object {

        @JvmField
        val httpClient = OkHttpClient()

        /**
         * Replaces the row's song progress loop; the old runnable is removed first so two loops
         * never run at once.
         */
        @JvmStatic
        fun startAudioProgress(holder: PostViewHolder2) {
            val runnable = holder.audioProgressRunnable
            val audioCard = holder.audioCard
            if (runnable != null) {
                audioCard.removeCallbacks(runnable)
            }
            val next = DispatchRunnable(holder, 11)
            holder.audioProgressRunnable = next
            audioCard.post(next)
        }

        @JvmStatic
        fun releaseAudioPlayer(holder: PostViewHolder2) {
            val runnable = holder.audioProgressRunnable
            if (runnable != null) {
                holder.audioCard.removeCallbacks(runnable)
            }
            holder.audioProgressRunnable = null
            val player = holder.mediaPlayer
            holder.mediaPlayer = null
            holder.itemView.tag = null
            if (player != null) {
                try {
                    if (player.isPlaying) {
                        player.stop()
                    }
                } catch (e: Exception) {
                }
                try {
                    player.release()
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Returns the row's video to its idle state: loader cancelled, progress loop stopped,
         * flags cleared, playback stopped, thumbnail and play button shown.
         */
        @JvmStatic
        fun resetVideo(holder: PostViewHolder2) {
            val playButton = holder.videoPlayButton
            val postVideo = holder.postVideo
            holder.mediaLoader?.cancel()
            holder.mediaLoader = null
            stopVideoProgress(holder)
            holder.videoPrepared = false
            holder.videoPlaying = false
            try {
                postVideo.setOnPreparedListener(null)
                postVideo.setOnCompletionListener(null)
                // Errors raised during teardown are swallowed by a listener that reports them
                // handled.
                postVideo.setOnErrorListener { _, _, _ -> true }
                if (postVideo.isPlaying) {
                    postVideo.stopPlayback()
                } else {
                    postVideo.stopPlayback()
                }
                // A null URI drops the previous source from the VideoView.
                postVideo.setVideoURI(null)
            } catch (e: Exception) {
            }
            postVideo.visibility = View.GONE
            postVideo.isFocusable = false
            postVideo.isFocusableInTouchMode = false
            holder.videoThumbnail?.visibility = View.VISIBLE
            playButton.setImageResource(R.drawable.baseline_play_circle_24)
            playButton.visibility = View.VISIBLE
            holder.videoStartTimer?.text = "00:00"
        }

        // The name PublicationClickListener resumes the song's progress loop under.
        @JvmStatic
        fun startProgressUpdates(holder: PostViewHolder2) = startAudioProgress(holder)

        // The name TaskDispatcher cancels the pending progress loop under before it posts a new one.
        @JvmStatic
        fun cancelPendingRunnable(holder: PostViewHolder2) = stopVideoProgress(holder)

        /**
         * Removes the row's video progress runnable and forgets it, so SliderTouchListener has
         * nothing to post again.
         */
        @JvmStatic
        fun stopVideoProgress(holder: PostViewHolder2) {
            val runnable = holder.videoProgressRunnable
            if (runnable != null) {
                holder.videoCard.removeCallbacks(runnable)
            }
            holder.videoProgressRunnable = null
        }

        /**
         * Hides the row's overlay, popup and menu views and makes them unfocusable, handing focus
         * to focusContainer.
         */
        @JvmStatic
        fun resetFocus(holder: PostViewHolder2) {
            val overlayView = holder.overlayView
            val focusContainer = holder.focusContainer
            if (overlayView != null) {
                if (overlayView.visibility != View.GONE) {
                    overlayView.visibility = View.GONE
                }
                overlayView.isFocusable = false
                overlayView.isFocusableInTouchMode = false
            }
            val popupView = holder.popupView
            if (popupView != null) {
                if (popupView.visibility != View.GONE) {
                    popupView.visibility = View.GONE
                }
                popupView.isFocusable = false
                popupView.isFocusableInTouchMode = false
            }
            val menuView = holder.menuView
            if (menuView != null) {
                if (menuView.visibility != View.GONE) {
                    menuView.visibility = View.GONE
                }
                menuView.isFocusable = false
                menuView.isFocusableInTouchMode = false
            }
            focusContainer.isFocusable = true
            focusContainer.isFocusableInTouchMode = true
        }

        /**
         * 65000 ms gives 01:05 and 3725000 ms gives 01:02:05; zero or negative gives 00:00. Hours
         * appear only from one hour up.
         */
        @JvmStatic
        fun formatDuration(millis: Long): String {
            if (millis <= 0L) {
                return "00:00"
            }
            val totalSeconds = millis / 1000L
            val hours = totalSeconds / 3600L
            val minutes = totalSeconds % 3600L / 60L
            val seconds = totalSeconds % 60L
            if (hours > 0L) {
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            }
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }

        /**
         * Same source rule as the bind: without an http or android.resource prefix the source is a
         * local file path.
         */
        @JvmStatic
        fun loadImage(view: ShapeableImageView, source: String) {
            if (!source.startsWith("http") && !source.startsWith("android.resource://")) {
                val loader = Coil.imageLoader(view.context)
                val request = ImageRequest.Builder(view.context)
                    .data(File(source))
                    .target(view)
                    .crossfade(100)
                    .build()
                loader.enqueue(request)
                return
            }
            val loader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
                .data(source)
                .target(view)
                .crossfade(100)
                .build()
            loader.enqueue(request)
        }

        /**
         * Shows the burst layout above the row's other views and posts the like reveal on it, as
         * applyReaction does for likes.
         */
        @JvmStatic
        fun showLayout(layout: FrameLayout) {
            layout.visibility = View.VISIBLE
            layout.bringToFront()
            layout.post(RevealRunnable(false, layout, 0));
        }
    }

}

/**
 * Coil listener of a feed row's pictures (PublicationAdapter). Either way the row's spinner
 * hides. Kind 13, the post image: a successful load also puts the same picture into the image
 * behind it (a local path is read as a file, anything else as an address). Kinds 7 and 8, the
 * song's album art (address and file): nothing more. As the other feed adapter's
 * BackgroundImageListener and BufferingProgressListener do for its rows.
 */
class FeedImageListener(
    private val errorHolder: PostViewHolder2,
    private val successHolder: PostViewHolder2,
    private val path: String?,
    private val kind: Int
) : ImageRequest.Listener {

    constructor(errorHolder: PostViewHolder2, successHolder: PostViewHolder2, kind: Int) :
        this(errorHolder, successHolder, null, kind)

    /**
     * On error Coil shows the request's error drawable, and the overlay stays as the bind left it.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        errorHolder.feedsLoadingIndicator.visibility = View.GONE
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        successHolder.feedsLoadingIndicator.visibility = View.GONE
        if (kind == 13 && path != null) {
            val image = successHolder.postImageOverlay
            val data: Any = if (!path.startsWith("http") && !path.startsWith("android.resource://")) File(path) else path
            val background = ImageRequest.Builder(image.context)
                .data(data)
                .target(image)
                .build()
            Coil.imageLoader(image.context).enqueue(background)
        }
    }
}

/**
 * Click listener of a feed row's video (kind 0) and its thumbnail (kind 1) in PublicationAdapter:
 * a quick second tap also likes the post (with the thumbs burst; system posts take no reaction),
 * and every tap runs the row's video action, which loads, pauses or resumes the video.
 */
class MediaClickListener(
    private val adapter: PublicationAdapter,
    private val holder: PostViewHolder2,
    private val post: BasePublication,
    private val videoClick: TaskDispatcher,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // isRapidClick runs on every tap, so each tap becomes the reference for the next; a third
        // quick tap tries to like again, and applyReaction refuses it with its toast.
        if (adapter.isRapidClick()) {
            PublicationAdapter.showLayout(holder.doubleTapEffectContainer)
            if (post.subDomain != "@system") {
                adapter.applyReaction(holder, post, adapter.loginData, adapter.activity, false)
            }
        }
        videoClick.invoke()
    }
}

/**
 * Error listener of a feed row's players (PublicationAdapter). Built with the adapter it serves
 * the post's video: the video hides and the play button and thumbnail come back, with the
 * progress loop stopped. Built with the holder alone it serves the audio player: the prepared and
 * playing flags clear. Either way the spinner hides and the error counts as handled, so the
 * player does not go on to its completion listener. MediaErrorHandler does the same for the
 * other feed adapter's rows.
 */
class MediaErrorListener(private val holder: PostViewHolder2, private val adapter: PublicationAdapter?) :
    MediaPlayer.OnErrorListener {

    constructor(holder: PostViewHolder2) : this(holder, null)

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        holder.feedsLoadingIndicator.visibility = View.GONE
        if (adapter != null) {
            holder.postVideo.visibility = View.GONE
            holder.videoPlayButton.setImageResource(R.drawable.baseline_play_circle_24)
            holder.videoPlayButton.visibility = View.VISIBLE
            holder.videoThumbnail?.visibility = View.VISIBLE
            PublicationAdapter.stopVideoProgress(holder)
        } else {
            holder.videoPrepared = false
            holder.videoPlaying = false
        }
        return true
    }
}

/**
 * Prepared listener of a feed row's song player (PublicationAdapter): the spinner hides, the
 * audio slider takes the song's length (at least 1 ms) from 0, and the progress loop starts; the
 * loop only moves the slider while the song plays. As the other feed adapter's song rows do.
 */
class PreparedListener(
    private val holder: PostViewHolder2,
    private val adapter: PublicationAdapter
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        holder.feedsLoadingIndicator.visibility = View.GONE
        val slider = holder.audioSeekBar
        slider.valueFrom = 0f
        // A duration of -1 or 0 when the length is unknown is raised to 1, keeping valueTo above
        // valueFrom as Slider requires.
        slider.valueTo = maxOf(1f, mp.duration.toFloat())
        slider.value = 0f
        PublicationAdapter.startAudioProgress(holder)
    }
}

/**
 * The "...read more" link after a cut text post: a tap shows the post's whole text in place.
 */
class ReadMoreSpan(
    private val holder: PostViewHolder2,
    private val adapter: PublicationAdapter,
    private val post: BasePublication
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Plain text replaces the span, so the link is gone until the row is bound again and the
        // preview is rebuilt.
        holder.postText.text = post.content.replace("\\n", "\n")
    }
}

/**
 * Posted on a row after the bind that consumed a comment highlight: opens the row's comments and
 * scrolls them to the targeted comment (moved to the top of the list by the bind when it was
 * further down).
 */
class ScrollToCommentRunnable(
    private val holder: PostViewHolder2,
    private val commentId: String?,
    private val post: BasePublication
) : Runnable {

    override fun run() {
        val index = post.comments.indexOfFirst { it.commentID == commentId }
        holder.commentsCard.visibility = View.VISIBLE
        // A null or unknown id scrolls to the top of the list.
        holder.commentsRecyclerView.scrollToPosition(if (index >= 0) index else 0)
    }
}

/**
 * Touch listener of a feed row's sliders (PublicationAdapter): kind 0 the video slider, kind 1
 * the song slider. While the thumb is held the row's progress loop is taken off its card, so it
 * does not pull the thumb back; on release the loop is posted again after a second (the seek
 * itself is SliderChangeListener2's). As the other feed adapter's seek bars do.
 */
class SliderTouchListener(
    private val holder: PostViewHolder2,
    private val adapter: PublicationAdapter,
    private val kind: Int
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        if (kind == 0) {
            holder.videoProgressRunnable?.let { holder.videoCard.removeCallbacks(it) }
        } else {
            holder.audioProgressRunnable?.let { holder.audioCard.removeCallbacks(it) }
        }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        if (kind == 0) {
            // Only a loop still stored on the holder is posted again; after stopVideoProgress or
            // releaseAudioPlayer it is null and nothing restarts.
            holder.videoProgressRunnable?.let { holder.videoCard.postDelayed(it, 1000L) }
        } else {
            holder.audioProgressRunnable?.let { holder.audioCard.postDelayed(it, 1000L) }
        }
    }
}
