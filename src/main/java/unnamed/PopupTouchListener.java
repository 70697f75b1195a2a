/*
 * Runs the owner's dismiss action only after a press on the popup has lasted a while. A down event
 * inside the popup's bounds schedules dismissAction on the owner's handler after 250 ms. Any up
 * event removes it, so only a press held that long runs it.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {

  public final SpinnerHolder owner;

  public PopupTouchListener(SpinnerHolder owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    DismissAction dismissAction = owner.dismissAction;
    Handler handler = owner.handler;
    PopupWindow popup = owner.popupWindow;

    int action = event.getAction();
    int x = (int) event.getX();
    int y = (int) event.getY();

    if (action == 0 && popup != null && popup.isShowing()) {
      if (x >= 0 && x < popup.getWidth() && y >= 0 && y < popup.getHeight()) {
        handler.postDelayed(dismissAction, 250);
      }
    } else if (action == 1) {
      handler.removeCallbacks(dismissAction);
    }

    // Returning false leaves the event to the view's own handling.
    return false;
  }
}
