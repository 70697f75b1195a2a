/*
 * Base window-insets implementation that reports empty results. Every setter and lifecycle hook
 * does nothing, insets getters return Insets2.NONE, bounding-rect lists are empty and the cutout
 * is null. Stable, mandatory and system-ignoring-visibility insets all route through
 * getInsetsIgnoringVisibility, so overriding that one method changes all three. CONSUMED is built
 * once in the static initializer by a builder chosen from the SDK level. Equality and hashing use
 * queried values rather than the wrapped impl.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class InsetsCompat {

   /**
    * Shared value returned by inset(). It is assigned only in the static initializer.
    */
   public static final WindowInsetsHolder CONSUMED;
   public final WindowInsetsHolder impl;

   public void setVisibility(int type) {
   }

   public void setInsetsArray(Insets2[] insetsArray) {
   }

   public void setStableInsetsValue(Insets2 insets) {
   }

   public void setInternalBoundingRects(Rect[][] boundingRects) {
   }

   public void setBoundingRects(Rect[][] boundingRects) {
   }

   public void setDisplayCutout(DisplayShapeInfo base) {
   }

   public WindowInsetsHolder getImpl() {
      return this.impl;
   }

   /**
    * getRootInsets and getUnconsumed return the same impl as getImpl; the static initializer's
    * unwrapping chain passes through these three getters.
    */
   public WindowInsetsHolder getRootInsets() {
      return this.impl;
   }

   public WindowInsetsHolder getUnconsumed() {
      return this.impl;
   }

   public void onViewAttached(View view) {
   }

   public void onViewDetached(View view) {
   }

   public void onDetachedFromWindow() {
   }

   public boolean isRound() {
      return false;
   }

   public boolean isVisible() {
      return false;
   }

   /**
    * Every type counts as visible here, independent of isVisible, which returns false.
    */
   public boolean isTypeVisible(int type) {
      return true;
   }

   public List<Rect> getBoundingRects(int type) {
      return Collections.EMPTY_LIST;
   }

   public List<Rect> getBoundingRectsForType(int type) {
      return Collections.EMPTY_LIST;
   }

   public DisplayCutoutInfo getDisplayCutout() {
      return null;
   }


   public void setSystemWindowInsets(Insets2 systemWindowInsets) {
   }

   public void setRootInsetsImpl(WindowInsetsHolder insetsImpl) {
   }

   public void setRootInsets(WindowInsetsHolder windowInsets) {
   }

   /**
    * The four amounts are ignored; any inset request yields CONSUMED.
    */
   public WindowInsetsHolder inset(int left, int top, int right, int bottom) {
      return CONSUMED;
   }

   public Insets2 getMaxInsets(int type) {
      // Any type with the 8 bit set fails with the IME message. For example, type 9 fails and type
      // 7 returns NONE. The null return is reached only if fail returns.
      if ((type & 8) == 0) {
         return Insets2.NONE;
      } else {
         CoroutineErrors.fail("Unable to query the maximum insets for IME");
         return null;
      }
   }

   public Insets2 getInsets(int type) {
      return Insets2.NONE;
   }

   public Insets2 getStableInsets() {
      return this.getInsetsIgnoringVisibility();
   }

   public Insets2 getSystemInsets() {
      return Insets2.NONE;
   }

   public Insets2 getMandatorySystemInsets() {
      return this.getInsetsIgnoringVisibility();
   }

   public Insets2 getInsetsIgnoringVisibility() {
      return Insets2.NONE;
   }

   public Insets2 getSystemInsetsIgnoringVisibility() {
      return this.getInsetsIgnoringVisibility();
   }

   public InsetsCompat(WindowInsetsHolder impl) {
      this.impl = impl;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof InsetsCompat)) {
         return false;
      } else {
         InsetsCompat that = (InsetsCompat)o;
         // Two instances with different impl objects compare equal when these five queried values
         // match.
         return this.isVisible() == that.isVisible()
            && this.isRound() == that.isRound()
            && Objects.equals(this.getInsetsIgnoringVisibility(), that.getInsetsIgnoringVisibility())
            && Objects.equals(this.getSystemInsets(), that.getSystemInsets())
            && Objects.equals(this.getDisplayCutout(), that.getDisplayCutout());
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same five values that equals compares, so equal objects get equal hashes.
      return Objects.hash(this.isVisible(), this.isRound(), this.getInsetsIgnoringVisibility(), this.getSystemInsets(), this.getDisplayCutout());
   }

   static {
      // A builder is chosen by SDK level: 36 and above, 35, 34, 31–33, 30, 29, and a legacy
      // builder below 29. For example, SDK 32 uses BaseUsageException.
      int version = Build.VERSION.SDK_INT;
      // The built result is unwrapped through the impl, getImpl, getRootInsets and getUnconsumed
      // links to reach the stored consumed value.
      CONSUMED = (version >= 36
            ? new ServiceHolder()
            : (version >= 35 ? new InsetsBuilderApi35() : (version >= 34 ? new InsetsBuilderApi34() : (version >= 31 ? new BaseUsageException() : (version >= 30 ? new EventDispatcher() : (version >= 29 ? new WindowInsetsBuilderCompat() : new InsetsBuilderLegacy())))))
         )
         .build()
         .impl
         .getImpl()
         .impl
         .getRootInsets()
         .impl
         .getUnconsumed();
   }

}
