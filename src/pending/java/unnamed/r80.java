/*
 * Immutable backend response that pairs a non-null status with the wait in milliseconds before the
 * next request, with value equality, hashing and a readable toString.
 */
package unnamed;

public final class r80 {
   public final sc0 a;
   public final long b;

   public r80(sc0 status, long nextRequestWaitMillis) {
      // A null status is reported through ThrowHelper.fail; the throw null after it is reached
      // only if fail returns.
      if (status == null) {
         ThrowHelper.fail("Null status");
         throw null;
      } else {
         this.a = status;
         this.b = nextRequestWaitMillis;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof r80)) {
         return false;
      } else {
         r80 r = (r80)o;
         return this.a.equals(r.a) && this.b == r.b;
      }
   }

   @Override
   public final int hashCode() {
      int h = 1;
      h *= 1000003;
      h ^= this.a.hashCode();
      h *= 1000003;
      long l = this.b;
      // The long is folded to an int by XORing its high and low halves, as Long.hashCode does, and
      // then XORed into the status hash.
      return (int)(l >>> 32 ^ l) ^ h;
   }

   @Override
   public final String toString() {
      // Produces text such as BackendResponse{status=..., nextRequestWaitMillis=...}.
      StringBuilder builder = (new StringBuilder("BackendResponse{status=")).append(this.a).append(", nextRequestWaitMillis=");
      long l = this.b;
      return IteratorFailure.appendLong(l, "}", builder);
   }
}
