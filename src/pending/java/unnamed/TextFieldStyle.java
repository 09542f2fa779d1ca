/*
 * Immutable value object holding the font, brushes, shadow, line and spacing settings of a text
 * style. It provides field-by-field equals and a hashCode that folds the fields together in a
 * fixed order with the multiplier 31.
 */
package unnamed;

import java.util.List;

public final class TextFieldStyle extends TextStyleBase {
    public final String fontName;
    public final List features;
    public final int weight;
    public final BrushValue colorBrush;
    public final float fontSize;
    public final BrushValue shadowBrush;
    public final float shadowOffsetX;
    public final float shadowOffsetY;
    public final int lineCount;
    public final int alignment;
    public final float lineHeight;
    public final float textIndent;
    public final float letterSpacing;
    public final float scaleX;

    /**
     * References such as features and the two brushes are stored as given; no copy is made here.
     */
    public TextFieldStyle(String fontName, List features, int weight, BrushValue colorBrush, float fontSize, BrushValue shadowBrush, float shadowOffsetX, float shadowOffsetY, int lineCount, int alignment, float lineHeight, float textIndent, float letterSpacing, float scaleX) {
        this.fontName = fontName;
        this.features = features;
        this.weight = weight;
        this.colorBrush = colorBrush;
        this.fontSize = fontSize;
        this.shadowBrush = shadowBrush;
        this.shadowOffsetX = shadowOffsetX;
        this.shadowOffsetY = shadowOffsetY;
        this.lineCount = lineCount;
        this.alignment = alignment;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.letterSpacing = letterSpacing;
        this.scaleX = scaleX;
    }

    @Override
    public final boolean equals(Object other) {
        // An identity match returns true before any field is compared.
        if (this == other) {
            return true;
        }
        if (other == null || TextFieldStyle.class != other.getClass()) {
            return false;
        }
        TextFieldStyle textfieldstyle = (TextFieldStyle) other;
        // fontName is dereferenced directly, so a null fontName throws NullPointerException, while
        // the brushes and features go through KotlinChecks.areEqual. Floats are compared with ==,
        // so a NaN field makes two separate instances unequal, and 0.0f equals -0.0f.
        if (this.fontName.equals(textfieldstyle.fontName) && KotlinChecks.areEqual(this.colorBrush, textfieldstyle.colorBrush) && this.fontSize == textfieldstyle.fontSize && KotlinChecks.areEqual(this.shadowBrush, textfieldstyle.shadowBrush) && this.shadowOffsetX == textfieldstyle.shadowOffsetX && this.shadowOffsetY == textfieldstyle.shadowOffsetY && this.lineCount == textfieldstyle.lineCount && this.alignment == textfieldstyle.alignment && this.lineHeight == textfieldstyle.lineHeight && this.textIndent == textfieldstyle.textIndent && this.letterSpacing == textfieldstyle.letterSpacing && this.scaleX == textfieldstyle.scaleX && this.weight == textfieldstyle.weight && KotlinChecks.areEqual(this.features, textfieldstyle.features)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each helper call takes the next field, the running hash and 31. The explicit steps add a
        // brush's hash, 0 when the brush is null, and multiply by 31. Swapping any two steps
        // changes the result.
        int result = HashCombiner.hashList(this.fontName.hashCode() * 31, 31, this.features);
        BrushValue solidcolor = this.colorBrush;
        int result1 = (result + (solidcolor != null ? solidcolor.hashCode() : 0)) * 31;
        int result2 = NumberHelpers.hashFloat(this.fontSize, result1, 31);
        BrushValue solidcolor1 = this.shadowBrush;
        int result3 = (result2 + (solidcolor1 != null ? solidcolor1.hashCode() : 0)) * 31;
        int result4 = NumberHelpers.hashFloat(this.shadowOffsetX, result3, 31);
        int result5 = NumberHelpers.hashFloat(this.shadowOffsetY, result4, 31);
        int result6 = NumberHelpers.hashInt(this.lineCount, result5, 31);
        int result7 = NumberHelpers.hashInt(this.alignment, result6, 31);
        int result8 = NumberHelpers.hashFloat(this.lineHeight, result7, 31);
        int result9 = NumberHelpers.hashFloat(this.textIndent, result8, 31);
        int result10 = NumberHelpers.hashFloat(this.letterSpacing, result9, 31);
        int result11 = NumberHelpers.hashFloat(this.scaleX, result10, 31);
        // weight is added last with no further multiply, so two styles differing only in weight 1
        // versus 2 hash exactly 1 apart.
        return Integer.hashCode(this.weight) + result11;
    }
}
