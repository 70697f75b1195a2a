/*
 * One class serves as both the activity-result callback and the popup-menu listener of a Channel
 * screen. The byte type fixed at construction picks how an activity result is handled. Types 0 to
 * 2 pass a permission grant to one of the channel's handlers. Type 3 shows a picked image URI and
 * launches a coroutine with it, and any other type passes a Boolean to the profile-image editor. A
 * menu click mutes, reports or deletes the channel, each on the channel's lifecycle scope. A null
 * channel field throws an uninitialized-property exception instead of going on.
 */
package unnamed;

import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.Channel;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.EmptyList;

public final class ChannelActionHandler implements ActivityResultCallback, PopupMenu.OnMenuItemClickListener {
    /**
     * Only onActivityResult reads this. Values 0 to 3 have their own cases, and every other value
     * takes the default branch.
     */
    public final byte type;
    public final Channel channel;

    public ChannelActionHandler(Channel channel, byte type) {
        this.type = type;
        this.channel = channel;
    }

    @Override
    public void onActivityResult(Object input) {
        switch (this.type) {
            case 0: {
                // Unboxing throws if the result is null or not a Boolean.
                boolean isGranted = (boolean) input;
                VoiceRecorderPermissionHandler sender = channel.nameEditor;

                if (sender == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("voicePermissionHandler");
                    throw null;
                }
                sender.onPermissionResult(isGranted);
                break;
            }
            case 1: {
                boolean isGranted = (boolean) input;
                CameraPermissionHandler constraints = channel.mediaPicker;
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
                // A null URI ends the callback with nothing changed or launched.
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

                // A blank channel id returns before the image view is touched, so the view and the
                // backend stay consistent.
                if (StringsKt.isBlank(channelId)) {
                    return;
                }

                AppCompatImageView imageView = channel.channelProfileImage;

                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelProfileImage");
                    throw null;
                }

                // The picked image is shown at once, before the launched coroutine runs.
                imageView.setImageURI(uri);

                // With an empty context the coroutine keeps the lifecycle scope's own dispatcher
                // and is cancelled when the channel's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(channel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ShareCoroutine(channel, channelId, uri, null));
                break;
            }
            default: {
                // A null input throws a NullPointerException here, before the editor is checked.
                Boolean value = (Boolean) input;
                value.booleanValue();

                GPSCoordinates sender = channel.profileImageEditor;
                if (sender == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
                    throw null;
                }

                /*
                Callback2 callback = (Callback2) sender.callback;
                */
                // The callback is optional and is skipped when unset.
                sender.onPermissionResult(value);
                /*
                if (callback != null) {
                    callback.invoke(value);
                }
                */
                break;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Channel channel = this.channel;

        FirebaseFriends friends = channel.channelInfo;
        if (friends == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
            throw null;
        }
        // This one id read serves all three menu actions.
        String channelId = friends.getId();
        int menuItemId = menuItem.getItemId();

        if (menuItemId == R.id.menu_item_mute_channel) {
            // Relationship key is both ids sorted and joined with "_"
            String conversationId = CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{channel.loginData.getId(), channelId})), "_", "", "", -1, "...", null);
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("userRelationships");

            // The mute work runs on the IO dispatcher but is still bound to the channel's
            // lifecycle.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(channel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoroutineTask(channel, conversationId, databaseReference, channelId, null));
        } else if (menuItemId == R.id.menu_item_report_channel) {
            String userId = channel.loginData.getId();
            Pair userIdPair = new Pair("reporterID", userId);

            // String concatenation turns a null name or surname into the text "null" rather than
            // failing.
            String fullName = (channel.loginData.getName() + " " + channel.loginData.getSurname());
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
            // Kotlin's mapOf keeps insertion order. The timestamp is the device clock in epoch
            // milliseconds.
            Map reportData = MapsKt.mapOf(new Pair[]{
                    userIdPair,
                    userNamePair,
                    channelIdPair,
                    channelNamePair,
                    new Pair("channelSubDomain", friends2.getSubDomain()),
                    new Pair("timestamp", System.currentTimeMillis())
            });

            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(channel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new CoroutineTask4(channel, reportData, (byte) 1));
            // The report branch returns directly, while the mute and delete branches fall through
            // to the shared return true.
            return true;
        } else if (menuItemId == R.id.menu_item_delete_channel) {
            List channelIds = CollectionsKt.listOf(channelId);
            Channel channel1 = channel;
            SwitchLambda action = new SwitchLambda(channel1, channelId, (byte) 7);

            if (channelIds.isEmpty()) {
                action.invoke(EmptyList.INSTANCE);
            } else {
                // The id list and the action go to the coroutine, which runs the deletion on the
                // channel's lifecycle scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(channel1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new AppSuspendAction(channel1, channelIds, action, null, (byte) 1));
            }
        } else {
            // Returning false marks the item as not consumed, so the menu can pass it on to other
            // handlers.
            return false;
        }

        return true;
    }
}
