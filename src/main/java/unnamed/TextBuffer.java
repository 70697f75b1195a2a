/*
 * Keeps a linked history of TextChunk entries, newest at head, each wrapped in a TaggedHolder
 * whose primary links to the older entry and whose extra holds the chunk. append pushes a new
 * entry unless it repeats the head, replaces the head's chunk in place when only the chunk differs
 * but the text matches, and adds up the pushed text lengths to cap the history.
 */
package unnamed;

public final class TextBuffer {
    public TaggedHolder head;
    public TaggedHolder tail;
    public int length = 0;
    public Long timestamp;
    public boolean dirty = false;

    public final void append(TextChunk textChunk) {
        TextPart part = textChunk.part;
        this.dirty = false;
        TaggedHolder taggedHolder = this.head;
        if (!textChunk.equals(taggedHolder != null ? (TextChunk) taggedHolder.extra : null)) {
            String text = part.text;
            TaggedHolder taggedHolder2 = this.head;
            if (Intrinsics.areEqual(text, taggedHolder2 != null ? ((TextChunk) taggedHolder2.extra).part.text : null)) {
                TaggedHolder taggedHolder3 = this.head;
                if (taggedHolder3 != null) {
                    taggedHolder3.extra = textChunk;
                    return;
                }
                return;
            }
            // A new head clears tail, and its text length is added to the running total; the
            // in-place replacement above leaves the total unchanged.
            this.head = new TaggedHolder(this.head, textChunk, (byte) 18);
            this.tail = null;
            int length = this.length + part.text.length();
            this.length = length;
            if (length > 100000) {
                // Drop the oldest entry once the history grows too large
                TaggedHolder taggedHolder4 = this.head;
                // The walk stops on the second-oldest node and cuts its link, dropping one oldest
                // entry per append; for A -> B -> C it ends on B and removes C, and a single-entry
                // history is left alone.
                if ((taggedHolder4 != null ? (TaggedHolder) taggedHolder4.primary : null) != null) {
                    while (true) {
                        TaggedHolder next = taggedHolder4 != null ? (TaggedHolder) taggedHolder4.primary : null;
                        TaggedHolder afterNext = next != null ? (TaggedHolder) next.primary : null;
                        if (afterNext == null) {
                            break;
                        }
                        taggedHolder4 = (TaggedHolder) taggedHolder4.primary;
                    }
                    if (taggedHolder4 != null) {
                        taggedHolder4.primary = null;
                    }
                }
            }
        }
    }
}
