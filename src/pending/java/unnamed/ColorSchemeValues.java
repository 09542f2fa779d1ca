package unnamed;

/**
 * Value holder for the four theme parts; equality, hash and text form all cover the same four
 * fields.
 */
public final class ColorSchemeValues {
   public final ThemeColors colorScheme;
   public final ThemeTypography typography;
   public final ThemeShapes shapes;
   public final ThemeMotion motionScheme;

   public ColorSchemeValues(
           ThemeColors colorScheme,
           ThemeTypography typography,
           ThemeShapes shapes,
           ThemeMotion motionScheme) {
      this.colorScheme = colorScheme;
      this.typography = typography;
      this.shapes = shapes;
      this.motionScheme = motionScheme;

   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ColorSchemeValues.class == other.getClass()) {
         ColorSchemeValues values = (ColorSchemeValues)other;
         if (!Equality.areEqual(this.colorScheme, values.colorScheme)) {
            return false;
         } else if (!Equality.areEqual(this.typography, values.typography)) {
            return false;
         } else if (!Equality.areEqual(this.shapes, values.shapes)) {
            return false;
         } else {
            return Equality.areEqual(this.motionScheme, values.motionScheme);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The fields are read directly, so a null part makes hashCode throw while equals still
      // works.
      int result = this.colorScheme.hashCode() * 31;
      result = (result + this.typography.hashCode()) * 31;
      result = (result + this.shapes.hashCode()) * 31;
      return result + this.motionScheme.hashCode();
   }

   @Override
   public final String toString() {
      return "Values(colorScheme=" + this.colorScheme +
              ", typography=" + this.typography +
              ", shapes=" + this.shapes +
              ", motionScheme=" + this.motionScheme + ")";
   }

}
