/*
 * Holds the views of one song row, found once per holder so the list's adapter can rebind recycled
 * rows without searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.R;

/**
 * One song row of the Music list (R.layout.item_song): album art, title, artist and the like,
 * play and download buttons.
 */
public final class SongViewHolder extends RecyclerView.ViewHolder {
    public final ImageView albumArt;
    public final TextView title;
    public final TextView artist;
    public final ImageView likeButton;
    public final ImageView playButton;
    public final ImageView downloadButton;

    /**
     * Each lookup runs once here; a layout lacking one of these ids leaves that field null, and an
     * id bound to another view type makes its cast throw.
     */
    public SongViewHolder(View view) {
        super(view);
        this.albumArt = (ImageView) view.findViewById(R.id.song_album_art);
        this.title = (TextView) view.findViewById(R.id.song_title);
        this.artist = (TextView) view.findViewById(R.id.song_artist_name);
        this.likeButton = (ImageView) view.findViewById(R.id.song_like_button);
        this.playButton = (ImageView) view.findViewById(R.id.song_play_button);
        this.downloadButton = (ImageView) view.findViewById(R.id.song_download_button);
    }
}
