/*
 * Supplies the current value of an ObservableState each time read is called, ignoring the
 * CompositionLocals passed in. Two holders are equal only when they wrap the very same state
 * object, and the hash is the state's own hash, so such holders match as map keys.
 */
package unnamed;

public final class DynamicValueHolder implements ValueSource {
    public final ObservableState state;

    public DynamicValueHolder(ObservableState state) {
        this.state = state;
    }

    @Override
    public final Object read(CompositionLocals compositionLocals) {
        return this.state.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicValueHolder)) {
            return false;
        }
        DynamicValueHolder dynamicValueHolder = (DynamicValueHolder) obj;
        return this.state == dynamicValueHolder.state;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ')';
    }
}
