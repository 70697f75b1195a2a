/*
 * Walks a trie depth-first with a stack of NodeCursor objects, where iterators[i] steps through
 * the buffer of the node at depth i. The first dataSize slots of a buffer are data and the rest
 * are child nodes. moveToNext advances the stack until some cursor sits on data and records that
 * depth in currentIndex. next reads from that cursor and advances again, and hasMore becomes false
 * once every level is exhausted.
 */
package unnamed;

import java.util.Iterator;

public abstract class PersistentHashMapIterator implements Iterator, MutableMapEntry {
    public final NodeCursor[] iterators;
    public boolean hasMore;
    public int currentIndex;

    public PersistentHashMapIterator(y96 root, NodeCursor[] iterators) {
        this.iterators = iterators;
        this.hasMore = true;
        // The root's first 2 * bitCount(root.a) slots count as data, so a bitmap with three bits
        // set gives a data size of 6.
        iterators[0].reset(root.d, 2 * Integer.bitCount(root.a), 0);
        this.currentIndex = 0;
        // Positions the stack before the first hasNext call; an empty root leaves hasMore false at
        // once.
        moveToNext();
    }

    public final void moveToNext() {
        int index = this.currentIndex;
        NodeCursor[] iterators = this.iterators;
        NodeCursor node = iterators[index];
        if (node.index < node.dataSize) {
            return;
        }
        // Climbs from the current depth toward the root, trying at each level to descend to a
        // deeper data entry.
        for (; -1 < index; index--) {
            int nextIndex = findNextIndex(index);
            // A -1 with the slot still inside the buffer means the child there was exhausted, so
            // the cursor steps past it and searches once more.
            if (nextIndex == -1) {
                NodeCursor child = iterators[index];
                int position = child.index;
                Object[] buffer = child.buffer;
                if (position < buffer.length) {
                    int length = buffer.length;
                    position++;
                    child.index = position;
                    nextIndex = findNextIndex(index);
                }
            }
            if (nextIndex != -1) {
                this.currentIndex = nextIndex;
                return;
            }
            // Before leaving this level, the parent cursor moves past the child it just finished,
            // so the next pass resumes at the parent's following slot.
            if (index > 0) {
                NodeCursor child = iterators[index - 1];
                int position = child.index;
                int length = child.buffer.length;
                child.index = position + 1;
            }
            // The exhausted level is pointed at the empty node's buffer with size 0, so it holds
            // no stale entries.
            iterators[index].reset(y96.e.d, 0, 0);
        }
        this.hasMore = false;
    }

    /**
     * Returns the depth of the first cursor on a data entry, descending into the child at this
     * level's position, or -1 when this level has nothing left from its current slot.
     */
    public final int findNextIndex(int index) {
        NodeCursor[] iterators = this.iterators;
        NodeCursor node = iterators[index];
        int position = node.index;
        if (position < node.dataSize) {
            return index;
        }
        Object[] buffer = node.buffer;
        if (position < buffer.length) {
            int length = buffer.length;
            Object element = buffer[position];
            element.getClass();
            y96 entry = (y96) element;
            // At depth 6 the child's whole buffer counts as data, sized by its length rather than
            // a bitmap, so the cursor array needs at least 8 entries.
            if (index == 6) {
                NodeCursor child = iterators[index + 1];
                Object[] children = entry.d;
                child.reset(children, children.length, 0);
            } else {
                iterators[index + 1].reset(entry.d, 2 * Integer.bitCount(entry.a), 0);
            }
            return findNextIndex(index + 1);
        }
        return -1;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public Object next() {
        if (this.hasMore) {
            Object value = this.iterators[this.currentIndex].next();
            moveToNext();
            return value;
        }
        KeyFormat.noSuchElement();
        return null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
