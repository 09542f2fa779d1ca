/*
 * Each call to o marks the view's whole width-by-height area, starting at 0,0, as a single system
 * gesture exclusion rectangle.
 */
package unnamed;

import android.graphics.Rect;

public final class ExclusionRectInsets extends j39 {
   public ExclusionRectInsets(int mode) {
      super(mode);
   }

   @Override
   public final void o(bg6 view, int width, int height) {
      view.setSystemGestureExclusionRects(yz.F(new Rect[]{new Rect(0, 0, width, height)}));
   }
}
