/*
 * Seek bar subclass that holds two fixed parsed colors. It also has a generic helper that passes a
 * non-null value and a default to a block, and returns the default when the value is null.
 */
package com.daltanor.commonuicomponent.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import kotlin.jvm.functions.Function2;

public final class DottedSeekBar extends AppCompatSeekBar {
    private final int[] colors;

    public DottedSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.colors = new int[]{Color.parseColor("#80000000"), Color.parseColor("#80FFFFFF")};
    }

    private final <T, R> R useOrDefault(T value, R defaultValue, Function2<T, R, R> block) {
        return value != null ? block.invoke(value, defaultValue) : defaultValue;
    }
}
