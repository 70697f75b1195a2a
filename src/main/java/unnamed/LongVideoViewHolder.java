/*
 * A RecyclerView holder that looks up the thumbnail, title, description and the like, play and
 * download buttons once, when it is built, so binding code can reuse them without searching the
 * view tree again.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import androidx.recyclerview.widget.RecyclerView;

public final class LongVideoViewHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageView thumbnail;
    public final MaterialTextView titleView;
    public final MaterialTextView descriptionView;
    public final MaterialButton likeButton;
    public final MaterialButton playButton;
    public final MaterialButton downloadButton;

    public LongVideoViewHolder(View view) {
        super(view);
        // Each lookup is cast to the field's type, so a layout that uses a different view class
        // under one of these ids fails here with ClassCastException; an id missing from the layout
        // leaves that field null.
        View found = view.findViewById(R.id.long_video_feeds_thumbnail);
        this.thumbnail = (ShapeableImageView)found;
        found = view.findViewById(R.id.long_video_feeds_title);
        this.titleView = (MaterialTextView)found;
        found = view.findViewById(R.id.long_video_feeds_description);
        this.descriptionView = (MaterialTextView)found;
        found = view.findViewById(R.id.video_like_button);
        this.likeButton = (MaterialButton)found;
        found = view.findViewById(R.id.video_play_button);
        this.playButton = (MaterialButton)found;
        found = view.findViewById(R.id.video_download_button);
        this.downloadButton = (MaterialButton)found;
    }
}
