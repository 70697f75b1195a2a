// Stand-in for the Firebase backends (Realtime Database, Firestore, Storage; not served here): the one
// process-wide switchboard of the in-memory replacements, with the reset entry point that tests call.
package com.google.firebase.standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Everything the stand-ins under com.google.firebase.database, .firestore and .storage keep lives for the
 * run of the process. {@link #reset()} empties all of it (data, listeners, uploaded files) so that each
 * test starts from an empty backend. Listener events are delivered on the main looper, as the real SDKs do.
 */
public final class FirebaseStandIns {

    /** Lock shared by the stores so that a write and the events it causes are ordered the same way. */
    public static final Object LOCK = new Object();

    private static final java.util.List<Runnable> RESETS = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static Handler mainHandler;

    private FirebaseStandIns() {}

    /** Empties the Realtime Database, Firestore and Storage stand-ins and drops every listener. */
    public static void reset() {
        synchronized (LOCK) {
            for (Runnable r : RESETS) {
                r.run();
            }
        }
    }

    /** A store registers here how it empties itself. */
    public static void onReset(Runnable r) {
        RESETS.add(r);
    }

    /** Runs r later on the main looper, like the real SDKs' event delivery. */
    public static void postToMain(Runnable r) {
        Handler h;
        synchronized (FirebaseStandIns.class) {
            if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            h = mainHandler;
        }
        h.post(r);
    }
}
