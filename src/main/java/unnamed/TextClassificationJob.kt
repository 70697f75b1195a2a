/*
 * Runs one of two jobs, chosen by mode. Mode 0 passes the payload text, the packed value and the
 * receiver as a TextClassifier to the SnapshotStore's classify. Any other mode animates a float
 * from 0 to a distance taken from the state machine, using a spring spec, with frames reported
 * through a callback built from the accumulator. Casts that do not match the mode throw.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class TextClassificationJob(private val mode: Byte, private val packed: Long, private val target: Any, private val payload: Any) {

    suspend fun run(receiver: Any) {
        if (mode == 0.toByte()) (target as SnapshotStore).classify(payload as CharSequence, packed, receiver as TextClassifier) else {
            val machine = target as ActionStateMachine
            val scope = receiver as ScrollHandle
            val distance = machine.durationScale(packed)
            val accumulator = payload as FloatAccumulator
            val onFrame = PublicationCommentsCoroutine(accumulator, machine, scope, 5)
            val spec = springSpec()
            val converter = floatVectorConverter
            val toVector = converter.toVector
            // Initial velocity vector, or a fresh vector shaped like the initial value
            val velocityVector = toVector(0f) as MotionVector? ?: (toVector(0f) as MotionVector).newVector()
            val animation = CancellableJobHandle(spec, converter, 0f, distance, velocityVector)
            AnimateValue.animate(AnimationStateHolder(converter, 0f, velocityVector, 56), animation, Long.MIN_VALUE, MultiActionLambda(onFrame, 23))
        }
    }
}
