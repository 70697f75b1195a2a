/*
 * On a lifecycle event, posts a DeferredTask to the main thread with a 500 ms delay, then removes
 * itself from the registry it was given so later events do not post again.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

// Schedules a deferred task on the main thread, then unregisters itself.
public final class EmojiStartupListener implements LifecycleListener {

    public final LifecycleHandle registry;

    public EmojiStartupListener(EmojiCompatInitializer init, LifecycleHandle registry) {
        this.registry = registry;
    }
    @Override
    public final void onLifecycleEvent(LifecycleHost2 owner) {
        Handler handler;
        // API 28 and above obtain the main-thread handler through Handlers.forLooper; older levels
        // construct a plain Handler on the main looper.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handlers.forLooper(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new DeferredTask((byte) 2), 500L);
        this.registry.removeListener(this);
    }

}
