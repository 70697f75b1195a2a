/*
 * Immutable value pairing a label string with an ExtendableMarker action. Equality and hash code
 * depend on both fields, and either field may be null.
 */
package unnamed;

public final class AccessibilityAction {
    public final String label;

    public final ExtendableMarker action;

    public AccessibilityAction(String label, ExtendableMarker action) {
        this.label = label;
        this.action = action;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccessibilityAction)) {
            return false;
        }
        AccessibilityAction otherAction = (AccessibilityAction) other;

        String otherLabel;
        boolean sameLabel;
        otherLabel = otherAction.label;
        // Labels are compared first, so a label mismatch returns false without comparing the
        // actions.
        sameLabel = Intrinsics.areEqual(this.label, otherLabel);

        if (!sameLabel) {
            return false;
        }
        return Intrinsics.areEqual(this.action, otherAction.action);
    }

    public final int hashCode() {
        String label = this.label;
        // The hash is 31 times the label hash plus the action hash, with null counting as 0; e.g.
        // a null label and a null action give 0.
        int result = (label != null ? label.hashCode() : 0) * 31;
        ExtendableMarker action = this.action;
        return result + (action != null ? action.hashCode() : 0);
    }

    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}
