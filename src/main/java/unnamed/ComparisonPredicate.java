/*
 * Evaluates a float test over an operand pair and returns the Boolean result: mode 0 returns
 * whether the first value is below the second.
 */
package unnamed;

public final class ComparisonPredicate implements ClickCallback {
    public final byte mode;

    public final ValuePair operands;

    public ComparisonPredicate(ValuePair operands, byte mode) {
        super();
        this.mode = mode;
        this.operands = operands;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return this.operands.first.getFloatValue() < this.operands.second.getFloatValue();
            }
            // Every other mode ignores the second operand and tests first > 0; for example, first
            // -1.5 gives false and 0.0 also gives false.
            default: {
                return this.operands.first.getFloatValue() > 0.0F;
            }
        }
    }
}
