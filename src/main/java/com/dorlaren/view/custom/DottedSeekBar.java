/*
 * A seek bar with AppCompatSeekBar's own drawing and input. Its constructor only obtains the
 * DottedSeekBar styled attributes, when an AttributeSet is given, and recycles them straight away.
 */
package com.dorlaren.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.dorlaren.R;

public final class DottedSeekBar extends AppCompatSeekBar {
  public DottedSeekBar(@NotNull Context context, @Nullable AttributeSet attr) {
    super(context, attr);
    int startColor = Color.parseColor("#80000000");
    int endColor = Color.parseColor("#80FFFFFF");
    TypedArray array =
        (attr != null) ? context.obtainStyledAttributes(attr, R.styleable.DottedSeekBar) : null;
    if (array != null) {
      array.recycle();
    }
  }
  
}
