/*
 * Base for index-based iteration over the arrays of the object held in map, with index as the
 * cursor, lastReturned as the slot remove deletes, and expectedModCount as the value compared with
 * the map's r field. getShortAt reuses the same fields over a ByteBuffer: map is the buffer,
 * lastReturned a base offset and expectedModCount a bound. Example: base 10 and i 2 read the short
 * at byte 12, while i at or over the bound returns 0.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class HashIterator {
    public int expectedModCount;
    public int index;
    public int lastReturned;
    public Object map;

    public HashIterator() {
        // The no-argument constructor creates the shared SendCallbackB instance on first use; the
        // int constructor skips it.
        if (SendCallbackB.instance == null) {
            SendCallbackB.instance = new SendCallbackB((byte) 5);
        }
    }

    public HashIterator(int i) {
    }

    public int getShortAt(int i) {
        if (i < this.expectedModCount) {
            return ((ByteBuffer) this.map).getShort(this.lastReturned + i);
        }
        return 0;
    }

    public void checkForComodification() {
        if (((wg3) this.map).r != this.expectedModCount) {
            CoroutineErrors.throwConcurrentModification();
        }
    }

    public void skipAbsent() {
        while (true) {
            int i = this.index;
            wg3 backingMap = (wg3) this.map;
            // Moves index past slots whose entry in c is negative, stopping at f.
            if (i >= backingMap.f || backingMap.c[i] >= 0) {
                return;
            } else {
                this.index = i + 1;
            }
        }
    }

    public boolean hasNext() {
        return this.index < ((wg3) this.map).f;
    }

    public void remove() {
        wg3 backingMap = (wg3) this.map;
        checkForComodification();
        int i = this.lastReturned;
        if (i == -1) {
            CoroutineErrors.fail("Call next() before removing element from the iterator.");
            return;
        }
        backingMap.c();
        backingMap.l(i);
        // lastReturned -1 makes a second remove fail, and expectedModCount is re-read so this
        // iterator's own removal passes the next check.
        this.lastReturned = -1;
        this.expectedModCount = backingMap.r;
    }
}
