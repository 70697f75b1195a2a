/*
 * Returns the same PickOutcome from every pick call and ignores the request. A null result is
 * rejected in the constructor for either kind. The kind byte only changes the toString format.
 */
package unnamed;

public final class FixedResultPicker extends ResultPicker {
    public final PickOutcome result;
    public final byte kind;

    public FixedResultPicker(PickOutcome result, byte kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1: {
                // Both branches make the same null check, so a null result fails construction for
                // every kind.
                IndexPreconditions.checkNotNull(result, "result");
                break;
            }
            default: {
                IndexPreconditions.checkNotNull(result, "result");
            }
        }
        this.result = result;
    }

    @Override
    public final PickOutcome pick(PickRequest request) {
        switch (this.kind) {
            case 0: {
                return this.result;
            }
            default: {
                return this.result;
            }
        }
    }

    @Override
    public final String toString() {
        byte kind = this.kind;
        PickOutcome picked = this.result;
        switch (kind) {
            case 0: {
                // For kind 0, toString builds the text with a FieldPrinter that starts from the
                // simple class name and adds the result under the label "result".
                FieldPrinter printer = new FieldPrinter(FixedResultPicker.class.getSimpleName());
                printer.add(picked, "result");
                return printer.toString();
            }
            default: {
                // Any other kind uses plain concatenation, so a null result would print as
                // "FixedResultPicker(null)".
                return "FixedResultPicker(" + picked + ")";
            }
        }
    }
}
