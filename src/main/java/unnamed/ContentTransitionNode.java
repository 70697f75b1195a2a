/*
 * A layout node that measures its child and, while a transition is running, animates the size,
 * offset and slide and applies an alpha and scale layer block. During a lookahead pass it records
 * the child's size in lookaheadSize, packed with the width in the high 32 bits and the height in
 * the low 32 bits. The ordinary pass then uses that size as the target for the animations and for
 * the alignment. When isEnabled yields false, the child is laid out at its own size with no
 * animation. The alignment field is latched when a transition starts and cleared once the current
 * state equals the target.
 */
package unnamed;

public final class ContentTransitionNode extends BaseNode {
   public AlignmentRule alignment;
   public PhaseTransition transition;
   public AnimationSlot sizeAnimation;
   public AnimationSlot offsetAnimation;
   public AnimationSlot slideAnimation;
   public EnterSlotInfo enter;
   public ExitSlotInfo exit;
   public ClickCallback isEnabled;
   public TransitionParams params;
   public long lookaheadSize;
   public final TransitionFunction sizeTransitionSpec;
   public final TransitionFunction slideTransitionSpec;

   public ContentTransitionNode(PhaseTransition transition, AnimationSlot sizeAnimation, AnimationSlot offsetAnimation, AnimationSlot slideAnimation, EnterSlotInfo enter, ExitSlotInfo exit, ClickCallback isEnabled, TransitionParams params) {
      this.transition = transition;
      this.sizeAnimation = sizeAnimation;
      this.offsetAnimation = offsetAnimation;
      this.slideAnimation = slideAnimation;
      this.enter = enter;
      this.exit = exit;
      this.isEnabled = isEnabled;
      this.params = params;
      // packed marker for a size that has not been measured yet
      this.lookaheadSize = -9223372034707292160L;
      ConstraintMath.create(0, 0, 0, 0, 15);
      // The two specs are created once, tagged 0 for size and 1 for slide, and the same objects
      // are passed to animate on every measure.
      this.sizeTransitionSpec = new TransitionFunction(this, (byte)0);
      this.slideTransitionSpec = new TransitionFunction(this, (byte)1);
   }

   @Override
   public final void onAttach() {
      // Resetting to the unmeasured marker on attach keeps a size from an earlier attachment from
      // being used as the target.
      this.lookaheadSize = -9223372034707292160L;
   }

   /**
    * During the PreEnter-to-Visible segment the enter alignment wins and the exit alignment is the
    * fallback; in any other segment the order is reversed. The fallback is returned even when it
    * is null, and null is returned when neither side has a spec.
    */
   public final AlignmentRule targetAlignment() {
      if (this.transition.segment().matches(TransitionPhase.PreEnter, TransitionPhase.Visible)) {
         AlignmentSpec enterSpec = this.enter.data.alignmentSpec;
         if (enterSpec != null) {
            AlignmentRule rule = enterSpec.alignment;
            if (rule != null) {
               return rule;
            }
         }

         AlignmentSpec exitSpec = this.exit.data.alignmentSpec;
         if (exitSpec != null) {
            return exitSpec.alignment;
         }
      } else {
         AlignmentSpec exitSpec = this.exit.data.alignmentSpec;
         if (exitSpec != null) {
            AlignmentRule rule = exitSpec.alignment;
            if (rule != null) {
               return rule;
            }
         }

         AlignmentSpec enterSpec = this.enter.data.alignmentSpec;
         if (enterSpec != null) {
            return enterSpec.alignment;
         }
      }

      return null;
   }

   @Override
   public final SizedContent measure(LayoutScope scope, MeasurableChild child, long constraints) {
      // The alignment is set only while it is null, so it stays fixed for a whole transition;
      // Alignments.DEFAULT stands in when no spec gives one.
      if (this.transition.currentState() == this.transition.targetState.getValue()) {
         this.alignment = null;
      } else if (this.alignment == null) {
         AlignmentRule target = this.targetAlignment();
         this.alignment = target == null ? Alignments.DEFAULT : target;
      }

      boolean lookingAhead = scope.isLookingAhead();
      BlankMap noLines = BlankMap.INSTANCE;
      if (lookingAhead) {
         AnchoredLayout placeable = child.measure(constraints);
         // Packing example: width 200 and height 100 give (200 << 32) | 100. The mask stops a
         // negative height from spilling into the high half, and layout unpacks it with >> 32 and
         // the low mask.
         long size = (long)placeable.width << 32 | placeable.height & 0xffffffffL;
         this.lookaheadSize = size;
         return scope.layout((int)(size >> 32), (int)(0xffffffffL & size), noLines, new PlacementLambda(placeable, (byte)3));
      } else if ((Boolean)this.isEnabled.invoke()) {
         TransitionParams params = this.params;
         AnimationSlot alphaAnimation = params.alphaAnimation;
         AnimationSlot scaleAnimation = params.scaleAnimation;
         PhaseTransition paramsTransition = params.transition;
         EnterSlotInfo paramsEnter = params.enter;
         SlotData enterData = paramsEnter.data;
         ExitSlotInfo paramsExit = params.exit;
         AnimationSlot originAnimation = params.originAnimation;
         AnimationValue alpha;
         // Alpha uses argument tags 0 and 1, and scale uses 2 and 3; a missing slot leaves the
         // value null, and null is what the layer block receives.
         if (alphaAnimation != null) {
            alpha = alphaAnimation.animate(new AnimationArgs(paramsEnter, paramsExit, (byte)0), new AnimationArgs(paramsEnter, paramsExit, (byte)1));
         } else {
            alpha = null;
         }

         AnimationValue scale;
         if (scaleAnimation != null) {
            scale = scaleAnimation.animate(new AnimationArgs(paramsEnter, paramsExit, (byte)2), new AnimationArgs(paramsEnter, paramsExit, (byte)3));
         } else {
            scale = null;
         }

         OffsetBox origin;
         // In PreEnter the enter offset is preferred and the exit offset is the fallback;
         // otherwise the exit offset comes first. origin is null when neither exists.
         if (paramsTransition.currentState() == TransitionPhase.PreEnter) {
            OffsetData enterOffset = enterData.offset;
            if (enterOffset != null) {
               origin = new OffsetBox(enterOffset.value);
            } else {
               OffsetData exitOffset = paramsExit.data.offset;
               if (exitOffset != null) {
                  origin = new OffsetBox(exitOffset.value);
               } else {
                  origin = null;
               }
            }
         } else {
            OffsetData exitOffset = paramsExit.data.offset;
            if (exitOffset != null) {
               origin = new OffsetBox(exitOffset.value);
            } else {
               OffsetData enterOffset = enterData.offset;
               if (enterOffset != null) {
                  origin = new OffsetBox(enterOffset.value);
               } else {
                  origin = null;
               }
            }
         }

         AnimationValue originValue;
         if (originAnimation != null) {
            originValue = originAnimation.animate(Motion.ORIGIN_SPEC, new CallbackLambda(origin, paramsEnter, paramsExit, (byte)4));
         } else {
            originValue = null;
         }

         CallbackLambda layerBlock = new CallbackLambda(alpha, scale, originValue, (byte)3);
         AnchoredLayout placeable = child.measure(constraints);
         int width = placeable.width;
         long measuredSize = placeable.height & 0xffffffffL | (long)width << 32;
         long targetSize;
         // The lookahead size is used only once a lookahead pass has stored one; until then this
         // pass's own measurement is the target.
         if (!IntPair.areEqual(this.lookaheadSize, -9223372034707292160L)) {
            targetSize = this.lookaheadSize;
         } else {
            targetSize = measuredSize;
         }

         AnimationSlot sizeAnimation = this.sizeAnimation;
         AnimationValue animatedSize;
         if (sizeAnimation != null) {
            TransitionCallback callback = new TransitionCallback(this, targetSize, (byte)0);
            animatedSize = sizeAnimation.animate(this.sizeTransitionSpec, callback);
         } else {
            animatedSize = null;
         }

         // The layout size is the animated size clamped to the constraints, or the measured size
         // when there is no size animation.
         long size = ConstraintMath.constrain(constraints, animatedSize != null ? ((IntPair)animatedSize.getValue()).packed : measuredSize);
         AnimationSlot offsetAnimation = this.offsetAnimation;
         long zeroOffset = 0L;
         // The offset animation receives the same target size; with no offset slot the offset is
         // 0.
         long offset = offsetAnimation != null ? ((OffsetPair)offsetAnimation.animate(Motion.OFFSET_SPEC, new TransitionCallback(this, targetSize, (byte)1)).getValue()).packed : 0L;
         AnimationSlot slideAnimation = this.slideAnimation;
         long slide;
         if (slideAnimation != null) {
            TransitionCallback callback = new TransitionCallback(this, targetSize, (byte)2);
            slide = ((OffsetPair)slideAnimation.animate(this.slideTransitionSpec, callback).getValue()).packed;
         } else {
            slide = 0L;
         }

         AlignmentRule alignment = this.alignment;
         // The position is the alignment of targetSize within the final size, always using Ltr,
         // plus the slide; it is only the slide when no alignment is set.
         long position = OffsetPair.plus(alignment != null ? alignment.align(targetSize, size, Direction.Ltr) : zeroOffset, slide);
         return scope.layout((int)(size >> 32), (int)(size & 0xffffffffL), noLines, new LayoutResult(placeable, position, offset, layerBlock));
      } else {
         // Disabled path: the child is placed at its measured size and lookaheadSize is left as it
         // is.
         AnchoredLayout placeable = child.measure(constraints);
         return scope.layout(placeable.width, placeable.height, noLines, new PlacementLambda(placeable, (byte)4));
      }
   }
}
