package unnamed

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.valdera.zero.view.Videos

/**
 * The microphone of a live stream's host: 16 kHz mono capture while the stream is on the air. A
 * viewer's engine never captures.
 */
class LiveAudioEngine(private val videos: Videos) {
    private var recorder: AudioRecord? = null

    fun startCapture() {
        if (recorder != null) return
        val size = maxOf(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200)
        val record = AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        recorder = record
        record.startRecording()
    }

    fun release() {
        val record = recorder ?: return
        recorder = null
        try {
            record.stop()
        } catch (_: Exception) {
        }
        record.release()
    }
}
