package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * The keys of chat messages and pushes already shown, shared by the push service and the in-app
 * chat notifications so that one message is not shown twice. Each key holds until a given time;
 * all access is guarded by ChatNotifier.LOCK.
 */
public final class ServiceRegistry {
    private static final Map<String, Long> heldUntil = new HashMap<>();

    private ServiceRegistry() {
    }

    /** True while the key is held. */
    public static boolean isMarked(String key) {
        synchronized (ChatNotifier.LOCK) {
            Long until = heldUntil.get(key);
            return until != null && until > SystemClock.elapsedRealtime();
        }
    }

    /**
     * True when the key was already held, so the caller shows nothing; otherwise the key is held
     * for windowMs and false is returned.
     */
    public static boolean tryAcquire(String key, long windowMs) {
        synchronized (ChatNotifier.LOCK) {
            if (isMarked(key)) {
                return true;
            }
            heldUntil.put(key, SystemClock.elapsedRealtime() + windowMs);
            return false;
        }
    }

    /** The same key within windowMs of the last one counts as a repeat. */
    public static boolean isThrottled(String key, long windowMs) {
        return tryAcquire(key, windowMs);
    }

    public static void release(String key) {
        synchronized (ChatNotifier.LOCK) {
            heldUntil.remove(key);
        }
    }
}
