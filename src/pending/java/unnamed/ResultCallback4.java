/*
 * Single-method callback that is handed a CallbackResult through onResult.
 */
package unnamed;

public interface ResultCallback4 {
    void onResult(CallbackResult result);
}
