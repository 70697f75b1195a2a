/*
 * Window insets that convert the platform's system gesture, mandatory gesture and tappable element
 * insets to Insets2 on first request. Each result is kept in its own field and returned on later
 * calls.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Window insets implementation that lazily caches the system gesture, mandatory system gesture
 * and tappable element insets.
 */
public class GestureInsetsWindowInsets extends WindowInsetsImpl {

  /**
   * A null field means not yet converted; the matching getter fills it on first use.
   */
  public Insets2 systemGestureInsets = null;
  public Insets2 mandatorySystemGestureInsets = null;
  public Insets2 tappableElementInsets = null;

  public GestureInsetsWindowInsets(
      WindowInsetsCompat compatInsets,
      GestureInsetsWindowInsets gestureInsetsInsets) {
    // This constructor passes the other instance to the superclass; the three cache fields here
    // still start null.
    super(compatInsets, gestureInsetsInsets);
  }

  public GestureInsetsWindowInsets(
      WindowInsetsCompat compatInsets,
      WindowInsets unwrapped) {
    super(compatInsets, unwrapped);
  }

  @Override
  public Insets2 getMandatorySystemGestureInsets() {
    if (mandatorySystemGestureInsets == null) {
      mandatorySystemGestureInsets =
          Insets2.toCompatInsets(platformInsets.getMandatorySystemGestureInsets());
    }
    return mandatorySystemGestureInsets;
  }

  @Override
  public Insets2 getSystemGestureInsets() {
    if (systemGestureInsets == null) {
      systemGestureInsets = Insets2.toCompatInsets(platformInsets.getSystemGestureInsets());
    }
    return systemGestureInsets;
  }

  @Override
  public Insets2 getTappableElementInsets() {
    if (tappableElementInsets == null) {
      tappableElementInsets = Insets2.toCompatInsets(platformInsets.getTappableElementInsets());
    }
    return tappableElementInsets;
  }

  @Override
  public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
    // The platform object is inset and wrapped with a null view; this instance's cached gesture
    // values are not passed on.
    return WindowInsetsCompat.toWindowInsetsCompat(platformInsets.inset(left, top, right, bottom), null);
  }

  @Override
  public void setStableInsets(Insets2 stableInsets) {
    // Intentionally a no-op
  }
}
