/*
 * Runs one of several small jobs chosen by the kind byte, so one Runnable type can carry different
 * work to a handler or view. Kinds 0 and 1 finish activity-result requests on a registry, and kind
 * 2 sends an event to registered listeners. Any other kind, including the 3 set by the Videos
 * constructor, binds the short-video player views of a list item. target, payload and position are
 * cast per kind, so the constructor arguments must match the chosen kind.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.Videos;

import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values other than 0, 1 and 2 take the default branch.
     */
    public final byte kind;
    public final Object target;
    public final int position;
    public final Object payload;

    public MultiTaskRunnable(byte b, int i, Object obj, Object obj2) {
        this.kind = b;
        this.target = obj;
        this.position = i;
        this.payload = obj2;
    }

    public MultiTaskRunnable(Videos videos, RecyclerView recyclerView, int i) {
        this.kind = 3;
        this.target = videos;
        this.payload = recyclerView;
        this.position = i;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int position = this.position;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Delivers a result that was produced synchronously at launch time.
                ResultRegistry registry = (ActivityResultRegistryImpl) target;
                Object value = ((ActivityResultLauncherHolder) payload).value;
                // Request codes with no recorded key are dropped silently.
                String key = (String) registry.requestCodeToKey.get(position);
                if (key != null) {
                    RegistryEntry entry = (RegistryEntry) registry.keyToCallback.get(key);
                    ResultCallback callback = entry != null ? entry.callback : null;
                    // With no callback registered, the value is parked in parsedPendingResults
                    // under the key and its pending entry is removed.
                    if (callback == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, value);
                    } else {
                        // Removing the key from launchedKeys both checks and consumes it, so a
                        // result is delivered at most once per launch.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(value);
                        }
                    }
                }
                return;
            }
            case 1: {
                // Reports a failed IntentSender launch as a cancelled result.
                ResultRegistry registry = (ActivityResultRegistryImpl) target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) payload;
                // Result code 0 is Activity.RESULT_CANCELED; the exception travels in the Intent
                // extra.
                registry.dispatchResult(position, 0,
                        new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            }
            case 2: {
                // Hands the event to every listener that has not been released.
                CopyOnWriteArraySet<ListenerHolder> holders = (CopyOnWriteArraySet<ListenerHolder>) target;
                ListenerEvent event = (ListenerEvent) payload;
                for (ListenerHolder holder : holders) {
                    if (!holder.released) {
                        // A position of -1 means no flag is added for this event.
                        if (position != -1) {
                            holder.flagsBuilder.add(position);
                        }
                        // Each unreleased holder is marked before its listener receives the event.
                        holder.needsIteration = true;
                        event.invoke(holder.listener);
                    }
                }
                return;
            }
            default: {
                // Binds the short-video views of the item at the position and passes them on after a short delay.
                Videos videos = (Videos) target;
                RecyclerView view = (RecyclerView) payload;
                ShortVideoAdapter adapter = videos.shortVideosAdapter;
                if (adapter == null) {
                    // Fails with an UninitializedPropertyAccessException if the adapter has not
                    // been set yet; the throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("shortVideosAdapter");
                    throw null;
                }
                RecyclerViewHolder viewHolder = view.E(position);
                ShortVideoViewHolder holder;
                // Any other holder type, or null, leaves state null, and nothing is bound.
                if (viewHolder instanceof ShortVideoViewHolder) {
                    holder = (ShortVideoViewHolder) viewHolder;
                } else {
                    holder = null;
                }
                ShortVideoBindingState state = null;
                if (holder != null) {
                    // getOrNull yields null for a position outside the clip list, for example 5
                    // when only 5 clips exist, so nothing is bound.
                    FirebaseVideoClip clip = (FirebaseVideoClip) CollectionsKt.getOrNull(adapter.clips, position);
                    if (clip != null) {
                        holder.textureView.setVisibility(View.VISIBLE);
                        holder.thumbnail.setVisibility(View.INVISIBLE);
                        holder.playButton.setVisibility(View.INVISIBLE);
                        FloatingActionButton playButton = holder.playButton;
                        // The play button fills two slots of the state object.
                        state = new ShortVideoBindingState(clip, holder.textureView, playButton, playButton,
                                holder.thumbnail, holder.startTimerText, holder.endTimerText, holder.seekBar);
                    }
                }
                if (state != null) {
                    // Copies the bound views onto Videos as the current short-video controls, with
                    // both play fields pointing to the same button.
                    videos.currentShortVideoIndex = position;
                    videos.shortVideoPlayPauseButton = videos.shortVideoFab = state.playButton;
                    videos.shortVideoThumbnail = state.thumbnail;
                    videos.shortVideoTextureView = state.textureView;
                    videos.shortVideoSeekBar = state.seekBar;
                    videos.shortVideoStartTimer = state.startTimerText;
                    videos.shortVideoEndTimer = state.endTimerText;
                    // The follow-up UiTaskRunnable runs 120 ms later on the RecyclerView's message
                    // queue.
                    view.postDelayed(new UiTaskRunnable(videos, state, (byte) 24), 120L);
                }
                return;
            }
        }
    }
}
