package unnamed;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdera.zero.R;

import java.util.Map;

/**
 * Click handler of the floating action menu's open/close button (kind 13): an open menu closes,
 * with the add icon back and every menu button INVISIBLE (keeping its layout space); a closed
 * menu opens, with the close icon and every menu button VISIBLE. SideBarMenu.toggleMenu does the
 * same for the Kotlin screens.
 */
public final class FabClickListener implements View.OnClickListener {
    public final Object owner;
    public final byte kind;

    public FabClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FabMenuController controller = (FabMenuController) this.owner;
        FloatingActionButton mainButton = (FloatingActionButton) controller.mainButton;
        int visibility;
        if (controller.menuOpen) {
            mainButton.setImageResource(R.drawable.baseline_add_24);
            visibility = View.INVISIBLE;
        } else {
            mainButton.setImageResource(R.drawable.baseline_close_24);
            visibility = View.VISIBLE;
        }
        for (Object button : ((Map) controller.menuButtons).keySet()) {
            ((View) button).setVisibility(visibility);
        }
        controller.menuOpen = !controller.menuOpen;
    }
}
