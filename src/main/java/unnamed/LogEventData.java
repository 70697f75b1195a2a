/*
 * Value holder for one log event with final fields: two times, an optional code, a source
 * extension as bytes or as a JSON string, a timezone offset and network info. equals and hashCode
 * cover all seven fields. Byte arrays are compared by content, and a null object field counts as
 * equal only to null.
 */
package unnamed;

import java.util.Arrays;

public final class LogEventData extends LogEventBase {

    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    /**
     * The array is stored as passed, so later changes through the caller's reference show in
     * equals, hashCode and toString.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;

    public LogEventData(
            long eventTimeMs,
            Integer eventCode,
            long eventUptimeMs,
            byte[] sourceExtension,
            String sourceExtensionJsonProto3,
            long timezoneOffsetSeconds,
            NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogEventBase) {
            LogEventBase that = (LogEventBase) o;
            LogEventData other = (LogEventData) that;
            // Longs are compared with ==. The Integer, the String and the network info use
            // null-safe equals. The byte arrays use Arrays.equals, so two distinct arrays holding
            // the same bytes match.
            return this.eventTimeMs == other.eventTimeMs
                    && (this.eventCode == null ? other.eventCode == null : this.eventCode.equals(other.eventCode))
                    && this.eventUptimeMs == other.eventUptimeMs
                    && Arrays.equals(this.sourceExtension, (that instanceof LogEventData ? ((LogEventData) that).sourceExtension : other.sourceExtension))
                    && (this.sourceExtensionJsonProto3 == null ? other.sourceExtensionJsonProto3 == null : this.sourceExtensionJsonProto3.equals(other.sourceExtensionJsonProto3))
                    && this.timezoneOffsetSeconds == other.timezoneOffsetSeconds
                    && (this.networkConnectionInfo == null ? other.networkConnectionInfo == null : this.networkConnectionInfo.equals(other.networkConnectionInfo));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is mixed in by multiplying the running value by 1000003 and xoring in that
        // field's hash. The field order therefore changes the result, and a null field adds 0.
        h *= 1000003;
        // A long is folded to an int by xoring its high and low halves: 0x100000002 gives 1 xor 2,
        // which is 3.
        h ^= (int) ((eventTimeMs >>> 32) ^ eventTimeMs);
        h *= 1000003;
        h ^= (eventCode == null) ? 0 : eventCode.hashCode();
        h *= 1000003;
        h ^= (int) ((eventUptimeMs >>> 32) ^ eventUptimeMs);
        h *= 1000003;
        h ^= Arrays.hashCode(sourceExtension);
        h *= 1000003;
        h ^= (sourceExtensionJsonProto3 == null) ? 0 : sourceExtensionJsonProto3.hashCode();
        h *= 1000003;
        h ^= (int) ((timezoneOffsetSeconds >>> 32) ^ timezoneOffsetSeconds);
        h *= 1000003;
        h ^= (networkConnectionInfo == null) ? 0 : networkConnectionInfo.hashCode();

        return h;
    }

    @Override
    public String toString() {
        // The label is LogEvent rather than the class name, and the byte array is printed element
        // by element.
        return "LogEvent{"
                + "eventTimeMs=" + eventTimeMs
                + ", eventCode=" + eventCode
                + ", eventUptimeMs=" + eventUptimeMs
                + ", sourceExtension=" + Arrays.toString(sourceExtension)
                + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3
                + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds
                + ", networkConnectionInfo=" + networkConnectionInfo
                + "}";
    }

}
