/*
 * Tracks a 2D point and a heading vector, starting at the origin and facing (1, 0). advance steps
 * the point sideways from the heading, rotate turns both vectors about the origin, and reset
 * restores the starting state.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.Arrays;

public final class PointTracker {

    public final Matrix matrix;
    public final float[] position;
    public final float[] direction;

    public PointTracker() {
        this.position = new float[2];
        float[] initialDirection = new float[2];
        this.direction = initialDirection;
        initialDirection[0] = 1.0f;
        this.matrix = new Matrix();
    }

    // Moves the position by the given distance, perpendicular to the current direction
    public final void advance(float distance) {
        float[] direction = this.direction;
        // Adding pi/2 turns the heading a quarter turn counterclockwise, so with direction (1, 0),
        // advance(2) moves the point from (0, 0) to about (0, 2). Only the angle is used, so the
        // direction need not be unit length.
        float angle = (float) (Math.atan2(direction[1], direction[0]) + 1.5707963267948966d);

        float[] position = this.position;
        double step = (double) distance;
        position[0] = (float) (((double) position[0]) + (Math.cos(angle) * step));
        position[1] = (float) (((double) position[1]) + (step * Math.sin(angle)));
    }

    public final void reset() {
        Arrays.fill(this.position, 0, this.position.length, 0.0f);
        Arrays.fill(this.direction, 0, this.direction.length, 0.0f);
        this.direction[0] = 1.0f;
        this.matrix.reset();
    }

    public final void rotate(float value) {
        this.matrix.reset();
        // setRotate takes degrees and pivots at the origin; both arrays are mapped in place, so
        // successive calls build on each other.
        this.matrix.setRotate(value);
        this.matrix.mapPoints(this.position);
        this.matrix.mapPoints(this.direction);
    }
}
