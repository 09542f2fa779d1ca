/*
 * Accessor for one slot of an s85 drawable's float array K, with the slot chosen by index d. z
 * reads the slot, or returns 0 when K is null. E writes a changed value and, when a listener is
 * attached, derives a size from the array and stores 11% of it, truncated, in field A of the
 * listener's MaterialButton. It then refreshes the button and invalidates the drawable.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.button.MaterialButton;

public final class r85 extends wy8 {
   public final int d;

   public r85(int index) {
      super(9);
      this.d = index;
   }

   @Override
   public final void E(s85 drawable, float value) {
      float[] sizes = drawable.K;
      if (sizes != null) {
         int i = this.d;
         // An equal value returns early, so no listener update or invalidation happens.
         if (sizes[i] != value) {
            sizes[i] = value;
            ua listener = drawable.N;
            if (listener != null) {
               float half;
               if (sizes != null) {
                  // half = (K[3] + K[2] - K[1] - K[0]) / 2. For example, slots 10, 10, 30, 30 give
                  // 20, so A becomes (int)(20 * 0.11) = 2; K therefore needs at least four slots.
                  half = (sizes[3] + sizes[2] - sizes[1] - sizes[0]) / 2.0f;
               } else {
                  RectF bounds = drawable.f();
                  hq7 shape = drawable.b.a;
                  drawable.x.getClass();
                  float firstPart = shape.e.a(bounds);
                  half = (drawable.b.a.h.a(bounds) + firstPart - drawable.b.a.g.a(bounds) - drawable.b.a.f.a(bounds)) / 2.0f;
               }
               MaterialButton materialButton = (MaterialButton) listener.b;
               int scaled = (int) (half * 0.11f);
               // The button is refreshed only when the truncated value actually changes.
               if (materialButton.A != scaled) {
                  materialButton.A = scaled;
                  materialButton.i();
                  materialButton.invalidate();
               }
            }
            drawable.invalidateSelf();
         }
      }
   }

   @Override
   public final float z(Object obj) {
      float[] sizes = ((s85) obj).K;
      if (sizes != null) {
         return sizes[this.d];
      }
      return 0.0f;
   }
}
