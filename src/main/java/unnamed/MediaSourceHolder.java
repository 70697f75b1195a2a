/*
 * Pairs a wrapped media source with a fresh identity object, a listener list, a reference count
 * and a closed flag. The timeline and uid it reports come from the wrapper and that identity
 * object.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaSourceHolder implements MediaSourceInfo {
    public final ArrayList listeners;
    public int refCount;
    /**
     * A new plain Object for each holder, so uids compare by identity and no two holders share
     * one.
     */
    public final Object uid = new Object();
    public boolean isClosed;
    public final WrappedMediaSource wrappedSource;

    public MediaSourceHolder(fy mediaSource, boolean flag) {
        this.wrappedSource = new WrappedMediaSource(mediaSource, flag);
        this.listeners = new ArrayList();
    }

    @Override
    public final j56 getTimeline() {
        return this.wrappedSource.timeline;
    }

    @Override
    public final Object getUid() {
        return this.uid;
    }
}
