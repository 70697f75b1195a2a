/*
 * Fills in the accessibility node of a view that hosts a layout node. The platform delegate
 * initializes the info first. The code then hides the node from the user when the owner's
 * semantics config is enabled and links it to its nearest ancestor that carries semantics as the
 * virtual parent. Last, it sets traversal-before and traversal-after targets looked up by the
 * node's semantics id. Each target resolves to an Android view holder when one is found for the
 * id, and to a virtual descendant of the parent view otherwise.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityTraversalDelegate extends AccessibilityDelegateBase {
    public final ViewOwner owner;
    public final LayoutNode node;
    public final ViewOwner parentView;

    public AccessibilityTraversalDelegate(ViewOwner owner, LayoutNode node, ViewOwner parentView) {
        this.owner = owner;
        this.node = node;
        this.parentView = parentView;
    }

    @Override
    public final void populateAccessibilityNode(View host, NodeInfoCompat info) {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        // The platform defaults are applied first, so every setter below overrides them instead of
        // being overwritten.
        this.platformDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        final ViewOwner owner = this.owner;
        final SemanticsConfig config = owner.semanticsConfig;
        if (config.isEnabled()) {
            nodeInfo.setVisibleToUser(false);
        }
        final LayoutNode node = this.node;
        LayoutNode layoutNode = node;
        // Walk up to the nearest ancestor that carries semantics
        while (true) {
            layoutNode = layoutNode.getParent();
            if (layoutNode == null) {
                layoutNode = null;
                break;
            } else if (layoutNode.nodeChain.has(8)) {
                break;
            }
        }
        Integer parentId = layoutNode != null ? layoutNode.semanticsId : null;
        // The id is -1 both when no such ancestor exists and when it is the semantics root, so
        // setParent links to the parent view itself rather than to a virtual descendant.
        int parentSemanticsNodeId =
                (parentId == null || parentId.intValue() == owner.getSemanticsOwner().getRootNode().id)
                        ? -1
                        : parentId.intValue();
        info.parentVirtualId = parentSemanticsNodeId;
        nodeInfo.setParent(parentView, parentSemanticsNodeId);
        final int nodeId = node.semanticsId;
        // A value of -1 means no traversal-before target, and the branch is skipped.
        int viewId = config.beforeMap.get(nodeId);
        if (viewId != -1) {
            AndroidViewHolder holder =
                    CoroutineBuilders.findViewHolder(owner.getAndroidViewsHandler$ui(), viewId);
            if (holder == null) {
                nodeInfo.setTraversalBefore(parentView, viewId);
            } else {
                nodeInfo.setTraversalBefore(holder);
            }
            owner.addTraversalExtra(nodeId, nodeInfo, config.beforeKey);
        }
        int viewId2 = config.afterMap.get(nodeId);
        // Returning here skips only the after target, since the before target has already been
        // applied.
        if (viewId2 == -1) {
            return;
        }
        AndroidViewHolder holder2 =
                CoroutineBuilders.findViewHolder(owner.getAndroidViewsHandler$ui(), viewId2);
        if (holder2 == null) {
            nodeInfo.setTraversalAfter(parentView, viewId2);
        } else {
            nodeInfo.setTraversalAfter(holder2);
        }
        owner.addTraversalExtra(nodeId, nodeInfo, config.afterKey);
    }
}
