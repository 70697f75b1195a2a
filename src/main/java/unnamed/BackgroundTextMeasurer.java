/*
 * Runnable that measures text off the calling thread inside its own mutable snapshot. run takes
 * the current snapshot from uk5.h, creates a child with C and enters it with j. It then merges the
 * root style with the constraints and passes the merged style and child styles to a MenuPopup,
 * which runs d and then c. On success w().l() and then c are called on the child; on failure only
 * c is called before the error is rethrown.
 */
package unnamed;

import android.os.Trace;

import java.util.List;

public final class BackgroundTextMeasurer implements Runnable {
    public final l36 root;
    public final f23 constraints;
    public final List childrenList;
    public final TextPart measureCallback;
    public final gb1 densityScope;
    public final b32 fontScope;

    public BackgroundTextMeasurer(l36 textStyle, f23 constraints, List list, TextPart textPart, gb1 densityScope, b32 fontScope) {
        this.root = textStyle;
        this.constraints = constraints;
        this.childrenList = list;
        this.measureCallback = textPart;
        this.densityScope = densityScope;
        this.fontScope = fontScope;
    }

    @Override
    public final void run() {
        l36 root = this.root;
        f23 constraints = this.constraints;
        TextPart callback = this.measureCallback;
        gb1 densityScope = this.densityScope;
        b32 fontScope = this.fontScope;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            ok5 snapshot = uk5.h();
            px3 newSnapshot = null;
            // Only a px3 snapshot can create a child; any other kind leaves newSnapshot null and
            // leads to the exception below.
            px3 current = snapshot instanceof px3 ? (px3) snapshot : null;
            if (current != null) {
                newSnapshot = current.C(null, null);
            }
            if (newSnapshot == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
            }
            // measure inside an isolated mutable snapshot, restoring the previous one afterwards
            try {
                // The value returned by j is passed to ok5.q in the finally block, so that call
                // runs even when measuring throws.
                ok5 previous = newSnapshot.j();
                try {
                    l36 mergedStyle = AnimateValue.k(root, constraints);
                    List childrenStyles = this.childrenList;
                    // A null child list falls back to EmptyListHolder.a, so MenuPopup never
                    // receives null.
                    if (childrenStyles == null) {
                        childrenStyles = EmptyListHolder.a;
                    }
                    MenuPopup processor = new MenuPopup(callback, mergedStyle, childrenStyles, densityScope, fontScope);
                    processor.d();
                    processor.c();
                } finally {
                    ok5.q(previous);
                }
            } catch (Throwable t) {
                // On any failure c is still called on the child snapshot before rethrowing;
                // w().l() runs only on the success path below.
                newSnapshot.c();
                throw t;
            }
            newSnapshot.w().l();
            newSnapshot.c();
        } finally {
            // Ends the trace section on every path, including the exception thrown when no child
            // snapshot could be created.
            Trace.endSection();
        }
    }
}
