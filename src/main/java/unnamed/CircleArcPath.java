/*
 * Traces an open two-segment path shaped like a peak, with its apex above the given center.
 */
package unnamed;

public final class CircleArcPath
extends ImageLoaders {
    public final float radius;

    public CircleArcPath(float size) {
        super((byte) 0);
        this.radius = size - 0.001f;
    }

    @Override
    public final void addPath(float length, float center, float interpolation, PathBuilder pathBuilder) {
        double r = this.radius;
        // halfWidth and height both equal r/√2, so the sides slope at 45°; with r = 10 the ends
        // sit at center ± 7.07, y ≈ 2.93, and the apex at y ≈ −4.14.
        float halfWidth = (float)(Math.sqrt(2.0) * r / 2.0);
        float height = (float)Math.sqrt(Math.pow(r, 2.0) - Math.pow(halfWidth, 2.0));
        pathBuilder.reset(center - halfWidth, (float)(-(Math.sqrt(2.0) * r - r)) + height, 270.0f, 0.0f);
        pathBuilder.lineTo(center, (float)(-(Math.sqrt(2.0) * r - r)));
        pathBuilder.lineTo(center + halfWidth, (float)(-(Math.sqrt(2.0) * r - r)) + height);
    }
}
