/*
 * Produces a result from a gf3 node, chosen by kind. Kind 0 calls N0 and returns Unit. Kind 1
 * wraps the node's M in k44. Any other kind wraps a position derived from the value held in the
 * node's K.
 */
package unnamed;
import kotlin.Unit;

public final class ValueProvider implements e82 {
    public final byte kind;
    public final gf3 node;

    public ValueProvider(gf3 node, byte kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        gf3 node = this.node;
        switch(kind) {
            case 0: {
                node.N0();
                return Unit.INSTANCE;
            }
            case 1: {
                long position = node.M;
                return new k44(position);
            }
            default: {
                e23 coordinates = (e23)node.K.getValue();
                // falls back to a fixed sentinel value when nothing is available
                long position = coordinates != null ? coordinates.N(0L) : 9205357640488583168L;
                return new k44(position);
            }
        }
    }
}
