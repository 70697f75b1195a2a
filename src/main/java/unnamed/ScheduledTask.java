/*
 * Adapts a captured repository, store, callback and mode into a two-argument composable function.
 * Its invoke hands them, together with the received Composer, to TaskRunner3.run.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ScheduledTask implements Function2 {
    public final byte mode;
    public final Function1 callback;
    public final DataStore store;
    public final ChainedFilter repository;

    public ScheduledTask(ChainedFilter filter, DataStore dataStore, Function1 callback2, int i, int mode) {
        this.repository = filter;
        this.store = dataStore;
        this.callback = callback2;
        // The mode is narrowed to a byte, so values outside -128 to 127 wrap.
        this.mode = (byte) mode;
    }

	@Override
	public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The flags come from Dispatcher2.flagsFor(1), not from the Integer argument.
        TaskRunner3.run(this.repository, this.store, this.callback, composer, Dispatcher2.flagsFor(1), this.mode);
        return Unit.INSTANCE;
	}
}
