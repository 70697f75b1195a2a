/*
 * Binds a list of FirebaseVideoClip entries to inflated short-video pages and routes each page's
 * taps to callbacks supplied by the owner. The adapter handles only visibility, tint, titles and
 * thumbnails itself. It hands the holder's own views (texture, play controls, timers, seek bar,
 * comment and share lists) to those callbacks so the owner can drive playback and the panels.
 * While attached, it keeps the RecyclerView so getNextVideo can reach the next page's holder.
 * Opening the comment or share panel freezes the parent RecyclerView's layout, and only the
 * matching close button unfreezes it, so each open must be paired with a close. Tapping the artist
 * name reads one publication record from Firebase and opens the User activity with it.
 */
package com.valdera.zero.controller

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.R
import com.valdera.zero.model.BasePublicationUpgraded
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.EXTRA_POST_DATA
import com.valdera.zero.view.User

/**
 * Callbacks receive the holder's live views rather than copies. Because RecyclerView reuses
 * holders for other positions, a view reference kept by a callback can later belong to a different
 * clip's page.
 */
class ShortVideosAdapter(
    private val context: Context,
    private val videos: List<FirebaseVideoClip>,
    private val onVideoClick: (video: FirebaseVideoClip, videoTexture: TextureView, playButtonCard: CardView, playButton: ImageView, videoThumbnail: ImageView, startTimer: TextView, endTimer: TextView, seekBar:SeekBar) -> Unit,
    private val onPlayClick: (video: FirebaseVideoClip, videoTexture: TextureView, playButtonCard: CardView, playButton: ImageView, videoThumbnail: ImageView, startTimer: TextView, endTimer: TextView, seekBar:SeekBar) -> Unit,
    private val onLikeClick: (video: FirebaseVideoClip) -> Unit,
    private val onDislikeClick: (video: FirebaseVideoClip) -> Unit,
    private val onCommentClick: (video: FirebaseVideoClip, commentsRecyclerView: RecyclerView, sendNewCommentButton: ImageButton, typingEditText: EditText) -> Unit,
    private val onShareClick: (video: FirebaseVideoClip, sharesRecyclerView: RecyclerView, shareSearchBar: SearchView, sharesCard: CardView) -> Unit,
    private val onCloseShorVideosClick: (video: FirebaseVideoClip) -> Unit,
    private val onProgressBarClick: (seekBar:SeekBar, startTimer: TextView, endTimer: TextView) -> Unit,
) : RecyclerView.Adapter<ShortVideosAdapter.VideoViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView. While it is null,
     * getNextVideo still returns a clip but hides nothing.
     */
    private var attachedRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    override fun onViewRecycled(holder: VideoViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * The page is inflated with attachToRoot false so that RecyclerView itself adds it to the
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view =  LayoutInflater.from(parent.context)
            .inflate(R.layout.item_short_video, parent, false)
        return VideoViewHolder(view)
    }

    /**
     * bind re-initialises every view state it touches, because this holder may still show a
     * previous clip.
     */
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(videos[position])

    }

    override fun getItemCount() = videos.size

    /**
     * Falls back to the first clip when the current one is first or not found, since indexOf
     * returns -1 and -1 is not > 0. With index 3 it returns videos[2]; with index 0 or -1 it
     * returns videos[0]. An empty list makes videos[0] throw.
     */
    fun getPreviousVideo(currentVideo: FirebaseVideoClip): FirebaseVideoClip {
        val index = videos.indexOf(currentVideo)
        return if (index > 0) videos[index - 1] else videos[0]
    }

    /**
     * Wraps around at the end. With 5 clips, index 2 gives videos[3] and index 4 gives videos[0].
     * A clip that is not found (index -1) also gives videos[0], because -1 < size - 1.
     */
    fun getNextVideo(currentVideo: FirebaseVideoClip): FirebaseVideoClip {
        val index = videos.indexOf(currentVideo)
        val next = if (index < videos.size - 1) videos[index + 1] else videos[0]
        // This hides the thumbnail and play controls on the holder laid out for the next clip, if
        // any, before the next clip is returned.
        val nextHolder = attachedRecyclerView?.findViewHolderForAdapterPosition(videos.indexOf(next)) as? VideoViewHolder
        nextHolder?.thumbnail?.visibility = View.INVISIBLE
        nextHolder?.playButton?.visibility = View.INVISIBLE
        nextHolder?.playButtonCard?.visibility = View.INVISIBLE
        return next
    }

    /**
     * Returns -1 when the clip is not in the list.
     */
    fun getIndexOfVideo(video: FirebaseVideoClip): Int {
        return videos.indexOf(video)
    }

    /**
     * Bounds-checked, so a stale or negative position from a scroll listener yields null instead
     * of throwing.
     */
    fun getVideoAt(position: Int): FirebaseVideoClip? {
        return if (position in videos.indices) videos[position] else null
    }

    /**
     * Returns null if the position has no laid-out holder or is outside the list. Otherwise it
     * puts the page into the same playing state that a play-button tap sets, with the texture
     * shown and the thumbnail and play controls hidden, before handing the views out.
     */
    fun getUIBundleAt(recyclerView: RecyclerView, position: Int): ShortVideoUIBundle? {
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? VideoViewHolder
            ?: return null

        val video = videos.getOrNull(position) ?: return null

        with(holder) {
            videoTexture.visibility = View.VISIBLE
            thumbnail.visibility = View.INVISIBLE
            playButton.visibility = View.INVISIBLE
            playButtonCard.visibility = View.INVISIBLE
        }

        return ShortVideoUIBundle(
            video = video,
            textureView = holder.videoTexture,
            playPauseButtonCard = holder.playButtonCard,
            playPauseButton = holder.playButton,
            thumbnail = holder.thumbnail,
            startTimer = holder.startTimer,
            endTimer = holder.endTimer,
            seekBar = holder.seekBar
        )
    }


    /**
     * Inner so that bind can use the adapter's context and callbacks. The non-private view fields
     * are read by getNextVideo and getUIBundleAt.
     */
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val videoTexture: TextureView = itemView.findViewById(R.id.short_video_texture)
        private val closeShortVideoCanvasButton: ImageView = itemView.findViewById(R.id.short_go_to_long_videos_button)
         val playButtonCard: CardView = itemView.findViewById(R.id.short_video_play_button_card)
         val playButton: ImageView = itemView.findViewById(R.id.short_video_play_button)
        private val likeButton: ImageView = itemView.findViewById(R.id.short_video_like_button)
        private val dislikeButton: ImageView = itemView.findViewById(R.id.short_video_dislike_button)
        private val commentButton: ImageView = itemView.findViewById(R.id.short_video_comment_button)
        private val closeCommentsCard: ImageView = itemView.findViewById(R.id.close_comments_button)
        private val shareButton: ImageView = itemView.findViewById(R.id.short_video_share_button)
        private val closeSharesCard: ImageView = itemView.findViewById(R.id.close_shares_button)
         val thumbnail: ImageView = itemView.findViewById(R.id.short_video_thumbnail)
        private val progressBar : LinearLayout = itemView.findViewById(R.id.progress_bar)
         val startTimer : TextView = itemView.findViewById(R.id.start_timer)
        val endTimer : TextView = itemView.findViewById(R.id.end_timer)
        val seekBar : SeekBar = itemView.findViewById(R.id.seek_bar)
        private val infoControls : LinearLayout = itemView.findViewById(R.id.info_controls)
        private val title: TextView = itemView.findViewById(R.id.video_title)
        private val artist: TextView = itemView.findViewById(R.id.artist)

        private val commentsCard : CardView = itemView.findViewById(R.id.comments_card)
        private val commentsRecyclerView : RecyclerView = itemView.findViewById(R.id.recycler_view_comments)
        private val sendNewCommentButton: ImageButton = itemView.findViewById(R.id.layout_typing_send_message_button)
        private val typingEditText: EditText = itemView.findViewById(R.id.layout_typing_editText)

        private val sharesCard: CardView = itemView.findViewById(R.id.shares_card)
        private val searchBar: SearchView = itemView.findViewById(R.id.searchView)
        private val sharesRecyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view_shares)

        /**
         * Listeners are set again on every bind, which replaces the previous ones. Their closures
         * capture this call's video, so a reused holder always reports the clip it currently
         * shows.
         */
        fun bind(video: FirebaseVideoClip) {
            title.text = video.title
            artist.text = video.artist
            thumbnail.visibility = View.VISIBLE
            playButton.visibility = View.VISIBLE
            playButtonCard.visibility = View.VISIBLE
            // Resets all four action tints to white so a green tint from an earlier clip on this
            // holder does not carry over. Tints are not restored from any stored like state.
            likeButton.setColorFilter(context.resources.getColor(R.color.white))
            dislikeButton.setColorFilter(context.resources.getColor(R.color.white))
            commentButton.setColorFilter(context.resources.getColor(R.color.white))
            shareButton.setColorFilter(context.resources.getColor(R.color.white))

            // Coil shows the placeholder while loading and the error drawable if the URL fails to
            // load.
            thumbnail.load(video.thumbnailUrl) {
                placeholder(R.drawable.video)
                error(R.drawable.baseline_error_24)
            }

            itemView.setOnClickListener {
                onVideoClick.invoke(video, videoTexture, playButtonCard, playButton, thumbnail, startTimer,endTimer, seekBar)
            }
            // Hides the thumbnail and play controls before calling onPlayClick, so the texture is
            // uncovered when playback begins.
            playButton.setOnClickListener {
                videoTexture.visibility = View.VISIBLE
                thumbnail.visibility = View.INVISIBLE
                playButton.visibility = View.INVISIBLE
                playButtonCard.visibility = View.INVISIBLE
                onPlayClick.invoke(video, videoTexture, playButtonCard, playButton, thumbnail, startTimer, endTimer, seekBar)
            }
            likeButton.setOnClickListener {
                // Clips whose artist is exactly "Zer0" ignore like, dislike, comment and share
                // taps.
                if (video.artist  == "Zer0") return@setOnClickListener
                // Like and dislike are visually exclusive: each turns the other's tint back to
                // white before tinting itself green.
                dislikeButton.setColorFilter(context.resources.getColor(R.color.white))
                likeButton.setColorFilter(context.resources.getColor(R.color.green))
                onLikeClick.invoke(video)
            }
            dislikeButton.setOnClickListener {
                if (video.artist  == "Zer0") return@setOnClickListener
                likeButton.setColorFilter(context.resources.getColor(R.color.white))
                dislikeButton.setColorFilter(context.resources.getColor(R.color.green))
                onDislikeClick.invoke(video)
            }
            commentButton.setOnClickListener {
                if (video.artist  == "Zer0") return@setOnClickListener
                commentButton.setColorFilter(context.resources.getColor(R.color.green))
                // The parent's layout is frozen while the comments card is open, which stops the
                // pager from scrolling. Only closeCommentsCard unfreezes it.
                commentsCard.visibility = View.VISIBLE

                (itemView.parent as? RecyclerView)?.setLayoutFrozen(true)

                onCommentClick.invoke(video, commentsRecyclerView, sendNewCommentButton, typingEditText)

            }
            shareButton.setOnClickListener {
                if (video.artist  == "Zer0") return@setOnClickListener
                shareButton.setColorFilter(context.resources.getColor(R.color.green))
                // Frozen the same way as the comments card. Only closeSharesCard unfreezes it.
                sharesCard.visibility = View.VISIBLE

                (itemView.parent as? RecyclerView)?.setLayoutFrozen(true)

                onShareClick.invoke(video, sharesRecyclerView, searchBar, sharesCard)

            }
            closeShortVideoCanvasButton.setOnClickListener {
                onCloseShorVideosClick.invoke(video)
            }
            // The whole progress bar row is the tap target. The seek bar and timers are passed on
            // so the owner can update them.
            progressBar.setOnClickListener{
                onProgressBarClick.invoke(seekBar, startTimer, endTimer)
            }
            // Closing clears the panel, the green tint and the layout freeze, undoing each step of
            // the comment-button handler.
            closeCommentsCard.setOnClickListener {
                commentsCard.visibility = View.GONE
                commentButton.setColorFilter(context.resources.getColor(R.color.white))
                (itemView.parent as? RecyclerView)?.setLayoutFrozen(false)

            }
            closeSharesCard.setOnClickListener {
                sharesCard.visibility = View.GONE
                (itemView.parent as? RecyclerView)?.setLayoutFrozen(false)
                shareButton.setColorFilter(context.resources.getColor(R.color.white))
            }
            // Reads videoPublications/<video.id> once rather than keeping a listener. A missing
            // record shows a toast, a record that cannot be mapped returns silently, and a found
            // record is passed as an extra to the User activity. FLAG_ACTIVITY_NEW_TASK is added
            // because startActivity requires it when the context is not an Activity.
            artist.setOnClickListener {
                Toast.makeText(context, "Artist clicked", Toast.LENGTH_SHORT).show()

                val id = video.id
                val publicationFirebaseService = FirebaseDatabase.getInstance().getReference("videoPublications").child(id)

                publicationFirebaseService.addListenerForSingleValueEvent (object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        if (!snapshot.exists()) {
                            Toast.makeText(context, "Publication not found", Toast.LENGTH_SHORT).show()
                            return
                        }
                        val publication = snapshot.getValue(BasePublicationUpgraded::class.java) ?: return
                        val intent = Intent(context, User::class.java).apply {
                            putExtra(EXTRA_POST_DATA, publication)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    }
                    override fun onCancelled(error: DatabaseError) {
                        Log.e("VideoPub", "Failed to fetch publication", error.toException())
                        Toast.makeText(context, "Failed to load publication", Toast.LENGTH_SHORT).show()
                    }
                })

            }
        }
    }

    /**
     * Groups one page's clip with its playback views. getUIBundleAt builds it only after switching
     * the page to the playing state.
     */
    data class ShortVideoUIBundle(
        val video: FirebaseVideoClip,
        val textureView: TextureView,
        val playPauseButtonCard: CardView,
        val playPauseButton: ImageView,
        val thumbnail: ImageView,
        val startTimer: TextView,
        val endTimer: TextView,
        val seekBar: SeekBar
    )



}
