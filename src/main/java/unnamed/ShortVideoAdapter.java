package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.Videos;

import java.util.ArrayList;
import java.util.List;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function7;

/**
 * The short videos of the Videos screen, one full-screen ShortVideoViewHolder per clip, paged by
 * the screen's snap helper. The screen passes, in order: play/pause and select-and-play of a clip
 * (VideoActionHandler 0 and 1, each given the clip and the row's texture, play button, thumbnail,
 * timers and seek bar), the clip's publication (VideoClipHandler 2), a playback request
 * (VideoClipHandler 3), the row tap (clip, position, payload), the row's long tap, the switch to
 * the long videos (VideoClipHandler 4), the row's item action, the caching of a remote clip
 * (VideoClipHandler 5) and the release of a clip's comment listener (VideoClipHandler 6).
 */
public final class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoViewHolder> {
    public final Videos videos;
    public final Context context;
    public List items;
    public final Function7 onPlayPause;
    public final Function7 onSelect;
    public final Function1 onOpenPublication;
    public final Function1 onRequestPlayback;
    public final Function3 onVideoClick;
    public final Object onVideoLongClick;
    public final Function1 onShowLongVideos;
    public final Object onItemAction;
    public final Function1 onCacheClip;
    public final Function1 onReleaseComments;

    public ShortVideoAdapter(Videos videos, ArrayList items, Function7 onPlayPause, Function7 onSelect, Function1 onOpenPublication, Function1 onRequestPlayback, Function3 onVideoClick, Object onVideoLongClick, Function1 onShowLongVideos, Object onItemAction, Function1 onCacheClip, Function1 onReleaseComments) {
        this.videos = videos;
        this.context = videos;
        this.items = new ArrayList(items);
        this.onPlayPause = onPlayPause;
        this.onSelect = onSelect;
        this.onOpenPublication = onOpenPublication;
        this.onRequestPlayback = onRequestPlayback;
        this.onVideoClick = onVideoClick;
        this.onVideoLongClick = onVideoLongClick;
        this.onShowLongVideos = onShowLongVideos;
        this.onItemAction = onItemAction;
        this.onCacheClip = onCacheClip;
        this.onReleaseComments = onReleaseComments;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ShortVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortVideoViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_clip, parent, false));
    }

    @Override
    public void onBindViewHolder(ShortVideoViewHolder holder, int position) {
        FirebaseVideoClip clip = (FirebaseVideoClip) this.items.get(position);
        holder.clip = clip;
        holder.feedTitle.setText(clip.getTitle());
        holder.artistText.setText(clip.getArtist());
        holder.startTimerText.setText("0:00");
        holder.endTimerText.setText("0:00");
        holder.thumbnail.setVisibility(View.VISIBLE);
        Coil.imageLoader(this.context).enqueue(new ImageRequest.Builder(this.context).data(clip.getThumbnailUrl()).target(holder.thumbnail).crossfade(true).placeholder(R.drawable.baseline_play_arrow_24).error(R.drawable.baseline_error_24).build());
        // Recycled rows start with their comments and shares closed.
        holder.commentsCard.setVisibility(View.GONE);
        holder.sharesCard.setVisibility(View.GONE);
        this.onCacheClip.invoke(clip);

        holder.playButton.setOnClickListener(v -> this.onPlayPause.invoke(clip, holder.textureView, holder.playButton, holder.thumbnail, holder.startTimerText, holder.endTimerText, holder.seekBar));
        holder.thumbnail.setOnClickListener(v -> this.onSelect.invoke(clip, holder.textureView, holder.playButton, holder.thumbnail, holder.startTimerText, holder.endTimerText, holder.seekBar));
        holder.textureView.setOnClickListener(v -> this.onRequestPlayback.invoke(clip));
        holder.itemView.setOnClickListener(new ClickHandler(this, holder, (byte) 9));
        holder.goToLongVideosButton.setOnClickListener(v -> this.onShowLongVideos.invoke(clip));
        holder.likeButton.setOnClickListener(v -> this.onOpenPublication.invoke(clip));
        holder.dislikeButton.setOnClickListener(v -> this.onOpenPublication.invoke(clip));
        holder.commentButton.setOnClickListener(v -> {
            holder.commentsCard.setVisibility(View.VISIBLE);
            this.videos.setupComments(clip.getId(), holder.commentsList, holder.sendButton, holder.messageInput);
        });
        holder.closeCommentsButton.setOnClickListener(v -> {
            holder.commentsCard.setVisibility(View.GONE);
            this.onReleaseComments.invoke(clip);
        });
        holder.shareButton.setOnClickListener(v -> {
            holder.sharesCard.setVisibility(View.VISIBLE);
            this.videos.setupShareFriendsList(clip.getId(), holder.sharesList, holder.searchField, holder.sharesCard);
        });
        holder.shareButton.setOnLongClickListener(new VideoShareLongClickListener(clip, this, (byte) 1));
        holder.closeSharesButton.setOnClickListener(v -> holder.sharesCard.setVisibility(View.GONE));
    }

    @Override
    public void onViewRecycled(ShortVideoViewHolder holder) {
        FirebaseVideoClip clip = holder.clip;
        // A holder never bound has no clip and nothing to release.
        if (clip != null) {
            this.onReleaseComments.invoke(clip);
        }
    }

    /** Replaces the clips shown. */
    public final void updateVideos(List list) {
        this.items = new ArrayList(list);
        notifyDataSetChanged();
    }

    public final void updateClips(List list) {
        updateVideos(list);
    }

    public final void setShortVideos(List list) {
        updateVideos(list);
    }
}
