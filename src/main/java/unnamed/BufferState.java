/*
 * Holds a buffer's fixed capacity plus a mutable owner and flushed and closed flags.
 */
package unnamed;

public final class BufferState {
    public final int capacity;
    public BufferOwner owner;
    public boolean flushed;
    public boolean closed;

    public BufferState(int capacity) {
        this.capacity = capacity;
    }

}
