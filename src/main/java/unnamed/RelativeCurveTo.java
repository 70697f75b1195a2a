/*
 * Immutable path segment holding two control-point offsets as four floats, with value equality,
 * hashing and a string form.
 */
package unnamed;

public final class RelativeCurveTo extends PathSegment {
  public final float dx1;
  public final float dy1;
  public final float dx2;
  public final float dy2;

  public RelativeCurveTo(float dx1, float dy1, float dx2, float dy2) {
    super(2);
    this.dx1 = dx1;
    this.dy1 = dy1;
    this.dx2 = dx2;
    this.dy2 = dy2;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RelativeCurveTo that)) return false;
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which == does not.
    if (Float.compare(this.dx1, that.dx1) != 0) return false;
    if (Float.compare(this.dy1, that.dy1) != 0) return false;
    if (Float.compare(this.dx2, that.dx2) != 0) return false;
    return Float.compare(this.dy2, that.dy2) == 0;
  }

  @Override
  public int hashCode() {
    // Combines the four hashes in field order with a multiplier of 31; the last hash is added
    // without further mixing.
    int result = Float.hashCode(dx1) * 31;
    result = HashMixer.mixFloat(dy1, result, 31);
    result = HashMixer.mixFloat(dx2, result, 31);
    return Float.hashCode(dy2) + result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("RelativeReflectiveCurveTo");
    sb.append("(dx1=").append(dx1);
    sb.append(", dy1=").append(dy1);
    sb.append(", dx2=").append(dx2);
    sb.append(", dy2=");
    return CodecUtils.finishWith(sb, dy2, ')');
  }
}
