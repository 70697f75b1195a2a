/*
 * Turns each published value into an emit result and hands it to the sink: the source's scheduler
 * limit when the source finds the value constrained, otherwise the shared empty result.
 */
package unnamed;

public final class ValueEmitter {
    public final MeteredConstraintController source;
    public final ValueSink sink;

    public ValueEmitter(MeteredConstraintController source, ValueSink sink) {
        this.source = source;
        this.sink = sink;
    }

    public final void publish(Object value) {
        EmitResult result = source.isConstrained(value)
                ? new EmitValue(source.getSchedulerLimit())
                : EmitEmpty.INSTANCE;
        // The sink must be a ValueSinkImpl; any other ValueSink makes this cast throw
        // ClassCastException.
        ValueSinkImpl target = (ValueSinkImpl) sink;
        target.emit(result);
    }
}
