package unnamed;

import android.view.KeyEvent;

/**
 * Element that receives key events.
 */
public interface KeyEventHandler extends NodeElement {
    /**
     * Key down and key up arrive through separate calls.
     */
    boolean handleKeyDown(KeyEvent event);

    boolean handleKeyUp(KeyEvent event);
}
