package unnamed;

import com.valdera.zero.view.Feeds;

import kotlin.jvm.internal.Intrinsics;

/**
 * The results of Feeds' four permission launchers. Kind 0 goes to the location handler, 1 to the
 * voice recorder, 2 to the camera and anything else to the video recorder.
 */
public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final byte kind;
    public final Feeds feeds;

    public ActivityResultHandler(Feeds feeds, byte kind) {
        this.kind = kind;
        this.feeds = feeds;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Feeds feeds = this.feeds;
        // The result must be a Boolean; a null result throws on unboxing.
        boolean granted = (Boolean) obj;
        switch (this.kind) {
            case 0:
                if (feeds.permissionHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionHandler");
                    throw null;
                }
                feeds.permissionHandler.onPermissionResult(granted);
                return;
            case 1:
                if (feeds.audioPermissionHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPermissionHandler");
                    throw null;
                }
                feeds.audioPermissionHandler.onPermissionResult(granted);
                return;
            case 2:
                if (feeds.fileHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileHandler");
                    throw null;
                }
                feeds.fileHandler.onPermissionResult(granted);
                return;
            default:
                if (feeds.videoPermissionHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                    throw null;
                }
                feeds.videoPermissionHandler.onPermissionResult(granted);
        }
    }
}
