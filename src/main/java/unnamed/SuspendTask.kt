package unnamed

import android.net.Uri
import android.os.Build
import android.media.MediaRecorder
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await

/**
 * Kind 19: the SOS alert's voice recording (started by LambdaWrapper kind 22 once the microphone
 * is allowed, on the manager's background scope). Until its job is cancelled it records the
 * microphone in clips of [CLIP_MILLIS] ms (AAC in MPEG-4, as the chat's voice notes), uploads each
 * clip under the manager's "voiceRecords" folder, keeps its download address in the manager's
 * records and hands it to [onFinished] (TaggedLambda kind 20, which adds it to the alert's
 * attachments). A clip that can't be uploaded goes to [onError]; a recorder that can't start goes there too and
 * ends the recording; a cancelled clip is dropped.
 */
class SuspendTask(
    private val manager: VoiceRecordManager,
    private val onFinished: (Any?) -> Any?,
    private val onError: (Any?) -> Any?,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = manager.activity ?: return
        val folder = manager.storageReference ?: return
        val userId = manager.loginData?.id ?: ""
        while (scope.isActive) {
            val file = File(activity.cacheDir, "SOS_" + System.currentTimeMillis() + ".m4a")
            val recorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(activity) else MediaRecorder()
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                recorder.setAudioSamplingRate(44100)
                recorder.setAudioEncodingBitRate(128000)
                recorder.setOutputFile(file.absolutePath)
                recorder.prepare()
                recorder.start()
                manager.recorder = recorder
                delay(CLIP_MILLIS)
                recorder.stop()
            } catch (e: Exception) {
                file.delete()
                if (!scope.isActive) throw e
                onError(e)
                return
            } finally {
                manager.recorder = null
                recorder.release()
            }
            try {
                val clip = folder.child(userId).child(file.name)
                clip.putFile(Uri.fromFile(file)).await()
                val url = clip.downloadUrl.await().toString()
                manager.records?.add(url)
                onFinished(url)
            } catch (e: Exception) {
                if (!scope.isActive) throw e
                onError(e)
            } finally {
                file.delete()
            }
        }
    }

    companion object {
        const val CLIP_MILLIS = 15_000L
    }
}
