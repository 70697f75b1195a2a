/*
 * Records the constraints this modifier is measured with and answers image size requests from
 * them. measure() passes constraints to setConstraints() before measuring the child unchanged, and
 * setConstraints() resumes every coroutine parked in size(). The continuations list is the only
 * state both paths share, and a waiter leaves it by being resumed or cancelled.
 */
package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import coil3.size.Dimension
import coil3.size.Size
import coil3.size.SizeResolver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConstraintsSizeResolver : SizeResolver, LayoutModifier {
    /**
     * Starts as a fixed 0×0 constraint, which counts as zero, so any size() call before the first
     * measure waits.
     */
    var latestConstraints: Constraints = Constraints.fixed(0, 0)
    var continuations = ArrayList<Continuation<Unit>>()

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        setConstraints(constraints)
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height, emptyMap()) {
            placeable.place(0, 0)
        }
    }

    override suspend fun size(): Size {
        // Wait until a non-zero constraint has been measured
        if (latestConstraints.isZero) {
            var continuation: Continuation<Unit>? = null
            try {
                suspendCancellableCoroutine<Unit> {
                    continuation = it
                    continuations.add(it)
                }
            } finally {
                // After a resume the old list was already swapped out, so this removal matters
                // only for cancelled waiters, which would otherwise stay listed.
                continuations.remove(continuation)
            }
        }
        val constraints = latestConstraints
        val maxWidth = constraints.maxWidth
        // Unbounded sides become Undefined, e.g. maxWidth 300 with infinite maxHeight yields
        // Size(300, Undefined).
        val width = if (maxWidth != Int.MAX_VALUE) Dimension(maxWidth) else Dimension.Undefined
        val maxHeight = constraints.maxHeight
        val height = if (maxHeight != Int.MAX_VALUE) Dimension(maxHeight) else Dimension.Undefined
        return Size(width, height)
    }

    fun setConstraints(constraints: Constraints) {
        this.latestConstraints = constraints
        if (!constraints.isZero) {
            val waiting = continuations
            if (waiting.isNotEmpty()) {
                // Swapping in a fresh list first means the loop walks a list nobody else mutates,
                // while new waiters land in the new one.
                continuations = ArrayList()
                val size = waiting.size
                var i = 0
                while (i < size) {
                    val continuation = waiting[i]
                    i++
                    continuation.resume(Unit)
                }
            }
        }
    }
}
