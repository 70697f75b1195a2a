/*
 * Applies font variation settings to a TextView's paint typeface and reports each new typeface
 * through a callback. applyFontVariations starts from the stored base typeface, or from the
 * paint's current typeface if it no longer matches the one last applied. It then builds a varied
 * typeface using the system font weight adjustment where the platform has one. On success it
 * records the new typeface and settings and hands the typeface to the callback; on failure no
 * field changes and false is returned.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

public final class FontVariationHelper {
   public final TypefaceCallback callback;
   public Typeface typeface;
   public final TextView textView;
   public String variationSettings;
   public Typeface appliedTypeface;

   public FontVariationHelper(TextView textView, TypefaceCallback callback) {
      this.textView = textView;
      this.callback = callback;
   }

   public final boolean applyFontVariations(String settings) {
      Typeface base = this.typeface;
      TextView textView = this.textView;
      Paint paint = textView.getPaint();
      // appliedTypeface is compared by reference, so any typeface set on the paint by other code
      // is detected and taken as the new base.
      if (this.appliedTypeface != paint.getTypeface()) {
         Log.w("FontVarSettings", "getPaint().getTypeface() changed unexpectedly. App code should not modify the result of getPaint().");
         base = paint.getTypeface();
      }

      int weightAdjustment = 0;
      if (Build.VERSION.SDK_INT >= 31) {
         weightAdjustment = textView.getContext().getResources().getConfiguration().fontWeightAdjustment;
         // Integer.MAX_VALUE is Configuration's marker for an undefined adjustment, so it is
         // treated as no adjustment at all.
         if (weightAdjustment == Integer.MAX_VALUE) {
            weightAdjustment = 0;
         }
      }

      Typeface created = TypefaceVariations.create(base, settings, weightAdjustment);
      boolean applied;
      if (created != null) {
         applied = true;
      } else {
         applied = false;
      }

      if (applied) {
         this.appliedTypeface = created;
         this.callback.accept(created);
         this.variationSettings = settings;
      }

      return applied;
   }
}
