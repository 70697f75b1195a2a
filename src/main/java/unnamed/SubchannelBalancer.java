/*
 * Balances over a single subchannel that covers the whole resolved address list. The first
 * non-empty list creates the subchannel through the helper, publishes CONNECTING with a picker for
 * it and starts it; later lists only update its addresses. A resolution error shuts it down and
 * publishes TRANSIENT_FAILURE with an error picker, so the next good list creates a new one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class SubchannelBalancer extends LoadBalancerBase {
    public final HelperBase helper;
    public ConnectionStatus currentState = ConnectionStatus.IDLE;
    public Delay subchannel = null;

    public SubchannelBalancer(HelperBase helperBase) {
        super((byte) 0);
        this.helper = helperBase;
    }

    @Override // unnamed.LoadBalancerBase
    public final Status2 acceptResolvedAddresses(ba3 resolvedAddresses) {
        List addresses = resolvedAddresses.a;
        // An empty list is handled as a resolution error; its UNAVAILABLE status, describing the
        // addresses and attributes, is both published and returned.
        if (addresses.isEmpty()) {
            Status2 status2 = Status2.UNAVAILABLE;
            Status2 withDescription = status2.withDescription("NameResolver returned no usable address. addrs=" + addresses + ", attrs=" + resolvedAddresses.b);
            handleNameResolutionError(withDescription);
            return withDescription;
        }
        Object obj = resolvedAddresses.c;
        if (obj instanceof ShuffleConfig) {
            Boolean shuffleAddresses = ((ShuffleConfig) obj).shuffleAddresses;
            // Shuffling works on a copy, leaving the resolver's list untouched; a null flag means
            // no shuffle.
            if (shuffleAddresses != null && shuffleAddresses) {
                addresses = new ArrayList<>(addresses);
                Collections.shuffle(addresses, new Random());
            }
        }
        Delay delay2 = this.subchannel;
        if (delay2 == null) {
            CallConfig builder = RingerController.newBuilder();
            builder.setAddresses(addresses);
            RingerController ringerController = new RingerController((List) builder.addresses, (vr) builder.attributes, (Object[][]) builder.customOptions);
            HelperBase helper = this.helper;
            Delay delay = helper.createSubchannel(ringerController);
            // The state listener is attached and CONNECTING published before start is called, so
            // they are in place before any state change that starting causes.
            delay.setStateListener(new SubchannelStateHandler(this, delay, (byte) 2));
            this.subchannel = delay;
            PickerWrapper picker = new PickerWrapper(PickerFactory.createPicker(delay, null));
            this.currentState = ConnectionStatus.CONNECTING;
            helper.updateBalancingState(ConnectionStatus.CONNECTING, picker);
            delay.start();
        } else {
            delay2.updateAddresses(addresses);
        }
        return Status2.OK;
    }

    @Override // unnamed.LoadBalancerBase
    public final void handleNameResolutionError(Status2 status) {
        Delay delay = this.subchannel;
        if (delay != null) {
            delay.shutdown();
            this.subchannel = null;
        }
        PickerWrapper picker = new PickerWrapper(PickerFactory.errorPicker(status));
        this.currentState = ConnectionStatus.TRANSIENT_FAILURE;
        this.helper.updateBalancingState(ConnectionStatus.TRANSIENT_FAILURE, picker);
    }

    @Override // unnamed.LoadBalancerBase
    public final void requestConnection() {
        Delay delay = this.subchannel;
        if (delay != null) {
            delay.start();
        }
    }

    @Override // unnamed.LoadBalancerBase
    public final void shutdown() {
        // Does not clear the subchannel field or publish a new state.
        Delay delay = this.subchannel;
        if (delay != null) {
            delay.shutdown();
        }
    }
}
