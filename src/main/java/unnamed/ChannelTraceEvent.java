/*
 * Immutable record of one trace event: a description, a severity, a timestamp in nanoseconds and a
 * subchannel reference. equals, hashCode and toString walk the same fields in the same order, plus
 * a fixed null slot for a channel reference that no instance stores.
 */
package unnamed;

import java.util.Arrays;

public final class ChannelTraceEvent {
    public final String description;
    public final TraceSeverity severity;
    public final LogIdHolder subchannelRef;
    public final long timestampNanos;

    /**
     * The reference arrives as a ConnectionManager but is kept in a LogIdHolder field, so
     * equality, hashing and printing all go through that field.
     */
    public ChannelTraceEvent(String description, TraceSeverity severity, long timestampNanos, ConnectionManager subchannelRef) {
        this.description = description;
        this.severity = severity;
        this.timestampNanos = timestampNanos;
        this.subchannelRef = subchannelRef;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ChannelTraceEvent) {
            ChannelTraceEvent channelTraceEvent = (ChannelTraceEvent) obj;
            // The areEqual(null, null) term stands for the channel slot, which is null on both
            // sides for every instance; the remaining terms must all match for equality.
            if (DurationConverter.areEqual(this.description, channelTraceEvent.description) && DurationConverter.areEqual(this.severity, channelTraceEvent.severity) && this.timestampNanos == channelTraceEvent.timestampNanos && DurationConverter.areEqual(null, null) && DurationConverter.areEqual(this.subchannelRef, channelTraceEvent.subchannelRef)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The null element keeps the same five-slot layout as equals, so equal events give the
        // same hash.
        return Arrays.hashCode(new Object[]{this.description, this.severity, Long.valueOf(this.timestampNanos), null, this.subchannelRef});
    }

    @Override
    public final String toString() {
        ToStringBuilder helper = ComposableLambdaFactory.toStringHelper(this);
        helper.addValue(this.description, "description");
        helper.addValue(this.severity, "severity");
        helper.addLong("timestampNanos", this.timestampNanos);
        // channelRef is printed as null for every event.
        helper.addValue(null, "channelRef");
        helper.addValue(this.subchannelRef, "subchannelRef");
        return helper.toString();
    }
}
