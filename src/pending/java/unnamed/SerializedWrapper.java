/*
 * A NumberSource whose nextBits, nextInt and nextInRange all delegate to the shared NumberSource,
 * so it keeps no state of its own.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class SerializedWrapper extends NumberSource implements Serializable {
   /**
    * Serialization writes ProxyForm.instance in place of this object, so a stream that holds this
    * class directly is refused here.
    */
   private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
      throw new InvalidObjectException("Deserialization is supported via proxy only");
   }

   private final Object writeReplace() {
      return ProxyForm.instance;
   }

   @Override
   public final int nextBits(int bitCount) {
      return NumberSource.shared.nextBits(bitCount);
   }

   @Override
   public final int nextInt() {
      return NumberSource.shared.nextInt();
   }

   @Override
   public final int nextInRange(int from, int until) {
      return NumberSource.shared.nextInRange(from, until);
   }

   public SerializedWrapper() {
      super(0);
   }
}
