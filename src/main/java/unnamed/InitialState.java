/*
 * Sets up the starting state of a buffer-backed state machine. It checks that the buffer is fully
 * open, makes separate read and write views of it, and builds the closed and transition states
 * ahead of time, each pointing back to this instance. The two views are duplicates, so they share
 * the same bytes but keep their own position and limit.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class InitialState extends BufferState2 {

    public final ByteBuffer readBuffer;
    public final ByteBuffer writeBuffer;
    public final ClosedState closedState;
    public final TransitionState activeState;
    public final TransitionState errorState;
    public final TransitionState finishedState;

    public InitialState(int capacity, ByteBuffer buffer) {
        // The limiter gets the buffer capacity minus capacity; for example, a 4096-byte buffer
        // with capacity 8 gives 4088.
        super(buffer, new SizeLimiter(buffer.capacity() - capacity));
        buffer.getClass();
        // The buffer must start at position 0 with its limit at its capacity; otherwise
        // construction fails.
        if (buffer.position() != 0) {
            CoroutineErrors.require("Failed requirement.");
            throw null;
        }
        if (buffer.limit() != buffer.capacity()) {
        	CoroutineErrors.require("Failed requirement.");
        	throw null;
        }
        ByteBuffer duplicateReadBuffer = buffer.duplicate();
        duplicateReadBuffer.getClass();
        this.readBuffer = duplicateReadBuffer;
        ByteBuffer duplicateWriteBuffer = buffer.duplicate();
        duplicateWriteBuffer.getClass();
        this.writeBuffer = duplicateWriteBuffer;
	    this.closedState = new ClosedState(this);
	    this.activeState = new TransitionState(this, (byte) 0);
	    this.errorState = new TransitionState(this, (byte) 2);
	    this.finishedState = new TransitionState(this, (byte) 1);
	}

    @Override
    public final ByteBuffer getWriteBuffer() {
        return writeBuffer;
    }

    @Override
    public final ByteBuffer getReadBuffer() {
        return readBuffer;
    }

    @Override
    public final BufferState2 getActiveState() {
        return activeState;
    }

    @Override
    public final BufferState2 getErrorState() {
        return errorState;
    }

    @Override
    public final String toString() {
        return "Initial";
    }
}
