/*
 * Copies a view's on-screen position and visible window frame into a popup each time the view's
 * layout changes.
 */
package unnamed;

import android.view.View;

public final class LocationTrackingListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object target;

    public LocationTrackingListener(int n, Object object) {
        mode = n;
        target = object;
    }

    @Override
    public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        switch (mode) {
            case 0: {
                throw null;
            }
            // Any mode other than 0 treats target as the popup. Only the x value of the
            // two-element location array is kept, and the frame is written into the popup's own
            // rectangle.
            default: {
                AnchoredPopup popup = (AnchoredPopup) target;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                popup.screenX = location[0];
                view.getWindowVisibleDisplayFrame(popup.visibleFrame);
                return;
            }
        }
    }
}
