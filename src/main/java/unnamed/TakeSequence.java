/*
 * Limits a source sequence to at most count items; iteration is delegated to TakeSequenceIterator.
 */
package unnamed;

import java.util.Iterator;

public final class TakeSequence implements ItemSequence, IntIndexedView {
    public final int count;
    public final ItemSequence source;

    public TakeSequence(ItemSequence source, int count) {
        this.source = source;
        this.count = count;
        // The fields are assigned before this check, but a negative count still fails
        // construction.
        if (count < 0) {
            StringBuilder sb = new StringBuilder("count must be non-negative, but was ");
            sb.append(count);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString().toString());
        }
    }

    @Override // unnamed.IntIndexedView
    public final ItemSequence slice(int n) {
        // Adds the two counts to make a new take over the same source. If the sum wraps negative,
        // it wraps this sequence instead; for example, count 3 with n 4 gives count 7 over source.
        int total = this.count + n;
        return total < 0 ? new TakeSequence(this, n) : new TakeSequence(this.source, total);
    }

    @Override // unnamed.ItemSequence
    public final Iterator iterator() {
        return new TakeSequenceIterator(this);
    }
}
