/*
 * Slider listener with four roles chosen by a type byte. Types 0, 1 and 2 set volume, speed and
 * pitch on a playback state, and any other type drives a post's reaction-claim slider. The three
 * object fields are cast differently for each type, so the constructor arguments must match the
 * type, or moving the slider throws ClassCastException.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.content.Context;

import com.google.android.material.slider.Slider;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.view.Music;
import kotlin.ranges.RangesKt;
import androidx.appcompat.app.AlertDialog;

public final class SliderChangeListener3 implements Slider.OnChangeListener {
    public final byte type;
    public final Object target;
    public final Object callback;
    public final Object music;
    /**
     * This constructor serves the playback types; for the claim type, the general one takes the
     * post, view holder and adapter in the same three slots.
     */
    public SliderChangeListener3(PlaybackState2 playbackState2, Music music, TaskRunner publicationCallback, byte type) {
        this.type = type;
        this.target = playbackState2;
        this.music = music;
        this.callback = publicationCallback;
    }
    public SliderChangeListener3(Object target, Object callback, Object music, byte type) {
        this.type = type;
        this.target = target;
        this.callback = callback;
        this.music = music;
    }
    @Override
    public final void onValueChange(Slider sliderView, final float value, boolean fromUser) {
        byte type = this.type;
        Slider slider = (Slider) sliderView;
        Object target = this.target;
        switch (type) {
            case 0:
                PlaybackState2 state = (PlaybackState2) target;
                TaskRunner callback = (TaskRunner) this.callback;
                Music music = (Music) this.music;
                // The raw value is stored even when the player is not ready; only a prepared,
                // unreleased player is changed.
                state.volume = value;
                if (state.isPrepared && !state.isReleased) {
                    // The value is divided by 100 and clamped to 0..1: 40 gives 0.4, 150 gives
                    // 1.0, and a negative value gives 0.
                    final float vol = RangesKt.coerceIn(value / 100f, 0f, 1f);
                    try {
                        if (state.mediaPlayer != null) {
                            state.mediaPlayer.setVolume(vol, vol);
                        }
                    } catch (Exception ignored) {
                    }
                }
                // The callback runs on every change, but decks are pushed only for user moves
                // while radio sync is enabled.
                callback.invoke();
                if (fromUser && music.radioSyncEnabled) {
                    music.pushRadioDecks();
                }
                break;
            case 1:
                state = (PlaybackState2) target;
                music = (Music) this.music;
                callback = (TaskRunner) this.callback;
                state.speed = value;
                if (state.isPrepared && !state.isReleased) {
                    // Speed, like pitch below, is applied by passing the whole state to
                    // applyPlaybackParams.
                    Music.applyPlaybackParams(state);
                }
                callback.invoke();
                if (fromUser && music.radioSyncEnabled) {
                    music.pushRadioDecks();
                }
                break;
            case 2:
                state = (PlaybackState2) target;
                music = (Music) this.music;
                callback = (TaskRunner) this.callback;
                state.pitch = value;
                if (state.isPrepared && !state.isReleased) {
                    Music.applyPlaybackParams(state);
                }
                callback.invoke();
                if (fromUser && music.radioSyncEnabled) {
                    music.pushRadioDecks();
                }
                break;
            default:
                BasePublication publication = (BasePublication) target;
                PostViewHolder holder = (PostViewHolder) this.callback;
                PublicationsAdapter adapter = (PublicationsAdapter) this.music;

                // A post whose view count is below the holder's maxDuration cannot claim: the
                // slider is reset to 0 and disabled, and a dialog shows the minimum. Otherwise the
                // value is kept, truncated toward zero, so 7.8 becomes 7.
                if (publication.getViews() < holder.maxDuration) {
                    holder.reactionsSlider.setValue(0);
                    holder.adapterPosition = 0;
                    holder.reactionsSlider.setEnabled(false);
                    // The adapter's user field must be a Context to build the dialog.
                    AlertDialog.Builder dialog = new AlertDialog.Builder((Context) adapter.user)
                            .setTitle("Confirmation");
                    dialog.setMessage("Oops! \n\nYou don't have enough reactions to claim! \n\n You need a minimum of " + holder.maxDuration + " reactions to claim.");
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                    break;
                }
                holder.adapterPosition = (int) value;
                break;
        }
    }
}
