/*
 * Three-component float vector for animations, addressed by index 0 to 2 through get and set;
 * newVector makes a zeroed vector of the same size.
 */
package unnamed;

public final class Vector3Animation extends AnimationVectorBase {
    public float v1;
    public float v2;
    public float v3;

    public Vector3Animation(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    @Override
    public final float get(int i) {
        // Any index other than 0, 1 or 2 reads as 0.0.
        if (i == 0) {
            return this.v1;
        }
        if (i == 1) {
            return this.v2;
        }
        if (i != 2) {
            return 0.0f;
        }
        return this.v3;
    }

    @Override
    public final int getSize() {
        return 3;
    }

    @Override
    public final AnimationVectorBase newVector() {
        return new Vector3Animation(0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void reset() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
        this.v3 = 0.0f;
    }

    @Override
    public final void set(int i, float f) {
        // An index other than 0, 1 or 2 is ignored and leaves all components unchanged.
        if (i == 0) {
            this.v1 = f;
        } else if (i == 1) {
            this.v2 = f;
        } else if (i != 2) {
        } else {
            this.v3 = f;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Vector3Animation) {
            Vector3Animation vector3Animation = (Vector3Animation) obj;
            // Components are compared with float ==, so a NaN component never compares equal.
            if (vector3Animation.v1 == this.v1 && vector3Animation.v2 == this.v2 && vector3Animation.v3 == this.v3) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the components in order v1, v2, v3, using multiplier 31 and StringFormat.mixHash
        // for v2.
        return Float.hashCode(this.v3) + StringFormat.mixHash(this.v2, Float.hashCode(this.v1) * 31, 31);
    }

    @Override
    public final String toString() {
        return "AnimationVector3D: v1 = " + this.v1 + ", v2 = " + this.v2 + ", v3 = " + this.v3;
    }
}
