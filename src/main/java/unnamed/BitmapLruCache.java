/*
 * LruCache subclass sized by a caller-given maxSize, adding nothing else.
 */
package unnamed;

import android.util.LruCache;

public final class BitmapLruCache extends LruCache {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }
}
