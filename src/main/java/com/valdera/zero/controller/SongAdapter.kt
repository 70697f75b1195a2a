/*
 * Shows songs in a RecyclerView with art, title, artist and like, download and play controls, and
 * passes taps to the constructor's callbacks. Rows come from a mutable copy of the constructor
 * list, and both filters rebuild that copy from the original list. The playing row is tracked as
 * currentSong plus its index in the copy. Selecting a song refreshes the old and new rows, and
 * each filter looks up the index again from currentSong so the highlight follows the song.
 */
package com.valdera.zero.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.valdera.zero.R
import com.valdera.zero.model.FirebaseMusicSong

class SongAdapter(
    private val songs: List<FirebaseMusicSong>,
    private val songOnClick: (FirebaseMusicSong) -> Unit,
    private val onDownloadRequested: (FirebaseMusicSong) -> Unit,
    private val onSongLiked: (FirebaseMusicSong) -> Unit
) : RecyclerView.Adapter<SongAdapter.SongViewHolder>() {

    /**
     * The song last selected or set as playing, kept so its row can be found again after the shown
     * list changes.
     */
    private var currentSong: FirebaseMusicSong? = null

    inner class SongViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val albumArt: ImageView = view.findViewById(R.id.song_album_art)
        val title: TextView = view.findViewById(R.id.song_title)
        val artist: TextView = view.findViewById(R.id.song_artist_name)
        val likeButton: ImageView = view.findViewById(R.id.song_like_button)
        val playButton: ImageView = view.findViewById(R.id.song_play_button)
        val downloadButton: ImageView = view.findViewById(R.id.song_download_button)
        /**
         * Captured once from the inflated title so a recycled row can drop the green playing
         * color.
         */
        val defaultTitleColors = title.textColors
    }

    /**
     * The rows actually shown; every adapter position indexes this list, not songs.
     */
    private var filteredSongs: MutableList<FirebaseMusicSong> = songs.toMutableList()

    /**
     * Index in filteredSongs of the playing row, or -1 when none is shown.
     */
    private var currentPosition = -1
    private var previousPosition = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        return SongViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_song, parent, false))
    }


    /**
     * Each control below gets a state on both branches, because a recycled holder still carries
     * the look of the song it showed before.
     */
    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        val song = filteredSongs[position]
        val context = holder.itemView.context



        holder.albumArt.load(song.albumArtUrl)  {
            placeholder(R.drawable.microphone)
            error(R.drawable.microphone)
        }

        holder.title.text = song.title
        holder.artist.text = song.artist

        // Initial UI state based on likes and downloads
        if (song.isLiked) {
            holder.likeButton.setColorFilter(context.getColor(R.color.green))
        } else {
            holder.likeButton.setColorFilter(context.getColor(R.color.red))
        }

        if (song.isDownloaded) {
            holder.downloadButton.setColorFilter(context.getColor(R.color.green))
        } else {
            holder.downloadButton.setColorFilter(context.getColor(R.color.red))
        }

        // Rows that are not playing get the play icon, the default title colors and no tint, which
        // undoes any highlight left by recycling.
        if (position == currentPosition) {
            holder.playButton.setImageResource(R.drawable.baseline_pause_24)
        } else {
            holder.playButton.setImageResource(R.drawable.baseline_play_arrow_24)
            holder.title.setTextColor(holder.defaultTitleColors)
            holder.playButton.clearColorFilter()
        }

        // Highlight the current playing song in a different color
        if (position == currentPosition) {
            holder.title.setTextColor(context.getColor(R.color.green))
            holder.playButton.setColorFilter(context.getColor(R.color.green))
            holder.playButton.setImageResource(R.drawable.baseline_pause_24)
        }

        // Set up click listeners for like, download, and play/pause buttons
        holder.likeButton.setOnClickListener {
            // The flag is flipped on the song object itself, which songs also holds, so later
            // filters see the change.
            song.isLiked = !song.isLiked
            notifyItemChanged(position)
            // Notify the like event
            this.onSongLiked(song)
            if (song.isLiked) {
                holder.likeButton.setColorFilter(context.getColor(R.color.green))
            } else {
                holder.likeButton.setColorFilter(context.getColor(R.color.red))
            }
        }

        holder.downloadButton.setOnClickListener {
            // Turning the flag on requests a download; turning it off only flips the flag, and no
            // callback runs.
            song.isDownloaded = !song.isDownloaded
            notifyItemChanged(position)
            // Request the download
            if (song.isDownloaded) {
                onDownloadRequested(song)
            }
        }

        holder.playButton.setOnClickListener {
            handleSongSelection(position, song)
        }

        holder.itemView.setOnClickListener {
            handleSongSelection(position, song)
        }
    }

    override fun getItemCount(): Int = filteredSongs.size

    /**
     * Only a new position moves the highlight: going from row 2 to row 5 sets previousPosition to
     * 2 and currentPosition to 5, and both rows rebind. A repeat tap on row 5 skips this but still
     * reports the song.
     */
    private fun handleSongSelection(position: Int, song: FirebaseMusicSong) {
        if (currentPosition != position) {
            previousPosition = currentPosition
            currentPosition = position
            currentSong = song
            notifyItemChanged(previousPosition)
            notifyItemChanged(currentPosition)
        }
        // Notify the song selection
        songOnClick(song)
    }

    fun setCurrentPlayingSong(song: FirebaseMusicSong) {
        currentSong = song

        // indexOf compares with equals and gives -1 when the song is not among the shown rows.
        var position = filteredSongs.indexOf(song)

        handleSongSelection(position, song)
    }

    fun filterOnlineOfflineSongs(isOnline : Boolean) {

        filteredSongs.clear()

        if (isOnline) {
            // Display online songs (where song.isDownloaded is false)
            val onlineSongs = songs.filter { !it.isDownloaded }
            filteredSongs.addAll(onlineSongs)
            notifyDataSetChanged()
        } else {
            // Display downloaded songs (where song.isDownloaded is true)
            val downloadedSongs = songs.filter { it.isDownloaded }
            filteredSongs.addAll(downloadedSongs)
            notifyDataSetChanged()
        }
        // The playing song's index is looked up in the rebuilt list, so a song at 7 becomes 2 if
        // five rows before it were filtered out, or -1 if it is now hidden.
        currentPosition = currentSong?.let { filteredSongs.indexOf(it) } ?: -1
        previousPosition = -1
    }



    fun filterSongsByGenre(genre: String) {

        filteredSongs.clear()

        // Each song's genre is lowercased but the argument is not, so only a lowercase argument
        // can match.
        val recommendations = songs
            .filter { it.genre.lowercase() == genre }

        filteredSongs.addAll(recommendations)

        // An empty genre throws away the filtered result and shows all of songs instead.
        if(genre == ""){
            filteredSongs.clear()
            filteredSongs.addAll(songs) // Reset all song to the list
        }
        currentPosition = currentSong?.let { filteredSongs.indexOf(it) } ?: -1
        previousPosition = -1

        notifyDataSetChanged()

    }

    /**
     * Replaces the shown rows without touching songs, so a later filter call builds from the
     * constructor list again; the playing state is cleared.
     */
    fun submitSongs(newSongs: List<FirebaseMusicSong>) {
        filteredSongs.clear()
        filteredSongs.addAll(newSongs)
        currentPosition = -1
        previousPosition = -1
        currentSong = null
        notifyDataSetChanged()
    }
}
