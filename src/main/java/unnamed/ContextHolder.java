/*
 * Holds one Android Context, fixed at construction, in a public final field.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {

    public final Context context;


    public ContextHolder(final Context context) {

        super();

        this.context = context;
    }
}
