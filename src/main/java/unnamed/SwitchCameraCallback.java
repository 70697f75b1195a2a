package unnamed;

import android.util.Log;

import org.webrtc.CameraVideoCapturer;

/** The outcome of the call card's camera switch (ControlClickListener2 kind 2): a failure is logged. */
public final class SwitchCameraCallback implements CameraVideoCapturer.CameraSwitchHandler {
    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
    }

    @Override
    public void onCameraSwitchError(String error) {
        Log.e("SwitchCameraCallback", error);
    }
}
