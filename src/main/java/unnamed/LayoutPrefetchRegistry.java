/*
 * The same fields serve two uses. After the no-argument constructor they form an int ring buffer:
 * prefetchDx is the head, prefetchDy the tail and count the index mask. After the int constructor
 * the array starts null and collects (position, distance) pairs, with count as the pair number,
 * while a layout manager fills them in collectPrefetchPositions.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class LayoutPrefetchRegistry {
    public int prefetchDx;
    public int prefetchDy;
    public int[] prefetchArray;
    public int count;

    public LayoutPrefetchRegistry() {
        prefetchArray = new int[8];
        // Capacity stays a power of two, so count = capacity − 1 works as an index mask: 8 slots
        // give mask 7.
        count = prefetchArray.length - 1;
    }

    public LayoutPrefetchRegistry(int flag) {}

    public void pushPosition(int itemPosition) {
        int[] iArr = prefetchArray;
        int i = prefetchDy;
        iArr[i] = itemPosition;
        int i2 = (i + 1) & count;
        prefetchDy = i2;
        int i3 = prefetchDx;
        // The tail catching the head means the buffer is full. Capacity doubles and the old items
        // land in order at 0..length−1; for example, 8 slots become 16 with head 0, tail 8 and
        // mask 15.
        if (i2 == i3) {
            int length = iArr.length;
            int i4 = length - i3;
            int i5 = length << 1;
            // Doubling past the int range turns the size negative, and that case goes to fail
            // instead.
            if (i5 >= 0) {
                int[] copyOf = new int[i5];
                UArraysKt.copyInto(0, i3, length, iArr, copyOf);
                int[] iArr2 = prefetchArray;
                UArraysKt.copyInto(i4, 0, prefetchDx, iArr2, copyOf);
                prefetchArray = copyOf;
                prefetchDx = 0;
                prefetchDy = length;
                count = i5 - 1;
                return;
            }
            ZipLogger.fail("Max array capacity exceeded");
            
        }
    }

    public void addPositionWithDistance(int position, int distanceToItem) {
        if (position < 0) {
            CoroutineErrors.fail("Layout positions must be non-negative");
            return;
        }
        if (distanceToItem < 0) {
            CoroutineErrors.fail("Pixel distance must be non-negative");
            return;
        }
        int i = this.count * 2;
        int[] iArr = this.prefetchArray;
        if (iArr == null) {
            this.prefetchArray = new int[4];
            Arrays.fill(this.prefetchArray, -1);
        } else if (i >= iArr.length) {
            int[] iArr2 = new int[this.count * 4];
            System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
            this.prefetchArray = iArr2;
        }
        int[] iArr3 = this.prefetchArray;
        iArr3[i] = position;
        iArr3[i + 1] = distanceToItem;
        this.count++;
    }

    public void collectPrefetchPositions(RecyclerView view, boolean nested) {
        // Each pass starts from zero pairs, with -1 in every slot not yet written.
        this.count = 0;
        int[] iArr = this.prefetchArray;
        if (iArr != null) {
            Arrays.fill(iArr, -1);
        }
        LayoutManagerBase layoutManager = view.x;
        if (view.w != null && layoutManager != null && layoutManager.itemPrefetchEnabled) {
            if (nested) {
                if (!view.e.x()) {
                    layoutManager.collectInitialPrefetchPositions(view.w.a(), this);
                }
            } else if (!view.J()) {
                // In this use prefetchDx and prefetchDy are handed to the layout manager as its
                // first two arguments.
                layoutManager.collectAdjacentPrefetchPositions(this.prefetchDx, this.prefetchDy, view.r0, this);
            }
            // Records the largest pair count seen and whether it came from the nested pass, then
            // calls view.c.n().
            int i = this.count;
            if (i > layoutManager.prefetchMaxCountObserved) {
                layoutManager.prefetchMaxCountObserved = i;
                layoutManager.prefetchMaxObservedInInitialPrefetch = nested;
                view.c.n();
            }
        }
    }
}
