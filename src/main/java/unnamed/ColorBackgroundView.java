/*
 * A plain View whose configuration changes refresh the color held in a BackgroundColorSource from
 * the parent's current background. The source's color and listener list are shared state, and
 * listeners are told only when the color actually changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ColorBackgroundView extends View {
    public final BackgroundColorSource owner;
    public final ViewGroup parent;

    public ColorBackgroundView(BackgroundColorSource owner, Context context, ViewGroup parent) {
        super(context);
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        BackgroundColorSource owner = this.owner;
        ArrayList listeners = owner.listeners;
        Drawable background = parent.getBackground();
        // A null background, or any background that is not a ColorDrawable, counts as color 0.
        int color = 0;

        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }

        if (owner.color != color) {
            owner.color = color;

            // Listeners are called from the last one added back to the first.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                ((ColorListener) listeners.get(i)).onColorChanged(color);
            }
        }
    }
}
