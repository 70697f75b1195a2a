/*
 * Immutable pair of playback speed and pitch, with a shared DEFAULT of 1.0 for both.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {

    public final float speed;
    public final float pitch;
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public final int roundedSpeed;

    static {
        lj6.A(0);
        lj6.A(1);
    }

    // Initializer
    public PlaybackParameters(float speed, float pitch) {
        boolean pitchPositive = true;
        // Both values must be greater than zero; each test result goes to he0.g before any field
        // is assigned.
        he0.g(speed > 0.0f);
        if (pitch <= 0.0f) {
            pitchPositive = false;
        }
        he0.g(pitchPositive);

        this.speed = speed;
        this.pitch = pitch;
        // Speed times 1000, rounded: 1.25 gives 1250 and 0.3333 gives 333.
        this.roundedSpeed = Math.round(speed * 1000.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)  return true;
        if (obj == null)  return false;

        return getClass() == obj.getClass()
                && this.speed == ((PlaybackParameters) obj).speed
                && this.pitch == ((PlaybackParameters) obj).pitch;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * (527 + speed bits) + pitch bits, where 527 is 17 * 31, and it uses the same
        // float fields that equals compares.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    @Override
    public final String toString() {
        // Locale.US keeps a dot as the decimal separator, and each value prints with two decimals,
        // so 1.0 shows as 1.00.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", new Object[]{Float.valueOf(this.speed), Float.valueOf(this.pitch)});
    }
}
