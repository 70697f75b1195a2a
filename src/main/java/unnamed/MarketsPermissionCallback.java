package unnamed;

import com.valdera.zero.view.Markets;

/**
 * One activity-result callback for four permission requests. Kind 0 goes to gpsCoordinates, 1 to
 * voice, 2 to camera, and anything else to video.
 */
public final class MarketsPermissionCallback implements ActivityResultCallback {
    public final byte kind;
    public final Markets markets;

    public MarketsPermissionCallback(Markets markets, byte kind) {
        this.kind = kind;
        this.markets = markets;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                Markets markets = this.markets;
                // The result must be a Boolean; a null result throws on unboxing.
                boolean result = (boolean) (Boolean) obj;
                AlertSender sender = markets.gpsCoordinates;
                // Each handler must be assigned before a result arrives; otherwise an
                // uninitialized-property error is thrown.
                if (sender == null) {
                    RuntimeSupport.throwUninitializedProperty("gpsCoordinates");
                    throw null;
                }
                Callback2 callback = (Callback2) sender.callback;
                // A null callback drops the result with no error.
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(result));
                    return;
                }
                return;
            }
            case 1: {
                Markets markets = this.markets;
                boolean granted = (boolean) (Boolean) obj;
                LocationSender handler = markets.voicePermissionHandler;
                if (handler == null) {
                    RuntimeSupport.throwUninitializedProperty("voicePermissionHandler");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }
            case 2: {
                Markets markets = this.markets;
                boolean granted = (boolean) (Boolean) obj;
                LayoutConstraints handler = markets.cameraPermissionHandler;
                if (handler == null) {
                    RuntimeSupport.throwUninitializedProperty("cameraPermissionHandler");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }
            default: {
                Markets markets = this.markets;
                boolean granted = (boolean) (Boolean) obj;
                MediaCodecWrapper handler = markets.videoPermissionHandler;
                if (handler == null) {
                    RuntimeSupport.throwUninitializedProperty("videoPermissionHandler");
                    throw null;
                }
                handler.onPermissionResult(granted);
                return;
            }
        }
    }
}
