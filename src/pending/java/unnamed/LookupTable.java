/*
 * Holds parallel arrays of stop positions and colors and resamples them at new positions.
 * interpolate binary-searches the stops for each position. It returns the exact color on a hit, a
 * blend of the neighbouring colors between stops, and the end colors outside the range. The result
 * is a new table over the given positions.
 */
package unnamed;

import java.util.Arrays;

public final class LookupTable {
    public final int[] colors;
    public final float[] stops;

    public LookupTable(float[] stops, int[] colors) {
        this.stops = stops;
        this.colors = colors;
    }

    /**
     * Copies as many entries as the source has colors, so both of this table's arrays must be at
     * least that long.
     */
    public final void copyFrom(LookupTable lookupTable) {
        int i = 0;
        while (true) {
            int[] sourceColors = lookupTable.colors;
            if (i < sourceColors.length) {
                this.stops[i] = lookupTable.stops[i];
                this.colors[i] = sourceColors[i];
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Requires the stops to be sorted ascending for the binary search. A miss returns minus the
     * insertion point minus one, and i4 recovers the insertion point from that.
     */
    public final LookupTable interpolate(float[] positions) {
        int[] result = new int[positions.length];
        for (int i = 0; i < positions.length; i++) {
            float f = positions[i];
            float[] stopValues = this.stops;
            int binarySearch = Arrays.binarySearch(stopValues, f);
            int[] colorValues = this.colors;
            int i2 = 0;
            if (binarySearch >= 0) {
                i2 = colorValues[binarySearch];
            } else {
                int i3 = binarySearch + 1;
                int i4 = -i3;
                if (i4 != 0) {
                    // Example: stops {0, 1}, f 0.5 gives i4 1, which is below length, so the
                    // colors of stops 0 and 1 are blended.
                    if (i4 < colorValues.length) {
                        int i5 = i4 - 1;
                        float f2 = stopValues[i5];
                        i2 = ColorMath.interpolate((f - f2) / (stopValues[i4] - f2), colorValues[i5], colorValues[i4]);
                    } else {
                        // Past the last stop the insertion point equals the length, so the last
                        // color is used. For example, f 2 with stops {0, 1} gives insertion point
                        // 2.
                        i2 = colorValues[colorValues.length - 1];
                    }
                } else {
                    // Below the first stop i3 is 0, so the first color is used. For example, f -1
                    // with stops {0, 1} makes binarySearch return -1.
                    i2 = colorValues[i3 * (-1)];
                }
            }
            result[i] = i2;
        }
        return new LookupTable(positions, result);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LookupTable.class != obj.getClass()) {
            return false;
        }
        LookupTable lookupTable = (LookupTable) obj;
        return Arrays.equals(this.stops, lookupTable.stops) && Arrays.equals(this.colors, lookupTable.colors);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(this.colors) + (Arrays.hashCode(this.stops) * 31);
    }
}
