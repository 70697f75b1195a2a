/*
 * Mutable state for one download: the request, an output sink, a byte offset and an attempt
 * counter that both start at zero, and a lock owned by this slot.
 */
package unnamed;

public final class DownloadSlot {
    public RectParams request;
    public OutputSink sink;
    public long offset;
    public int attempts;
    public final SyncLock lock;

    public DownloadSlot() {
        this.offset = 0L;
        this.attempts = 0;
        this.lock = new SyncLock();
    }
}
