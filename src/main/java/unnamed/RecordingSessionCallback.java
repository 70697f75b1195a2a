/*
 * Carries the capture builder, the recorder, the title and description, and the views that the UI
 * step needs. When the session is configured it stores the session on Videos, starts the repeating
 * request on Videos' background handler, starts the recorder, sets isLiveHost, and posts a
 * LiveStreamStarter to the UI thread, in that order.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.view.Videos;

/**
 * Callback for the recording CameraCaptureSession: starts the repeating
 * request and the recorder, then hands over to the UI thread.
 */
public final class RecordingSessionCallback extends CameraCaptureSession.StateCallback {
    public final Videos videos;
    public final CaptureRequest.Builder builder;
    public final MediaRecorder recorder;
    public final String title;
    public final String description;
    public final MaterialTextView descriptionView;
    public final RecyclerView recyclerView;
    public final TextInputEditText inputEditText;
    public final MaterialButton button;

    public RecordingSessionCallback(Videos videos, CaptureRequest.Builder builder, MediaRecorder recorder, String title, String description, MaterialTextView descriptionView, RecyclerView recyclerView, TextInputEditText inputEditText, MaterialButton button) {
        super();
        this.videos = videos;
        this.builder = builder;
        this.recorder = recorder;
        this.title = title;
        this.description = description;
        this.descriptionView = descriptionView;
        this.recyclerView = recyclerView;
        this.inputEditText = inputEditText;
        this.button = button;
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        Videos videos = this.videos;
        // The session is stored before the try block, so it stays on Videos even when a later step
        // throws.
        videos.captureSession = session;
        try {
            // The capture listener is null, so there are no per-capture callbacks; the request is
            // run on the background handler.
            session.setRepeatingRequest(builder.build(), null, videos.backgroundHandler);
            recorder.start();
            // This flag is set only once both the repeating request and the recorder have started
            // without an exception.
            videos.isLiveHost = true;
            String title = this.title;
            String description = this.description;
            MaterialTextView descText = this.descriptionView;
            RecyclerView chatList = this.recyclerView;
            TextInputEditText chatInput = this.inputEditText;
            MaterialButton goLiveBtn = this.button;
            // View changes are posted through runOnUiThread and are not made inside this callback.
            videos.runOnUiThread(new LiveStreamStarter(
                    videos, title, description, descText, chatList, chatInput, goLiveBtn));
        } catch (Exception e) {
            // Any failure is logged under "LiveStudio", and isLiveHost is left as it was with
            // nothing posted, although the session stays stored and the repeating request may
            // already be running.
            Log.e("LiveStudio", "Recorder start failed: " + e.getMessage(), e);
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
    }
}
