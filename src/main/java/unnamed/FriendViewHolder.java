/*
 * Looks up a friend row's views once, when the row is created, so that FriendsAdapter's
 * onBindViewHolder and bindBadge can fill them on each bind without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

/**
 * One friend row (R.layout.item_friends_initials): picture, name, handle, account-type tag, the
 * unread-messages badge and the "more" button of the row's menu.
 */
public final class FriendViewHolder extends RecyclerView.ViewHolder {
    /**
     * FriendsAdapter tints this blue when the friend's sex reads "male" in any case, and pink
     * otherwise.
     */
    public final CardView initialsCard;
    public final ShapeableImageView profileImage;
    public final ShapeableImageView accountTypeTag;
    public final TextView nameText;
    /**
     * Holds the friend's sub-domain handle, though its view id is account_type.
     */
    public final TextView handleText;
    /**
     * FriendsAdapter hides this on every bind, since its lists hold friends already followed.
     */
    public final SwitchCompat followSwitch;
    /**
     * Hidden on bind; bindBadge shows it only for a positive count, and writes counts above 99 as
     * "99+".
     */
    public final CardView messageCounterCard;
    public final TextView messageCounterText;
    /**
     * Hidden in a share picker; otherwise it opens the friend menu.
     */
    public final ShapeableImageView moreButton;

    public FriendViewHolder(View view) {
        super(view);
        this.initialsCard = (CardView) view.findViewById(R.id.layout_initials_card);
        this.profileImage = (ShapeableImageView) view.findViewById(R.id.profile_image);
        this.accountTypeTag = (ShapeableImageView) view.findViewById(R.id.account_type_tag);
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.handleText = (TextView) view.findViewById(R.id.account_type);
        this.followSwitch = (SwitchCompat) view.findViewById(R.id.follow_switch);
        this.messageCounterCard = (CardView) view.findViewById(R.id.message_counter_card);
        this.messageCounterText = (TextView) view.findViewById(R.id.message_counter_text);
        this.moreButton = (ShapeableImageView) view.findViewById(R.id.more_options);
    }
}
