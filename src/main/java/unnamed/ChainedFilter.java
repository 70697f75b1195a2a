/*
 * Composable filter: and returns this unchanged when given the shared empty filter, and otherwise
 * wraps both in a CombinedFilter.
 */
package unnamed;

public interface ChainedFilter {
    default public ChainedFilter and(ChainedFilter other) {
        if (other == ModifierCompanion.empty) {
            return this;
        }
        return new CombinedFilter(this, other);
    }

    public boolean accepts(Callback2 callback2);

    public Object apply(Object obj, Function2 function2);
}
