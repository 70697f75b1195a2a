/*
 * Wraps a file as a closable source whose contents the companion's readFile reads through
 * ImageLoaders.readStream. Closing only sets the flag, and readFile fails its check if called
 * after close.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileSource(val file: File) : Closeable2 {
    val closed = AtomicBoolean()

    final override fun close() {
        closed.set(true)
    }

    companion object {
        suspend fun readFile(source: FileSource): Any? {
            check(!source.closed.get()) { "This scope has already been closed." }
            return try {
                FileInputStream(source.file).use { stream ->
                    ImageLoaders.readStream(stream)
                }
            } catch (e: FileNotFoundException) {
                // Retry only if the file exists by now; otherwise fall back to the default value
                if (source.file.exists()) {
                    FileInputStream(source.file).use { stream ->
                        ImageLoaders.readStream(stream)
                    }
                } else {
                    // A file that is still missing yields ResultWrapper(true) instead of throwing.
                    ResultWrapper(true)
                }
            }
        }
    }
}
