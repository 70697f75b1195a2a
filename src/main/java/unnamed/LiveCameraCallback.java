/*
 * Opens a camera for going live: the device is stored on Videos, a record-template capture request
 * targets both the preview TextureView's surface and the MediaRecorder's surface, and a capture
 * session is opened on those two surfaces, with the builder and the studio views handed to
 * RecordingSessionCallback. Session callbacks run on Videos.backgroundHandler. On disconnect or
 * error the device is closed and Videos' reference cleared.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.view.Videos;

import java.util.Arrays;

/**
 * Opens the camera of a live stream that is going on the air: the frames go both to the studio's
 * preview and to the recorder, through one recording session (RecordingSessionCallback starts the
 * recorder and the stream once the session is configured).
 */
public final class LiveCameraCallback extends CameraDevice.StateCallback {
    public final Videos videos;
    public final TextureView textureView;
    public final MediaRecorder recorder;
    public final String title;
    public final String description;
    public final MaterialTextView statusText;
    public final RecyclerView commentsRecycler;
    public final TextInputEditText commentEditText;
    public final MaterialButton sendButton;

    public LiveCameraCallback(Videos videos, TextureView textureView, MediaRecorder recorder, String title, String description,
                              MaterialTextView statusText, RecyclerView commentsRecycler, TextInputEditText commentEditText,
                              MaterialButton sendButton) {
        this.videos = videos;
        this.textureView = textureView;
        this.recorder = recorder;
        this.title = title;
        this.description = description;
        this.statusText = statusText;
        this.commentsRecycler = commentsRecycler;
        this.commentEditText = commentEditText;
        this.sendButton = sendButton;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onOpened(CameraDevice camera) {
        Videos videos = this.videos;
        // The device is stored before any surface work, so even when setup below fails or returns
        // early Videos holds the open camera.
        videos.setCameraDevice(camera);
        try {
            SurfaceTexture texture = this.textureView.getSurfaceTexture();
            // The texture stays null until the TextureView has its surface; the method then
            // returns with the camera open but no session.
            if (texture == null) {
                return;
            }
            // Preview buffers are sized 1280 by 720 before the Surface wraps the texture.
            texture.setDefaultBufferSize(1280, 720);
            Surface preview = new Surface(texture);
            // MediaRecorder.getSurface is only valid after prepare(), so the recorder must already
            // be prepared when the camera opens; otherwise it throws and the catch below logs it.
            Surface recorderSurface = this.recorder.getSurface();
            videos.setCameraPreviewSurface(preview);
            videos.setRecorderSurface(recorderSurface);
            // Both surfaces are targets of one request, so each frame reaches the preview and the
            // recorder alike.
            CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            builder.addTarget(preview);
            builder.addTarget(recorderSurface);
            // The session's surface list must contain every target the request uses, which is why
            // it repeats the same two surfaces.
            camera.createCaptureSession(Arrays.asList(preview, recorderSurface),
                    new RecordingSessionCallback(videos, builder, this.recorder, this.title, this.description, this.statusText,
                            this.commentsRecycler, this.commentEditText, this.sendButton), videos.backgroundHandler);
        } catch (Exception e) {
            // Failures are only logged; the camera stays open and stored on Videos.
            Log.e("LiveStudio", "Recording session failed: " + e.getMessage(), e);
        }
    }

    @Override
    public final void onDisconnected(CameraDevice camera) {
        camera.close();
        this.videos.setCameraDevice(null);
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        camera.close();
        this.videos.setCameraDevice(null);
        // The error value is one of CameraDevice.StateCallback's ERROR_ codes.
        Log.e("LiveStudio", "Camera error " + error);
    }
}
