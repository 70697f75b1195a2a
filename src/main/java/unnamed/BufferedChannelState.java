/*
 * Holds four parcelable int states (index, offset, count and limit) and an interaction tracker,
 * and hands all scrolling work to a DelegatingScrollState built around a delta handler bound to
 * this instance. Whether it can move forward or backward is not stored as a flag. Each answer
 * comes from a derived value wrapping a ScrollDirectionCheck over this object, read through
 * getValue when asked.
 */
package unnamed;

public final class BufferedChannelState implements ScrollTarget {
   public static final DualFactory DEFAULT_ENCODER;
   public final DelegatingScrollState scrollDelegate;
   public final DerivedValue forwardCheck;
   public final DerivedValue backwardCheck;
   public final ParcelableIntState indexState;
   public final ParcelableIntState offsetState;
   public final ParcelableIntState countState;
   public final ParcelableIntState limitState;
   public final InteractionTracker interactions;
   public float pendingDelta;

   static {
      EncoderLambda encoder = new EncoderLambda((byte)29);
      DecoderLambda decoder = new DecoderLambda((byte)5);
      DEFAULT_ENCODER = new DualFactory(encoder, decoder);
   }

   public BufferedChannelState(int index) {
      this.indexState = new ParcelableIntState(index);
      this.offsetState = new ParcelableIntState(0);
      this.countState = new ParcelableIntState(0);
      this.interactions = new InteractionTracker();
      this.limitState = new ParcelableIntState(Integer.MAX_VALUE);
      // The handler is given this instance, so the delegate's scrolling can reach the state fields
      // assigned just above.
      MultiActionLambda deltaHandler = new MultiActionLambda(this, (byte)10);
      this.scrollDelegate = new DelegatingScrollState(deltaHandler);
      this.forwardCheck = DerivedValues.of(new ScrollDirectionCheck(this, (byte)0));
      this.backwardCheck = DerivedValues.of(new ScrollDirectionCheck(this, (byte)1));
   }

   @Override
   public final boolean isBusy() {
      return this.scrollDelegate.isBusy();
   }

   @Override
   public final boolean canMoveBackward() {
      // The derived value is typed as Object, so its result is cast and unboxed to boolean here.
      return (Boolean)this.backwardCheck.getValue();
   }

   @Override
   public final Object perform(Context2 context, u82 block, mw0 continuation) {
      Object result = this.scrollDelegate.perform(context, block, continuation);
      // The suspension marker passes through unchanged so the caller can suspend, and any
      // completed result is replaced by md6.a.
      return result == cz0.COROUTINE_SUSPENDED ? result : md6.a;
   }

   @Override
   public final boolean canMoveForward() {
      return (Boolean)this.forwardCheck.getValue();
   }

   @Override
   public final float consumeDelta(float delta) {
      return this.scrollDelegate.consumeDelta(delta);
   }
}
