/*
 * Immutable pair of float coefficients with value equality, a matching hash and a readable text
 * form.
 */
package unnamed;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult2 = (FlingResult) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the ==
        // operator.
        return Float.compare(this.distanceCoefficient, flingResult2.distanceCoefficient) == 0
                && Float.compare(this.velocityCoefficient, flingResult2.velocityCoefficient) == 0;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × hash(distance) + hash(velocity). Float.hashCode uses the same bit form
        // as Float.compare, so equal objects always hash alike.
        return Float.hashCode(this.velocityCoefficient) + (Float.hashCode(this.distanceCoefficient) * 31);
    }

    @Override
    public final String toString() {
        return TextUtil.appendAndClose(new StringBuilder("FlingResult(distanceCoefficient=").append(this.distanceCoefficient)
                .append(", velocityCoefficient="), this.velocityCoefficient, ')');
    }
}
