package unnamed;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.Channel;

/**
 * The buttons of the channel screen's profile-image dialog (ChannelActionListener action 1):
 * kind 0 ("Change") opens the image picker, whose Uri comes back through ChannelActionHandler
 * type 3; kind 1 ("Delete") puts the default icon back and deletes images/&lt;channel id&gt;.jpg,
 * then tells the user how it went (the messages of ChannelActionCoroutine variant 0). Other kinds
 * are plain OK buttons that only close their dialog.
 */
public final class ChannelDialogListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Channel channel;

    public ChannelDialogListener(Channel channel, byte kind) {
        this.kind = kind;
        this.channel = channel;
    }

    public ChannelDialogListener(byte kind) {
        this(null, kind);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.channel.permissionLauncher.launch("image/*");
                return;
            case 1: {
                final Channel channel = this.channel;
                final FirebaseFriends channelInfo = channel.channelInfo;
                channel.channelProfileImage.setImageResource(R.drawable.ic_action_user_icon);
                channel.imagesStorageRef.child(channelInfo.getId() + ".jpg").delete()
                        .addOnSuccessListener(unused -> {
                            // On success the cached channel image is cleared before the dialog shows.
                            channelInfo.setProfileImage("");
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(channel).setTitle("Confirmation");
                            builder.setMessage("Profile image deleted");
                            builder.setPositiveButton("Ok", null);
                            builder.show();
                        })
                        .addOnFailureListener(error -> {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(channel).setTitle("Confirmation");
                            builder.setMessage("Failed to delete profile image");
                            builder.setPositiveButton("Ok", null);
                            builder.show();
                        });
                return;
            }
            default:
                dialog.dismiss();
        }
    }
}
