package unnamed;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.Channel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The buttons of the channel screen's profile-image dialog (ChannelActionListener action 1):
 * kind 0 ("Change") opens the image picker, whose Uri comes back through ChannelActionHandler
 * type 3; kind 1 ("Delete") puts the default icon back and deletes images/&lt;channel id&gt;.jpg,
 * then tells the user how it went (ChannelActionCoroutine variant 0). Other kinds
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
                // ChannelActionCoroutine variant 0 tells how it went (a failure comes as a Result failure).
                channel.imagesStorageRef.child(channelInfo.getId() + ".jpg").delete()
                        .addOnCompleteListener(task -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(channel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ChannelActionCoroutine(task.isSuccessful() ? Unit.INSTANCE : ResultKt.createFailure(task.getException()), channel, null, (byte) 0)));
                return;
            }
            default:
                dialog.dismiss();
        }
    }
}
