package unnamed

import android.annotation.SuppressLint
import android.graphics.ImageDecoder
import kotlinx.coroutines.runInterruptible
import java.io.IOException

// Decodes a bitmap either from an image source or from an ImageDecoder source, holding a permit while decoding
@SuppressLint("NewApi")
class BitmapDecoder {
    /**
     * 0 means a cn2 source decoded with a qq1 strategy; 1 means an ImageDecoder source with an
     * AutoCloseable.
     */
    val mode: Byte
    val source: Any
    // The decode strategy for the image source path, or the AutoCloseable to close after an ImageDecoder decode
    val extra: Any
    val options: q84
    val parallelismLock: ec5

    constructor(source: cn2, options: q84, parallelismLock: ec5, strategy: qq1) {
        mode = 0
        this.source = source
        this.options = options
        this.parallelismLock = parallelismLock
        this.extra = strategy
    }

    @Throws(IOException::class)
    suspend fun decode(): b41 {
        // This is taken before the try, so if it throws, the release in finally is never reached.
        parallelismLock.c()
        try {
            if (mode == 0.toByte()) {
                // runInterruptible lets coroutine cancellation interrupt this blocking decode.
                return runInterruptible { decodeWithBitmapFactory(source as cn2, options, extra as qq1) }
            }
            // use closes the AutoCloseable whether decoding succeeds or throws.
            return (extra as AutoCloseable).use {
                var isSampled = false
                val bitmap = ImageDecoder.decodeBitmap(source as ImageDecoder.Source) { decoder, info, _ ->
                    isSampled = applyDecodeOptions(decoder, info, options)
                }
                b41(o10(bitmap), isSampled)
            }
        } finally {
            parallelismLock.e()
        }
    }

    /**
     * Builds mode 1. The closeable is closed once the decode finishes.
     */
    constructor(source: ImageDecoder.Source, closeable: AutoCloseable, options: q84, parallelismLock: ec5) {
        mode = 1
        this.source = source
        this.extra = closeable
        this.options = options
        this.parallelismLock = parallelismLock
    }
}
