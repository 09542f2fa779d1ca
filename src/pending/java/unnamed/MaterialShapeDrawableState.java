/*
 * Holds the shared drawing settings for a shape drawable (shape appearance, tints, tint mode,
 * padding, scale, alpha, translation, insets, shadow size and paint style) as an Android
 * Drawable.ConstantState. Drawables made from one state share these values, and the copy
 * constructor gives a new drawable its own state to change.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawableState extends Drawable.ConstantState {
    public ShapeAppearance shapeAppearance;
    public ShapeState shapeState;
    public ElevationOverlay shapeAppearanceModel;
    public float elevation;

    public ColorStateList tintList = null;

    public ColorStateList strokeTintList = null;
    public ColorStateList fillTintList = null;

    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public Rect padding = null;
    public float scaleX = 1.0f;

    public float scaleY = 1.0f;

    public int alpha = 255;

    public float translateX = 0.0f;

    public float translateY = 0.0f;

    public int insetLeft = 0;

    public int insetTop = 0;
    public int shadowSize = 0;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

    /**
     * shapeState stays null, elevation stays 0, and every other field keeps its default.
     */
    public MaterialShapeDrawableState(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        this.shapeAppearanceModel = null;
    }

    /**
     * Copies every field; tint lists and shape objects become shared references.
     */
    public MaterialShapeDrawableState(MaterialShapeDrawableState materialShapeDrawableState) {
        this.shapeAppearance = materialShapeDrawableState.shapeAppearance;
        this.shapeState = materialShapeDrawableState.shapeState;
        this.shapeAppearanceModel = materialShapeDrawableState.shapeAppearanceModel;
        this.elevation = materialShapeDrawableState.elevation;
        this.tintList = materialShapeDrawableState.tintList;
        this.strokeTintList = materialShapeDrawableState.strokeTintList;
        this.tintMode = materialShapeDrawableState.tintMode;
        this.fillTintList = materialShapeDrawableState.fillTintList;
        this.alpha = materialShapeDrawableState.alpha;
        this.shadowSize = materialShapeDrawableState.shadowSize;
        this.scaleX = materialShapeDrawableState.scaleX;
        this.insetLeft = materialShapeDrawableState.insetLeft;
        this.scaleY = materialShapeDrawableState.scaleY;
        this.translateX = materialShapeDrawableState.translateX;
        this.translateY = materialShapeDrawableState.translateY;
        this.insetTop = materialShapeDrawableState.insetTop;
        this.paintStyle = materialShapeDrawableState.paintStyle;
        // A new Rect stops later padding edits on either state from reaching the other; null
        // padding stays null.
        if (materialShapeDrawableState.padding != null) {
            this.padding = new Rect(materialShapeDrawableState.padding);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // Each call builds a new drawable around this same state object, with dirty and
        // shadowDirty set.
        StatefulShapeDrawable materialShapeDrawable = new StatefulShapeDrawable(this);
        materialShapeDrawable.dirty = true;
        materialShapeDrawable.shadowDirty = true;
        return materialShapeDrawable;
    }
}
