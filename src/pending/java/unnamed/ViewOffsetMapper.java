/*
 * Builds the transform from a view's local coordinates to window coordinates by walking up to the
 * root view. The topmost view contributes its location in the window, and each view below it
 * contributes its left and top. Every level first undoes its own scroll and last applies its own
 * matrix when that matrix isn't identity. The result accumulates in the caller's array, while
 * matrixValues serves as scratch and is reset before each step.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public final class ViewOffsetMapper implements PointTransformer {
    public final int[] locationBuffer;
    public final float[] matrixValues;

    /**
     * Two-slot buffers: the given ints, and the fixed fractions 0 and 1.
     */
    public ViewOffsetMapper(int i, int i2) {
        int[] iArr = new int[2];
        iArr[0] = i;
        iArr[1] = i2;
        float[] fArr = new float[2];
        fArr[1] = 1.0f;
        fArr[0] = 0.0f;
        this.locationBuffer = iArr;
        this.matrixValues = fArr;
    }

    /**
     * Three-slot buffers: the given ints, and the fixed fractions 0, 0.5 and 1.
     */
    public ViewOffsetMapper(int i, int i2, int i3) {
        int[] iArr = new int[3];
        iArr[0] = i;
        iArr[1] = i2;
        iArr[2] = i3;
        float[] fArr = new float[3];
        fArr[1] = 0.5f;
        fArr[2] = 1.0f;
        fArr[0] = 0.0f;
        this.locationBuffer = iArr;
        this.matrixValues = fArr;
    }

    public ViewOffsetMapper(float[] fArr) {
        this.matrixValues = fArr;
        this.locationBuffer = new int[2];
    }

    /**
     * Builds parallel arrays from the lists. The second list must be at least as long as the
     * first, or get throws, and null elements fail when unboxed.
     */
    public ViewOffsetMapper(ArrayList arrayList, ArrayList maxScrollOffset) {
        int size = arrayList.size();
        int[] iArr = new int[size];
        float[] fArr = new float[size];
        for (int i = 0; i < size; i++) {
            Integer num = (Integer) arrayList.get(i);
            iArr[i] = num.intValue();
            float floatValue = (Float) maxScrollOffset.get(i);
            fArr[i] = floatValue;
        }
        this.locationBuffer = iArr;
        this.matrixValues = fArr;
    }

    @Override // unnamed.PointTransformer
    public void transformPoints(View view, float[] fArr) {
        // Resets the output to identity first, so the result is the view's own transform alone.
        MatrixOps.reset(fArr);
        mapPointToWindow(view, fArr);
    }

    public void mapPointToWindow(View view, float[] fArr) {
        ViewParent parent = view.getParent();
        float[] fArr2 = this.matrixValues;
        // A view whose parent isn't a View is treated as the root.
        if (!(parent instanceof View)) {
            int[] iArr = this.locationBuffer;
            view.getLocationInWindow(iArr);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            MatrixOps.reset(fArr2);
            MatrixOps.translate(fArr2, scrollX, scrollY);
            MatrixMath.multiply(fArr, fArr2);
            float f = iArr[0];
            float f2 = iArr[1];
            MatrixOps.reset(fArr2);
            MatrixOps.translate(fArr2, f, f2);
            MatrixMath.multiply(fArr, fArr2);
        } else {
            // The parent is handled first, so the ancestors' transforms are multiplied in before
            // this view's scroll and position.
            mapPointToWindow((View) parent, fArr);
            float scrollX2 = -(float) view.getScrollX();
            float scrollY2 = -(float) view.getScrollY();
            MatrixOps.reset(fArr2);
            MatrixOps.translate(fArr2, scrollX2, scrollY2);
            MatrixMath.multiply(fArr, fArr2);
            float left = view.getLeft();
            float top = view.getTop();
            MatrixOps.reset(fArr2);
            MatrixOps.translate(fArr2, left, top);
            MatrixMath.multiply(fArr, fArr2);
        }
        // The view's matrix is applied last, after left and top. An identity matrix is skipped
        // because it would change nothing.
        Matrix matrix = view.getMatrix();
        if (matrix.isIdentity()) {
            return;
        }
        CacheUtils.getMatrixValues(matrix, fArr2);
        MatrixMath.multiply(fArr, fArr2);
    }
}
