/*
 * Runs one action against a Videos activity, chosen by a code fixed at construction, each time the
 * function is invoked with a clip, a conversation or a flag. Most codes forward the clip's id to
 * an activity method, and several codes share a target: 0, 3 and 9 call requestPlayback, 1 and 11
 * call playCachedVideo, 2, 8 and any unlisted code call loadVideoPublication, and 6 and 13 drop a
 * comment listener. The remaining codes change activity state directly: the long and short clip
 * lists, the comment-listener map, view visibility, the video engine surface and the live-camera
 * background thread.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.ListenerRegistration;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.utils.VideoService;
import com.valdera.zero.view.Videos;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dispatches one callback by actionId. The argument is a Boolean for 10 and 15, a
 * FirebaseUserConversation for 14 and a FirebaseVideoClip otherwise; any other type fails the
 * cast. Every branch returns Unit.INSTANCE.
 */
public final class VideoClipHandler implements Function1<Object, Unit> {
    /**
     * Fixed at construction and selects the same branch on every invoke; values outside 0 to 16
     * reach the default branch.
     */
    public final byte actionId;
    /**
     * The activity that every branch reads and mutates; the handler holds this reference for its
     * whole lifetime.
     */
    public final Videos videos;
    public VideoClipHandler(Videos videos, byte action) {
        this.actionId = action;
        this.videos = videos;
    }


    @Override
    public final Unit invoke(Object videoClip) {
        byte action = actionId;
        Videos videos = this.videos;
        switch (action) {
            case 0 -> { 
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                // getClass() makes a null clip fail with NullPointerException before the activity
                // is touched; every clip branch starts this way, and the Boolean branches fail the
                // same way when unboxing null.
                videoClip1.getClass();
                // Codes 0, 3 and 9 all end in this same call.
                videos.requestPlayback(videoClip1.getId());
                return Unit.INSTANCE;
            }
            case 1 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                videos.playCachedVideo(videoClip1.getId());
                return Unit.INSTANCE;
            }
            case 2 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                videos.loadVideoPublication(videoClip1.getId());
                return Unit.INSTANCE;
            }
            case 3 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                videos.requestPlayback(videoClip1.getId());
                return Unit.INSTANCE;
            }
            case 4 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                // Code 4 uses the clip only for the null check and switches the screen from the
                // short-video list to the long-video list.
                View longVideosListRecyclerView = videos.longVideosListRecyclerView;
                // An unassigned view field throws UninitializedPropertyAccessException naming the
                // property, so the layout must be bound first; a throw part-way leaves the earlier
                // visibility changes applied.
                if (longVideosListRecyclerView == null) { Intrinsics.throwUninitializedPropertyAccessException("longVideosListRecyclerView"); throw null; }
                longVideosListRecyclerView.setVisibility(0);
                View longVideoSearchBar = videos.longVideoSearchBar;
                if (longVideoSearchBar == null) { Intrinsics.throwUninitializedPropertyAccessException("longVideoSearchBar"); throw null; }
                longVideoSearchBar.setVisibility(0);
                View shortVideoRecyclerView = videos.shortVideoRecyclerView;
                if (shortVideoRecyclerView == null) { Intrinsics.throwUninitializedPropertyAccessException("shortVideoRecyclerView"); throw null; }
                // 8 is View.GONE and 0 is View.VISIBLE.
                shortVideoRecyclerView.setVisibility(8);
                View layoutFabMenu = videos.layoutFabMenu;
                if (layoutFabMenu == null) { Intrinsics.throwUninitializedPropertyAccessException("layoutFabMenu"); throw null; }
                layoutFabMenu.setVisibility(0);
                videos.isShowingShortVideos = false;
                VideoService videoService = videos.videoService;
                // The engine surface is detached only when the service is bound, and a null
                // service skips it silently; this step runs before restoreLongVideoLayout and
                // cancelShortVideoJob.
                if (videoService != null) videoService.getVideoEngine().setSurface(null);
                videos.restoreLongVideoLayout();
                videos.cancelShortVideoJob();
                return Unit.INSTANCE;
            }
            case 5 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                videos.cacheRemoteVideo(videoClip1);
                return Unit.INSTANCE;
            }
            case 6 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                // Removing from the map and then calling remove() unregisters the Firestore
                // listener once; an id with no entry does nothing, so repeating code 6 or 13 is
                // harmless.
                ListenerRegistration remove = videos.commentListeners.remove(videoClip1.getId());
                if (remove != null) remove.remove();
                return Unit.INSTANCE;
            }
            case 7 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                // currentLongVideo is set before playLongVideo runs, and the FAB menu is hidden
                // while the clip plays.
                videos.currentLongVideo = videoClip1;
                View layoutFabMenu2 = videos.layoutFabMenu;
                if (layoutFabMenu2 == null) { Intrinsics.throwUninitializedPropertyAccessException("layoutFabMenu"); throw null; }
                layoutFabMenu2.setVisibility(8);
                videos.playLongVideo(videoClip1);
                return Unit.INSTANCE;
            }
            case 8 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                videos.loadVideoPublication(videoClip1.getId());
                return Unit.INSTANCE;
            }
            case 9 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                videos.requestPlayback(videoClip1.getId());
                return Unit.INSTANCE;
            }
            case 10 -> {
                // The flag is handed to an ActivityAction with code 2, which runs through
                // runOnUiThread.
                boolean isFollowing = ((Boolean) videoClip).booleanValue();
                boolean activityVisible = videos.isActivityVisible;
                videos.runOnUiThread(new ActivityAction(videos, isFollowing, (byte) 2));
                return Unit.INSTANCE;
            }
            case 11 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                videos.playCachedVideo(videoClip1.getId());
                return Unit.INSTANCE;
            }
            case 12 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                // Code 12 discards the local copy of a clip: it clears its preference entry,
                // points list entries back at the remote URL and deletes the file. For id abc, the
                // key is valid_len_abc and the file is abc.mp4 in the cache directory.
                String id = videoClip1.getId();
                // Mode 0 is Context.MODE_PRIVATE, and apply() writes the change asynchronously.
                videos.getSharedPreferences("zer0_verified_video_cache", 0).edit().remove("valid_len_" + id).apply();
                File file = new File(videos.getCacheDir(), (id + ".mp4"));
                // This is null when no remote URL was recorded for the id.
                String str = (String) videos.remoteVideoUrls.get(id);
                ArrayList<FirebaseVideoClip> arrayList = videos.longVideos;
                Object obj = null;
                // Only the first entry with a matching id is updated, in each of longVideos and
                // shortVideos.
                for (Object obj2 : arrayList) {
                    if (Intrinsics.areEqual(((FirebaseVideoClip) obj2).getId(), id)) { obj = obj2; break; }
                }
                FirebaseVideoClip firebaseVideoClip = (FirebaseVideoClip) obj;
                if (firebaseVideoClip != null) {
                    firebaseVideoClip.setDownloaded(false);
                    // The URL is swapped back only when it is non-null and not blank; otherwise
                    // the entry keeps its current URL but is still marked not downloaded.
                    if (str != null && !StringsKt.isBlank(str)) firebaseVideoClip.setVideoMP4URL(str);
                }
                ArrayList<FirebaseVideoClip> arrayList2 = videos.shortVideos;
                Object obj3 = null;
                for (Object obj4 : arrayList2) {
                    if (Intrinsics.areEqual(((FirebaseVideoClip) obj4).getId(), id)) { obj3 = obj4; break; }
                }
                FirebaseVideoClip firebaseVideoClip2 = (FirebaseVideoClip) obj3;
                if (firebaseVideoClip2 != null) {
                    firebaseVideoClip2.setDownloaded(false);
                    if (str != null && !StringsKt.isBlank(str)) firebaseVideoClip2.setVideoMP4URL(str);
                }
                // The preference and list updates above happen even when no file exists; the
                // toast, of short duration 0, appears only when a file existed and delete()
                // returned true.
                if (file.exists() && file.delete()) {
                    Toast.makeText(videos, "Deleted cached video.", 0).show();
                }
                return Unit.INSTANCE;
            }
            case 13 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                ListenerRegistration remove2 = videos.commentListeners.remove(videoClip1.getId());
                if (remove2 != null) remove2.remove();
                return Unit.INSTANCE;
            }
            case 14 -> {
                FirebaseUserConversation conv = (FirebaseUserConversation) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                Unit unit2 = Unit.INSTANCE;
                conv.getClass();
                // An empty author id skips the coroutine. launch returns at once, so
                // CoroutineTask2 with code 14 runs later in the activity's lifecycle scope and is
                // cancelled along with it.
                String authorID = conv.getAuthorID();
                if (authorID.length() != 0) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videos), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask2(videos, authorID, conv, null, (byte) 14));
                }
                return unit2;
            }
            case 15 -> {
                boolean visible = ((Boolean) videoClip).booleanValue();
                // Only true does anything, and false changes nothing. A null liveStudioContainer
                // or liveStudioTextureView also ends the action silently, before any playback is
                // paused.
                if (visible) {
                    View container = videos.liveStudioContainer;
                    if (container != null) {
                        TextureView textureView = videos.liveStudioTextureView;
                        if (textureView != null) {
                            VideoService videoService2 = videos.videoService;
                            // Playback is paused and updatePlayPauseIcon(false) called only when
                            // the engine reports that it is playing.
                            if (videoService2 != null && videoService2.getVideoEngine().isPlaying()) {
                                VideoService videoService3 = videos.videoService;
                                if (videoService3 != null) videoService3.pausePlayback();
                                videos.updatePlayPauseIcon(false);
                            }
                            // Live listeners are stopped and the audio session flag cleared before
                            // the studio views are shown.
                            videos.stopLiveListeners();
                            videos.isAudioSessionActive = false;
                            // The studio is laid out for a camera preview: the texture,
                            // switch-camera button, title and description are visible, and the
                            // viewer image and comment views are hidden.
                            textureView.setVisibility(0);
                            ImageView imageView = videos.liveStudioViewerImage;
                            if (imageView != null) imageView.setVisibility(8);
                            View view = videos.liveStudioSwitchCameraButton;
                            if (view != null) view.setVisibility(0);
                            TextView textView = videos.liveStudioStatusText;
                            if (textView != null) textView.setText("🎥 LIVE STUDIO READY");
                            View view2 = videos.liveStudioTitleLayout;
                            if (view2 != null) view2.setVisibility(0);
                            View view3 = videos.liveStudioDescriptionLayout;
                            if (view3 != null) view3.setVisibility(0);
                            View view4 = videos.liveStudioCommentInputRow;
                            if (view4 != null) view4.setVisibility(8);
                            View view5 = videos.liveStudioCommentsRecycler;
                            if (view5 != null) view5.setVisibility(8);
                            View view6 = videos.liveStudioStartStopButton;
                            if (view6 != null) view6.setVisibility(0);
                            View view7 = videos.liveStudioStartStopButton;
                            if (view7 != null) view7.setEnabled(true);
                            // The same button field is read as a View, a TextView and a
                            // MaterialButton, so it must be a MaterialButton; it is shown,
                            // enabled, labelled for starting and tinted with R.color.red.
                            TextView buttonText = videos.liveStudioStartStopButton;
                            if (buttonText != null) buttonText.setText("🔴 Start Live & Record");
                            MaterialButton materialButton = videos.liveStudioStartStopButton;
                            if (materialButton != null) materialButton.setBackgroundTintList(ColorStateList.valueOf(videos.getColor(R.color.red)));
                            container.setVisibility(0);
                            // bringToFront places the container above its siblings.
                            container.bringToFront();
                            // The background thread is created only once and reused on later
                            // calls, because backgroundThread stays non-null; the Handler posts to
                            // that thread's looper.
                            if (videos.backgroundThread == null) {
                                HandlerThread handlerThread = new HandlerThread("Zer0LiveCameraThread");
                                handlerThread.start();
                                videos.backgroundHandler = new Handler(handlerThread.getLooper());
                                videos.backgroundThread = handlerThread;
                            }
                            // If the texture's surface already exists, the preview starts now;
                            // otherwise a SurfaceListener bound to the activity is installed, and
                            // startLivePreview is not called here.
                            if (textureView.isAvailable()) {
                                videos.startLivePreview();
                            } else {
                                textureView.setSurfaceTextureListener(new SurfaceListener(videos));
                            }
                        }
                    }
                } else {
                    boolean activityVisible = videos.isActivityVisible;
                }
                return Unit.INSTANCE;
            }
            case 16 -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                // Code 16 makes the clip the current long video, adds it to longVideos if it is
                // absent, hides the search card, clears the results and then plays the clip.
                videos.currentLongVideo = videoClip1;
                // The clip is inserted at index 0 only when no entry with its id is already listed.
                boolean alreadyListed = false;
                for (FirebaseVideoClip listed : videos.longVideos) {
                    if (Intrinsics.areEqual(listed.getId(), videoClip1.getId())) { alreadyListed = true; break; }
                }
                if (!alreadyListed) videos.longVideos.add(0, videoClip1);
                View videoSearchBarResults = videos.longVideosSearchCard;
                if (videoSearchBarResults == null) { Intrinsics.throwUninitializedPropertyAccessException("videoSearchBarResults"); throw null; }
                videoSearchBarResults.setVisibility(8);
                // The results are cleared before notifyDataSetChanged so the search adapter
                // redraws empty; the long adapter is notified because of the possible insert at
                // index 0.
                videos.searchResults.clear();
                RecyclerView.Adapter recyclerAdapter = videos.videoSearchResultsAdapter;
                if (recyclerAdapter == null) { Intrinsics.throwUninitializedPropertyAccessException("videoSearchResultsAdapter"); throw null; }
                recyclerAdapter.notifyDataSetChanged();
                RecyclerView.Adapter recyclerAdapter2 = videos.longVideoAdapter;
                if (recyclerAdapter2 == null) { Intrinsics.throwUninitializedPropertyAccessException("longVideoAdapter"); throw null; }
                recyclerAdapter2.notifyDataSetChanged();
                videos.playLongVideo(videoClip1);
                return Unit.INSTANCE;
            }
            default -> {
                FirebaseVideoClip videoClip1 = (FirebaseVideoClip) videoClip;
                boolean activityVisible = videos.isActivityVisible;
                videoClip1.getClass();
                // Reached by every code not listed above, including negative bytes.
                videos.loadVideoPublication(videoClip1.getId());
                return Unit.INSTANCE;
            }
        }
    }
}
