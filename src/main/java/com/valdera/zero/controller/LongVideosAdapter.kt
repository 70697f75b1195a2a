/*
 * Binds a list of long video clips to card rows, each with a thumbnail loaded by Coil, a title, a
 * description and buttons for play, like, comment, share and download. The adapter keeps two
 * lists: allVideos is the full set and videos is what is shown. The offline filter and the
 * show-all reset both start from allVideos and replace videos before a full redraw. Each row keeps
 * its toggle state in locals set up by bind, and every user action goes out through the
 * constructor callbacks, which also receive the row's own views for comments and sharing.
 */
package com.valdera.zero.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseVideoClip

class LongVideosAdapter(
    private val context: Context,
    private var videos: MutableList<FirebaseVideoClip>,
    private val onVideoClick: (FirebaseVideoClip) -> Unit,
    private val onLikeClick: (FirebaseVideoClip) -> Unit,
    private val onDisLikeClick: (FirebaseVideoClip) -> Unit,
    private val onCommentClick: (FirebaseVideoClip, RecyclerView, ImageButton, EditText) -> Unit,
    private val onShareClick: (FirebaseVideoClip, RecyclerView, SearchView, CardView) -> Unit,
    private val onDownloadClick: (FirebaseVideoClip) -> Unit,
    private val onDeleteClick: (FirebaseVideoClip) -> Unit
) : RecyclerView.Adapter<LongVideosAdapter.VideoViewHolder>() {

    /**
     * A copy of the first list that holds the same clip objects, so isDownloaded changes made by
     * the download button show up in later calls to showOfflineVideos.
     */
    private var allVideos: List<FirebaseVideoClip> = videos.toList()
    private var isPlayingLocal = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_long_video, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        holder.bind(video)
    }

    override fun getItemCount(): Int = videos.size

    /**
     * Returns the clip before the given one. It returns videos[0] both when the clip is first and
     * when indexOf gives -1 for a clip not in the shown list. The fallback reads videos[0], so
     * callers need at least one clip.
     */
    fun getPreviousVideo(currentVideo: FirebaseVideoClip): FirebaseVideoClip? {
        val currentIndex = videos.indexOf(currentVideo)
        return if (currentIndex > 0) videos[currentIndex - 1] else videos[0]
    }

    /**
     * Wraps around: with three clips and the current one at index 2, the result is videos[0]. A
     * clip that is not found gives -1, which passes the size check and also returns videos[0].
     */
    fun getNextVideo(currentVideo: FirebaseVideoClip): FirebaseVideoClip? {
        val currentIndex = videos.indexOf(currentVideo)
        return if (currentIndex < videos.size - 1) videos[currentIndex + 1] else videos[0]
    }

    fun showOfflineVideos() {

        // Filters from allVideos rather than from what is shown now, so calling this twice or
        // after another filter gives the same result. notifyDataSetChanged redraws every row
        // because positions can all shift.
        videos = allVideos.filter { it.isDownloaded }.toMutableList()
        notifyDataSetChanged()
    }

    fun showAllVideos() {

        videos = allVideos.toMutableList()
        notifyDataSetChanged()
    }

    fun updateVideos(newVideos: List<FirebaseVideoClip>) {
        // Keeps the caller's list as the filter source and shows a separate mutable copy, so a
        // later showOfflineVideos or showAllVideos works from this new set and any earlier filter
        // is dropped.
        allVideos = newVideos
        videos = newVideos.toMutableList()
        notifyDataSetChanged()
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val videoThumbnail: ShapeableImageView = itemView.findViewById(R.id.video_album_art)
        private val videoTitle: TextView = itemView.findViewById(R.id.video_title)
        private val videoDescription: TextView = itemView.findViewById(R.id.video_description)

        private val likeButton: ShapeableImageView = itemView.findViewById(R.id.video_like_button)
        private val playButton: ShapeableImageView = itemView.findViewById(R.id.video_play_button)
        private val commentButton: ShapeableImageView = itemView.findViewById(R.id.video_comments_button)
        private val shareButton: ShapeableImageView = itemView.findViewById(R.id.video_share_button)
        private val downloadButton: ShapeableImageView = itemView.findViewById(R.id.video_download_button)

        private val commentsCard: CardView = itemView.findViewById(R.id.comments_card)
        private val commentsRecyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view_comments)
        private val sendNewCommentButton: ImageButton =
            itemView.findViewById(R.id.layout_typing_send_message_button)
        private val typingEditText: EditText = itemView.findViewById(R.id.layout_typing_editText)

        private val sharesCard: CardView = itemView.findViewById(R.id.shares_card)
        private val searchBar: SearchView = itemView.findViewById(R.id.searchView)
        private val sharesRecyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view_shares)

        private val closeCommentsCard: ImageView = itemView.findViewById(R.id.close_comments_button)
        private val closeSharesCard: ImageView = itemView.findViewById(R.id.close_shares_button)

        /**
         * Rows are recycled, so hiding the cards and clearing the tints resets whatever a previous
         * clip left behind. The toggle flags below are locals captured by this bind's listeners,
         * so they start over each time the row is rebound.
         */
        fun bind(video: FirebaseVideoClip) {
            videoTitle.text = video.title
            videoDescription.text = video.description
            commentsCard.visibility = View.GONE
            sharesCard.visibility = View.GONE
            playButton.clearColorFilter()
            likeButton.clearColorFilter()
            commentButton.clearColorFilter()
            shareButton.clearColorFilter()
            downloadButton.clearColorFilter()
            var isLiked = false
            // Starting true makes the first play tap call onVideoClick.
            var isPlaying = true
            // Starting false makes the first download tap take the download branch.
            var isDownloadToggled = false
            // The request targets the thumbnail view and runs asynchronously. The placeholder
            // shows until the image loads, and the error drawable replaces it if loading fails.
            val imageLoader: ImageLoader = Coil.imageLoader(videoThumbnail.context)
            val request = ImageRequest.Builder(videoThumbnail.context)
                .data(video.thumbnailUrl)
                .target(videoThumbnail)
                .placeholder(R.drawable.baseline_play_arrow_24)
                .error(R.drawable.baseline_error_24)
                .build()
            imageLoader.enqueue(request)

            // Tints the button green, then plays through onVideoClick while isPlaying is true;
            // otherwise it starts a download, sets isPlaying back to true and shows a wait dialog.
            playButton.setOnClickListener {
                playButton.setColorFilter(context.resources.getColor(R.color.green))
                if (isPlaying) {

                    onVideoClick(video)
                } else {
                    onDownloadClick(video)
                    isPlaying = true
                    MaterialAlertDialogBuilder(context)
                        .setTitle("Confirmation")
                        .setMessage("Wait for the download to finish...")
                        .setNeutralButton("Ok", null)
                        .show()
                }

            }

            likeButton.setOnClickListener {
                // Clips whose artist is "Zer0" ignore like, comment, share and download taps, and
                // the button keeps its current tint.
                if (video.artist == "Zer0") return@setOnClickListener
                // Alternates on each tap: the first tap tints green and calls onLikeClick, the
                // second tints red and calls onDisLikeClick, and so on.
                if (!isLiked) {
                    likeButton.setColorFilter(context.resources.getColor(R.color.green))
                    isLiked = true
                    onLikeClick(video)
                } else {
                    likeButton.setColorFilter(context.resources.getColor(R.color.red))
                    isLiked = false
                    onDisLikeClick(video)
                }
            }

            commentButton.setOnClickListener {
                if (video.artist == "Zer0") return@setOnClickListener
                commentButton.setColorFilter(context.resources.getColor(R.color.green))
                // Comments and shares use the same space in the row, so opening one hides the
                // other. The row's list, send button and text field go to the callback to fill and
                // wire up.
                commentsCard.visibility = View.VISIBLE
                sharesCard.visibility = View.GONE
                onCommentClick(
                    video,
                    commentsRecyclerView,
                    sendNewCommentButton,
                    typingEditText
                )
            }

            shareButton.setOnClickListener {
                if (video.artist == "Zer0") return@setOnClickListener
                shareButton.setColorFilter(context.resources.getColor(R.color.green))
                commentsCard.visibility = View.GONE
                // The card itself is passed too, so the callback can act on it as well as on the
                // list and the search bar.
                sharesCard.visibility = View.VISIBLE
                onShareClick(video, sharesRecyclerView, searchBar, sharesCard)
            }

            downloadButton.setOnClickListener {
                if (video.artist == "Zer0") return@setOnClickListener
                // The first tap downloads and the next tap deletes, alternating from then on. The
                // clip's isDownloaded is set before each callback, so the callback and a later
                // showOfflineVideos see the new value.
                if (isDownloadToggled) {
                    downloadButton.setColorFilter(context.resources.getColor(R.color.red))
                    isDownloadToggled = false


                    video.isDownloaded = false
                    onDeleteClick(video)
                } else {
                    downloadButton.setColorFilter(context.resources.getColor(R.color.green))
                    isDownloadToggled = true

                    video.isDownloaded = true
                    onDownloadClick(video)
                }
            }

            // Closing tints the opener red instead of clearing it. The tint stays until the next
            // bind clears it or the button is tapped again.
            closeCommentsCard.setOnClickListener {
                commentsCard.visibility = View.GONE
                commentButton.setColorFilter(context.resources.getColor(R.color.red))
            }

            closeSharesCard.setOnClickListener {
                sharesCard.visibility = View.GONE
                shareButton.setColorFilter(context.resources.getColor(R.color.red))
            }
        }
    }
}
