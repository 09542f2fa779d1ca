/*
 * An IOException that carries only a message, with no cause.
 */
package unnamed;

import java.io.IOException;

public final class StreamFailureException extends IOException {
   public StreamFailureException(String message) {
      super(message);
   }
}
