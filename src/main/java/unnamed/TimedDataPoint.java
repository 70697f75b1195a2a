/*
 * Value type pairing a time with a float data point; equality, hashing and the text form all cover
 * both fields.
 */
package unnamed;

public final class TimedDataPoint {
    public long time;
    public float dataPoint;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimedDataPoint)) {
            return false;
        }
        TimedDataPoint otherDP = (TimedDataPoint) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        return this.time == otherDP.time && Float.compare(dataPoint, otherDP.dataPoint) == 0;
    }

    public int hashCode() {
        int result = Long.hashCode(time);
        return 31 * result + Float.hashCode(dataPoint);
    }

    @Override
    public String toString() {
        return "DataPointAtTime(time=" + time + ", dataPoint=" + dataPoint + ')';
    }
}
