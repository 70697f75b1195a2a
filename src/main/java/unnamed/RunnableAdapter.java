/*
 * Adapts a Runnable to the phase listener interface. The callback runs only when a phase ends, and
 * start, pause, resume and cancel do nothing.
 */
package unnamed;

public final class RunnableAdapter implements PhaseListener {
   public final Runnable callback;

   public RunnableAdapter(Runnable callback) {
      this.callback = callback;
   }

   @Override
   public final void onEnd(PhaseSource source) {
      this.callback.run();
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void onStart(PhaseSource source) {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void onCancel(PhaseSource source) {
   }
}
