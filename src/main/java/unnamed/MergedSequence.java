/*
 * A kc5 sequence whose iterator type depends on mode: 0 gives xw1, 1 gives ua2, and any other
 * value gives ta1. The File constructor always uses mode 0 with bx1.BOTTOM_UP.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;

public final class MergedSequence implements kc5 {
    public final byte mode;
    public final Object root;
    public final Object direction;

    public MergedSequence(File file) {
        this.mode = 0;
        this.root = file;
        this.direction = bx1.BOTTOM_UP;
    }

    public MergedSequence(Object source, g82 function, byte mode) {
        this.mode = mode;
        this.root = source;
        this.direction = function;
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            default: {
                return new ta1(this);
            }
            case 1: {
                return new ua2(this);
            }
            // Mode 0 leaves the switch and reaches the xw1 iterator below.
            case 0:
        }
        return new xw1(this);
    }
}
