/*
 * Turns a platform Fragment into a host for named lifecycle components, all kept in one
 * LifecycleManager. Each lifecycle callback first runs the superclass method. It then records a
 * state number on the manager (2 started, 3 resumed, 4 stopped, 5 destroyed) and forwards the
 * callback to every registered component. dump and onActivityResult are forwarded to every
 * component in the same way, while creation and saving only hand the Bundle to the manager.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements LifecycleHost {

    /**
     * A WeakHashMap holds its keys weakly, so an entry can disappear once nothing else holds a
     * strong reference to its key.
     */
    public static final WeakHashMap instances = new WeakHashMap();
    public final LifecycleManager lifecycleManager = new LifecycleManager();

    @Override // unnamed.LifecycleHost
    public final void addComponent(String str, LifecycleComponent lifecycleComponent) {
        this.lifecycleManager.addComponent(str, lifecycleComponent);
    }

    @Override // unnamed.LifecycleHost
    public final LifecycleComponent getComponent(Class cls, String str) {
        // Class.cast passes null through, so an absent name yields null, and it throws
        // ClassCastException when the stored component is not an instance of cls.
        return (LifecycleComponent) cls.cast(this.lifecycleManager.components.get(str));
    }

    @Override // unnamed.LifecycleHost
    public final Activity getHostActivity() {
        // The platform returns null here while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override // android.app.Fragment
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        for (LifecycleComponent lifecycleComponent : (Collection<LifecycleComponent>) this.lifecycleManager.components.values()) {
            lifecycleComponent.dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    @Override // android.app.Fragment
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        for (LifecycleComponent lifecycleComponent : (Collection<LifecycleComponent>) this.lifecycleManager.components.values()) {
            lifecycleComponent.onActivityResult(i, i2, intent);
        }
    }

    @Override // android.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The platform passes a null Bundle on a first creation and the Bundle filled by
        // onSaveInstanceState on a re-creation.
        this.lifecycleManager.restoreState(bundle);
    }

    @Override // android.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Set before the loop, so the manager already holds 5 when each component's onDestroy
        // runs.
        this.lifecycleManager.state = 5;
        for (LifecycleComponent lifecycleComponent : (Collection<LifecycleComponent>) this.lifecycleManager.components.values()) {
            lifecycleComponent.onDestroy();
        }
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        this.lifecycleManager.state = 3;
        for (LifecycleComponent lifecycleComponent : (Collection<LifecycleComponent>) this.lifecycleManager.components.values()) {
            lifecycleComponent.onResume();
        }
    }

    @Override // android.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The Bundle written here is the one the platform hands back to onCreate, and so to
        // restoreState, when the fragment is re-created.
        this.lifecycleManager.saveState(bundle);
    }

    @Override // android.app.Fragment
    public final void onStart() {
        super.onStart();
        this.lifecycleManager.state = 2;
        for (LifecycleComponent lifecycleComponent : (Collection<LifecycleComponent>) this.lifecycleManager.components.values()) {
            lifecycleComponent.onStart();
        }
    }

    @Override // android.app.Fragment
    public final void onStop() {
        super.onStop();
        this.lifecycleManager.state = 4;
        for (LifecycleComponent lifecycleComponent : (Collection<LifecycleComponent>) this.lifecycleManager.components.values()) {
            lifecycleComponent.onStop();
        }
    }
}
