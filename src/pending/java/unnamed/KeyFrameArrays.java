/*
 * Stores four growable lists of entries as parallel arrays: float, string and boolean values each
 * paired with an int key, plus pairs of ints. Each add method writes both arrays at the current
 * count and then advances it. Entries are only ever appended, so a repeated key gives a second
 * entry and does not replace the first.
 */
package unnamed;

import java.util.Arrays;

public final class KeyFrameArrays {
    /**
     * floatKeys and floatValues are parallel; only the first floatCount slots of each hold
     * entries.
     */
    public int[] floatKeys;
    public int floatCount;
    public float[] floatValues;
    public int[] secondInts;
    public int intPairCount;
    /**
     * firstInts[j] and secondInts[j] form pair j for every j below intPairCount.
     */
    public int[] firstInts;
    public boolean[] boolValues;
    public int[] boolKeys;
    public int boolCount;
    public String[] stringValues;
    public int[] stringKeys;
    public int stringCount;

    public final void addFloat(float value, int key) {
        // The arrays must be allocated with length at least 1 before the first add, because
        // doubling a zero length stays zero. Example: with count 4 and length 4, both arrays
        // double to 8, slot 4 is written and count becomes 5.
        if (this.floatCount >= this.floatKeys.length) {
            int capacity = this.floatKeys.length * 2;
            int[] values = Arrays.copyOf(this.floatKeys, capacity);
            this.floatKeys = values;
            int capacity2 = this.floatValues.length * 2;
            float[] listOfPairs = Arrays.copyOf(this.floatValues, capacity2);
            this.floatValues = listOfPairs;
        }
        int[] iArr = this.floatKeys;
        int i = this.floatCount;
        iArr[i] = key;
        float[] fArr = this.floatValues;
        int i2 = i + 1;
        this.floatCount = i2;
        fArr[i] = value;
    }

    public final void addIntPair(int first, int second) {
        int i = this.intPairCount;
        int[] iArr = this.firstInts;
        // Each array grows by doubling its own length, so the two stay the same length only if
        // they start equal.
        if (i >= iArr.length) {
            int[] iArr2 = this.firstInts;
            int capacity = iArr2.length * 2;
            int[] values = Arrays.copyOf(iArr2, capacity);
            this.firstInts = values;
            int[] iArr3 = this.secondInts;
            int capacity2 = iArr3.length * 2;
            int[] listOfPairs = Arrays.copyOf(iArr3, capacity2);
            this.secondInts = listOfPairs;
        }
        int[] iArr4 = this.firstInts;
        int i2 = this.intPairCount;
        iArr4[i2] = first;
        int[] iArr5 = this.secondInts;
        int i3 = i2 + 1;
        this.intPairCount = i3;
        iArr5[i2] = second;
    }

    public final void addString(int key, String value) {
        // Capacity is checked against stringKeys alone, so stringValues must be at least as long.
        if (this.stringCount >= this.stringKeys.length) {
            int capacity = this.stringKeys.length * 2;
            int[] values = Arrays.copyOf(this.stringKeys, capacity);
            this.stringKeys = values;
            int capacity2 = this.stringValues.length * 2;
            String[] listOfPairs = Arrays.copyOf(this.stringValues, capacity2);
            this.stringValues = listOfPairs;
        }
        int[] iArr = this.stringKeys;
        int i = this.stringCount;
        iArr[i] = key;
        String[] strArr = this.stringValues;
        int i2 = i + 1;
        this.stringCount = i2;
        strArr[i] = value;
    }

    public final void addBoolean(int key, boolean value) {
        if (this.boolCount >= this.boolKeys.length) {
            int capacity = this.boolKeys.length * 2;
            int[] values = Arrays.copyOf(this.boolKeys, capacity);
            this.boolKeys = values;
            int capacity2 = this.boolValues.length * 2;
            boolean[] listOfPairs = Arrays.copyOf(this.boolValues, capacity2);
            this.boolValues = listOfPairs;
        }
        int[] iArr = this.boolKeys;
        int i = this.boolCount;
        iArr[i] = key;
        boolean[] zArr = this.boolValues;
        int i2 = i + 1;
        this.boolCount = i2;
        zArr[i] = value;
    }
}
