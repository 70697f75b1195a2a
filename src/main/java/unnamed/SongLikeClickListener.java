/*
 * Click handler for a song row in MusicAdapter, with its behaviour chosen by kind. Kind 0 flips
 * the song's liked flag, reports the song through onLikeToggled and redraws the row. Every other
 * kind passes the row position and the song to handleSongClick.
 */
package unnamed;

import android.view.View;

import com.valdera.zero.model.FirebaseMusicSong;
import androidx.recyclerview.widget.RecyclerView;

public final class SongLikeClickListener implements View.OnClickListener {
    public final byte kind;
    public final SongViewHolder holder;
    public final MusicAdapter adapter;
    public final FirebaseMusicSong song;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        FirebaseMusicSong song = this.song;
        MusicAdapter musicAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolderBase = this.holder;
        switch (kind) {
            case 0:
                // -1 is RecyclerView.NO_POSITION, which the holder returns while it has no adapter
                // position, for example during removal. Clicks at that point are ignored.
                int position = viewHolderBase.getAdapterPosition();
                if (position != -1) {
                    song.setLiked(!song.isLiked());
                    // The callback sees the value after the toggle. notifyItemChanged then rebinds
                    // only this row, so the row shows the new liked state.
                    musicAdapter.onLikeToggled.invoke(song);
                    musicAdapter.notifyItemChanged(position);
                    break;
                }
                break;
            case 1:
                int position2 = viewHolderBase.getAdapterPosition();
                if (position2 != -1) {
                    musicAdapter.handleSongClick(position2, song);
                    break;
                }
                break;
            default:
                int position3 = viewHolderBase.getAdapterPosition();
                if (position3 != -1) {
                    musicAdapter.handleSongClick(position3, song);
                    break;
                }
                break;
        }
    }

    public SongLikeClickListener(SongViewHolder songViewHolder, MusicAdapter musicAdapter, FirebaseMusicSong firebaseMusicSong, byte kind) {
        this.kind = kind;
        this.holder = songViewHolder;
        this.adapter = musicAdapter;
        this.song = firebaseMusicSong;
    }

    /**
     * Shorthand constructor that always builds the like-toggle listener, kind 0.
     */
    public SongLikeClickListener(SongViewHolder songViewHolder, FirebaseMusicSong firebaseMusicSong, MusicAdapter musicAdapter) {
        this.kind = (byte) 0;
        this.holder = songViewHolder;
        this.song = firebaseMusicSong;
        this.adapter = musicAdapter;
    }
}
