/*
 * Rule that casts its first argument to ActionCallable and appends it to the holder's sink vector.
 * DEFAULT passes key 0 and 1 for both draw values.
 */
package unnamed;

public final class ValueSinkRule extends BaseRule {
    public static final ValueSinkRule DEFAULT = new ValueSinkRule(0, 1, 1);

    public ValueSinkRule(int key, int startDrawX, int endDrawX) {
        super(key, startDrawX, endDrawX);
    }

    @Override
    public final void applyTo(ArgumentList arguments, Environment environment, Scope scope, SinkHolder holder, PagedSource source) {
        ActionCallable callable = (ActionCallable) arguments.get(0);
        ((ItemVector) holder.sink).add(callable);
    }
}
