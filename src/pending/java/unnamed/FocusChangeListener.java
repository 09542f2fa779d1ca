/*
 * Callback told of a focus move, with previous and new targets.
 */
package unnamed;

public interface FocusChangeListener {
    void onFocusChanged(FocusTarget previousTarget, FocusTarget newTarget);
}
