/*
 * Moves the value held in current toward target in a loop. When the remaining distance is at least
 * threshold and mode's flag is clear, each pass takes one threshold-sized step and then runs an
 * animation over a step count derived from what is left. Otherwise the whole remaining distance
 * goes to controller at once.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

class ScrollAnimator(
    private val target: nx4,
    private val current: qx4<xj>,
    private val mode: qx4<at3>,
    private val threshold: Float,
    private val controller: et3,
    private val stepSize: Float,
    private val spec: f95
) {
    suspend fun run(scope: d95) {
        val isRunning = mx4()
        isRunning.a = true

        while (isRunning.a) {
            // Cleared at the start of every pass, so the loop ends unless it is set again during
            // the pass.
            isRunning.a = false
            val remaining = target.a - current.a.b.value
            if (!mode.a.c && !(abs(remaining) < threshold)) {
                // With threshold 20 and remaining -200, the step is -20.
                val step = threshold * remaining.sign
                controller.j(scope, step)
                val newState = current.a
                val updated = hq4.t(newState, newState.b.value + step)
                current.a = updated
                var stepsCount = ik3.R(abs(target.a - updated.b.value) / stepSize)
                // With this cap, the value passed below as 50 minus the count stays between 50 and
                // -50.
                if (stepsCount > 100) stepsCount = 100
                val animationState = current.a
                val targetValue = target.a
                val callback = h6(controller, mode, target, spec, isRunning, 2)
                val startValue = nx4()
                startValue.a = animationState.b.value
                tv5.b(
                    animationState,
                    targetValue,
                    ib4.P(stepsCount, 2, jk1.b),
                    fi(startValue, controller, scope, callback, 6)
                )
                // isRunning was handed to the callback built above, so it is read again after the
                // animation call.
                if (!isRunning.a) {
                    isRunning.a = et3.l(controller, mode, target, spec, current, (50L - stepsCount).toLong())
                }
            } else {
                controller.j(scope, remaining)
                isRunning.a = et3.l(controller, mode, target, spec, current, 50L)
            }
        }
    }
}
