/*
 * Fades the alpha of the refresh layout's E object from startAlpha to endAlpha as the animation
 * runs.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class AlphaSpinnerAnimation extends Animation {
    public final int endAlpha;
    public final SwipeRefreshLayout refreshLayout;
    public final int startAlpha;

    public AlphaSpinnerAnimation(SwipeRefreshLayout swipeRefreshLayout, int i, int i2) {
        this.refreshLayout = swipeRefreshLayout;
        this.startAlpha = i;
        this.endAlpha = i2;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation truncated to int; for example start 76 and end 255 at time 0.5 give
        // 179 * 0.5 + 76 = 165.5, which is set as 165.
        this.refreshLayout.E.setAlpha((int) ((this.endAlpha - this.startAlpha) * interpolatedTime + this.startAlpha));
    }
}
