package unnamed;

/**
 * Keeps a SlotArrays table together with active, pending and flushing flags. active starts true
 * and the other two start false.
 */
public final class ReleasableSet implements Releasable {
    public final SlotArrays table;
    public boolean active;
    public boolean pending;
    public boolean flushing;

    public ReleasableSet() {
        this.active = true;
        this.table = new SlotArrays();
    }

    // Walks every occupied slot of the table, then clears it.
    public final void flush() {
        SlotArrays table = this.table;
        Object[] values = table.values;
        long[] metadata = table.metadata;
        // lastGroup is the index of the final metadata word that is walked. If the metadata array
        // has fewer than two words, no word is walked and the table is only cleared.
        int lastGroup = metadata.length - 2;
        if(lastGroup >= 0) {
            int group = 0;
            while(true) {
                long word = metadata[group];
                // A word is skipped when, in each of its 8 bytes, the high bit is set and bit 0 is
                // clear. Shifting the word left by 7 lines up bit 0 of each byte with that byte's
                // high bit.
                if((~(word << 7) & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // For every group before the last, the difference is negative, its complement
                    // is non-negative and the shift gives 0, so 8 slots are scanned. At group ==
                    // lastGroup, ~0 is -1, the shift gives 1, and only 7 slots are scanned.
                    int count = 8 - (~(group - lastGroup) >>> 0x1F);
                    for(int slot = 0; slot < count; ++slot) {
                        // A low byte below 0x80 marks a slot whose value is read. The value index
                        // is group * 8 + slot.
                        if((word & 0xFF) < 0x80L) {
                            Object entry = values[(group << 3) + slot];
                            if(entry instanceof MultiValueList) {
                                Object[] items = ((MultiValueList)entry).items;
                                int size = ((MultiValueList)entry).size;
                                for(int index = 0; index < size; ++index) {
                                    Object item = items[index];
                                }
                            }
                        }
                        // Shifting by 8 brings the next slot's metadata byte into the low byte.
                        word >>= 8;
                    }
                    if(count != 8) {
                        break;
                    }
                }
                if(group == lastGroup) {
                    break;
                }
                ++group;
            }
        }
        // The table is cleared after the walk, including when no group was walked.
        table.clear();
    }
}
