/*
 * Wraps a sink as a value collector: each emitted value goes to the upstream dispatcher, and the
 * unit value is returned unless the dispatch suspends.
 */
package unnamed;

public final class CollectorAdapter implements ValueCollector {
    public final Dispatcher upstream;

    public CollectorAdapter(ValueSink valueSink) {
        this.upstream = valueSink;
    }

    @Override // unnamed.ValueCollector
    public final Object emit(Object obj, Continuation2 continuation2) {
        UnitValue unit = UnitValue.INSTANCE;
        Object result = this.upstream.dispatch(continuation2, obj);
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : unit;
    }
}
