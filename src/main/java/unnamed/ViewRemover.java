/*
 * Removes an image view from its frame layout and hides the layout once it has no children left.
 * Both id branches do exactly the same thing.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ViewRemover implements Runnable {
    public final byte $id;
    public final FrameLayout layout;
    public final ImageView view;

    public ViewRemover(FrameLayout fl, ImageView iv, byte id) {
        this.$id = id;
        this.layout = fl;
        this.view = iv;
    }

    @Override
    public final void run() {
        FrameLayout fl;
        ImageView imageView;
        switch (this.$id) {
            case 0:
                fl = this.layout;
                imageView = this.view;
                fl.removeView(imageView);
                // Visibility 8 is GONE, so an emptied layout takes no space. Removing the only
                // child hides the layout, while removing one of two leaves it visible.
                if (fl.getChildCount() == 0) {
                    fl.setVisibility(8);
                }
                break;
            default:
                fl = this.layout;
                imageView = this.view;
                fl.removeView(imageView);
                if (fl.getChildCount() == 0) {
                    fl.setVisibility(8);
                }
                break;
        }
    }
}
