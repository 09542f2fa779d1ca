/*
 * Content element that draws onto a canvas with a matrix and writes its bounds into a rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ShapeDrawer extends ContentElement {
    void draw(Canvas canvas, Matrix matrix, int i, ShadowStyle shadowStyle);

    void transformBounds(RectF rectF, Matrix matrix, boolean z);
}
