/*
 * Manages one drawing layer hosted by an AndroidComposeView. It keeps a transform matrix and its
 * inverse, tracks the layer's size and position, and records drawing into layerState.impl.
 * getMatrix rebuilds the matrix from the impl's rotation, scale and translation only when
 * matrixDirty is set, and getInverseMatrix builds on that result. invalidate marks the layer dirty
 * and reports it to the owner view once. updateDisplayList later pushes size, pivot offset,
 * density and layout direction into layerState, records, and reports the layer clean.
 * updatePosition and setPivot change placement and size, and vote a frame rate when the owner has
 * that enabled.
 */
package unnamed;

import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderLayer implements RenderLayer {
    public final AndroidComposeView ownerView;
    public final ValueHolder layerContext;
    /**
     * Created lazily by getInverseMatrix; a NaN first element marks a matrix that could not be
     * inverted.
     */
    public float[] inverseMatrixCache;
    /**
     * Set by invalidate and cleared by updateDisplayList; it stops repeat dirty notifications to
     * the owner view.
     */
    public boolean isDirty;
    public boolean released;
    public Function2 drawBlock;
    /**
     * Column-major 4x4 array that getMatrix rewrites in place when it has at least 16 elements.
     */
    public final float[] transformMatrix;
    public DensityInfo density;
    public LayoutDirection2 layoutDirection;
    public final DrawHolder recordingHolder;
    public long lastSize;
    public MathUtils2 scratchPath;
    public Function0 invalidateBlock;
    /**
     * Despite its name, this field is handled as the layer's integer size: setPivot stores it,
     * updateDisplayList copies it into layerState.size, and getMatrix derives the default pivot
     * from it.
     */
    public long pivot;
    public boolean matrixDirty;
    /**
     * getInverseMatrix recomputes the inverse only while this is true, and clears it when it does.
     */
    public boolean inverseDirty;
    public boolean hasPendingUpdate;
    public LayerRecord layerState;
    public int layerId;
    /**
     * Result of the last getMatrix rebuild; it lets getInverseMatrix copy the matrix instead of
     * inverting it.
     */
    public boolean isIdentity;
    public final BranchLambda updateAction;

    public ComposeRenderLayer(LayerRecord layerState, ValueHolder layerContext, AndroidComposeView ownerView, Function2 drawBlock, Function0 invalidateBlock) {
        this.layerState = layerState;
        this.layerContext = layerContext;
        this.ownerView = ownerView;
        this.drawBlock = drawBlock;
        this.invalidateBlock = invalidateBlock;
        this.pivot = 9223372034707292159L;
        this.transformMatrix = MatrixArrays.create();
        this.density = MathUtils2.defaultDensity();
        this.layoutDirection = LayoutDirection2.Ltr;
        this.recordingHolder = new DrawHolder();
        // updateDisplayList skips its pivot-offset step while lastSize equals CENTER.
        this.lastSize = LayerOrigin.CENTER;
        this.isIdentity = true;
        this.updateAction = new BranchLambda(19, this);
    }

    /**
     * Returns the cached inverse, recomputing it only when inverseDirty is set, and returns null
     * while the last inversion failed.
     */
    public final float[] getInverseMatrix() {
        float[] inverse = this.inverseMatrixCache;
        if (inverse == null) {
            inverse = MatrixArrays.create();
            this.inverseMatrixCache = inverse;
        }
        if (this.inverseDirty) {
            this.inverseDirty = false;
            // getMatrix runs first, so isIdentity reflects the current transform before it is
            // tested.
            float[] matrix = getMatrix();
            if (this.isIdentity) {
                System.arraycopy(matrix, 0, inverse, 0, matrix.length);
                // An identity matrix is its own inverse, so the cache gets a copy and the forward
                // array itself is returned.
                return matrix;
            }
            if (!SharedUtils.invertInto(matrix, inverse)) {
                // NaN in the first slot makes later calls return null without retrying until
                // inverseDirty is set again.
                inverse[0] = Float.NaN;
                return null;
            }
        } else if (Float.isNaN(inverse[0])) {
            return null;
        }
        return inverse;
    }

    public final float[] getMatrix() {
        boolean matrixDirty = this.matrixDirty;
        float[] matrix = this.transformMatrix;
        if (matrixDirty) {
            LayerRecord layerState = this.layerState;
            long pivotOffset = layerState.pivotOffset;
            LayerImpl impl = layerState.impl;
            // An unspecified pivot falls back to the center of the layer
            if ((0x7fffffff7fffffffL & pivotOffset) == 9205357640488583168L) {
                pivotOffset = SharedUtils.center(SizeConversions.toSize(this.pivot));
            }
            // The offset packs the float bits of x in the high 32 bits and those of y in the low
            // 32.
            float pivotX = Float.intBitsToFloat((int) (pivotOffset >> 32));
            float pivotY = Float.intBitsToFloat((int) (pivotOffset & 0xffffffffL));
            float translationX = impl.getTranslationX();
            float translationY = impl.getTranslationY();
            float rotationX = impl.getRotationX();
            float rotationY = impl.getRotationY();
            float rotationZ = impl.getRotationZ();
            float scaleX = impl.getScaleX();
            float scaleY = impl.getScaleY();
            // Rebuilds the transform from rotation, scale and translation around the pivot
            double radiansX = rotationX * 0.017453292519943295;
            float sinX = (float) Math.sin(radiansX);
            float cosX = (float) Math.cos(radiansX);
            float negSinX = -sinX;
            // The translation (tx, ty, 0) is rotated about X here and about Y below, and the
            // results go into the last column.
            float rotatedTranslationY = translationY * cosX - 0.0F * sinX;
            float depthAfterX = 0.0F * cosX + translationY * sinX;
            double radiansY = rotationY * 0.017453292519943295;
            float sinY = (float) Math.sin(radiansY);
            float cosY = (float) Math.cos(radiansY);
            float negSinY = -sinY;
            float sinXsinY = sinX * sinY;
            float sinXcosY = sinX * cosY;
            float cosXsinY = cosX * sinY;
            float cosXcosY = cosX * cosY;
            float rotatedTranslationX = depthAfterX * sinY + translationX * cosY;
            float rotatedTranslationZ = depthAfterX * cosY + -translationX * sinY;
            double radiansZ = rotationZ * 0.017453292519943295;
            float sinZ = (float) Math.sin(radiansZ);
            float cosZ = (float) Math.cos(radiansZ);
            float negSinZ = -sinZ;
            // Example with no X or Y rotation, rotationZ 90 and scale 1: m00 = 0, m01 = 1, m10 =
            // -1 and m11 = 0, a quarter turn.
            float m00 = (sinXsinY * sinZ + cosY * cosZ) * scaleX;
            float m01 = sinZ * cosX * scaleX;
            float m02 = (sinZ * sinXcosY + cosZ * negSinY) * scaleX;
            float m10 = (cosZ * sinXsinY + negSinZ * cosY) * scaleY;
            float m11 = cosX * cosZ * scaleY;
            float m12 = (cosZ * sinXcosY + negSinZ * negSinY) * scaleY;
            // The third row carries no scale factor, so depth is only rotated.
            float m20 = cosXsinY * 1.0F;
            float m21 = negSinX * 1.0F;
            float m22 = cosXcosY * 1.0F;
            if (matrix.length >= 16) {
                matrix[0] = m00;
                matrix[1] = m01;
                matrix[2] = m02;
                matrix[3] = 0.0F;
                matrix[4] = m10;
                matrix[5] = m11;
                matrix[6] = m12;
                matrix[7] = 0.0F;
                matrix[8] = m20;
                matrix[9] = m21;
                matrix[10] = m22;
                matrix[11] = 0.0F;
                float negPivotX = -pivotX;
                // The pivot terms keep the pivot fixed. With pivot (10, 0) and the quarter turn
                // above, matrix[12] = tx + 10 and matrix[13] = ty - 10, so (10, 0) maps to (10 +
                // tx, ty).
                matrix[12] = m00 * negPivotX - pivotY * m10 + rotatedTranslationX + pivotX;
                matrix[13] = m01 * negPivotX - pivotY * m11 + rotatedTranslationY + pivotY;
                matrix[14] = negPivotX * m02 - pivotY * m12 + rotatedTranslationZ;
                matrix[15] = 1.0F;
            }
            // matrixDirty is cleared even when the array is shorter than 16 elements and was not
            // written; the identity test still runs on it.
            this.matrixDirty = false;
            this.isIdentity = NoShape.isIdentity(matrix);
        }
        return matrix;
    }

    /**
     * Does nothing once the layer is dirty or released. Otherwise it redraws the owner view and
     * reports this layer dirty, once per cycle until updateDisplayList clears the flag.
     */
    public final void invalidate() {
        if (this.isDirty || this.released) {
            return;
        }
        AndroidComposeView androidComposeView = this.ownerView;
        androidComposeView.invalidate();
        if (true != this.isDirty) {
            this.isDirty = true;
            androidComposeView.notifyLayerIsDirty$ui(this, true);
        }
    }

    /**
     * The position packs x in the high 32 bits and y in the low 32 as ints. The impl moves only
     * when the position changed, but the parent is notified on every call.
     */
    public final void updatePosition(long position) {
        AndroidComposeView androidComposeView = this.ownerView;
        if (androidComposeView.isArrEnabled$ui()) {
            androidComposeView.voteFrameRate(-4.0F);
        }
        LayerRecord layerState = this.layerState;
        if (!LongValue.areEqual(layerState.topLeft, position)) {
            layerState.topLeft = position;
            LayerImpl impl = layerState.impl;
            long size = layerState.size;
            impl.setPosition((int) (position >> 32), (int) (position & 4294967295L), size);
        }
        ViewParent parent = androidComposeView.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(androidComposeView, androidComposeView);
        }
    }

    /**
     * An equal size returns early with no frame-rate vote. A change stores the value and goes
     * through invalidate, so the new size reaches layerState on the next updateDisplayList.
     */
    public final void setPivot(long pivot) {
        if (IntSizeValue.areEqual(pivot, this.pivot)) {
            return;
        }
        AndroidComposeView androidComposeView = this.ownerView;
        if (androidComposeView.isArrEnabled$ui()) {
            androidComposeView.voteFrameRate(-4.0F);
        }
        this.pivot = pivot;
        invalidate();
    }

    public final void updateDisplayList() {
        AndroidComposeView androidComposeView = this.ownerView;
        androidComposeView.isArrEnabled$ui();
        if (this.isDirty) {
            // Example: lastSize holding fractions (0.5, 0.5) with a new 200 by 100 size gives a
            // pivot offset of (100, 50).
            if (!LayerOrigin.areEqual(this.lastSize, LayerOrigin.CENTER) && !IntSizeValue.areEqual(this.layerState.size, this.pivot)) {
                LayerRecord layerState = this.layerState;
                float pivotX = Float.intBitsToFloat((int) (this.lastSize >> 32)) * (int) (this.pivot >> 32);
                float pivotY = Float.intBitsToFloat((int) (this.lastSize & 4294967295L)) * (int) (this.pivot & 4294967295L);
                long pivotXBits = Float.floatToRawIntBits(pivotX);
                long pivotOffset = Float.floatToRawIntBits(pivotY) & 4294967295L | pivotXBits << 32;
                if (!OffsetMath.areEqual(layerState.pivotOffset, pivotOffset)) {
                    layerState.pivotOffset = pivotOffset;
                    layerState.impl.setPivotOffset(pivotOffset);
                }
            }
            LayerRecord layerState = this.layerState;
            DensityInfo density = this.density;
            LayoutDirection2 layoutDirection = this.layoutDirection;
            long size = this.pivot;
            long currentSize = layerState.size;
            LayerImpl impl = layerState.impl;
            if (!IntSizeValue.areEqual(currentSize, size)) {
                layerState.size = size;
                long topLeft = layerState.topLeft;
                impl.setPosition((int) (topLeft >> 32), (int) (topLeft & 4294967295L), size);
                // An outline size equal to the unspecified marker also used for the pivot makes
                // the outline rebuild after a resize.
                if (layerState.outlineSize == 9205357640488583168L) {
                    layerState.outlineDirty = true;
                    layerState.updateOutline();
                }
            }
            layerState.density = density;
            layerState.layoutDirection = layoutDirection;
            // updateAction is given to layerState as its draw block before recording starts.
            layerState.drawBlock = this.updateAction;
            impl.record(density, layoutDirection, layerState, layerState.recordBlock);
            if (this.isDirty) {
                this.isDirty = false;
                androidComposeView.notifyLayerIsDirty$ui(this, false);
            }
        }
    }
}
