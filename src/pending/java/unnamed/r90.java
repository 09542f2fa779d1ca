/*
 * Immutable thread record of a name, an importance and a frame list. It has value equality over
 * all three fields, a hash that combines them with the multiplier 1000003, and a Thread{...}
 * toString.
 */
package unnamed;

import java.util.List;

public final class r90 extends wq1 {
   public final String a;
   public final int b;
   public final List c;

   public r90(String name, int importance, List frames) {
      this.a = name;
      this.b = importance;
      this.c = frames;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o instanceof wq1) {
         r90 r = (r90) (wq1) o;
         return this.a.equals(r.a) && this.b == r.b && this.c.equals(r.c);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Each field is XORed in after the running hash is multiplied by 1000003, so the order of
      // the fields affects the result.
      int h = 1;
      h *= 1000003;
      h ^= this.a.hashCode();
      h *= 1000003;
      h ^= this.b;
      h *= 1000003;
      return h ^ this.c.hashCode();
   }

   @Override
   public final String toString() {
      return StringConcat.appendObject((new StringBuilder("Thread{name=")).append(this.a).append(", importance=").append(this.b).append(", frames="), this.c, "}");
   }
}
