/*
 * Immutable value holding a fling's starting velocity, travel distance and duration, with value
 * equality, hashing and a readable string form.
 */
package unnamed;

public final class FlingInfo {
   public final float initialVelocity;
   public final float distance;
   public final long duration;

   /**
    * Takes duration first, unlike the field order, so callers must pass arguments as (duration,
    * velocity, distance).
    */
   public FlingInfo(long duration, float initialVelocity, float distance) {
      this.initialVelocity = initialVelocity;
      this.distance = distance;
      this.duration = duration;
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof FlingInfo)) {
         return false;
      } else {
         FlingInfo flingInfo = (FlingInfo)object;
         // Float.compare is used, so NaN equals NaN and 0.0f differs from -0.0f, which keeps
         // equality consistent with Float.hashCode.
         if (Float.compare(this.initialVelocity, flingInfo.initialVelocity) != 0) {
            return false;
         } else {
            return Float.compare(this.distance, flingInfo.distance) != 0 ? false : this.duration == flingInfo.duration;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the duration hash with HashUtil.mixFloat over the distance and the velocity hash
      // times 31, so equal objects hash equally.
      return Long.hashCode(this.duration)
         + HashUtil.mixFloat(this.distance, Float.hashCode(this.initialVelocity) * 31, 31);
   }

   @Override
   public final String toString() {
      float velocity = this.initialVelocity;
      float dist = this.distance;
      long time = this.duration;
      StringBuilder sb = new StringBuilder("FlingInfo(initialVelocity=");
      sb.append(velocity);
      sb.append(", distance=");
      sb.append(dist);
      sb.append(", duration=");
      sb.append(time);
      sb.append(")");
      return sb.toString();
   }
}
