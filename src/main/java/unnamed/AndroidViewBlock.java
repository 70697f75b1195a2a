/*
 * Runs one of six actions on an rp6 holder, chosen by variant each time invoke is called: calling
 * C on the layout node, a guarded observer update, saving the view hierarchy state, and running
 * the release, reset or update block on the view. Every branch returns md6.a except the state
 * save, which returns the filled SparseArray.
 */
package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

public final class AndroidViewBlock extends u13 implements e82 {
    public final byte variant;
    public final rp6 holder;

    public AndroidViewBlock(rp6 holder, byte variant) {
        super(0);
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Any variant above 4 falls through to the update block, so there is no error branch.
        switch (this.variant) {
            case 0:
                this.holder.getLayoutNode().C();
                return md6.a;
            case 1:
                rp6 viewHolder = this.holder;
                // Observes only while flag e is set, the holder is attached to a window and still
                // directly parents its view; otherwise nothing happens.
                if (viewHolder.e && viewHolder.isAttachedToWindow() && viewHolder.getView().getParent() == viewHolder) {
                    ca4 observer = yh.i(viewHolder);
                    kc u = kc.u;
                    e82 update = viewHolder.getUpdate();
                    observer.a.c(viewHolder, u, update);
                }
                return md6.a;
            case 2:
                SparseArray<Parcelable> sparseArray = new SparseArray<>();
                this.holder.K.saveHierarchyState(sparseArray);
                return sparseArray;
            case 3:
                View view = this.holder.K;
                this.holder.getReleaseBlock().invoke(view);
                this.holder.n();
                return md6.a;
            case 4:
                View view2 = this.holder.K;
                this.holder.getResetBlock().invoke(view2);
                return md6.a;
            default:
                View view3 = this.holder.K;
                this.holder.getUpdateBlock().invoke(view3);
                return md6.a;
        }
    }
}
