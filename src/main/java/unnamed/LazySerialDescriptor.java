/*
 * Implements SerialDescriptor by forwarding every call unchanged to a descriptor obtained from a
 * DefaultCodec that wraps the given ActionCallable. Each call asks the codec for that descriptor
 * again.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerialDescriptor implements SerialDescriptor {
    public final DefaultCodec lazy$delegate;

    public LazySerialDescriptor(ActionCallable actionCallable) {
        this.lazy$delegate = new DefaultCodec(actionCallable);
    }

    /**
     * Casts whatever getValue returns, so a value that is not a SerialDescriptor makes every
     * forwarding call throw ClassCastException.
     */
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.lazy$delegate.getValue();
    }

    @Override
    public final String a() {
        return getDescriptor().a();
    }

    @Override
    public final int d(String str) {
        // A null name throws NullPointerException here, before the delegate descriptor is fetched.
        str.getClass();
        return getDescriptor().d(str);
    }

    @Override
    public final DescriptorKind e() {
        return getDescriptor().e();
    }

    @Override
    public final int f() {
        return getDescriptor().f();
    }

    @Override
    public final String g(int i) {
        return getDescriptor().g(i);
    }

    @Override
    public final List h(int i) {
        return getDescriptor().h(i);
    }

    @Override
    public final SerialDescriptor i(int i) {
        return getDescriptor().i(i);
    }

    @Override
    public final boolean j(int i) {
        return getDescriptor().j(i);
    }
}
