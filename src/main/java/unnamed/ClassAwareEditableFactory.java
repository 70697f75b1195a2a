/*
 * Builds editables through a static switch: while customEditableClass is set, newEditable wraps
 * the text in a ClassBackedEditable made from that class; otherwise the platform default is used.
 */
package unnamed;

import android.text.Editable;

public final class ClassAwareEditableFactory extends Editable.Factory {

    public static volatile ClassAwareEditableFactory instance;
    public static final Object LOCK = new Object();
    public static Class customEditableClass;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        // The static field is read once into a local so that the null check and the use see the
        // same class.
        Class clazz = customEditableClass;
        if (clazz != null) {
            return new ClassBackedEditable(clazz, charSequence);
        }
        return super.newEditable(charSequence);
    }

}
