/*
 * Four outcome values: success, transient or fatal error, invalid payload.
 */
package unnamed;

public enum ResultCode {
   OK,
   TRANSIENT_ERROR,
   FATAL_ERROR,
   INVALID_PAYLOAD
}
