/*
 * Int shared flow that also serves as a StateFlow by reading its newest buffered entry; reads and
 * increments both take the instance lock.
 */
package unnamed;

public final class SharedCounterFlow extends SharedFlowImpl implements StateFlow {
  public SharedCounterFlow(int replay, int bufferCapacity, BufferOverflow onBufferOverflow) {
    super(replay, bufferCapacity, onBufferOverflow);
  }

  // Last replayed value in the ring buffer
  @Override
  public final Object getValue() {
    synchronized (this) {
        Object[] buffer = this.buffer;
        // The index simplifies to head + bufferSize - 1, masked by buffer.length - 1, which
        // assumes a power-of-two length: head 6, bufferSize 3 and length 8 give 8 & 7, that is
        // slot 0.
        return ((Number) buffer[(int) (this.replayIndex + (int) (getHead() + this.bufferSize - this.replayIndex) - 1L) & (buffer.length - 1)]).intValue();
    }
  }
    
  public final void increment(int delta) {
    synchronized (this) {
        Object[] buffer = this.buffer;
        // Reading the newest value and emitting it plus delta happen inside one synchronized
        // block, so no other increment can read in between.
        tryEmit(((Number) buffer[(int) (this.replayIndex + (int) (getHead() + this.bufferSize - this.replayIndex) - 1L) & (buffer.length - 1)]).intValue() + delta);
    }
  }
}
