/*
 * Adapter that shows a list of video clips in a RecyclerView. It keeps two lists: clips, the rows
 * on screen, which a caller may swap for a filtered list, and allClips, a copy of every clip
 * given. For each row it writes the text and like and download tint, loads the thumbnail with
 * Coil, and connects click listeners that carry the clip, the row holder and the adapter. When a
 * bound row is recycled, its clip goes to onRecycled. applyCachedVideo points a clip at a cached
 * file whose length matches a stored verified length.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.Videos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class VideoListAdapter extends RecyclerView.Adapter {
    public final Videos videos;
    public final VideoClipHandler onOpen;
    public final VideoClipHandler onLike;
    public final VideoClipHandler onDownload;
    public final VideoClipCallback onMenu;
    public final VideoClipCallback onMenuLong;
    public final VideoClipHandler onShare;
    public final VideoClipHandler onDelete;
    public final VideoClipHandler onRecycled;
    public List clips;
    public List allClips;
    /** The screen, as the rows' share action reads it. */
    public final Context context;

    public VideoListAdapter(Videos videos, ArrayList arrayList, VideoClipHandler videoClipHandler, VideoClipHandler videoClipHandler2, VideoClipHandler videoClipHandler3, VideoClipCallback videoClipCallback, VideoClipCallback videoClipCallback2, VideoClipHandler videoClipHandler4, VideoClipHandler videoClipHandler5, VideoClipHandler videoClipHandler6) {
        // getClass() rejects a null list.
        arrayList.getClass();
        this.videos = videos;
        this.context = videos;
        // The list is kept as given, not copied, so later changes to it show in the rows, while
        // allClips is taken as a separate copy.
        this.clips = arrayList;
        this.onOpen = videoClipHandler;
        this.onLike = videoClipHandler2;
        this.onDownload = videoClipHandler3;
        this.onMenu = videoClipCallback;
        this.onMenuLong = videoClipCallback2;
        this.onShare = videoClipHandler4;
        this.onDelete = videoClipHandler5;
        this.onRecycled = videoClipHandler6;
        this.allClips = CollectionsKt.toList(arrayList);
    }

    @Override // unnamed.RecyclerView.Adapter
    public final int getItemCount() {
        return this.clips.size();
    }

    @Override // unnamed.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, int i2) {
        VideoFeedViewHolder videoFeedViewHolder = (VideoFeedViewHolder) viewHolderBase;
        FirebaseVideoClip firebaseVideoClip = (FirebaseVideoClip) this.clips.get(i2);
        ShapeableImageView shapeableImageView = videoFeedViewHolder.thumbnail;
        ShapeableImageView materialButton = videoFeedViewHolder.downloadButton;
        VideoListAdapter videoListAdapter = videoFeedViewHolder.adapter;
        firebaseVideoClip.getClass();
        // Stored on the holder first so that onViewRecycled can later report this clip.
        videoFeedViewHolder.video = firebaseVideoClip;
        videoFeedViewHolder.title.setText(firebaseVideoClip.getTitle());
        videoFeedViewHolder.description.setText(firebaseVideoClip.getDescription());
        // These mutable boxes are shared with the toggle listeners below. A click can then flip
        // the like or download state, and the next click reads the new value. Both start from the
        // clip's current flags.
        Ref.BooleanRef booleanHolder = new Ref.BooleanRef();
        booleanHolder.element = firebaseVideoClip.isLiked();
        Ref.BooleanRef booleanHolder2 = new Ref.BooleanRef();
        booleanHolder2.element = firebaseVideoClip.isDownloaded();
        // 8 is View.GONE. Rows are reused, so progress and overlay left over from a previous clip
        // are hidden on every bind.
        // The row layout (item_long_video) has no progress bar, overlay or report button; the
        // statements for them are kept here as they were.
        /*
        videoFeedViewHolder.progressBar.setVisibility(8);
        videoFeedViewHolder.overlay.setVisibility(8);
        videoFeedViewHolder.reportButton.setIconTintResource(R.color.red);
        */
        videoFeedViewHolder.shareButton.setImageTintList(shapeableImageView.getContext().getColorStateList(R.color.red));
        // Green marks a liked clip and red marks one that is not liked. The download tint two
        // lines down follows the same rule.
        videoFeedViewHolder.likeButton.setImageTintList(shapeableImageView.getContext().getColorStateList(booleanHolder.element ? R.color.green : R.color.red));
        materialButton.setImageTintList(shapeableImageView.getContext().getColorStateList(booleanHolder2.element ? R.color.green : R.color.red));
        String thumbnailUrl = firebaseVideoClip.getThumbnailUrl();
        ImageLoader thumbnailLoader = Coil.imageLoader(shapeableImageView.getContext());
        // Coil loads the thumbnail asynchronously into the row's image view. It shows the
        // play-arrow drawable while loading and the error drawable on failure, and fades in the
        // result.
        ImageRequest.Builder builder = new ImageRequest.Builder(shapeableImageView.getContext());
        builder.data(thumbnailUrl);
        builder.target(shapeableImageView);
        builder.crossfade(true);
        builder.placeholder(R.drawable.baseline_play_arrow_24);
        builder.error(R.drawable.baseline_error_24);
        thumbnailLoader.enqueue(builder.build());
        // The listeners take the adapter stored on the holder, not this one. The byte tells each
        // listener which action it is wired to.
        shapeableImageView.setOnClickListener(new VideoClickListener(videoListAdapter, firebaseVideoClip, videoFeedViewHolder, (byte) 0));
        videoFeedViewHolder.playButton.setOnClickListener(new VideoClickListener(videoListAdapter, firebaseVideoClip, videoFeedViewHolder, (byte) 1));
        // The download toggle is given the download box and the like toggle the like box, so each
        // one flips only its own state.
        materialButton.setOnClickListener(new VideoToggleListener(firebaseVideoClip, booleanHolder2, videoFeedViewHolder, videoListAdapter, (byte) 1));
        videoFeedViewHolder.likeButton.setOnClickListener(new VideoToggleListener(firebaseVideoClip, booleanHolder, videoFeedViewHolder, videoListAdapter, (byte) 0));
        /*
        videoFeedViewHolder.reportButton.setOnClickListener(new VideoClickListener(firebaseVideoClip, videoFeedViewHolder, videoListAdapter, (byte) 2));
        */
        videoFeedViewHolder.shareButton.setOnClickListener(new VideoClickListener(firebaseVideoClip, videoFeedViewHolder, videoListAdapter, (byte) 3));
        videoFeedViewHolder.shareButton.setOnLongClickListener(new VideoShareLongClickListener(firebaseVideoClip, videoFeedViewHolder, (byte) 0));
        videoFeedViewHolder.commentsButton.setOnClickListener(new VideoClickListener(videoFeedViewHolder, videoListAdapter, firebaseVideoClip));
        videoFeedViewHolder.closeCommentsButton.setOnClickListener(new HolderClickListener(videoFeedViewHolder, (byte) 4));
    }

    @Override // unnamed.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_long_video, viewGroup, false);
        return new VideoFeedViewHolder(this, Objects.requireNonNull(inflate));
    }

    @Override // unnamed.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolderBase) {
        VideoFeedViewHolder videoFeedViewHolder = (VideoFeedViewHolder) viewHolderBase;
        videoFeedViewHolder.getClass();
        FirebaseVideoClip firebaseVideoClip = videoFeedViewHolder.video;
        // A holder that was never bound has no clip, so nothing is reported.
        if (firebaseVideoClip != null) {
            this.onRecycled.invoke(firebaseVideoClip);
        }
    }

    public final void applyCachedVideo(FirebaseVideoClip firebaseVideoClip) {
        // Only clips with an id are checked, and live streams and bundled resource URLs are
        // skipped.
        if (!StringsKt.isBlank(firebaseVideoClip.getId())
                && !StringsKt.startsWith(firebaseVideoClip.getVideoMP4URL(), "LIVE_STREAM:", false)
                && !StringsKt.startsWith(firebaseVideoClip.getVideoMP4URL(), "android.resource://", false)) {
            Context context = this.videos;
            // Reads the verified byte length stored for this id, with -1 meaning none is recorded.
            // The file is looked for as id.mp4 in the app cache directory.
            long validLength = context.getSharedPreferences("zer0_verified_video_cache", 0).getLong("valid_len_" + firebaseVideoClip.getId(), -1L);
            File file = new File(context.getCacheDir(), (firebaseVideoClip.getId() + ".mp4"));
            // Use the cached file only when its size matches the verified length
            if (validLength > 0L && file.exists() && file.length() == validLength) {
                firebaseVideoClip.setDownloaded(true);
                String absolutePath = file.getAbsolutePath();
                absolutePath.getClass();
                // From here on, playback reads the local file instead of the remote URL.
                firebaseVideoClip.setVideoMP4URL(absolutePath);
            }
        }
    }

    public final void updateClips(ArrayList arrayList) {
        arrayList.getClass();
        // Makes two separate copies, so filtering the shown list never changes allClips, and then
        // redraws every row.
        this.allClips = CollectionsKt.toList(arrayList);
        this.clips = new ArrayList(arrayList);
        notifyDataSetChanged();
    }

    /** Every clip given, before the offline filter (the Videos screen's name for allClips). */
    public final List<FirebaseVideoClip> getAllVideos() {
        return this.allClips;
    }

    /** The clips shown (the Videos screen's name for clips). */
    public final List<FirebaseVideoClip> getDisplayedVideos() {
        return this.clips;
    }

    public final void setDisplayedVideos(List<FirebaseVideoClip> displayed) {
        // Replaces the shown list without notifying the RecyclerView. The caller must notify it
        // for the rows to change.
        this.clips = displayed;
    }

    /** The Videos screen's name for updateClips. */
    public final void setVideos(ArrayList arrayList) {
        updateClips(arrayList);
    }
}
