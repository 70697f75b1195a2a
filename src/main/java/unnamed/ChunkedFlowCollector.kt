/*
 * Splits an iterator into windows inside a sequence builder. When step is at least size, the
 * windows do not overlap and the elements between them are skipped. Otherwise a growing ring
 * buffer keeps the overlap and slides forward by step after each full window.
 */
package unnamed

/**
 * Yields windows of [size] elements taken from [sequence], a new window starting every
 * [step] elements; trailing partial windows are yielded as well.
 */
class ChunkedFlowCollector(
    size: Int,
    step: Int,
    private val sequence: Iterator<Any?>
) {
    private val size: Short = size.toShort()
    private val step: Short = step.toShort()

    suspend fun SequenceScope<List<Any?>>.yieldWindows() {
        val list0 = if (size <= 1024) size.toInt() else 1024
        // This is how many elements to drop after each full window. For example, size 3 and step 5
        // on 1..10 give [1,2,3] and [6,7,8], skipping 4, 5, 9 and 10.
        val mismatch = step - size

        if (mismatch >= 0) {
            var buffer = ArrayList<Any?>(list0)
            var skip = 0
            while (sequence.hasNext()) {
                val element = sequence.next()
                if (skip > 0) {
                    skip--
                    continue
                }
                buffer.add(element)
                if (buffer.size == size.toInt()) {
                    yield(buffer)
                    // A fresh list is needed because the yielded one now belongs to the consumer.
                    buffer = ArrayList(size.toInt())
                    skip = mismatch
                }
            }
            if (buffer.isNotEmpty()) yield(buffer)
        } else {
            var buffer = RingBuffer(arrayOfNulls<Any?>(list0), 0)
            while (sequence.hasNext()) {
                val value = sequence.next()
                if (buffer.size == buffer.capacity) error("ring buffer is full")
                buffer.array[(buffer.startIndex + buffer.size) % buffer.capacity] = value
                buffer.size = buffer.size + 1
                if (buffer.size == buffer.capacity) {
                    // Capacity starts at no more than 1024 and grows by half plus one, capped at
                    // size. For example, 1024 becomes 1537.
                    if (buffer.size < size) {
                        // Grow by half, but never beyond the window size
                        var newCap = buffer.capacity + (buffer.capacity shr 1) + 1
                        if (newCap > size) newCap = size.toInt()
                        val newArray = if (buffer.startIndex == 0) {
                            buffer.array.copyOf(newCap)
                        } else {
                            buffer.toArray(arrayOfNulls<Any?>(newCap))
                        }
                        buffer = RingBuffer(newArray, buffer.size)
                    } else {
                        // The window is copied before removeFirst mutates the buffer. For example,
                        // size 3 and step 1 on 1..4 yield [1,2,3], then [2,3,4].
                        yield(ArrayList(buffer))
                        buffer.removeFirst(step.toInt())
                    }
                }
            }
            // Drains the leftovers. With size 3 and step 1 on 1..4, the buffer ends as [3,4],
            // giving [3,4] and then [4].
            while (buffer.size > step) {
                yield(ArrayList(buffer))
                buffer.removeFirst(step.toInt())
            }
            if (buffer.isNotEmpty()) yield(buffer)
        }
    }
}
