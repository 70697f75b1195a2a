package unnamed;

public final class ResultCallback extends ArityLambda implements Callback2 {
    public final byte kind;
    public final Holder target;

    public ResultCallback(Holder holder, final byte b) {
        super(1);
        this.kind = b;
        this.target = holder;
    }

    /**
     * Kind 0 stores every node and returns TRUE. Kind 1 keeps the first pending sheet node. Other
     * kinds store an attached link and return FALSE, otherwise TRUE.
     */
    @Override // unnamed.Callback2
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Holder holder = this.target;
        switch (b) {
            case 0:
                Node node = (Node) obj;
                holder.value = node;
                return Boolean.TRUE;
            case 1:
                BaseSheetNode baseSheetNode = (BaseSheetNode) obj;
                boolean z = false;
                // Once holder.value is set, later nodes leave it unchanged.
                if (holder.value == null && baseSheetNode.pending) {
                    z = true;
                }
                if (z) {
                    holder.value = baseSheetNode;
                } else if (holder.value != null) {
                    baseSheetNode.getClass();
                }
                return Boolean.TRUE;
            default:
                TreeNodeLink treeNodeLink = (TreeNodeLink) obj;
                if (((ElementNode2) treeNodeLink).node.attached) {
                    holder.value = treeNodeLink;
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
        }
    }
}
