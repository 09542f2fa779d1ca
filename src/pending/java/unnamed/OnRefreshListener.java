/*
 * Declares a single no-argument callback, onRefresh.
 */
package unnamed;

public interface OnRefreshListener {
    void onRefresh();
}
