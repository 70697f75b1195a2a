/*
 * Growable int buffer: ensureCapacity at least doubles the array when it is too short, and build
 * returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class IntList extends BooleanArrayBuilder {
    public int[] elements;
    public int size;

    @Override
    public final Object build() {
        return Arrays.copyOf(this.elements, this.size);
    }

    @Override
    public final void ensureCapacity(int i) {
        int[] iArr = this.elements;
        if (iArr.length < i) {
            // Example: with length 4, a request of 5 grows to 8, and a request of 20 grows to 20.
            int length = iArr.length * 2;
            if (i < length) {
                i = length;
            }
            this.elements = Arrays.copyOf(iArr, i);
        }
    }

    @Override
    public final int getPosition() {
        return this.size;
    }
}
