/*
 * Forwards layout changes of one watched view to a ViewLayoutHost, but only while that view is
 * visible.
 */
package unnamed;

import android.view.View;

public final class LayoutVisibilityListener implements View.OnLayoutChangeListener {
    public final ViewLayoutHost host;

    public final View view;

    public LayoutVisibilityListener(ViewLayoutHost host, View view) {
        this.host = host;
        this.view = view;
    }


    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Checks the stored view, not the v argument, so layouts while invisible or gone are
        // ignored.
        if (view.getVisibility() == View.VISIBLE) {
            host.onVisibleLayout(view);
        }
    }
}
