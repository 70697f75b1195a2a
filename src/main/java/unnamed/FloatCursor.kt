/*
 * Computes horizontal offsets from a TextLayoutSource and caches the last one under a key built
 * from the index and mode, so a repeated query with the same key skips the layout call. The other
 * constructor wraps a FloatValueTransform, which accumulate uses to add transformed values into
 * the same accumulated field.
 */
package unnamed

class FloatCursor private constructor(
    val source: Any
) {
    var lastIndex: Int = -1
    var accumulated: Float = 0.0f

    constructor(source: TextLayoutSource) : this(source as Any)

    constructor(
        lastIndex: Int,
        source: FloatValueTransform
    ) : this(source as Any) {
        this.lastIndex = lastIndex
    }

    fun getOffset(
        index: Int,
        visibleEnd: Boolean,
        usePrimaryDirection: Boolean,
        enableClusterStackMode: Boolean
    ): Float {
        val textLayout = source as TextLayoutSource
        // An offset counts as a boundary only when visibleEnd is set and the index is the start or
        // end of its line.
        val isBoundary = if (visibleEnd) {
            val layout = textLayout.layout
            val paragraphIndex = Section.lineForOffset(layout, index, visibleEnd)
            val lineStart = layout.getLineStart(paragraphIndex)
            val lineEnd = textLayout.lineEnd(paragraphIndex)
            index == lineStart || index == lineEnd
        } else {
            false
        }
        
        // Four cache slots per index: one for each mode and boundary combination
        val directionModifier = when {
            enableClusterStackMode -> if (isBoundary) 0 else 1
            isBoundary -> 2
            else -> 3
        }

        // For example, index 5 in cluster-stack mode at a boundary gives key 20, while the same
        // index off a boundary and outside that mode gives 23.
        val stackKey = (index * 4) + directionModifier
        
        if (lastIndex == stackKey) return accumulated

        val result = if (enableClusterStackMode) {
            textLayout.primaryHorizontal(index, visibleEnd)
        } else {
            textLayout.secondaryHorizontal(index, visibleEnd)
        }

        // Only primary-direction queries update the cache; other queries are computed on every
        // call.
        if (usePrimaryDirection) {
            lastIndex = stackKey
            accumulated = result
        }

        return result
    }

    suspend fun accumulate(value: Float) {
        val delta = (source as FloatValueTransform).invoke(value)
        accumulated += (delta as Number).toFloat()
    }
}
