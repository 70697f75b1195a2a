/*
 * Function0 that runs one of several actions chosen by the kind byte, casting its four untyped
 * arguments differently for each kind. Kind 1 and the default branch both control inline video for
 * a feed post. With a blank path or a "LIVE_STREAM:" path they only hide the loading indicator.
 * With the holder flag set they pause or resume the video and notify the adapter, and otherwise
 * they start loading it from a file path or URI. Kinds 0, 2 and 3 throw
 * UnsupportedOperationException. Every branch that returns gives Unit.INSTANCE.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.android.material.imageview.ShapeableImageView;
import com.norbedor.android.ui.paymentchannels.qr.ScanToPayApp;
/*
import com.norbedor.android.ui.paymentchannels.qr.awaitingscan.ScanToPayAppPickerUiKt;
*/
import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;

import java.io.File;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class TaskDispatcher implements Function0 {
    /**
     * Selects the branch in invoke. Any value other than 0 to 3 takes the default branch.
     */
    public final byte kind;
    /**
     * The arguments are stored untyped and cast in invoke. For kind 1 and the default branch they
     * are the path, view holder, adapter and publication, in that order, and a mismatch throws
     * ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskDispatcher(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit result = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    /*
                    TransitionEffect effect = (TransitionEffect) first;
                    ViewGroup container = (ViewGroup) second;
                    SeekCancellable seekRef = (SeekCancellable) fourth;
                    if (AndroidUtilsLight.isLoggable(2)) {
                        Log.v("FragmentManager", "Attempting to create TransitionSeekController");
                    }
                    // The controller is assigned inside the condition. Null is recorded in
                    // noControllerCreated, and seekRef is then left untouched.
                    if ((effect.controller = effect.transitionImpl.createSeekController(container, third)) == null) {
                        if (AndroidUtilsLight.isLoggable(2)) {
                            Log.v("FragmentManager", "TransitionSeekController was not created.");
                        }
                        effect.noControllerCreated = true;
                    } else {
                        seekRef.value = new SeekControllerCallback(effect, third, container);
                        if (AndroidUtilsLight.isLoggable(2)) {
                            FragmentOperation firstOperation = effect.firstOperation;
                            FragmentOperation lastOperation = effect.lastOperation;
                            Log.v("FragmentManager",
                                    "Started executing operations from " + firstOperation + " to " + lastOperation);
                        }
                    }
                    return result;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
            case 1:
                {
                    // Each cast throws ClassCastException if the creator passed these arguments in
                    // a different order or with different types.
                    String path = (String) first;
                    PostViewHolder2 holder = (PostViewHolder2) second;
                    // Fetched before the path check because both outcomes change its visibility.
                    View loadingIndicator = holder.feedsLoadingIndicator;
                    PublicationAdapter adapter = (PublicationAdapter) third;
                    BasePublication publication = (BasePublication) fourth;
                    // A blank path or a live-stream marker is not played here, and the branch only
                    // hides the loading indicator. The prefix check is case-sensitive (ignoreCase
                    // is false), so a lower-case prefix is treated as a video path.
                    if (!StringsKt.isBlank(path) && !StringsKt.startsWith(path, "LIVE_STREAM:", false)) {
                        // When isVideoPlaying is set, a click toggles between pause and resume.
                        // When it is clear, the video is loaded from the path. Visibility 0 is
                        // View.VISIBLE and 8 is View.GONE throughout.
                        boolean isVideoPlaying = holder.isVideoPlaying;
                        View thumbnail = holder.videoThumbnail;
                        ShapeableImageView playButton = holder.videoPlayButton;
                        VideoView video = holder.postVideo;
                        if (isVideoPlaying) {
                            if (video.isPlaying()) {
                                // Pausing shows the play icon, cancels any pending runnable on
                                // this holder, and reports the publication through onShareClick.
                                video.pause();
                                playButton.setImageResource(R.drawable.baseline_play_circle_24);
                                playButton.setVisibility(0);
                                PublicationAdapter.cancelPendingRunnable(holder);
                                adapter.onShareClick.invoke(publication);
                            } else {
                                // Resuming shows the video and hides the thumbnail, if the layout
                                // has one, and the play button before playback restarts.
                                video.setVisibility(0);
                                if (thumbnail != null) {
                                    thumbnail.setVisibility(8);
                                }
                                playButton.setVisibility(8);
                                video.start();
                                // The previous pending runnable is cancelled before a new
                                // HideRunnable2 replaces it in holder.hideRunnable. That keeps the
                                // holder's reference pointing at the runnable just posted to
                                // videoCard.
                                PublicationAdapter.cancelPendingRunnable(holder);
                                HideRunnable2 hideRunnable = holder.hideRunnable =
                                        new HideRunnable2(holder, adapter, (byte) 24, false);
                                holder.videoCard.post(hideRunnable);
                                // onCommentClick receives the VideoView itself, not the
                                // publication.
                                adapter.onCommentClick.invoke(video);
                            }
                        } else {
                            // A first click shows the loader and hides the play button. It also
                            // turns off focus on the video view before the view is shown.
                            loadingIndicator.setVisibility(0);
                            playButton.setVisibility(8);
                            video.setFocusable(false);
                            video.setFocusableInTouchMode(false);
                            video.setVisibility(0);
                            try {
                                Uri uri = !StringsKt.startsWith(path, "http", false)
                                        && !StringsKt.startsWith(path, "android.resource://", false)
                                        ? Uri.fromFile(new File(path)) : Uri.parse(path);
                                // Both listeners are set before setVideoURI, so they are in place
                                // by the time the video is opened.
                                video.setOnPreparedListener(new VideoPreparedListener(holder, adapter, (byte) 0));
                                video.setOnCompletionListener(
                                        new VideoCompletionListener(adapter, holder, publication, (byte) 0));
                                video.setVideoURI(uri);
                            } catch (Exception e) {
                                // Any exception while building the URI or setting up the view
                                // restores the idle look: the loader and video are hidden and the
                                // play button and thumbnail are shown. Clearing isVideoPlaying
                                // makes the next click retry the load.
                                loadingIndicator.setVisibility(8);
                                holder.isVideoPlaying = false;
                                video.setVisibility(8);
                                playButton.setVisibility(0);
                                if (thumbnail != null) {
                                    thumbnail.setVisibility(0);
                                }
                            }
                        }
                    } else {
                        // Only the loader is hidden; the play button and video keep their current
                        // visibility.
                        loadingIndicator.setVisibility(8);
                    }
                    return result;
                }
            case 2:
                {
                    /*
                    Float start = (Float) first;
                    RangeAnimationState state = (RangeAnimationState) second;
                    Float end = (Float) third;
                    AnimationScope scope = (AnimationScope) fourth;
                    // Only a change in either bound rebuilds the animation. Float.equals treats
                    // 0.0f and -0.0f as different and NaN as equal to NaN.
                    if (!start.equals(state.start) || !end.equals(state.end)) {
                        state.start = start;
                        state.end = end;
                        state.animation = new RangeAnimation(scope, ObjectUtils.DEFAULT, start, end, null);
                        state.holder.running.setValue(Boolean.TRUE);
                        state.completed = false;
                        state.pending = true;
                    }
                    return result;
                    */
                    throw new UnsupportedOperationException(); // library internals (not on the class path); no built code makes this kind
                }
            case 3:
                /*
                return ScanToPayAppPickerUiKt.d((ScanToPayApp) first, (Context) second, (String) third, (ScanState) fourth);
                */
                throw new UnsupportedOperationException(); // payment sheet (another version's) branch; nothing constructs kind 3
            default:
                {
                    // Uses the same argument order as kind 1, but with PostViewHolder and
                    // PublicationsAdapter types and the holder's loadingIndicator field.
                    String path = (String) first;
                    PostViewHolder holder = (PostViewHolder) second;
                    View loadingIndicator = holder.loadingIndicator;
                    PublicationsAdapter adapter = (PublicationsAdapter) third;
                    BasePublication publication = (BasePublication) fourth;
                    // Same path gate as kind 1: a blank path or a case-sensitive "LIVE_STREAM:"
                    // prefix only hides the loader.
                    if (!StringsKt.isBlank(path) && !StringsKt.startsWith(path, "LIVE_STREAM:", false)) {
                        boolean isVideoPrepared = holder.isVideoPrepared;
                        View thumbnail = holder.videoThumbnail;
                        ImageView playButton = holder.videoPlayButton;
                        VideoView video = holder.postVideo;
                        // isVideoPrepared plays the same role as isVideoPlaying in kind 1.
                        if (isVideoPrepared) {
                            if (video.isPlaying()) {
                                // Pausing reports the publication through onAttachClick rather
                                // than onShareClick.
                                video.pause();
                                playButton.setImageResource(R.drawable.baseline_play_circle_24);
                                playButton.setVisibility(0);
                                PublicationsAdapter.clearPendingHide(holder);
                                adapter.onAttachClick.invoke(publication);
                            } else {
                                video.setVisibility(0);
                                if (thumbnail != null) {
                                    thumbnail.setVisibility(8);
                                }
                                playButton.setVisibility(8);
                                video.start();
                                // The hide task is a TaskRunner5 of kind 11. It is stored in
                                // holder.mediaController after clearPendingHide and posted on
                                // videoCard, and onDeleteClick then receives the VideoView.
                                PublicationsAdapter.clearPendingHide(holder);
                                TaskRunner5 hideTask = holder.mediaController =
                                        new TaskRunner5(holder, adapter, (byte) 11, false);
                                holder.videoCard.post(hideTask);
                                adapter.onDeleteClick.invoke(video);
                            }
                        } else {
                            // Unlike kind 1, the video is shown before the loader, and the view's
                            // focusability is left unchanged.
                            video.setVisibility(0);
                            loadingIndicator.setVisibility(0);
                            playButton.setVisibility(8);
                            try {
                                // File path or URI, chosen by the same prefixes as in kind 1.
                                Uri uri = !StringsKt.startsWith(path, "http", false)
                                        && !StringsKt.startsWith(path, "android.resource://", false)
                                        ? Uri.fromFile(new File(path)) : Uri.parse(path);
                                // This branch uses VideoPreparedListener kind 2 and
                                // VideoCompletionListener kind 1, where kind 1 uses kind 0 for
                                // both.
                                video.setOnPreparedListener(new VideoPreparedListener(holder, adapter, (byte) 2));
                                video.setOnCompletionListener(
                                        new VideoCompletionListener(adapter, holder, publication, (byte) 1));
                                video.setVideoURI(uri);
                            } catch (Exception e) {
                                // On failure the idle look is restored as in kind 1, and clearing
                                // isVideoPrepared makes the next click reload.
                                loadingIndicator.setVisibility(8);
                                holder.isVideoPrepared = false;
                                video.setVisibility(8);
                                playButton.setVisibility(0);
                                if (thumbnail != null) {
                                    thumbnail.setVisibility(0);
                                }
                            }
                        }
                    } else {
                        loadingIndicator.setVisibility(8);
                    }
                    return result;
                }
        }
    }
}
