package com.valdera.zero.model

import android.media.MediaRecorder
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File
import java.io.FileOutputStream

/*
 * Microphone stand-in: Robolectric has no microphone, and its MediaRecorder shadow writes no file. This shadow
 * keeps Robolectric's recorder states and, on stop(), writes the recorded span to the output (path, File or
 * descriptor) as real bytes: silence (zero bytes) at the encoder's bit rate (96 kbit/s when none is set), as
 * long as the recorder ran. The span is read on Robolectric's clock (SystemClock, moved by the looper) and on the
 * real clock (work on Dispatchers.IO), whichever moved more. No container or codec framing: plain silence bytes.
 * A stop() while not recording writes nothing and, as Robolectric's, does not throw.
 * Use with @Config(shadows = [MicrophoneStandIn::class]). (Robolectric shadows can only live with the tests.)
 */
@Implements(MediaRecorder::class)
class MicrophoneStandIn : ShadowMediaRecorder() {
    @RealObject private lateinit var recorder: MediaRecorder
    private var startedClock = 0L
    private var startedReal = 0L

    @Implementation
    override fun start() {
        super.start()
        startedClock = SystemClock.uptimeMillis()
        startedReal = System.nanoTime()
    }

    @Implementation
    override fun stop() {
        val wasRecording = state == STATE_RECORDING
        super.stop()
        if (!wasRecording) return
        val spanMs = maxOf(SystemClock.uptimeMillis() - startedClock, (System.nanoTime() - startedReal) / 1_000_000)
        val bitRate = if (audioEncodingBitRate > 0) audioEncodingBitRate else 96_000
        val silence = ByteArray((spanMs * bitRate / 8 / 1000).toInt())
        val file = outputPath?.let(::File) ?: realField("mFile") as File?
        val fd = runCatching { outputFileDescriptor }.getOrNull() ?: realField("mFd") as java.io.FileDescriptor?
        when {
            file != null -> file.writeBytes(silence)
            fd != null -> FileOutputStream(fd).write(silence)
        }
    }

    private fun realField(name: String): Any? = runCatching {
        MediaRecorder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(recorder)
    }.getOrNull()
}
