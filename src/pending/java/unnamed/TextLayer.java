/*
 * Text element whose tag name is "text". setMatrix keeps the given Matrix reference as it is.
 */
package unnamed;

import android.graphics.Matrix;

public final class TextLayer extends SvgTextBase implements Transformable {
    public Matrix transform;

    @Override // unnamed.Transformable
    public final void setMatrix(Matrix matrix) {
        this.transform = matrix;
    }

    @Override
    public final String tagName() {
        return "text";
    }
}
