/*
 * Calls halfClose on each successful task result, which must be an eh0.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public final class HalfCloseOnSuccessListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object obj) {
        ((eh0) obj).halfClose();
    }
}
