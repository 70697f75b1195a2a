package unnamed;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * The scroll-view twin of ConversationScrollListener's mode 2: every scroll of the page passes
 * the vertical change to MediaCodecWrapper.updateMenuOnScroll, which hides or shows the main
 * button and collapses an open FAB menu.
 */
public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final FloatingActionButton fab;
    public final List menuButtons;

    public ScrollListener(MediaCodecWrapper wrapper, FloatingActionButton fab, List menuButtons) {
        this.fab = fab;
        this.menuButtons = menuButtons;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        MediaCodecWrapper.updateMenuOnScroll(scrollY - oldScrollY, fab, menuButtons);
    }
}
