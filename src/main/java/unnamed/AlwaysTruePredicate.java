/*
 * A shared filter instance whose test accepts every object, null included.
 */
package unnamed;

public final class AlwaysTruePredicate implements ObjectFilter {
    public static final AlwaysTruePredicate ALWAYS_TRUE = new AlwaysTruePredicate();

    @Override
    public final boolean test(Object obj) {
        return true;
    }
}
