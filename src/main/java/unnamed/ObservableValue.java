package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Holds a value and notifies its listeners on the config's executor when it changes.
 */
public abstract class ObservableValue {
    public final LinkedHashSet listeners;
    public final Config config;
    /**
     * Starts null, so the first setValue always notifies.
     */
    public Object value;
    public final Context appContext;
    public final Object lock;

    /**
     * Constructor for ObservableValue.
     * @param context Context whose application context is kept.
     * @param config The configuration object holding the executor.
     */
    public ObservableValue(final Context context, final Config config) {
        super();
        this.config = config;
        final Context applicationContext = context.getApplicationContext();

        this.appContext = applicationContext;
        this.lock = new Object();
        // Keeps listeners in registration order and ignores duplicate registrations.
        this.listeners = new LinkedHashSet();
    }

    /**
     * Retrieves the current value of the observable.
     *
     * @return The current value.
     */
    public abstract Object load();

    /**
     * Starts the observing process.
     */
    public abstract void start();

    /**
     * Stops the observing process.
     */
    public abstract void stop();

    /**
     * Sets the value and, if it changed, notifies a snapshot of the registered listeners.
     *
     * @param newValue The new value to be set.
     */
    public final void setValue(final Object newValue) {
        synchronized (this.lock) {
            // An equal value skips notification. A null current value never counts as equal, so
            // setting null notifies every time.
            if (this.value != null && this.value.equals(newValue)) {
                return;
            }
            this.value = newValue;
            // The snapshot is taken under the lock, so later add or remove calls do not change who
            // this dispatch reaches.
            final List listeners = CollectionsKt.toList(this.listeners);
            this.config.executor.execute(new DispatchTask(listeners, this, (byte) 11));
        }
    }
}
