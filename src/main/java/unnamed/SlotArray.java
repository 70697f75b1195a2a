/*
 * Parallel values and SlotEntry arrays of one fixed size, a count that starts at zero, and the
 * owning KeyIndexMap.
 */
package unnamed;

public final class SlotArray {
    public final Object[] values;
    public final SlotEntry[] slots;
    public int count;
    public final KeyIndexMap owner;

    public SlotArray(int size, KeyIndexMap owner) {
        this.owner = owner;
        this.values = new Object[size];
        this.slots = new SlotEntry[size];
    }
}
