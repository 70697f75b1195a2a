/*
 * Runs a fling along the state's scroll axis from a packed velocity, then writes the consumed
 * distance back into the offset holder for that axis.
 */
package unnamed

internal suspend fun ScrollReceiver.animateOffset(
    state: OffsetAnimator,
    offset: VelocityHolder,
    animationSpec: Long
) {
    val dragListener = DragListener(state, this)
    val controller = state.controller
    val currentOffset = offset.value
    val animationType = state.orientation
    // applyDirection maps the velocity going in and again the consumed amount coming back, so both
    // pass through the same direction mapping.
    val velocityPart = state.applyDirection(
        if (animationType == ScrollAxis.Horizontal) FloatConverter.horizontal(animationSpec) else FloatConverter.vertical(animationSpec)
    )
    // The animation runs in the controller's context and yields the consumed amount
    val result = ContextRunner.runWith(controller.context, FlingBlock(velocityPart, controller, dragListener, null))
    val animationValue = state.applyDirection((result as Number).toFloat())
    offset.value = if (state.orientation == ScrollAxis.Horizontal) FloatConverter.copy(currentOffset, animationValue, 0.0f, 2) else FloatConverter.copy(currentOffset, 0.0f, animationValue, 1)
}
