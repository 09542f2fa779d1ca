/*
 * A shape whose outline is the colour-wheel path, built for the requested size and layout
 * direction, closed, and wrapped as the outline. Two instances are equal only when they hold the
 * very same brushKey object.
 */
package unnamed;

import com.daltanor.audio.ui.components.chroma.ColorWheelKt;

public final class ColorWheelShaderFactory implements ShapeValue {
    public final ComposeLambdaDispatcher2 brushKey;

    public ColorWheelShaderFactory(ComposeLambdaDispatcher2 brushKey) {
        this.brushKey = brushKey;
    }

    @Override
    public final MathUtils2 createOutline(long j, LayoutDirection2 layoutDirection, DensityValue density) {
        ColorPaint colorPaint = PathFactory.create();
        ColorWheelKt.buildWheelPath(colorPaint, new SizeValue(j), layoutDirection);
        colorPaint.close();
        return new BrushState(colorPaint);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        ColorWheelShaderFactory colorWheelShaderFactory = other instanceof ColorWheelShaderFactory ? (ColorWheelShaderFactory) other : null;
        // Keys are compared by reference, which matches hashCode, since one object always gives
        // one hash.
        return (colorWheelShaderFactory != null ? colorWheelShaderFactory.brushKey : null) == brushKey;
    }

    @Override
    public final int hashCode() {
        return brushKey.hashCode();
    }
}
