/*
 * Holds a result source, its item list, a listener and a label, all assigned once in the
 * constructor. The list reference is stored as passed, so later changes made by the caller stay
 * visible here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultBundle {
    public static final int DEFAULT_FLAG = 0;
    public final ResultSource source;
    public final List items;
    public final StateHolder3 listener;

    public final String label;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ResultBundle(ResultSource source, List items, StateHolder3 args, String label) {
        this.source = source;
        this.items = items;
        this.listener = args;
        this.label = label;
    }
}
