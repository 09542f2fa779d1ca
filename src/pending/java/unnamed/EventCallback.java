/*
 * Callback that takes a CallbackEvent through its single dispatch method.
 */
package unnamed;

public interface EventCallback extends BaseCallback {
    void dispatch(CallbackEvent event);
}
