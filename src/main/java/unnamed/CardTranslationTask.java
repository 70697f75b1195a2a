/*
 * Moves the controller's card vertically to a stored offset each time it runs; the card field is
 * cast to CardView, so it must hold one.
 */
package unnamed;

import androidx.cardview.widget.CardView;

public final class CardTranslationTask implements Runnable {
   public final RingerController cardHolder;
   public final float translationY;

   public CardTranslationTask(RingerController cardHolder, float translationY) {
      this.cardHolder = cardHolder;
      this.translationY = translationY;
   }

   @Override
   public final void run() {
      ((CardView) this.cardHolder.card).setTranslationY(this.translationY);
   }
}
