/*
 * Holds an epoch second and a nanosecond adjustment read from binary input, and turns them into a
 * Timestamp2, rejecting seconds outside Timestamp2's MIN to MAX range with a ValidationException.
 */
package unnamed;

public final class ParsedTimestamp implements InstantConvertible {
   public final int nanoAdjustment;
   public final long epochSecond;

    public ParsedTimestamp(int nanoAdjustment, long epochSecond) {
       this.nanoAdjustment = nanoAdjustment;
       this.epochSecond = epochSecond;
    }

    @Override
    public Timestamp2 toInstant() {
        long min = Timestamp2.MIN.epochSeconds;
        long seconds = this.epochSecond;
        boolean outOfRange = seconds < min || seconds > Timestamp2.MAX.epochSeconds;

        if (outOfRange) {
            throw new ValidationException("The parsed date is outside the range representable by Instant (Unix epoch second " + seconds + ")");
        } else {
            return wj0.y(this.nanoAdjustment, seconds);
        }
    }

    /**
     * The signed int read first becomes the nanosecond adjustment and the value read as unsigned
     * becomes the epoch second, so seconds from this path are never negative.
     */
    public static ParsedTimestamp read(ks1 input, ByteReader reader) {
        input.p(reader.data, 0, 8);
        reader.setPosition(0);
        int first = reader.readInt();
        long second = reader.readUnsignedInt();

        return new ParsedTimestamp(first, second);
    }

    /**
     * Sets the same fields as the first constructor with the arguments in the opposite order; read
     * uses the (int, long) form.
     */
    public ParsedTimestamp(long epochSecond, int nanoAdjustment) {
       this.epochSecond = epochSecond;
       this.nanoAdjustment = nanoAdjustment;
    }
}
