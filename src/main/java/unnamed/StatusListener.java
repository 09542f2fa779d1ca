/*
 * Declares a single callback that is handed an integer status.
 */
package unnamed;

public interface StatusListener {
    void onStatusChanged(int status);
}
