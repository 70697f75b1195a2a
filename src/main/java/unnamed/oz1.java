/*
 * Growable float buffer in which only the first size slots count. a() returns a copy cut to size,
 * b grows capacity on demand and d reports size.
 */
package unnamed;

import java.util.Arrays;

public final class oz1 extends kn4 {
    public float[] buffer;
    public int size;

    @Override
    public final Object a() {
        return Arrays.copyOf(buffer, size);
    }

    @Override
    public final void b(int minCapacity) {
        if (buffer.length < minCapacity) {
            float[] current = buffer;
            // Capacity doubles unless the request is larger. A request for 10 from 8 slots grows
            // the buffer to 16, and a request for 20 grows it to 20.
            int newSize = current.length * 2;
            if (minCapacity >= newSize) {
                newSize = minCapacity;
            }
            // Arrays.copyOf keeps the existing values and fills the new slots with 0.
            float[] grown = Arrays.copyOf(current, newSize);
            buffer = grown;
        }
    }

    @Override
    public final int d() {
        return size;
    }
}
