package unnamed;

import com.valdera.zero.view.Login;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The login screen's four permission results. Kind 0 goes to the alert sender's callback, 1 to
 * the location sender, 2 to the layout helper and anything else to the media helper, as in
 * MarketsPermissionCallback.
 */
public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final byte kind;
    public final Login login;

    public ActivityResultCallback(Login login, byte kind) {
        this.kind = kind;
        this.login = login;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Login login = this.login;
        // The result must be a Boolean; a null result throws on unboxing.
        boolean granted = (Boolean) obj;
        switch (this.kind) {
            case 0: {
                GPSCoordinates sender = login.alertSender;
                if (sender == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alertSender");
                    throw null;
                }
                Function1 callback = b -> { sender.onPermissionResult((Boolean) b); return Unit.INSTANCE; };
                // A null callback drops the result with no error.
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(granted));
                }
                return;
            }
            case 1: {
                VoiceRecorderPermissionHandler handler = login.locationSender;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationSender");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }
            case 2: {
                CameraPermissionHandler handler = login.layoutConstraints;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutConstraints");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }
            default: {
                VideoRecorderPermissionHandler handler = login.mediaCodecWrapper;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaCodecWrapper");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }
        }
    }
}
