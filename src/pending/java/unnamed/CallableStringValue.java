/*
 * Produces its string by calling a ValueCallable on each computeString. A thrown exception is
 * passed to ErrorHandler, and the result is then null.
 */
package unnamed;

public final class CallableStringValue extends StringValueBase {
  public final ValueCallable supplier;
  
  public CallableStringValue(ValueCallable supplier) {
    super(false, null, null, 0);
    this.supplier = supplier;
  }
  
  @Override
  public final String computeString() {
    try {
      return (String)this.supplier.call();
    } catch (Exception exception) {
      ErrorHandler.handle(exception);
      return null;
    } 
  }
}
