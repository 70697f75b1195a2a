/*
 * Wraps a boolean in an nb4 state from lb2.O; e returns the holder itself.
 */
package unnamed;

public final class BooleanHolder2 implements ob4 {
    public final nb4 state;

    public BooleanHolder2(boolean z) {
        this.state = lb2.O(Boolean.valueOf(z));
    }

    @Override
    public final Object e() {
        return this;
    }
}
