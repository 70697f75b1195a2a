/*
 * Runnable that makes one call with two ints. Kind 0 passes target, arg1 and arg2 to
 * SurfaceTextureHelper.g, and any other kind passes them to SurfaceViewRenderer.a. The target must
 * have the type that its kind expects, or run throws ClassCastException.
 */
package unnamed;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;

public final class ViewTaskRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final int arg1;
    public final int arg2;

    public ViewTaskRunnable(Object target, int arg1, int arg2, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int arg2 = this.arg2;
        int arg1 = this.arg1;
        Object target = this.target;

        switch (kind) {
            case 0:
                SurfaceTextureHelper.g((SurfaceTextureHelper) target, arg1, arg2);
                break;
            default:
                SurfaceViewRenderer.a((SurfaceViewRenderer) target, arg1, arg2);
                break;
        }
    }
}
