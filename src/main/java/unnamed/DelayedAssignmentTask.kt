/*
 * Variant zero stores value into target.P after the delay and call; any other variant stores it
 * into target.L.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun delayedAssignmentTask(variant: Byte, operation: mw3, value: zm4, target: b0) {
    if (variant == 0.toByte()) {
        delay(ch0.a)
        operation.a(value)
        target.P = value
    } else {
        delay(ch0.a)
        operation.a(value)
        target.L = value
    }
}
