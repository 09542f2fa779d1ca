/*
 * Single-method callback that is handed an Event to react to.
 */
package unnamed;

public interface Listener {
    void onEvent(Event evt);
}
