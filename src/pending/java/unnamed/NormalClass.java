/*
 * Wraps one ClassLiteral as a TypeDescriptor and hands equality, hashing and text to it. Two
 * instances are equal when they are the same object or their values are equal. The hash is the
 * value's own hash, so equal instances always hash alike.
 */
package unnamed;

public final class NormalClass extends TypeDescriptor {
   public final ClassLiteral value;

   public NormalClass(ClassLiteral value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof NormalClass) {
            NormalClass that = (NormalClass)other;
            if (this.value.equals(that.value)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      return "NormalClass(value=" + this.value + ")";
   }
}
