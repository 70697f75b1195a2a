/*
 * Forwards a song row click to the adapter's selection callback and redraws that row, unless the
 * row was marked locked when the listener was built.
 */
package unnamed;

import android.view.View;

import com.valdera.zero.model.FirebaseMusicSong;

public final class SongClickListener implements View.OnClickListener {
    public SongClickListener(SongViewHolder holder, boolean locked, MusicAdapter adapter, FirebaseMusicSong selectedSong) {
        this.holder = holder;
        this.locked = locked;
        this.adapter = adapter;
        this.selectedSong = selectedSong;
    }
    @Override
    public final void onClick(View v) {
        // The position is read at click time so it reflects later moves. -1 means the holder is no
        // longer bound, and the click is ignored.
        int position = this.holder.getBindingAdapterPosition();
        if (position != -1) {
            boolean isLocked = locked;
            if(!isLocked) {
                MusicAdapter musicAdapter = this.adapter;
                musicAdapter.onSongSelected.invoke(selectedSong);
                // Only the clicked row is rebound after the callback runs.
                musicAdapter.notifyItemChanged(position);
            }
        }
    }

    public final SongViewHolder holder;
    public final boolean locked;
    public final MusicAdapter adapter;
    public final FirebaseMusicSong selectedSong;
}
