/*
 * Delivers a boolean permission result to one of four handlers held by a Markets screen, chosen by
 * the kind byte: 0 to the GPS coordinates holder, 1 to the voice recorder handler, 2 to the camera
 * handler, any other value to the video recorder handler. Each branch fails with an
 * uninitialized-property error if its handler field is still null.
 */
package unnamed;

import com.valdera.zero.view.Markets;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultCallback;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;

public final class MarketsPermissionCallback implements ActivityResultCallback<Boolean> {
    public final byte kind;
    public final Markets markets;

    public MarketsPermissionCallback(Markets markets, byte kind) {
        this.kind = kind;
        this.markets = markets;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        switch (this.kind) {
            case 0: {
                Markets markets = this.markets;
                // Unboxing means a null result throws before any handler is reached.
                boolean result = (boolean) (Boolean) obj;
                GPSCoordinates sender = markets.gpsHolder;
                if (sender == null) {
                    // This call always throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
                    throw null;
                }
                /*
                Callback2 callback = (Callback2) sender.callback;
                */
                // A null callback drops the result with no error.
                sender.onPermissionResult(result);
                /*
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(result));
                    return;
                }
                */
                return;
            }
            case 1: {
                Markets markets = this.markets;
                boolean granted = (boolean) (Boolean) obj;
                // Reads the cameraPermission field, whose type is the voice recorder handler.
                VoiceRecorderPermissionHandler handler = markets.cameraPermission;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("voicePermissionHandler");
                    throw null;
                }
                // Handlers receive only the granted flag; nothing is returned to the launcher.
                handler.onPermissionResult(granted);
                return;
            }
            case 2: {
                Markets markets = this.markets;
                boolean granted = (boolean) (Boolean) obj;
                // cameraPermission2 is the field typed as the camera handler.
                CameraPermissionHandler handler = markets.cameraPermission2;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionHandler");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }
            default: {
                Markets markets = this.markets;
                boolean granted = (boolean) (Boolean) obj;
                // audioPermission is the field typed as the video recorder handler.
                VideoRecorderPermissionHandler handler = markets.audioPermission;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }
        }
    }
}
