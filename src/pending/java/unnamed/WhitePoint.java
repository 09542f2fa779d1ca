/*
 * Stores a white point as xy chromaticity and converts it to XYZ with Y fixed at 1. Equality and
 * hashing use both coordinates, compared with Float.compare.
 */
package unnamed;

public final class WhitePoint {
  public final float chromaticityX;
  public final float chromaticityY;

  public WhitePoint(float x, float y) {
    this.chromaticityX = x;
    this.chromaticityY = y;
  }

  public final float[] toXyz() {
    float x = this.chromaticityX;
    float y = this.chromaticityY;
    // X is x/y and Z is (1-x-y)/y. Example: x=0.3127 and y=0.3290 give about [0.9505, 1.0,
    // 1.0891]. A y of 0 yields infinite or NaN values.
    float[] xyz = new float[]{x / y, 1.0F, (1.0F - x - y) / y};
    return xyz;
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof WhitePoint)) {
      return false;
    } else {
      WhitePoint point = (WhitePoint)other;
      // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
      // equals consistent with hashCode.
      if(Float.compare(this.chromaticityX, point.chromaticityX) != 0) {
        return false;
      } else {
        return Float.compare(this.chromaticityY, point.chromaticityY) == 0;
      }
    }
  }

  @Override
  public final int hashCode() {
    int hash = Float.hashCode(this.chromaticityX);
    return hash * 31 + Float.hashCode(this.chromaticityY);
  }

  @Override
  public final String toString() {
    StringBuilder builder = (new StringBuilder()).append("WhitePoint(x=").append(this.chromaticityX).append(", y=");
    return builder.append(this.chromaticityY).append(')').toString();
  }
}
