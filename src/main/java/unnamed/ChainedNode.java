/*
 * Keeps a chain of nodes through the before and after links, and on each updateChild call picks
 * which linked node should handle the given constraints. updateChild first reuses the current
 * before node if its area contains the constraints' position. Otherwise it searches the
 * descendants. It then activates and updates the newly chosen node, detaches the one it replaced,
 * and stores the choice in before. The recursive helpers walk the chain in fixed orders: hasLeaf
 * asks before first, both activate methods ask after first, and detachAll descends into both
 * links.
 */
package unnamed;

public final class ChainedNode extends ElementNode2 implements TreeNodeLink, NodeLifecycle {
   public long time;
   public ChainedNode before;
   public ChainedNode after;

   @Override
   public final void onDetach() {
      this.after = null;
      this.before = null;
   }

   public final boolean hasLeaf() {
      return this.before != null ? this.before.hasLeaf() : (this.after != null ? this.after.hasLeaf() : false);
   }

   public final void activateFirst() {
      if (this.after != null) {
         this.after.activateFirst();
      } else {
         if (this.before != null) {
            this.before.activateFirst();
         }

      }
   }

   public final void detachAll() {
      if (this.after != null) {
         this.after.detachAll();
      }

      if (this.before != null) {
         this.before.detachAll();
      }

      // Only the before link is dropped here; after stays set even though its subtree was detached
      // above.
      this.before = null;
   }

   public final void updateChild(LayoutConstraints constraints) {
      ChainedNode current = this.before;
      ChainedNode next;
      // Reusing the current node while it still contains the position avoids a descendant search.
      if (current != null && MathUtils.contains(current, AnimationFactory.positionOf(constraints))) {
         next = current;
      } else {
         TreeNodeLink found;
         // A detached node skips the search and is treated as having no match.
         if (!this.node.isAttached) {
            found = null;
         } else {
            // Search the descendants for a node matching the constraints.
            Holder holder = new Holder();
            NodeScheduler.traverseDescendants(this, new CallbackLambda(holder, this, constraints, (byte)2));
            found = (TreeNodeLink)holder.value;
         }

         next = (ChainedNode)found;
      }

      // A match appeared where there was none, so the new node takes over and the after chain is
      // detached; with current null and next found, next is activated, updated, and after is
      // detached.
      if (next != null && current == null) {
         next.activateFirst();
         next.updateChild(constraints);
         if (this.after != null) {
            this.after.detachAll();
         }
      } else if (next == null && current != null) {
         if (this.after != null) {
            this.after.activateFirst();
            this.after.updateChild(constraints);
         }

         current.detachAll();
      } else if (!Intrinsics.areEqual(next, current)) {
         if (next != null) {
            next.activateFirst();
            next.updateChild(constraints);
         }

         if (current != null) {
            current.detachAll();
         }
      } else if (next != null) {
         next.updateChild(constraints);
      } else if (this.after != null) {
         this.after.updateChild(constraints);
      }

      // Assigned last, so every branch above compares next against the previous value.
      this.before = next;
   }

   public final void activateLast() {
      if (this.after != null) {
         this.after.activateLast();
      } else {
         if (this.before != null) {
            this.before.activateLast();
         }

      }
   }

   @Override
   public final void setTime(long frameNanos) {
      this.time = frameNanos;
   }

   @Override
   public final Object getKey() {
      return ImageLoaders.KEY;
   }
}
