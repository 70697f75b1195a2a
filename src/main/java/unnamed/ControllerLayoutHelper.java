/*
 * Keeps a scrollable child node (Editor) and an optional overscroll child node delegated under
 * this node, and keeps both in step with its own settings. onAttach computes the natural
 * direction, attaches the overscroll node and creates the Editor once. After that, updateState,
 * onLayoutDirectionChanged and onObservedReadsChanged push changed values down to it. The effect
 * handed down is localOverscrollEffect when useLocalOverscroll is set, and overscrollEffect
 * otherwise. In local mode, attachOverscrollNode starts observing reads, and
 * onObservedReadsChanged resets the overscroll node when the provider value changes.
 */
package unnamed;

public final class ControllerLayoutHelper extends ControllerBase implements LayoutListener, ScrollListener {
   public ScrollTarget state;
   public Orientation2 orientation;
   public boolean enabled;
   public AnimationDispatcher flingBehavior;
   public CacheKey interactionSource;
   public boolean useLocalOverscroll;
   public OverscrollHandler overscrollEffect;
   public Editor scrollableNode;
   public ChildNode overscrollNode;
   /**
    * Last provider value seen by onObservedReadsChanged. A different value clears
    * localOverscrollEffect and rebuilds the overscroll node.
    */
   public OverscrollProvider overscrollFactory;
   public OverscrollHandler localOverscrollEffect;
   /**
    * Cached result of computeNaturalDirection. It is passed to the Editor and compared when the
    * layout direction changes.
    */
   public boolean naturalDirection;

   @Override
   public final boolean autoInvalidates() {
      return false;
   }

   @Override
   public final void onAttach() {
      // The direction is computed before the Editor is built because it is one of the Editor's
      // constructor arguments.
      this.naturalDirection = this.computeNaturalDirection();
      this.attachOverscrollNode();
      // The Editor is created only on the first attach. Later attaches keep the existing Editor
      // and only re-delegate the overscroll node.
      if (this.scrollableNode == null) {
         ScrollTarget currentState = this.state;
         OverscrollHandler effect = this.useLocalOverscroll ? this.localOverscrollEffect : this.overscrollEffect;
         AnimationDispatcher fling = this.flingBehavior;
         Orientation2 currentOrientation = this.orientation;
         boolean currentEnabled = this.enabled;
         boolean direction = this.naturalDirection;
         CacheKey source = this.interactionSource;
         Editor node = new Editor(effect, fling, source, currentOrientation, currentState, currentEnabled, direction);
         this.delegate(node);
         this.scrollableNode = node;
      }
   }

   @Override
   public final void onDetach() {
      // Only the overscroll node is undelegated on detach; the Editor stays delegated.
      ChildNode node = this.overscrollNode;
      if (node != null) {
         this.undelegate(node);
      }
   }

   /**
    * Delegates the overscroll node of the active effect. With no cached node, it takes
    * effect.overscrollNode and caches it. With a cached node, it only re-delegates that node when
    * it is detached. A null effect leaves overscrollNode null.
    */
   public final void attachOverscrollNode() {
      ChildNode node = this.overscrollNode;
      if (node == null) {
         // Observing reads here is what lets onObservedReadsChanged run when the provider value
         // changes.
         if (this.useLocalOverscroll) {
            ObserverUtils.observeReads(this, new NodeRunnable(this, (byte) 12));
         }

         OverscrollHandler effect;
         if (this.useLocalOverscroll) {
            effect = this.localOverscrollEffect;
         } else {
            effect = this.overscrollEffect;
         }

         if (effect != null) {
            OverscrollNode child = effect.overscrollNode;
            // A child that is already attached is neither delegated nor cached, so overscrollNode
            // stays null and the next call tries again.
            if (!child.node.isAttached) {
               this.delegate(child);
               this.overscrollNode = child;
               return;
            }
         }
      } else if (!((OverscrollNode) node).node.isAttached) {
         this.delegate(node);
      }
   }

   // True unless the layout is right-to-left with a horizontal orientation.
   public final boolean computeNaturalDirection() {
      // Before attach the layout node is not required, and Ltr is assumed, so the result is true
      // whatever the orientation.
      Direction direction = this.isAttached ? NodeOwner.requireLayoutNode(this).layoutDirection : Direction.Ltr;
      Orientation2 currentOrientation = this.orientation;
      return direction != Direction.Rtl || currentOrientation == Orientation2.Vertical;
   }

   @Override
   public final void onLayoutDirectionChanged() {
      boolean direction = this.computeNaturalDirection();
      // Nothing is pushed down unless the direction actually flipped. updateState then recomputes
      // the direction and stores it again.
      if (this.naturalDirection != direction) {
         this.naturalDirection = direction;
         ScrollTarget currentState = this.state;
         Orientation2 currentOrientation = this.orientation;
         boolean local = this.useLocalOverscroll;
         OverscrollHandler effect = local ? this.localOverscrollEffect : this.overscrollEffect;
         boolean currentEnabled = this.enabled;
         // The current values are fed back in with the same local flag. In local mode, a changed
         // overscrollEffect does not force a rebuild; in non-local mode the effect passed is the
         // stored one. So in both modes only the Editor update runs.
         this.updateState(effect, this.flingBehavior, this.interactionSource, currentOrientation, currentState, local, currentEnabled);
      }
   }

   public final void updateState(OverscrollHandler effect, AnimationDispatcher fling, CacheKey source,
         Orientation2 newOrientation, ScrollTarget newState, boolean local, boolean newEnabled) {
      this.state = newState;
      this.orientation = newOrientation;
      boolean localChanged;
      // localChanged and effectChanged together decide whether the overscroll node must be
      // rebuilt.
      if (this.useLocalOverscroll != local) {
         this.useLocalOverscroll = local;
         localChanged = true;
      } else {
         localChanged = false;
      }

      boolean effectChanged;
      if (!Intrinsics.areEqual(this.overscrollEffect, effect)) {
         this.overscrollEffect = effect;
         effectChanged = true;
      } else {
         effectChanged = false;
      }

      // && binds tighter than ||, so a rebuild happens when the local flag flips, or when
      // overscrollEffect changed while local mode is off. A changed overscrollEffect in local mode
      // is ignored, because the local effect is the one in use.
      if (localChanged || effectChanged && !local) {
         ChildNode node = this.overscrollNode;
         if (node != null) {
            this.undelegate(node);
         }

         // Clearing the cache first makes attachOverscrollNode take its fresh-node path instead of
         // re-delegating the old node.
         this.overscrollNode = null;
         this.attachOverscrollNode();
      }

      this.enabled = newEnabled;
      this.flingBehavior = fling;
      this.interactionSource = source;
      // The direction is recomputed here, so an orientation passed in this call takes effect. For
      // example, under Rtl, switching from Horizontal to Vertical turns it from false to true.
      boolean direction = this.naturalDirection = this.computeNaturalDirection();
      Editor scrollable = this.scrollableNode;
      // Before onAttach has created the Editor, the new values are only stored, and they reach the
      // Editor when it is built.
      if (scrollable != null) {
         scrollable.update(this.useLocalOverscroll ? this.localOverscrollEffect : this.overscrollEffect, fling, source,
               newOrientation, newState, newEnabled, direction);
      }
   }

   @Override
   public final void onObservedReadsChanged() {
      OverscrollProvider factory = (OverscrollProvider) MathUtils.currentValueOf(this, OverscrollLocals.PROVIDER);
      // Intrinsics.areEqual treats two nulls as equal, so an unchanged absent provider triggers
      // nothing.
      if (!Intrinsics.areEqual(factory, this.overscrollFactory)) {
         this.overscrollFactory = factory;
         this.localOverscrollEffect = null;
         ChildNode node = this.overscrollNode;
         if (node != null) {
            this.undelegate(node);
         }

         this.overscrollNode = null;
         this.attachOverscrollNode();
         Editor scrollable = this.scrollableNode;
         if (scrollable != null) {
            ScrollTarget currentState = this.state;
            Orientation2 currentOrientation = this.orientation;
            OverscrollHandler effect = this.useLocalOverscroll ? this.localOverscrollEffect : this.overscrollEffect;
            boolean currentEnabled = this.enabled;
            boolean direction = this.naturalDirection;
            scrollable.update(effect, this.flingBehavior, this.interactionSource, currentOrientation, currentState,
                  currentEnabled, direction);
         }
      }
   }
}
