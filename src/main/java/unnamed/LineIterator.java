/*
 * Splits a character sequence into lines on "\n", "\r" or "\r\n" and returns each line without its
 * separator. hasNext scans ahead once and caches the result in state, lineEnd and nextStart. next
 * returns that line and moves position past the separator. A separator length of -1 marks the last
 * line.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, MutableMapEntry {
    public final CharSequence text;
    /**
     * 0 means not yet scanned, 1 means a line is ready, 2 means the text is used up.
     */
    public byte state;
    public int position;
    public int lineEnd;
    public int nextStart;

    public LineIterator(final CharSequence text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        byte currentState = this.state;
        if (currentState != 0) {
            return currentState == 1;
        }
        // Length of the line separator: 2 for "\r\n", 1 for a single one, -1 at the end of the text.
        int separatorLength = 2;
        if (this.nextStart < 0) {
            this.state = 2;
            return false;
        }
        CharSequence text = this.text;
        int end = text.length();
        int index = this.position;
        int length = text.length();
        while (true) {
            if (index >= length) {
                separatorLength = -1;
                break;
            }
            char ch = text.charAt(index);
            if (ch != '\n' && ch != '\r') {
                index++;
                continue;
            }
            // A lone "\r" or "\n" has length 1, while "\r\n" keeps 2, so the pair makes one break
            // rather than an empty line.
            if (ch != '\r' || index + 1 >= text.length() || text.charAt(index + 1) != '\n') {
                separatorLength = 1;
            }
            end = index;
            break;
        }

        this.state = 1;
        this.nextStart = separatorLength;
        this.lineEnd = end;

        return true;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            this.state = 0;

            int lineEnd = this.lineEnd;
            int begin = this.position;
            // Example with "ab\r\ncd": the first line ends at 2 with separator length 2, so
            // position becomes 4. The last line ends at 6 with length -1, so the next hasNext
            // returns false. Text that ends in a separator yields a final empty line.
            this.position = nextStart + lineEnd;


            return this.text.subSequence(begin, lineEnd).toString();
        }

        IteratorUtils.throwNoSuchElement();

        return null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
