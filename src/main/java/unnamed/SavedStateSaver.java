/*
 * Supplies a saved-state Bundle in one of two modes fixed by the constructor. Kind 1 registers
 * itself under the Restarter key and saves its set of class names as "classes_to_restore", in
 * insertion order. Kind 0 wraps a ToolbarOwner and returns an empty Bundle after reading its
 * delegate's class.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class SavedStateSaver implements StateProvider {
    public final byte kind;
    /**
     * Holds a LinkedHashSet of names for kind 1, or the ToolbarOwner for kind 0. saveState casts
     * it according to kind.
     */
    public final Object restorableClasses;

    public SavedStateSaver(StateRegistry registry) {
        kind = 1;
        this.restorableClasses = new LinkedHashSet();
        // The set is assigned before registration, so the registry never holds this provider with
        // a null field.
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override // unnamed.StateProvider
    public final Bundle saveState() {
        byte b = this.kind;
        Object obj = this.restorableClasses;
        switch (b) {
            case 0:
                Bundle bundle = new Bundle();
                ((ToolbarOwner) obj).getDelegate().getClass();
                return bundle;
            default:
                Bundle bundleOf = PaddingModifiers.bundleOf(new KeyValue[0]);
                List list = CollectionsKt.toList((LinkedHashSet) obj);
                // putStringArrayList needs an ArrayList, so the list is copied only when toList
                // did not already return one.
                bundleOf.putStringArrayList("classes_to_restore", list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
                return bundleOf;
        }
    }

    public SavedStateSaver(ToolbarOwner owner) {
        kind = 0;
        restorableClasses = owner;
    }
}
