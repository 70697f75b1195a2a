package unnamed

class PackedLongScanCoroutine(
    private val source: PackedTable,
    private val sink: ByteBuffer2,
) {
    // Yields the element of every occupied slot, storing its index in the sink first.
    suspend fun SequenceScope<Any?>.scan() {
        val table = source
        val words = table.storage.metadata
        val last = words.size - 2
        // Fewer than two words yield nothing, and the final word is never read.
        if (last < 0) return
        var i = 0
        while (true) {
            var w = words[i]
            // skip groups in which no slot is occupied
            if ((w.inv() shl 7) and w and -9187201950435737472L != -9187201950435737472L) {
                // Every word scans 8 slots except the one at last, which scans 7 and ends the
                // scan. Example: last 3 gives 8, 8, 8, 7.
                val bytes = 8 - (i - last).inv().ushr(31)
                var b = 0
                while (b < bytes) {
                    // A control byte below 128 marks an occupied slot, whose index is word * 8 +
                    // byte.
                    if ((w and 0xFFL) < 128L) {
                        val index = (i shl 3) + b
                        sink.current = index
                        yield(table.storage.elements[index])
                    }
                    w = w shr 8
                    b++
                }
                if (bytes != 8) return
            }
            if (i == last) return
            i++
        }
    }
}
