/*
 * Prepares the activity through its delegate when a(Context) runs: delegate.a() first, then the
 * saved-state registry's a() with key "androidx:appcompat", then delegate.e().
 */
package unnamed;

import android.content.Context;

public final class AppCompatInitializer implements p64 {
    public final ql activity;

    public AppCompatInitializer(ql toolbarActivity) {
        this.activity = toolbarActivity;
    }

    @Override
    public final void a(Context context) {
        ql activity = this.activity;
        bm delegate = activity.getDelegate();
        delegate.a();
        activity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.e();
    }
}
