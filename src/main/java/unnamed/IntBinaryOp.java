/*
 * Serializable int combiner that forwards every combine call to IntCombiner.DEFAULT and adds no
 * logic of its own.
 */
package unnamed;

import java.io.Serializable;

public final class IntBinaryOp extends IntCombiner implements Serializable {
    @Override
    public final int combine(int first, int second) {
        return IntCombiner.DEFAULT.combine(first, second);
    }
}
