/*
 * Declares one callback, onEvent, which takes no arguments and returns nothing.
 */
package unnamed;

public interface Callback2 {

    void onEvent();
}
