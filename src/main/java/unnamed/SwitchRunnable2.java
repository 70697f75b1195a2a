package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Videos;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of many unrelated tasks, chosen by type. The first, second and third fields hold that
 * task's arguments and are cast to the expected types only inside run(). If type and argument
 * types do not match, run() throws ClassCastException.
 */
public final class SwitchRunnable2 implements Runnable {
    public final byte type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General form: b picks the case in run(). Any value with no case of its own, including
     * negative ones, runs the default branch.
     */
    public SwitchRunnable2(Object obj, Object obj2, Object obj3, byte b) {
        this.type = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        byte b = this.type;
        switch (b) {
            case (byte) 0:
                // Library internals: built code never uses type 0.
                throw new UnsupportedOperationException();
            case (byte) 1:
                // Library internals: built code never uses type 1.
                throw new UnsupportedOperationException();
            case (byte) 2:
                // Library internals: built code never uses type 2.
                throw new UnsupportedOperationException();
            case (byte) 3:
                // Library internals: built code never uses type 3.
                throw new UnsupportedOperationException();
            case (byte) 4:
                // Library internals: built code never uses type 4.
                throw new UnsupportedOperationException();
            case (byte) 5:
                // Library internals: built code never uses type 5.
                throw new UnsupportedOperationException();
            case (byte) 6:
                // Library internals: built code never uses type 6.
                throw new UnsupportedOperationException();
            case (byte) 7:
                // Library internals: built code never uses type 7.
                throw new UnsupportedOperationException();
            case (byte) 8:
                // Library internals: built code never uses type 8.
                throw new UnsupportedOperationException();
            case (byte) 9:
                // Library internals: built code never uses type 9.
                throw new UnsupportedOperationException();
            case (byte) 10:
                Feeds feeds = (Feeds) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                RecyclerView recyclerView = feeds.publicationsRecyclerView;
                // The list and the adapter must both be initialized. A missing one fails through
                // throwUninitialized rather than being skipped.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    PublicationAdapter publicationAdapter = feeds.publicationsAdapter;
                    if (publicationAdapter != null) {
                        publicationAdapter.refreshPublication(str, str2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("publicationsAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                    throw null;
                }
            case (byte) 11:
                PostViewHolder2 postViewHolder2 = (PostViewHolder2) this.first;
                PublicationAdapter adapter = (PublicationAdapter) this.second;
                BasePublication post = (BasePublication) this.third;
                // 0 is View.VISIBLE. While the comments card is hidden, a click on the likes count
                // is all that happens.
                if (postViewHolder2.commentsCard.getVisibility() != 0) {
                    postViewHolder2.likesCountText.performClick();
                    return;
                }
                // This holder becomes the adapter's current one even when no attachment is pending
                // for the publication.
                adapter.currentHolder = postViewHolder2;
                PendingCommentAttachment attachmentInfo = (PendingCommentAttachment) adapter.pendingAttachments.get(post.getPublicationID());
                if (attachmentInfo != null) {
                    adapter.showAttachment(postViewHolder2, attachmentInfo, post.getPublicationID());
                    return;
                }
                return;
            case (byte) 12:
                // Library internals: built code never uses type 12.
                throw new UnsupportedOperationException();
            case (byte) 13:
                // Library internals: built code never uses type 13.
                throw new UnsupportedOperationException();
            case (byte) 14:
                // Library internals: built code never uses type 14.
                throw new UnsupportedOperationException();
            case (byte) 15:
                Markets markets = (Markets) this.first;
                LinkedHashMap categories = (LinkedHashMap) this.second;
                TaskRunner onMarketsLoaded = (TaskRunner) this.third;
                // If the screen is finishing or destroyed, the loaded categories are dropped and
                // onMarketsLoaded is not invoked.
                if (!markets.isFinishing() && !markets.isDestroyed()) {
                    markets.categories = categories;
                    onMarketsLoaded.invoke();
                    return;
                }
                return;
            case (byte) 16:
                // Library internals: built code never uses type 16.
                throw new UnsupportedOperationException();
            case (byte) 17:
                // Library internals: built code never uses type 17.
                throw new UnsupportedOperationException();
            case (byte) 18:
                // Library internals: built code never uses type 18.
                throw new UnsupportedOperationException();
            case (byte) 19:
                Music music = (Music) this.first;
                FirebaseMusicSong song = (FirebaseMusicSong) this.second;
                String publicationID = (String) this.third;
                ArrayList songs = music.songs;
                int songCount = songs.size();
                int songIndex = 0;
                int position = 0;
                // Linear search for the first song with a matching publicationID, leaving its
                // index or -1. Example: with songs [A, B, C] and an ID matching B, songIndex is 1
                // and B is replaced. With no match, the new song is inserted at position 0.
                while (true) {
                    if (position >= songCount) {
                        songIndex = -1;
                        break;
                    }
                    Object item = songs.get(position);
                    position++;
                    if (Intrinsics.areEqual(((FirebaseMusicSong) item).getPublicationID(), publicationID)) {
                        break;
                    }
                    songIndex++;
                }
                if (songIndex != -1) {
                    songs.set(songIndex, song);
                } else {
                    songs.add(0, song);
                }
                // The song list is already updated before a missing adapter throws.
                MusicAdapter musicAdapter = music.songAdapter;
                if (musicAdapter != null) {
                    musicAdapter.submitSongs(songs);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                    throw null;
                }
            case (byte) 20:
                // Library internals: built code never uses type 20.
                throw new UnsupportedOperationException();
            case (byte) 21:
                // Library internals: built code never uses type 21.
                throw new UnsupportedOperationException();
            case (byte) 22:
                Videos videos = (Videos) this.first;
                String videoId = (String) this.second;
                File savedFile = (File) this.third;
                View view2 = videos.loadingSpinner;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                    throw null;
                }
                // 8 is View.GONE.
                view2.setVisibility(8);
                ArrayList longVideos = videos.longVideos;
                int longCount = longVideos.size();
                int longIndex = 0;
                Object foundLong;
                // Finds the first long clip whose ID matches, or null. The short list below is
                // searched on its own, so a clip found in both lists is updated in both.
                do {
                    if (longIndex >= longCount) {
                        foundLong = null;
                        break;
                    }
                    foundLong = longVideos.get(longIndex);
                    longIndex++;
                } while (!Intrinsics.areEqual(((FirebaseVideoClip) foundLong).getId(), videoId));
                FirebaseVideoClip videoClip2 = (FirebaseVideoClip) foundLong;
                if (videoClip2 != null) {
                    videoClip2.setDownloaded(true);
                    String absolutePath = savedFile.getAbsolutePath();
                    videoClip2.setVideoMP4URL(absolutePath);
                }
                ArrayList shortVideos = videos.shortVideos;
                int shortCount = shortVideos.size();
                int shortIndex = 0;
                Object foundShort;
                do {
                    if (shortIndex >= shortCount) {
                        foundShort = null;
                        break;
                    }
                    foundShort = shortVideos.get(shortIndex);
                    shortIndex++;
                } while (!Intrinsics.areEqual(((FirebaseVideoClip) foundShort).getId(), videoId));
                FirebaseVideoClip videoClip4 = (FirebaseVideoClip) foundShort;
                if (videoClip4 != null) {
                    videoClip4.setDownloaded(true);
                    String absolutePath2 = savedFile.getAbsolutePath();
                    videoClip4.setVideoMP4URL(absolutePath2);
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(videos, "Video saved successfully for offline playback! \ud83c\udf89", 0).show();
                RecyclerView.Adapter recyclerAdapter = videos.longVideoAdapter;
                // The clips and the toast are already done by here, so a missing adapter throws
                // only after that state has changed.
                if (recyclerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoAdapter");
                    throw null;
                }
                recyclerAdapter.notifyDataSetChanged();
                RecyclerView.Adapter shortRecyclerAdapter = videos.shortVideosAdapter;
                if (shortRecyclerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shortVideosAdapter");
                    throw null;
                }
                shortRecyclerAdapter.notifyDataSetChanged();
                return;
            default:
                // The short list is sorted and filled only after the long adapter has been found.
                // A missing long adapter leaves shortVideos untouched.
                Videos videos2 = (Videos) this.first;
                ArrayList filteredLongVideos = (ArrayList) this.second;
                ArrayList filteredShortVideos = (ArrayList) this.third;
                CollectionsKt.sortWith(videos2.longVideos, ComparisonsKt.compareBy(new Function1[]{new ConverterFunction((byte) 29)}));
                // With a non-empty filter result, the list is partitioned and the filtered items
                // are put at the front. An empty result leaves just the sorted list.
                if (!filteredLongVideos.isEmpty()) {
                    CollectionsKt.removeAll(videos2.longVideos, new ListFilterFunction((byte) 0));
                    videos2.longVideos.addAll(0, filteredLongVideos);
                }
                VideoListAdapter videoListAdapter = videos2.longVideoAdapter;
                if (videoListAdapter != null) {
                    videoListAdapter.setVideos(videos2.longVideos);
                    CollectionsKt.sortWith(videos2.shortVideos, ComparisonsKt.compareBy(new Function1[]{new ListFilterFunction((byte) 1)}));
                    if (!filteredShortVideos.isEmpty()) {
                        CollectionsKt.removeAll(videos2.shortVideos, new ListFilterFunction((byte) 2));
                        videos2.shortVideos.addAll(0, filteredShortVideos);
                    }
                    ShortVideoAdapter shortVideoAdapter = videos2.shortVideosAdapter;
                    if (shortVideoAdapter != null) {
                        shortVideoAdapter.setShortVideos(videos2.shortVideos);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shortVideosAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoAdapter");
                    throw null;
                }
        }
    }
}
