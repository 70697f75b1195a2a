/*
 * Measuring scope that can also resolve a list of items from an ordering object and a two-argument
 * function.
 */
package unnamed;

import java.util.List;

public interface ItemProvider extends MeasuringScope {
    List resolveItems(Object boxOrder, TwoArgFunction compoundParams);
}
