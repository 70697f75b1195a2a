package unnamed;

import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.Channel;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

/**
 * One class serves several callbacks. In onResult, type picks the branch: 0, 1 and 2 forward a
 * permission result to different channel helpers, 3 handles a picked image Uri, and any other
 * value hands a Boolean to the profileImageEditor callback.
 */
public final class ChannelActionHandler implements ResultHandler, MenuItemClickHandler {
    public final byte type;
    public final Channel channel;

    public ChannelActionHandler(Channel channel, byte type) {
        this.type = type;
        this.channel = channel;
    }

    @Override
    public void onResult(Object input) {
        switch (this.type) {
            case 0: {
                boolean isGranted = (boolean) input;
                LocationSender sender = channel.nameEditor;

                if (sender == null) {
                    // throw null runs only if the lateinit check returns, and it keeps the branch
                    // from falling through.
                    Intrinsics.throwUninitializedPropertyAccessException("voicePermissionHandler");
                    throw null;
                }
                sender.onPermissionResult(isGranted);
                break;
            }
            case 1: {
                boolean isGranted = (boolean) input;
                LayoutConstraints constraints = channel.mediaPicker;
                if (constraints == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionHandler");
                    throw null;
                }
                constraints.onPermissionResult(isGranted);
                break;
            }
            case 2: {
                boolean isGranted = (boolean) input;
                MediaCodecWrapper wrapper = channel.documentPicker;
                if (wrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                    throw null;
                }
                wrapper.onPermissionResult(isGranted);
                break;
            }
            case 3: {
                Uri uri = (Uri) input;

                String channelId;

                FirebaseFriends friends;
                // A null Uri ends the call, leaving the image and the server untouched.
                if (uri == null) {
                    boolean isActivityVisible = Channel.isActivityVisible;
                    return;
                }

                friends = channel.channelInfo;
                if (friends == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
                    throw null;
                } else {
                    channelId = friends.getId();
                }

                // A blank channel id stops before the image is shown or any upload starts.
                if (StringUtils.isBlank(channelId)) {
                    return;
                }

                AppCompatImageView imageView = channel.channelProfileImage;

                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelProfileImage");
                    throw null;
                }

                // The picked image is shown locally before the background share coroutine is
                // launched.
                imageView.setImageURI(uri);

                CoroutineBuilders.launch(EmptySerializers.scopeOf(channel), null, new ShareCoroutine(channel, channelId, uri, null), 3);
                break;
            }
            default: {
                // Input must be non-null here, because unboxing null throws.
                Boolean value = (Boolean) input;
                value.booleanValue();

                AlertSender sender = channel.profileImageEditor;
                if (sender == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
                    throw null;
                }

                Callback2 callback = (Callback2) sender.callback;
                // The callback is optional and is skipped when unset.
                if (callback != null) {
                    callback.invoke(value);
                }
                break;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Channel channel = this.channel;

        // The channelInfo check comes before the item id is read, so even an unhandled item throws
        // if channelInfo is unset.
        FirebaseFriends friends = channel.channelInfo;
        if (friends == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
            throw null;
        }
        String channelId = friends.getId();
        int menuItemId = menuItem.getItemId();

        if (menuItemId == R.id.menu_item_mute_channel) {
            // Relationship key is both ids sorted and joined with "_"
            String conversationId = CollectionOps.join(CollectionOps.sorted(ListOps.ofArray(new String[]{channel.loginData.getId(), channelId})), "_", null, null, null, 62);
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("userRelationships");

            // The relationship update runs on the background dispatcher.
            CoroutineBuilders.launch(EmptySerializers.scopeOf(channel), CoroutineDispatchers.background, new CoroutineTask(channel, conversationId, databaseReference, channelId, null), 2);
        } else if (menuItemId == R.id.menu_item_report_channel) {
            String userId = channel.loginData.getId();
            Pair userIdPair = new Pair("reporterID", userId);

            String fullName = StringFormat.joinNames(channel.loginData.getName(), channel.loginData.getSurname());
            Pair userNamePair = new Pair("reporterName", fullName);

            Pair channelIdPair = new Pair("channelID", channelId);

            FirebaseFriends friends1 = channel.channelInfo;
            if (friends1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
                throw null;
            }
            String channelName = friends1.getFirstname();
            Pair channelNamePair = new Pair("channelName", channelName);

            FirebaseFriends friends2 = channel.channelInfo;
            if (friends2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
                throw null;
            }
            // A report records who reported, which channel, and the click time in epoch
            // milliseconds.
            Map reportData = MapOps.mapOf(new Pair[]{
                    userIdPair,
                    userNamePair,
                    channelIdPair,
                    channelNamePair,
                    new Pair("channelSubDomain", friends2.getSubDomain()),
                    new Pair("timestamp", System.currentTimeMillis())
            });

            CoroutineBuilders.launch(EmptySerializers.scopeOf(channel), CoroutineDispatchers.background, new CoroutineTask4(channel, reportData, null, (byte) 1), 2);
            return true;
        } else if (menuItemId == R.id.menu_item_delete_channel) {
            List channelIds = ListOps.ofSingle(channelId);
            Channel channel1 = channel;
            SwitchLambda action = new SwitchLambda(channel1, channelId, (byte) 7);

            if (channelIds.isEmpty()) {
                action.invoke(EmptyListHolder.EMPTY);
            } else {
                // Deletion runs in a coroutine on the channel scope with the single channel id;
                // the action is invoked directly only when the list is empty.
                CoroutineBuilders.launch(EmptySerializers.scopeOf(channel1), null, new AppSuspendAction(channel1, channelIds, action, null, (byte) 1), 3);
            }
        } else {
            // Returning false leaves unhandled menu items to normal processing.
            return false;
        }

        return true;
    }
}
