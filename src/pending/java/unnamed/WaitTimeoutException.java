/*
 * Cancellation raised when a wait exceeds its limit; its message is built from the timeout given
 * in milliseconds.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class WaitTimeoutException extends CancellationException {
   public WaitTimeoutException(long timeoutMillis) {
      super(Texts.surround("Timed out waiting for ", " ms", timeoutMillis));
   }

   /**
    * Skips capturing the stack and sets the shared noStackTrace instead, so creating many of these
    * timeout signals costs less.
    */
   @Override
   public final Throwable fillInStackTrace() {
      this.setStackTrace(InteropUtilsKt.noStackTrace);
      return (Throwable)this;
   }
}
