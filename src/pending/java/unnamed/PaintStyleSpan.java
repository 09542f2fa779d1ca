/*
 * Applies a PaintStyle to text as an appearance-only span: whenever the text paint is prepared,
 * either the fill style or a stroke's width, miter, join, cap and path effect are copied onto it.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance {

   public final PaintStyle style;

   public PaintStyleSpan(PaintStyle style) {
      this.style = style;
   }

   @Override
   public void updateDrawState(TextPaint tp) {
      if (tp != null) {
         NoPaintStyle fill = NoPaintStyle.INSTANCE;
         PaintStyle style = this.style;
         if (Intrinsics.areEqual(style, fill)) {
            tp.setStyle(Paint.Style.FILL);
         } else if (style instanceof StrokeStyle) {

            tp.setStyle(Paint.Style.STROKE);
            StrokeStyle stroke = (StrokeStyle) style;
            tp.setStrokeWidth(stroke.width);
            tp.setStrokeMiter(stroke.miter);

            Paint.Join join;
            int joinValue;
            // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL; any other code falls back to
            // MITER.
            if ((joinValue = stroke.join) == 0) {
               join = Paint.Join.MITER;
            } else if (joinValue == 1) {
               join = Paint.Join.ROUND;
            } else if (joinValue == 2) {
               join = Paint.Join.BEVEL;
            } else {
               join = Paint.Join.MITER;
            }

            tp.setStrokeJoin(join);
            int capValue = stroke.cap;
            Paint.Cap cap;
            // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE, and anything else to BUTT.
            if (capValue == 0) {
               cap = Paint.Cap.BUTT;
            } else if (capValue == 1) {
               cap = Paint.Cap.ROUND;
            } else if (capValue == 2) {
               cap = Paint.Cap.SQUARE;
            } else {
               cap = Paint.Cap.BUTT;
            }
            tp.setStrokeCap(cap);

            final PathEffectHolder pathEffect = stroke.pathEffect;
            // A missing holder clears any path effect left on the paint.
            tp.setPathEffect(pathEffect != null ? pathEffect.effect : null);
         } else {
            // Only the fill style and StrokeStyle are handled here; any other style goes to the
            // unreachable handler.
            UnreachableCode.unreachable();
         }

      }
   }
}
