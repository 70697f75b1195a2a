/*
 * List iterator over a vector stored as a trie plus a tail array. In both directions, index walks
 * the trie elements first, through treeIterator, and then the tail.
 */
package unnamed;

public final class PersistentVectorIterator extends IndexedIterator {
    public final Object[] tail;
    public final TrieIterator treeIterator;

    public PersistentVectorIterator(Object[] root, int index, Object[] tail, int size, int rootShift) {
        super(index, size);
        this.tail = tail;
        // The trie part is size − 1 rounded down to a multiple of 32. Size 70 gives 64 trie
        // elements and 6 in the tail; size 64 gives 32 and 32.
        int rootSize = size - 1 & -32;
        int index2 = index > rootSize ? rootSize : index;
        this.treeIterator = new TrieIterator(root, index2, rootSize, rootShift);
    }

    @Override
    public Object next() {
        if (hasNext()) {
            TrieIterator trie = this.treeIterator;
            if (trie.hasNext()) {
                this.index++;
                return trie.next();
            }
            int i = this.index;
            this.index = i + 1;
            return this.tail[i - trie.size];
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override
    public Object previous() {
        if (hasPrevious()) {
            int i = this.index;
            TrieIterator trie = this.treeIterator;
            int i2 = trie.size;
            // The index is past the trie, so the previous element is in the tail: index 66 over a
            // 64-element trie returns tail[1].
            if (i > i2) {
                int i3 = i - 1;
                this.index = i3;
                return this.tail[i3 - i2];
            }
            int i4 = i - 1;
            this.index = i4;
            return trie.previous();
        }
        IteratorErrors.noSuchElement();
        return null;
    }
}
