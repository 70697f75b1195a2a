package unnamed;

import java.util.Arrays;

/**
 * A set of primitive long values, stored without boxing.
 *
 * The set uses open addressing: each slot has one metadata byte, and lookups
 * compare the metadata of a group of 8 slots at once inside a single long
 * (SWAR, SIMD within a register).
 */
public final class LongSet {

    /**
     * The number of elements in the set.
     */
    public int size;

    /**
     * The capacity of the table minus one, used to wrap slot offsets.
     */
    public int mask;

    /**
     * The metadata of the slots, one byte per slot, packed 8 per long.
     */
    public long[] metadata;

    /**
     * The number of elements that can still be added before the table is full.
     */
    public int growthLeft;

    /**
     * The array that holds the actual values in the set.
     */
    public long[] keys;

    /**
     * Constructs a new [LongSet] with an initial [capacity].
     *
     * @param capacity The initial capacity of the set; must not be negative.
     */
    public LongSet(int capacity) {
        // The shared empty arrays are assigned before the capacity check, so these fields are
        // never null.
        this.metadata = SetSizing.EMPTY;
        this.keys = EmptyLongs.EMPTY;
        if (capacity < 0) {
            Checks.fail("Capacity must be a positive value.");
            throw null;
        }
        // The requested element count is turned into a table capacity first; initialize derives
        // the mask from that.
        initialize(SetSizing.capacityFor(capacity));
    }

    /**
     * Returns `true` if the set contains the given element.
     *
     * @param element element to look for.
     */
    public boolean contains(long element) {
        // Mixes the bits before splitting them: the low 7 bits become h2, kept in the slot's
        // metadata byte, and the remaining bits pick the starting slot.
        int hash = Long.hashCode(element) * -862048943;
        hash = hash ^ (hash << 16);
        // h2 fits in 7 bits, so a full slot's byte is always below 128, unlike the empty byte 0x80
        // and the sentinel 0xFF.
        int h2 = hash & 0x7f;
        int mask = this.mask;
        int offset = (hash >>> 7) & mask;

        int i = 0;

        while (true) {

            // Read the 8 metadata bytes of the group starting at the offset.
            long[] metadata = this.metadata;
            // An offset can start mid-long, so a group spans two adjacent longs; the metadata
            // array has one spare long so index + 1 always exists.
            int index = offset >> 3;
            int shift = (offset & 7) << 3;
            long word1 = metadata[index] >>> shift;
            // When shift is 0 this mask is zero and word2 is dropped; Java treats a long shift by
            // 64 as a shift by 0 and would otherwise OR in the whole next long.
            long word2 = (metadata[index + 1] << (64 - shift)) & (-(long) shift >> 63);
            long group = word2 | word1;

            // Find the bytes of the group that match h2.
            long matches = (h2 * 72340172838076673L) ^ group;
            // Multiplying by 0x0101010101010101 copies h2 into every byte, so matching bytes
            // become zero after the XOR. This zero-byte test can also flag a byte just above a
            // real match, which is why the key itself is compared below.
            long maskEq = ~matches & (matches - 72340172838076673L) & 0x8080808080808080L;
            while (maskEq != 0L) {

                int next = Long.numberOfTrailingZeros(maskEq);
                // The bit index divided by 8 gives the byte within the group; adding the offset
                // and masking turns it into a table slot.
                int slot = ((next >> 3) + offset) & mask;
                if (this.keys[slot] == element) { return slot >= 0; }
                // Clears the lowest set bit to move on to the next candidate.
                maskEq &= (maskEq - 1L);
            }
            // An empty slot in the group ends the search.
            if ((group & (~group << 6) & 0x8080808080808080L) != 0L) { return false; }

            // Switch to the next group
            i += 8;
            // The stride grows by 8 each round (8, 16, 24, ...), so successive groups move further
            // apart.
            offset = (offset + i) & mask;
        }
    }

    /**
     * Returns the index of the first empty or deleted slot found when probing from the given hash.
     */
    public final int findInsertSlot(int hash) {
        int mask = this.mask;
        // The given hash is masked directly, without the 7-bit shift used in contains, to pick the
        // first group.
        int groupOffset = hash & mask;

        int i = 0;
        while (true) {
            long[] metadata = this.metadata;
            int index = groupOffset >> 3;
            int shift = (groupOffset & 7) << 3;
            long group1 = metadata[index] >>> shift;
            long group2 = (metadata[index + 1] << (64 - shift)) & (-(long) shift >> 63);
            long group = group2 | group1;
            // Flags bytes whose top bit is set and lowest bit is clear: the empty byte 0x80
            // qualifies, while the sentinel 0xFF and full slots below 128 do not.
            long maskEmpty = group & (~group << 7) & 0x8080808080808080L;

            if (maskEmpty != 0L) {
                // Determine the index of the first slot which is empty or deleted:
                // take the first matching bit of the group and divide it by 8.
                int target = Long.numberOfTrailingZeros(maskEmpty);
                // Masking wraps a slot past the end back to the start of the table.
                return (groupOffset + (target >> 3)) & mask;
            }

            // Continue with the next group
            i += 8;
            groupOffset = (groupOffset + i) & mask;
        }
    }

    /**
     * Allocates and prepares the internal storage for the given capacity.
     *
     * This function fills the [metadata] array with the empty pattern, sets the mask,
     * marks the sentinel slot, recomputes the remaining capacity and allocates the keys.
     *
     * @param capacity The capacity of the table.
     */
    public final void initialize(int capacity) {
        int newMask;
        if (capacity > 0) {
            // The mask is at least 7, so a non-empty table always holds at least one whole group
            // of 8 bytes.
            newMask = Math.max(7, SetSizing.tableSize(capacity));
        } else {
            newMask = 0;
        }
        this.mask = newMask;

        long[] metadata;
        if (newMask == 0) {
            metadata = SetSizing.EMPTY;
        } else {
            // Rounds up to whole longs plus one spare. A mask of 7 gives (22 & ~7) >> 3 = 2 longs,
            // and a mask of 15 gives 3.
            int length = ((newMask + 15) & ~7) >> 3;
            metadata = new long[length];
            // This constant is 0x8080808080808080, which marks every slot empty.
            Arrays.fill(metadata, 0, length, -9187201950435737472L);
        }
        this.metadata = metadata;

        // Mark the sentinel slot at the end of the table.
        int index = newMask >> 3;
        // The sentinel byte 0xFF sits at slot index mask, just after the last usable slot; for
        // mask 7 it is the top byte of metadata[0].
        long sentinel = 255L << ((newMask & 7) << 3);
        metadata[index] = (metadata[index] & ~sentinel) | sentinel;

        // Prepare the remaining slots available to fill.
        this.growthLeft = SetSizing.growthFor(this.mask) - this.size;

        // Prepare the underlying set keys storage.
        this.keys = new long[newMask];
    }

    /**
     * Compares this [LongSet] with the specified object to determine equality.
     *
     * Two [LongSet] instances are considered equal if they have the same size
     * and every element of this set is contained in the other one.
     *
     * @param that the reference object with which to compare for equality.
     * @return `true` if the specified object is equal to this object, `false` otherwise.
     */
    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof LongSet)) {
            return false;
        }
        LongSet other = (LongSet) that;
        // Equal sizes plus every element of this set being contained is enough, since a set holds
        // no duplicates.
        if (other.size != this.size) {
            return false;
        }
        long[] keys = this.keys;
        long[] metadata = this.metadata;
        // The final long holds no slots of its own, so scanning stops at the one before it.
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                long slot = metadata[i];
                // Skips a long whose 8 bytes are all empty; a long holding a full slot or the
                // sentinel is inspected byte by byte.
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 7 for the last long and 8 otherwise, so the sentinel in the last byte
                    // is never read as an element.
                    int count = 8 - (~(i - lastIndex) >>> 31);
                    for (int j = 0; j < count; j++) {
                        // A byte below 128 marks a full slot; keys are laid out 8 per metadata
                        // long, so byte j of long i maps to keys[i * 8 + j].
                        if ((0xffL & slot) < 128L && !other.contains(keys[(i << 3) + j])) {
                            return false;
                        }
                        slot >>= 8;
                    }
                    // Fewer than 8 bytes means the last long has just been scanned.
                    if (count != 8) {
                        return true;
                    }
                }
                if (i == lastIndex) {
                    return true;
                }
                i++;
            }
        }
        return true;
    }

    /**
     * Calculates the hash code for this [LongSet] as the sum of the hash codes of all its elements.
     * If the set is empty, the hash code is `0`.
     *
     * @return The hash code value for this [LongSet].
     */
    @Override
    public int hashCode() {
        long[] keys = this.keys;
        long[] metadata = this.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int i = 0;
            int hashCode = 0;
            while (true) {
                long slot = metadata[i];
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(i - lastIndex) >>> 31);
                    for (int j = 0; j < count; j++) {
                        if ((0xffL & slot) < 128L) {
                            // Summing makes the result independent of slot order, so equal sets
                            // get equal hash codes whatever their layout.
                            hashCode = Long.hashCode(keys[(i << 3) + j]) + hashCode;
                        }
                        slot >>= 8;
                    }
                    if (count != 8) {
                        return hashCode;
                    }
                }
                if (i == lastIndex) {
                    return hashCode;
                }
                i++;
            }
        }
        // Reached only for a table without metadata, giving 0 for the empty set.
        return 0;
    }

    /**
     * Returns a string representation of this [LongSet], its elements separated by ", ".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        long[] keys = this.keys;
        long[] metadata = this.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int i = 0;
            int count = 0;
            outer:
            while (true) {
                long slot = metadata[i];
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    int slots = 8 - (~(i - lastIndex) >>> 31);
                    for (int j = 0; j < slots; j++) {
                        if ((0xffL & slot) < 128L) {
                            long element = keys[(i << 3) + j];
                            // The separator goes before every element but the first, for example
                            // [1, 2, 3].
                            if (count != 0) {
                                sb.append(", ");
                            }
                            if (count == -1) {
                                sb.append("...");
                                break outer;
                            }
                            sb.append(element);
                            count++;
                        }
                        slot >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        return sb.append("]").toString();
    }
}
