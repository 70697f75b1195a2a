package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseMusicSong;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The song list of the Music screen. songs is the whole list and shown the rows after the search
 * filter; the playing row is marked by its position in shown. The screen passes what a selected
 * song, a download request and a like change do.
 */
public final class MusicAdapter extends RecyclerView.Adapter<SongViewHolder> {
    public final ArrayList songs;
    public final ArrayList shown;
    public final Function1 onSongSelected;
    public final Function1 onDownloadRequested;
    public final Function1 onLikeToggled;
    /** -1 when no row is marked as playing. */
    public int currentPosition;
    /** Title colours of a freshly inflated row, used for rows that are not playing. */
    private ColorStateList defaultTitleColors;

    public MusicAdapter(List songs, Function1 onSongSelected, Function1 onDownloadRequested, Function1 onLikeToggled) {
        this.songs = new ArrayList(songs);
        this.shown = new ArrayList(songs);
        this.onSongSelected = onSongSelected;
        this.onDownloadRequested = onDownloadRequested;
        this.onLikeToggled = onLikeToggled;
        this.currentPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.shown.size();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SongViewHolder holder = new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
        if (this.defaultTitleColors == null) {
            this.defaultTitleColors = holder.title.getTextColors();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        FirebaseMusicSong song = (FirebaseMusicSong) this.shown.get(position);
        Context context = holder.itemView.getContext();
        Coil.imageLoader(context).enqueue(new ImageRequest.Builder(context).data(song.getAlbumArtUrl()).target(holder.albumArt).placeholder(R.drawable.microphone).error(R.drawable.microphone).build());
        holder.title.setText(song.getTitle());
        holder.artist.setText(song.getArtist());
        int green = ContextCompat.getColor(context, R.color.green);
        int red = ContextCompat.getColor(context, R.color.red);
        holder.likeButton.setColorFilter(song.isLiked() ? green : red);
        holder.downloadButton.setColorFilter(song.isDownloaded() ? green : red);
        boolean playing = position == this.currentPosition;
        holder.playButton.setImageResource(playing ? R.drawable.baseline_pause_24 : R.drawable.baseline_play_arrow_24);
        if (playing) {
            holder.title.setTextColor(green);
            holder.playButton.setColorFilter(green);
        } else {
            holder.title.setTextColor(this.defaultTitleColors);
            holder.playButton.clearColorFilter();
        }
        holder.likeButton.setOnClickListener(new SongLikeClickListener(holder, this, song, (byte) 0));
        holder.playButton.setOnClickListener(new SongLikeClickListener(holder, this, song, (byte) 1));
        holder.albumArt.setOnClickListener(new SongLikeClickListener(holder, this, song, (byte) 2));
        // A song without an audio URL cannot be selected.
        holder.itemView.setOnClickListener(new SongClickListener(holder, StringsKt.isBlank(song.getSongMP3URL()), this, song));
        holder.downloadButton.setOnClickListener(v -> {
            if (!song.isDownloaded()) {
                this.onDownloadRequested.invoke(song);
            }
        });
    }

    /** Marks the row as playing, rebinds the old and new rows, and reports the selection. */
    public final void handleSongClick(int position, FirebaseMusicSong song) {
        if (this.currentPosition != position) {
            int previous = this.currentPosition;
            this.currentPosition = position;
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(position);
        }
        this.onSongSelected.invoke(song);
    }

    /** Shows the songs whose title, artist or genre contains the query; "" shows them all. */
    public final void filter(String query) {
        String needle = query.toLowerCase(Locale.ROOT);
        this.shown.clear();
        for (Object item : this.songs) {
            FirebaseMusicSong song = (FirebaseMusicSong) item;
            if (needle.length() == 0 || song.getTitle().toLowerCase(Locale.ROOT).contains(needle) || song.getArtist().toLowerCase(Locale.ROOT).contains(needle) || song.getGenre().toLowerCase(Locale.ROOT).contains(needle)) {
                this.shown.add(song);
            }
        }
        this.currentPosition = -1;
        notifyDataSetChanged();
    }

    /** Replaces the rows shown; later filters still draw from songs. */
    public final void submitSongs(List list) {
        this.shown.clear();
        this.shown.addAll(list);
        this.currentPosition = -1;
        notifyDataSetChanged();
    }

    /** Replaces the whole list and shows all of it. */
    public final void updateSongs(List list) {
        ArrayList copy = new ArrayList(list);
        this.songs.clear();
        this.songs.addAll(copy);
        submitSongs(copy);
    }

    public final void setSongs(List list) {
        updateSongs(list);
    }

    public final void updateItems(List list) {
        updateSongs(list);
    }

    /** Drops a song from the list and the rows shown. */
    public final void removeSong(FirebaseMusicSong song) {
        this.songs.remove(song);
        this.shown.remove(song);
        this.currentPosition = -1;
        notifyDataSetChanged();
    }
}
