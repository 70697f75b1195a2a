package unnamed;

import android.view.View;

import com.valdera.zero.model.FirebaseVideoClip;

/**
 * Passes the bound clip to the binder's click handler: a long-video row's thumbnail (tag 0) and
 * play button (tag 1) open the clip through VideoListAdapter's onOpen.
 */
public final class VideoClipClickListener implements View.OnClickListener {
   public final FirebaseVideoClip clip;
   public final byte tag;
   public final VideoListAdapter owner;

   public VideoClipClickListener(VideoListAdapter owner, FirebaseVideoClip clip, byte tag) {
      this.tag = tag;
      this.owner = owner;
      this.clip = clip;
   }

   @Override
   public final void onClick(View view) {
      byte tag = this.tag;
      FirebaseVideoClip clip = this.clip;
      VideoListAdapter owner = this.owner;
      // Both tags run the same handler, so the tag does not change behavior.
      switch (tag) {
         case 0:
            ((VideoClipHandler)owner.onOpen).invoke(clip);
            return;
         default:
            ((VideoClipHandler)owner.onOpen).invoke(clip);
            return;
      }
   }
}
