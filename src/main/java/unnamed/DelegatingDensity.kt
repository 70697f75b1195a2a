/*
 * Forwards Density's scale properties and unit conversions to the wrapped delegate, so callers get
 * the delegate's results unchanged. It also tracks completed and canceled flags beside a signal:
 * complete or cancel sets a flag and resumes the signal if it is active, awaitAndReset waits and
 * then clears both flags, and awaitCompletion reports which call ended the wait.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.TextUnit

class DelegatingDensity(private val delegate: Density) : Density {
    override val density: Float get() = delegate.density
    override val fontScale: Float get() = delegate.fontScale
    /**
     * with(delegate) makes the delegate the receiver, and this@toSp names the outer receiver, so
     * the call resolves on the delegate instead of recursing into this override.
     */
    override fun Float.toSp(): TextUnit = with(delegate) { this@toSp.toSp() }
    override fun Dp.toSp(): TextUnit = with(delegate) { this@toSp.toSp() }
    override fun Int.toDp(): Dp = with(delegate) { this@toDp.toDp() }
    override fun Float.toDp(): Dp = with(delegate) { this@toDp.toDp() }
    override fun Dp.toPx(): Float = with(delegate) { this@toPx.toPx() }
    override fun Dp.roundToPx(): Int = with(delegate) { this@roundToPx.roundToPx() }
    override fun DpSize.toSize(): Size = with(delegate) { this@toSize.toSize() }
    override fun Size.toDpSize(): DpSize = with(delegate) { this@toDpSize.toDpSize() }
    override fun TextUnit.toDp(): Dp = with(delegate) { this@toDp.toDp() }
    override fun TextUnit.toPx(): Float = with(delegate) { this@toPx.toPx() }

    private val signal = SuspendResult()
    private var completed = false
    private var canceled = false

    /**
     * The flag is set before resuming, so a woken awaitCompletion already reads true.
     */
    fun complete() { completed = true; if (signal.isActive()) signal.resume(null) }
    fun cancel() { canceled = true; if (signal.isActive()) signal.resume(null) }

    suspend fun awaitAndReset() {
        signal.await()
        // The flags are cleared only after the wait, so the next awaitCompletion waits again
        // instead of returning the earlier outcome.
        completed = false; canceled = false
    }

    suspend fun awaitCompletion(): Boolean {
        // If either flag is already set, it returns at once without waiting. It returns true when
        // complete ran, even if cancel also ran, and false when only cancel ran.
        if (!completed && !canceled) { signal.await(); signal.resume(null) }
        return completed
    }
}
