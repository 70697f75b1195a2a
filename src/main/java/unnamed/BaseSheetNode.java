/*
 * Keeps a pending flag on a tree node, set by pointer input, and publishes a session as the focus
 * value in the holder found by a FocusKeys.OWNER lookup. On a Main-pass event whose f is 4, the
 * node goes pending and, unless a descendant visit clears the flag, it publishes the session of
 * the ancestor the visitor finds, or its own. An f of 5, onHide or onClose clears pending and lets
 * an ancestor republish, or sets the focus to null.
 */
package unnamed;

import java.util.List;

public abstract class BaseSheetNode extends ElementNode2 implements TreeNodeLink, PointerInputModifier, LayoutListener {
    /**
     * Set by an f 4 pointer event and cleared by dismissIfPending, which does nothing when it is
     * false, so a second hide or close has no effect.
     */
    public boolean pending;
    public hg1 parent;
    public PointerIconParams session;

    public BaseSheetNode(PointerIconParams session, hg1 parent) {
        this.parent = parent;
        this.session = session;
    }

    @Override
    public final void onHide() {
        dismissIfPending();
    }

    @Override
    public final void onClose() {
        dismissIfPending();
    }

    public final void updateNavigation() {
        Holder activeSession = new Holder();
        NodeScheduler.visitAncestors(this, new HolderVisitor(activeSession, (byte) 15));
        // The ancestor's session is used only if it is non-null; otherwise this node's own session
        // is published, even if that one is null.
        setCurrentFocus((BaseSheetNode) activeSession.value != null && ((BaseSheetNode) activeSession.value).session != null ? ((BaseSheetNode) activeSession.value).session : this.session);
    }

    public final void checkAndRefresh() {
        BooleanHolder flag = new BooleanHolder();
        flag.enabled = true;
        // If the descendant visitor clears the flag, the focus is left unchanged even though
        // pending has just been set.
        NodeScheduler.visitDescendants(this, new BooleanVisitor(flag, (byte) 2));
        if (flag.enabled) {
            updateNavigation();
        }
    }

    /**
     * Change types 3 and 4 are filtered out and every other type lets the event through;
     * subclasses may override this because it is not final.
     */
    public boolean shouldDispatch(int i) {
        return (i == 3 || i == 4) ? false : true;
    }

    public final void dismissIfPending() {
        if (this.pending) {
            this.pending = false;
            // A detached node only clears the flag and leaves the focus untouched.
            if (this.attached) {
                Holder lastSession = new Holder();
                NodeScheduler.visitAncestors(this, new ResultCallback(lastSession, (byte) 1));
                if (((BaseSheetNode) lastSession.value) != null) {
                    ((BaseSheetNode) lastSession.value).updateNavigation();
                } else {
                    setCurrentFocus(null);
                }
            }
        }
    }

    public void setCurrentFocus(Defaults defaults) {
        OwnerHolderBase holder = (OwnerHolderBase) MathUtils.findLocal(this, FocusKeys.OWNER);
        // When no holder is found, the focus value is dropped.
        if (holder != null) {
            ((LayoutOwnerHolder) holder).delegate = defaults;
        }
    }

    @Override
    public final long getPadding() {
        if (this.parent != null) {
            gb1 density = NodeAccess.ownerOf(this).density;
            int defaultInt = PaddingConstants.DEFAULT_INT;
            return Dimensions.paddingValues(density.n0(10.0F), density.n0(40.0F), density.n0(10.0F), density.n0(40.0F));
        }
        return PaddingConstants.DEFAULT_PADDING;
    }

    @Override
    public final void onPointerEvent(vj4 pointerEvent, wj4 pointerEventPass, long j) {
        if (pointerEventPass == wj4.Main) {
            List<PointerInput> changes = pointerEvent.a;
            int size = changes.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                // Only the first change that passes the filter counts: the event's f decides the
                // action and the method returns, and an event with no passing change does nothing.
                if (!shouldDispatch(changes.get(i).type)) {
                    i++;
                } else if (pointerEvent.f == 4) {
                    this.pending = true;
                    checkAndRefresh();
                    return;
                } else if (pointerEvent.f != 5) {
                    return;
                } else {
                    dismissIfPending();
                    return;
                }
            }
        }
    }
}
