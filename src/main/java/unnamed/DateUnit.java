/*
 * Serializable duration unit counted in whole days. It rejects counts that are not positive and
 * prints as weeks when the count divides by seven.
 */
package unnamed;

@SerializableWith(with = DurationSerializer.class)
public final class DateUnit extends UnitBase {
    public static final SerializerHolder Companion = new SerializerHolder();

    public final int days;

    public DateUnit(int days) {
        this.days = days;
        // Zero or negative days go to Check.invalidArgument, and the throw null is reached only if
        // that call returns.
        if (days <= 0) {
            Check.invalidArgument(FileNameUtils.format(days, "Unit duration must be positive, but was ", " days."));
            throw null;
        }
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof DateUnit)) {
            return false;
        }
        DateUnit value = (DateUnit) obj;
        long json = this.days;
        long days = value.days;
        return json == days;
    }

    public final int hashCode() {
        int i = this.days;
        // The hash is days XOR 0x10000; e.g. 7 days gives 65543.
        return i ^ 0x10000;
    }

    public final String toString() {
        int days = this.days;
        // e.g. 14 days is formatted as 2 with "WEEK", and 10 days as 10 with "DAY".
        if (days % 7 == 0) {
            return UnitFormatter.format(days / 7, "WEEK");
        }
        return UnitFormatter.format(days, "DAY");
    }
}
