/*
 * RecyclerView holder that looks up seven views of a publication row once and keeps them: the
 * profile image, the account type tag and text, the name, the publication time, the follow switch
 * and the more-options button.
 */
package unnamed;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import androidx.recyclerview.widget.RecyclerView;

public final class PublicationViewHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageView accountTypeTag;
    public final MaterialTextView accountTypeText;
    public final MaterialSwitch followSwitch;
    public final ShapeableImageView moreOptions;
    public final MaterialTextView nameText;
    public final ShapeableImageView profileImage;
    public final MaterialTextView publicationTime;

    public PublicationViewHolder(View view) {
        // super stores view as the holder's itemView.
        super(view);
        View findViewById = view.findViewById(R.id.profile_image);
        // getClass throws NullPointerException if the id is missing from the layout, so a wrong
        // layout fails when the holder is built, not later when it is bound.
        findViewById.getClass();
        // The cast throws ClassCastException if the layout uses another view class for this id.
        // The same holds for each lookup below.
        this.profileImage = (ShapeableImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.account_type_tag);
        findViewById2.getClass();
        this.accountTypeTag = (ShapeableImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.name);
        findViewById3.getClass();
        this.nameText = (MaterialTextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.account_type);
        findViewById4.getClass();
        this.accountTypeText = (MaterialTextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.publication_time);
        findViewById5.getClass();
        this.publicationTime = (MaterialTextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.follow_switch);
        findViewById6.getClass();
        this.followSwitch = (MaterialSwitch) findViewById6;
        View findViewById7 = view.findViewById(R.id.more_options);
        findViewById7.getClass();
        this.moreOptions = (ShapeableImageView) findViewById7;
    }
}
