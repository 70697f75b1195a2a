package unnamed

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Base64
import com.google.firebase.database.DatabaseReference
import com.valdera.zero.view.Music
import java.io.File
import java.io.RandomAccessFile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The host's microphone layer of a live radio (started by RadioMixAction mode 1, kept as the
 * Music screen's liveChunkJob). While the radio is live and hosted, the microphone is recorded as
 * 16-bit mono PCM at Music.recordSampleRate into [file] (a WAV file, published when the radio
 * stops) and, at half that rate, pushed chunk by chunk under [chunksRef] as "data" (base64) and
 * "ts", for ChildEventAdapter on the listeners' side. The gain is Music.micGain percent; muted or
 * paused, silence is sent. Failures are told through MusicUiTask (8 no recorder, 9 loop error,
 * 5 WAV header).
 */
class AudioRecorder(
    private val music: Music,
    private val file: File,
    private val chunksRef: DatabaseReference,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sampleRate = music.recordSampleRate
        val minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // About 200 ms of audio per chunk.
        val chunkSamples = maxOf(minBuffer / 2, sampleRate / 5)
        val recorder = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, chunkSamples * 4)
        } catch (e: Exception) {
            null
        }
        if (recorder == null || recorder.state != AudioRecord.STATE_INITIALIZED) {
            recorder?.release()
            music.runOnUiThread(MusicUiTask(music, 8))
            return
        }
        var dataBytes = 0L
        val out = RandomAccessFile(file, "rw")
        try {
            out.setLength(0L)
            out.write(ByteArray(44))
            recorder.startRecording()
            val buffer = ShortArray(chunkSamples)
            while (scope.isActive && music.liveRadioActive && music.isHostingRadio) {
                val read = recorder.read(buffer, 0, buffer.size)
                if (read <= 0) continue
                val gain = if (music.micMuted || music.isLivePaused) 0f else music.micGain / 100f
                val pcm = ByteArray(read * 2)
                val half = ByteArray((read / 2) * 2)
                for (i in 0 until read) {
                    val sample = (buffer[i] * gain).toInt().coerceIn(-32768, 32767)
                    pcm[i * 2] = sample.toByte()
                    pcm[i * 2 + 1] = (sample shr 8).toByte()
                    if (i % 2 == 0 && i / 2 < read / 2) {
                        half[i] = pcm[i * 2]
                        half[i + 1] = pcm[i * 2 + 1]
                    }
                }
                out.write(pcm)
                dataBytes += pcm.size
                chunksRef.push().setValue(mapOf("data" to Base64.encodeToString(half, Base64.NO_WRAP), "ts" to System.currentTimeMillis()))
                music.liveChunkCount++
            }
        } catch (e: Exception) {
            if (scope.isActive) music.runOnUiThread(MusicUiTask(music, 9))
        } finally {
            try {
                recorder.stop()
            } catch (e: Exception) {
            }
            recorder.release()
            try {
                out.seek(0L)
                out.write(wavHeader(dataBytes, sampleRate))
            } catch (e: Exception) {
                music.runOnUiThread(MusicUiTask(music, 5))
            } finally {
                out.close()
            }
        }
    }

    /** The 44-byte header of a 16-bit mono PCM WAV file with [dataBytes] of samples. */
    private fun wavHeader(dataBytes: Long, sampleRate: Int): ByteArray {
        val header = ByteArray(44)
        fun text(at: Int, value: String) = value.forEachIndexed { i, c -> header[at + i] = c.code.toByte() }
        fun int32(at: Int, value: Long) { for (i in 0 until 4) header[at + i] = (value shr (8 * i)).toByte() }
        fun int16(at: Int, value: Int) { header[at] = value.toByte(); header[at + 1] = (value shr 8).toByte() }
        text(0, "RIFF")
        int32(4, 36 + dataBytes)
        text(8, "WAVE")
        text(12, "fmt ")
        int32(16, 16)
        int16(20, 1)
        int16(22, 1)
        int32(24, sampleRate.toLong())
        int32(28, sampleRate * 2L)
        int16(32, 2)
        int16(34, 16)
        text(36, "data")
        int32(40, dataBytes)
        return header
    }
}
