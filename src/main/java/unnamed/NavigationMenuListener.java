/*
 * Declares callbacks for a selected MenuItem and for a ko3 change with a qo3.
 */
package unnamed;

import android.view.MenuItem;

public interface NavigationMenuListener {

    void onMenuItemSelected(ko3 menu, MenuItem item);

    void onMenuChanged(ko3 menu, qo3 header);
}
