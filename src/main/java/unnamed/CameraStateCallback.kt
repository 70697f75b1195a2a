/*
 * Runs the Camera2 chain from opening the camera to a repeating preview for the live studio.
 * onOpened wraps the texture in a Surface and opens a capture session whose onConfigured starts
 * the repeating request. Device, surface and session go into the Videos screen's fields;
 * disconnects and errors close the device and clear that field.
 */
package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.view.Surface
import android.view.TextureView
import com.valdera.zero.view.Videos

/**
 * Opens the live studio's camera preview: once the camera is open its frames go to the studio's
 * texture view through a repeating preview request.
 */
class CameraStateCallback(private val videos: Videos, private val view: TextureView) : CameraDevice.StateCallback() {
    override fun onOpened(camera: CameraDevice) {
        // Stored before the texture check, so the screen holds the open camera even when no
        // preview is started.
        videos.cameraDevice = camera
        val texture = view.surfaceTexture ?: return
        // maxOf keeps the buffer at least 1x1 while the view still measures 0 before layout.
        texture.setDefaultBufferSize(maxOf(view.width, 1), maxOf(view.height, 1))
        val surface = Surface(texture)
        videos.cameraPreviewSurface = surface
        try {
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            // The request's target is the session's only output.
            request.addTarget(surface)
            @Suppress("DEPRECATION")
            camera.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    videos.captureSession = session
                    try {
                        session.setRepeatingRequest(request.build(), null, videos.backgroundHandler)
                    } catch (_: Exception) {
                        // Session callbacks run on the background handler, so the status text is
                        // set through view.post on the UI thread.
                        view.post { videos.liveStudioStatusText?.text = "Camera preview failed." }
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    view.post { videos.liveStudioStatusText?.text = "Camera preview failed." }
                }
            }, videos.backgroundHandler)
        } catch (_: Exception) {
            view.post { videos.liveStudioStatusText?.text = "Camera preview failed." }
        }
    }

    override fun onDisconnected(camera: CameraDevice) {
        // Closed and cleared so the screen keeps no dead device.
        camera.close()
        videos.cameraDevice = null
    }

    override fun onError(camera: CameraDevice, error: Int) {
        camera.close()
        videos.cameraDevice = null
        view.post { videos.liveStudioStatusText?.text = "Camera error $error." }
    }
}
