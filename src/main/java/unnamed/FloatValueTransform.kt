package unnamed

/**
 * Functional role: Runs the node's scroll-by-offset action with a vertical offset of [rawValue] and returns the y component of the offset it yields.
 */
private suspend fun FloatValueTransform(rawValue: Float, h: FloatHolder): Float {
    val config = h.node.config
    val transform = config.props[SemanticsActionKeys.scrollByOffset] as (suspend (PackedOffset) -> PackedOffset)?
        ?: error("Required value was null.")
    h.node.config.require(SemanticsPropertyKeys.verticalScrollAxisRange)
    // x in the high 32 bits, y in the low 32 bits
    val packed = (0.0f.toRawBits().toLong() shl 32) or (rawValue.toRawBits().toLong() and 0xffffffffL)
    val result = transform(PackedOffset(packed))
    return Float.fromBits((result.packedValue and 0xffffffffL).toInt())
}
