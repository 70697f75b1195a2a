/*
 * Holds a pending list and a completed list, both created empty, and an open flag that starts
 * true.
 */
package unnamed;

import java.util.ArrayList;

public final class DispatchBuffers {
    public final ArrayList pending;
    public final ArrayList completed;
    public boolean open;

    public DispatchBuffers() {
        this.pending = new ArrayList();
        this.completed = new ArrayList();
        this.open = true;
    }
}
