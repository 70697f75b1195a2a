/*
 * Supplies an object for a component registrar on demand. get chooses between two ComponentRuntime
 * calls by the kind byte: 0 takes the first path, and any other value takes the builder path.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentProvider implements Provider {
    public final byte kind;
    public final ComponentRegistrar registrar;

    public ComponentProvider(ComponentRegistrar componentRegistrar, byte kind) {
        this.kind = kind;
        this.registrar = componentRegistrar;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        ComponentRegistrar componentRegistrar = this.registrar;
        // Only 0 is matched; every nonzero kind falls through to the default branch.
        switch (kind) {
            case 0:
                return ComponentRuntime.c(componentRegistrar);
            default:
                return ComponentRuntime.Builder.a(componentRegistrar);
        }
    }
}
