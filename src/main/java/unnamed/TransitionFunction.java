/*
 * Maps an s86 segment to a value taken from node. PreEnter-to-Visible segments read node.C,
 * Visible-to-PostExit segments read node.D, and kind selects which value is returned.
 */
package unnamed;

public final class TransitionFunction extends u13 implements g82 {
    public final byte kind;
    public final qo1 node;

    public TransitionFunction(qo1 node, byte kind) {
        super(1);
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        ho1 postExit = ho1.PostExit;
        ho1 visible = ho1.Visible;
        ho1 preEnter = ho1.PreEnter;
        ln5 spec;
        switch (this.kind) {
            case 0: {
                s86 segment = (s86) obj;
                // Kind 0 returns the chosen part's c. It falls back to mo1.d when the segment
                // matches neither direction, when the part is null, or when its value is null.
                dd0 part = null;
                if (segment.b(preEnter, visible)) {
                    part = this.node.C.a.c;
                } else if (segment.b(visible, postExit)) {
                    part = this.node.D.a.c;
                } else {
                    return mo1.d;
                }
                if (part != null) {
                    spec = part.c;
                } else {
                    spec = null;
                }
                return spec == null ? mo1.d : spec;
            }
            default: {
                // Any other kind returns the chosen entry's b. It falls back to mo1.c when the
                // entry is null or the segment matches neither direction.
                s86 segment = (s86) obj;
                if (segment.b(preEnter, visible)) {
                    qj5 entry = this.node.C.a.b;
                    return entry != null ? entry.b : mo1.c;
                } else if (segment.b(visible, postExit)) {
                    qj5 entry = this.node.D.a.b;
                    return entry != null ? entry.b : mo1.c;
                } else {
                    return mo1.c;
                }
            }
        }
    }
}
