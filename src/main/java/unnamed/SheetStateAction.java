/*
 * Animation-end callback for a bottom sheet. Action 0 finishes hiding the sheet and runs any
 * deferred action-mode teardown. Any other action clears the current animation and requests
 * layout.
 */
package unnamed;

import android.view.View;

public final class SheetStateAction extends AnimationEndListener {
  public final byte action;
  public final BottomSheet sheet;

  public SheetStateAction(BottomSheet sheet, byte action) {
    this.action = action;
    this.sheet = sheet;
  }

  @Override
  public final void onAnimationEnd() {
    switch (action) {
      case 0:
        // Both views are reset to offset 0 only when hide-on-scroll is on and a content view
        // exists.
        if (sheet.hideOnContentScroll) {
          View view = sheet.contentView;
          if (view != null) {
            view.setTranslationY(0.0F);
            sheet.container.setTranslationY(0.0F);
          }
        }
        sheet.container.setVisibility(View.GONE);
        sheet.container.setTransitioning(false);
        sheet.currentAnimation = null;

        if (sheet.deferredCallback != null) {
          // The deferred callback and mode are cleared after the call, so the teardown happens
          // once for each deferral.
          sheet.deferredCallback.onDestroyActionMode(sheet.deferredActionMode);
          sheet.deferredActionMode = null;
          sheet.deferredCallback = null;
        }
        // 确保窗口插入在动画结束后重新应用
        if (sheet.overlayLayout != null) {
          sheet.overlayLayout.requestApplyInsets();
        }
        break;
      default:
        sheet.currentAnimation = null;
        sheet.container.requestLayout();
    }

  }
}
