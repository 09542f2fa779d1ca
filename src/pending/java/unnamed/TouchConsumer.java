/*
 * Touch listener that reports every event as consumed whatever its variant, so the view's own
 * onTouchEvent does not run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final int variant;

    public TouchConsumer(int i) {
        this.variant = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.variant) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
