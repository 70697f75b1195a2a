/*
 * Single-argument callback that stores a node into a shared ObjectRef and returns a Boolean to the
 * caller, with kind picking the rule. Kind 0 stores every node it gets. Kind 1 stores the first
 * node that is pending. Any other kind stores a node whose attached flag is set and returns FALSE
 * for it, and returns TRUE in every other case.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallback extends Lambda implements Function1 {
    public final byte kind;
    public final Ref.ObjectRef target;

    public ResultCallback(Ref.ObjectRef holder, final byte b) {
        super(1);
        this.kind = b;
        this.target = holder;
    }

    @Override // unnamed.Callback2
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Ref.ObjectRef holder = this.target;
        switch (b) {
            case 0:
                Node node = (Node) obj;
                // Each call overwrites the holder, so a later node replaces an earlier one.
                holder.element = node;
                return Boolean.TRUE;
            case 1:
                BaseSheetNode baseSheetNode = (BaseSheetNode) obj;
                boolean z = false;
                // Once holder.element is set, later nodes leave it unchanged.
                if (holder.element == null && baseSheetNode.pending) {
                    z = true;
                }
                if (z) {
                    holder.element = baseSheetNode;
                } else if (holder.element != null) {
                    baseSheetNode.getClass();
                }
                return Boolean.TRUE;
            default:
                TreeNodeLink treeNodeLink = (TreeNodeLink) obj;
                // FALSE comes back only right after an attached node is stored, e.g. nodes
                // unattached, unattached, attached give TRUE, TRUE, FALSE.
                if (((ElementNode2) treeNodeLink).node.attached) {
                    holder.element = treeNodeLink;
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
        }
    }
}
