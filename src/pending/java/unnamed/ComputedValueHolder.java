/*
 * Holds a one-argument function and produces a value by applying it to the given ProviderValues on
 * every compute call, so nothing is cached. Equality and hash code follow the wrapped function, so
 * two holders around equal functions compare equal.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ComputedValueHolder implements ValueHolder4 {

   public final Function1 compute;

   public ComputedValueHolder(Function1 compute) {
      this.compute = compute;
   }

   @Override
   public final Object compute(ProviderValues values) {
      return this.compute.invoke(values);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other || other instanceof ComputedValueHolder && this.compute.equals(((ComputedValueHolder)other).compute)) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.compute.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ComputedValueHolder(compute=");
      builder.append(this.compute);
      builder.append(')');
      return builder.toString();
   }
}
