/*
 * Defers building a layout node until invoke is called. The context, callback, content slot, theme
 * source, flags and anchor view are captured once at construction. Each invoke creates a new
 * LayoutNodeFactory from them and returns its layout node.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LayoutNodeProvider extends AbstractFunction implements ActionCallable {
    public final Context context;
    public final Callback2 callback;
    public final ContentSlot contentSlot;
    public final ThemeSource themeSource;
    public final int flags;
    public final View anchorView;

    public LayoutNodeProvider(Context context, Callback2 callback, ContentSlot contentSlot, ThemeSource themeSource, int flags, View anchorView) {
        super(0);
        this.context = context;
        this.callback = callback;
        this.contentSlot = contentSlot;
        this.themeSource = themeSource;
        this.flags = flags;
        this.anchorView = anchorView;
    }

    @Override
    public final Object invoke() {
        // The anchor view must also implement InputTarget; any other view makes this cast throw
        // ClassCastException.
        InputTarget inputTarget = (InputTarget) this.anchorView;
        return new LayoutNodeFactory(this.context, this.callback, this.contentSlot, this.themeSource, this.flags, inputTarget).getLayoutNode();
    }
}
