/*
 * Slider listener whose kind picks one of three reactions on its PostViewHolder: kind 0 updates
 * the daily budget label, kind 1 updates the video position label and seeks postVideo, and any
 * other kind seeks mediaPlayer.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements Slider.OnChangeListener {
   public final byte kind;
   public final PostViewHolder owner;

   /**
    * The adapter argument is not stored, and this constructor always gives kind 1.
    */
   public SliderChangeListener(PostViewHolder owner, PublicationsAdapter adapter) {
      this.kind = (byte)1;
      this.owner = owner;
   }

   public SliderChangeListener(PostViewHolder owner, byte kind) {
      this.kind = (byte)kind;
      this.owner = owner;
   }

   @Override
   public final void onValueChange(Slider view, float value, boolean fromUser) {
      byte kind = this.kind;
      PostViewHolder owner = this.owner;
      Slider slider = (Slider)view;
      switch(kind) {
      case 0:
         // The cast truncates the slider value, so 49.9 shows as 49.
         owner.dailyBudgetLabel.setText("Daily Budget: ZAR " + (int)value);
         return;
      case 1:
         // Only user drags act, so setting the slider from code neither rewrites the label nor
         // seeks.
         if (fromUser) {
            TextView positionLabel = owner.videoStartTimer;
            if (positionLabel != null) {
               positionLabel.setText(PublicationsAdapter.formatDuration((long)value));
            }

            // Seeking is tried only once the holder is marked prepared.
            if (owner.isPrepared) {
               try {
                  owner.postVideo.seekTo((int)value);
               } catch (Exception ignored) {
                  // seeking is best-effort
               }
            }
         }
         return;
      default:
         if (fromUser && owner.isPrepared) {
            try {
               MediaPlayer player = owner.mediaPlayer;
               if (player != null) {
                  player.seekTo((int)value);
               }
            } catch (Exception ignored) {
               // seeking is best-effort
            }
         }
         return;
      }
   }
}
