/*
 * Walks the occupied slots of a slot table held in holder and emits one item per slot to the
 * collector. flowType picks the holder type and what is emitted: key-and-value SlotSource objects,
 * keys, or values. A holder of the wrong type makes the cast throw ClassCastException.
 */
package unnamed

class SlotCollector(
    private val flowType: Byte,
    private val holder: Any
) {
    suspend fun collect(flowCollector: FlowCollector3) {
        when (flowType.toInt()) {
            0 -> {
                val slotHolder = holder as SlotHolder
                forEachUsedSlot(slotHolder.slots.usedLongs) { index ->
                    val map = slotHolder.slots
                    flowCollector.emit(SlotSource(map.keys[index], map.values[index], 2))
                }
            }

            1 -> {
                val holderList = holder as SlotHolder
                val holderMap = holderList.slots
                val mapKeys = holderMap.keys
                forEachUsedSlot(holderMap.usedLongs) { key ->
                    flowCollector.emit(mapKeys[key])
                }
            }

            2 -> {
                val arrayHolder = holder as ArrayHolder
                val slotArray = arrayHolder.slots
                val arrayValues = slotArray.values
                forEachUsedSlot(slotArray.usedLongs) { index ->
                    flowCollector.emit(arrayValues[index])
                }
            }

            else -> {
                val listHolder = holder as ListHolder
                val listSlot = listHolder.slots as SlotMap
                val listValues = listSlot.values
                forEachUsedSlot(listSlot.usedLongs) { index ->
                    flowCollector.emit(listValues[index])
                }
            }
        }
    }

    // Each long packs eight control bytes; a byte below 0x80 marks an occupied slot.
    private inline fun forEachUsedSlot(usedBits: LongArray, action: (Int) -> Unit) {
        // The final long is never scanned; with three longs, lastIndex is 1.
        val lastIndex = usedBits.size - 2

        for (i in 0..lastIndex) {
            var bits = usedBits[i]
            if (((bits.inv() shl 7) and bits and -9187201950435737472L) != -9187201950435737472L) {
                // Yields 8 for every long before lastIndex and 7 for lastIndex itself: for i equal
                // to lastIndex, 0.inv() ushr 31 is 1.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((bits and 0xFFL) < 128L) {
                        // The slot index is eight times the long index plus the byte position, so
                        // i=1 and j=3 give 11.
                        action((i shl 3) + j)
                    }
                    bits = bits shr 8
                }
                // Only the long at lastIndex gives 7, so the walk ends there.
                if (bitCount != 8) {
                    return
                }
            }
        }
    }
}
