/*
 * Handles clicks on the channel screen, with the byte given at construction choosing one of four
 * actions against the Channel activity passed in. Action 0 opens the owner's profile, 1 offers a
 * change-or-delete dialog to permitted users, 2 shows an options popup when online, and any other
 * value returns to the publications page. Each branch reads lateinit-style fields of Channel and
 * throws an uninitialized-property exception if one is still null, so a click must only arrive
 * after the activity has set the fields that branch uses. Branches that start an activity pass the
 * login data under the Login extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ChannelActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2, or any other value for the back navigation.
     */
    public final byte action;
    /**
     * The activity whose state is read and which serves as the Context for every intent, dialog
     * and menu built here.
     */
    public final Channel channel;

    public ChannelActionListener(Channel channel, byte b) {
        this.action = b;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        Channel channel = this.channel;
        switch (action) {
            case 0: {
                // Open the channel owner's profile
                FirebaseFriends channelInfo = channel.channelInfo;
                if (channelInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
                    throw null;
                }
                // An empty owner id means there is no profile to open, so the click does nothing.
                if (channelInfo.getId().length() > 0) {
                    Intent intent = new Intent(channel, User.class);
                    FirebaseFriends userInfo = channel.channelInfo;
                    if (userInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
                        throw null;
                    }
                    intent.putExtra("User", userInfo);
                    intent.putExtra("Login", channel.loginData);
                    channel.startActivity(intent);
                }
                return;
            }
            case 1: {
                // Only a befriended member or the channel owner may change or delete the channel
                ArrayList members = channel.members;
                boolean isMember = false;
                // The scan stops at the first entry whose id matches the logged-in user and whose
                // friend flag is set; a matching id without the flag does not count.
                if (!members.isEmpty()) {
                    int size = members.size();
                    for (int i = 0; i < size; i++) {
                        FirebaseFriends member = (FirebaseFriends) members.get(i);
                        if (Intrinsics.areEqual(member.getId(), channel.loginData.getId()) && member.getAFriend()) {
                            isMember = true;
                            break;
                        }
                    }
                }
                // A non-member still gets through when the channel's email equals the login email,
                // that is, when the user owns the channel; anyone else is ignored with no
                // feedback.
                if (!isMember) {
                    FirebaseFriends channelInfo = channel.channelInfo;
                    if (channelInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
                        throw null;
                    }
                    if (!Intrinsics.areEqual(channelInfo.getEmail(), channel.loginData.getEmail())) {
                        return;
                    }
                }
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(channel).setTitle("Confirmation");
                dialog.setMessage("Please select the option.");
                // Both buttons use ChannelDialogListener, with byte 0 for Change and 1 for Delete
                // selecting its branch; Cancel has no listener and only dismisses.
                dialog.setPositiveButton("Change", new ChannelDialogListener(channel, (byte) 0));
                dialog.setNegativeButton("Delete", new ChannelDialogListener(channel, (byte) 1));
                dialog.setNeutralButton("Cancel", null);
                dialog.show();
                return;
            }
            case 2: {
                // Show the more-options menu, which needs a connection
                NetworkMonitor monitor = channel.networkMonitor;
                if (monitor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                    throw null;
                }
                // Offline, only an explanatory dialog is shown and no menu is built.
                if (!monitor.isConnected()) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(channel).setTitle("Confirmation");
                    dialog.setMessage("You cannot alter channel management roles, reports, or modifications while offline.");
                    dialog.setPositiveButton("OK", null);
                    dialog.show();
                } else {
                    ShapeableImageView moreOptions = channel.channelMoreOptions;
                    if (moreOptions == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelMoreOptions");
                        throw null;
                    }
                    // The popup anchors to the more-options image view, and item clicks go to
                    // ChannelActionHandler with selector 4.
                    PopupMenu popupMenu = new PopupMenu(channel, moreOptions);
                    popupMenu.inflate(R.menu.channel_more_popup_item);
                    popupMenu.setOnMenuItemClickListener(new ChannelActionHandler(channel, (byte) 4));
                    popupMenu.show();
                }
                return;
            }
            default: {
                // Go back to the publications page
                ActivityData previous = channel.previousActivity;
                if (previous == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previousActivity");
                    throw null;
                }
                // previousActivity is rewritten to name Publications and given a description
                // before it is read back as the intent target and sent as the Data extra.
                previous.setActivityName(Publications.class);
                ActivityData previousWithName = channel.previousActivity;
                if (previousWithName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previousActivity");
                    throw null;
                }
                previousWithName.setDescription("Publications page.");
                ActivityData target = channel.previousActivity;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previousActivity");
                    throw null;
                }
                Class activityName = target.getActivityName();
                Intent intent = new Intent(channel, activityName);
                ActivityData data = channel.previousActivity;
                if (data == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previousActivity");
                    throw null;
                }
                intent.putExtra("Data", data);
                intent.putExtra("Login", channel.loginData);
                // CLEAR_TOP with SINGLE_TOP reuses an existing Publications instance in the task
                // and removes the activities above it instead of stacking a new copy; finish then
                // closes this channel screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                channel.startActivity(intent);
                channel.finish();
                return;
            }
        }
    }
}
