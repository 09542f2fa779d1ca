/*
 * Converts between sp and dp by handing a pair of parallel lookup tables to Interpolation.lookup.
 * It compares, hashes and prints by table contents.
 */
package unnamed;

import java.util.Arrays;

public final class FontScaleConverter implements ScaleConverter {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] fArr, float[] fArr2) {
        // Both tables must be non-empty and of equal length, so lengths 3 and 4 are rejected. The
        // arrays are kept by reference, so later changes by the caller alter the conversions.
        if (fArr.length != fArr2.length || fArr.length == 0) {
            ErrorLogger.fail("Array lengths must match and be nonzero");
            throw null;
        }
        fromSpValues = fArr;
        toDpValues = fArr2;
    }

    @Override
    public final float spToDp(float f) {
        // Both conversions pass the same two tables in swapped order, so each direction reads the
        // table the other way.
        return Interpolation.lookup(f, toDpValues, fromSpValues);
    }

    @Override
    public final float dpToSp(float f) {
        return Interpolation.lookup(f, fromSpValues, toDpValues);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter fontScaleConverter = (FontScaleConverter) obj;
        return Arrays.equals(fromSpValues, fontScaleConverter.fromSpValues) && Arrays.equals(toDpValues, fontScaleConverter.toDpValues);
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the sp-table hash plus the dp-table hash, consistent with equals,
        // which compares both tables element by element.
        return Arrays.hashCode(toDpValues) + (Arrays.hashCode(fromSpValues) * 31);
    }

    @Override
    public final String toString() {
        String strArrays = Arrays.toString(fromSpValues);
        String strArrays2 = Arrays.toString(toDpValues);
        return "FontScaleConverter{fromSpValues=" + strArrays + ", toDpValues=" + strArrays2 + "}";
    }
}
