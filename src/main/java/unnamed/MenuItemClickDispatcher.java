/*
 * Handles menu clicks in one of two modes. Mode 0 calls a reflected Method stored in target on the
 * listener object; those fields are set after the no-argument constructor. Mode 1 forwards to a
 * wrapped listener and passes the item through MenuItemWrapper.wrap.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickDispatcher implements MenuItem.OnMenuItemClickListener {
    /**
     * Holds the single MenuItem parameter type that matches the one-argument invoke below.
     */
    public static final Class[] PARAMETER_TYPES = {MenuItem.class};
    public Object listener;
    public final byte mode;
    public Object target;

    public MenuItemClickDispatcher() {
        this.mode = (byte) 0;
    }

    public MenuItemClickDispatcher(MenuItemWrapper menuItemWrapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.mode = (byte) 1;
        this.target = menuItemWrapper;
        this.listener = onMenuItemClickListener;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                Method method = (Method) this.target;
                boolean handled = false;
                try {
                    // A boolean return becomes the handled result; any other return type counts as
                    // handled.
                    if (method.getReturnType() == Boolean.TYPE) {
                        handled = ((Boolean) method.invoke(this.listener, new Object[]{menuItem})).booleanValue();
                    } else {
                        method.invoke(this.listener, new Object[]{menuItem});
                        handled = true;
                    }
                } catch (Exception e) {
                    // A failed invocation is logged, and the click is reported as not handled.
                    ZipLogger.logError(e);
                }
                return handled;
            default:
                return ((MenuItem.OnMenuItemClickListener) this.listener).onMenuItemClick(((MenuItemWrapper) this.target).wrap(menuItem));
        }
    }
}
