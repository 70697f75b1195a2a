/*
 * Drives a SizeAnimator to a target DpValue as a suspend lambda with two suspension points.
 * Nothing happens when the animator already holds the target. With animate false it snaps; with
 * animate true it picks an AnimSpec from the previous and current interaction and animates,
 * falling back to a snap when no spec applies. The label field records which suspension was
 * reached, and on resumption either label rethrows any failure and returns Unit.
 */
package unnamed

/**
 * Moves [animator] to [target]: snaps when [animate] is false, otherwise animates with a
 * spec chosen from the previous or the current interaction.
 */
class SizeAnimationCoroutine(
    @JvmField val animator: SizeAnimator,
    @JvmField val target: Float,
    @JvmField val animate: Boolean,
    source: SizeAnimationSource?,
    @JvmField val previousInteraction: InteractionEvent?,
    completion: Resumable?
) : SuspendBlock(2, completion), Fn2 {
    /**
     * 0 before the first run, 1 while waiting on snapTo without animation, 2 while waiting in the
     * animated branch.
     */
    @JvmField var label: Byte = 0

    /**
     * The copy passes null for source and keeps the other arguments.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        val previousInteraction = this.previousInteraction
        return SizeAnimationCoroutine(animator, target, animate, null, previousInteraction, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as TaskScope, completion as Resumable) as SizeAnimationCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val label = this.label
        val unit = Unit
        var spec: AnimSpec? = null
        if (label.toInt() != 0) {
            if (label.toInt() != 1) {
                if (label.toInt() == 2) {
                    ResultUtils.throwOnFailure(value)
                    return unit
                }
                ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(value)
            return unit
        }
        ResultUtils.throwOnFailure(value)
        val animator = this.animator
        val current = (animator.state.value as DpValue).value
        val target = this.target
        // Equal values return Unit at once with label left at 0.
        if (!DpValue.equalsValue(current, target)) {
            val animate = this.animate
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (!animate) {
                val dp = DpValue(target)
                this.label = 1
                if (animator.snapTo(this, dp) !== suspended) {
                    return unit
                }
            } else {
                val from = (animator.state.value as DpValue).value
                val interaction: Any?
                if (DpValue.equalsValue(from, 0.0f)) {
                    interaction = PressEvent(0L)
                } else if (DpValue.equalsValue(from, 0.0f)) {
                    interaction = HoverEvent()
                } else if (DpValue.equalsValue(from, 0.0f)) {
                    interaction = FocusEvent()
                } else {
                    interaction = null
                }
                // Label 2 is set before the spec is chosen, so a suspension in either animateTo or
                // the fallback snapTo resumes on the same path.
                this.label = 2
                val enterSpec = ElevationSpecs.enterSpec
                val exitSpec = ElevationSpecs.exitSpec
                // A non-null previous interaction decides alone: press, drag, hover or focus give
                // exitSpec, and any other type leaves no spec. Only without a previous one does
                // the current interaction choose: press, drag or focus give enterSpec, hover gives
                // hoverSpec, and none gives no spec. For example, a previous HoverEvent with a
                // current PressEvent yields exitSpec.
                val previous = this.previousInteraction
                // A finished interaction uses the exit spec, a new one the matching enter spec
                if (previous != null) {
                    if (previous is PressEvent || previous is DragEvent || previous is HoverEvent || previous is FocusEvent) {
                        spec = exitSpec
                    }
                } else if (interaction != null) {
                    if (interaction !is PressEvent && interaction !is DragEvent) {
                        if (interaction is HoverEvent) {
                            spec = ElevationSpecs.hoverSpec
                        } else if (interaction is FocusEvent) {
                            spec = enterSpec
                        }
                    } else {
                        spec = enterSpec
                    }
                }
                val sizeAnimator = this.animator
                var outcome: Any?
                if (spec != null) {
                    outcome = SizeAnimator.animateTo(sizeAnimator, DpValue(target), spec, null, this, 12)
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                } else {
                    outcome = sizeAnimator.snapTo(this, DpValue(target))
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                }
                if (outcome !== suspended) {
                    return unit
                }
            }
            return suspended
        }
        return unit
    }
}
