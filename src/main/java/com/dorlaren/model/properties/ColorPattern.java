/*
 * Fixed color sets, each with an id and an array of ARGB colors that Color.parseColor builds once
 * when the class loads.
 */
package com.dorlaren.model.properties;

import android.graphics.Color;

public enum ColorPattern {
    PATTERN_1(1, new int[]{Color.parseColor("#FFFF1010"), Color.parseColor("#FFFF8000"), Color.parseColor("#FFEFFF00"), Color.parseColor("#FF00FF00"), Color.parseColor("#FF00FFFF"), Color.parseColor("#FF1858FF"), Color.parseColor("#FFFF18FF")}),
    PATTERN_2(2, new int[]{-16777216, Color.parseColor("#FFFFD500"), -16777216, Color.parseColor("#FF44D62C"), -16777216}),
    PATTERN_3(3, new int[]{-16777216, Color.parseColor("#FF44D62C"), -16777216}),
    PATTERN_4(4, new int[]{Color.parseColor("#FFFF1010"), Color.parseColor("#FFFFE000")}),
    /**
     * Ids run 1 to 5 in declaration order, one more than each constant's ordinal.
     */
    PATTERN_5(5, new int[]{Color.parseColor("#FF44D62C")});

    private final int[] colors;
    private final int id;

    ColorPattern(int id, int[] colors) {
        this.id = id;
        this.colors = colors;
    }

    /**
     * Returns the shared array itself, so writing into it changes the pattern for every caller.
     */
    public final int[] getColors() {
        return this.colors;
    }

    public final int getId() {
        return this.id;
    }
}
