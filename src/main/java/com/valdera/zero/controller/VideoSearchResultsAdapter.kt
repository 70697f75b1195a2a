/*
 * Lists FirebaseVideoClip search results with title, description and thumbnail, and sends play,
 * like/dislike and download taps to the four callbacks given at construction. The like button
 * switches between two states. That state lives only in a local of each bind, so it does not
 * survive a rebind. updateList replaces the contents of the adapter's list and redraws every row.
 */
package com.valdera.zero.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.google.android.material.imageview.ShapeableImageView
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseVideoClip

class VideoSearchResultsAdapter(
    private val context: Context,
    private val videos: MutableList<FirebaseVideoClip>,
    private val onPlayClicked: (FirebaseVideoClip) -> Unit,
    private val onLikeClicked: (FirebaseVideoClip) -> Unit,
    private val onDislikeClicked: (FirebaseVideoClip) -> Unit,
    private val onDownloadClicked: (FirebaseVideoClip) -> Unit
) : RecyclerView.Adapter<VideoSearchResultsAdapter.VideoViewHolder>() {

    /**
     * Holds the row's views, found once when the holder is created.
     */
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumArt: ShapeableImageView = itemView.findViewById(R.id.video_album_art)
        val title: TextView = itemView.findViewById(R.id.video_title)
        val description: TextView = itemView.findViewById(R.id.video_description)
        val likeButton: ShapeableImageView = itemView.findViewById(R.id.video_like_button)
        val playButton: ShapeableImageView = itemView.findViewById(R.id.video_play_button)
        val downloadButton: ShapeableImageView = itemView.findViewById(R.id.video_download_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        // The toggle state is captured by this bind's click listener, so a rebound or recycled row
        // starts again at false. The clearColorFilter below drops the old tint to match.
        var islikedOrDisliked = false
        holder.likeButton.clearColorFilter()

        holder.title.text = video.title
        holder.description.text = video.description

        // Load album art
        holder.albumArt.load(video.thumbnailUrl) {
            // Fades the loaded thumbnail in, and the user icon stands in while it loads or if it
            // fails.
            crossfade(true)
            placeholder(R.drawable.ic_action_user_icon)
            error(R.drawable.ic_action_user_icon)
        }

        // Handle play button click
        holder.playButton.setOnClickListener {
            onPlayClicked(video)
        }

        // Handle like button click
        holder.likeButton.setOnClickListener {
            // The first tap tints green and calls onLikeClicked, the second tints red and calls
            // onDislikeClicked, and the third likes again, so the calls alternate.
            if (!islikedOrDisliked) {
                holder.likeButton.setColorFilter(context.resources.getColor(R.color.green))
                islikedOrDisliked = true
                onLikeClicked(video)
            } else {
                holder.likeButton.setColorFilter(context.resources.getColor(R.color.red))
                islikedOrDisliked = false
                onDislikeClicked(video)
            }

        }

        // Handle download button click
        holder.downloadButton.setOnClickListener {
            // The download callback gets the bound clip; no row state changes here.
            onDownloadClicked(video)
        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    /**
     * Copies newVideos into the adapter's own list and redraws every row.
     */
    fun updateList(newVideos: List<FirebaseVideoClip>) {
        videos.clear()
        videos.addAll(newVideos)
        notifyDataSetChanged()
    }
}
