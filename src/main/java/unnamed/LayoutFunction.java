/*
 * Callback that takes a render scope and builds rect parameters from half the scope's width. It
 * also builds a color filter from duration. It then passes both, with the builder and clip flag,
 * to the scope's onDraw and returns that call's result.
 */
package unnamed;

public final class LayoutFunction implements Callback2 {
   public final long duration;
   public final ActionCallable builder;
   public final boolean clipEnabled;

   public LayoutFunction(long duration, ActionCallable builder, boolean clipEnabled) {
      this.duration = duration;
      this.builder = builder;
      this.clipEnabled = clipEnabled;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument must be a RenderScope; any other type fails the cast.
      RenderScope scope = (RenderScope)value;
      // The upper 32 bits of the packed size hold the width.
      RectParams rectParams = Dispatcher2.createRectParams(scope, Float.intBitsToFloat((int)(scope.params.getSize() >> 32)) / (float)2);
      ColorFilter2 colorFilter = new ColorFilter2(this.duration, 5);
      return scope.onDraw(new ClipLambda(this.builder, this.clipEnabled, rectParams, colorFilter));
   }
}
