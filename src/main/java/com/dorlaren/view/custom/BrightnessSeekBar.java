/*
 * A 0–255 seek bar that picks the intensity of a colour. Each progress change passes progress/255
 * to thumbColor.setValue, converts thumbColor.hsv with Color.HSVToColor, and tints the oval thumb
 * with the result. On user drags it also passes the colour and progress to the intensitySeekBar
 * callback. setBackgroundColorGradient loads a colour into the shared thumbColor, paints the track
 * from black to that colour at value 1.0, and moves the thumb to the given intensity. disable and
 * enable switch touch handling in onTouchEvent and dim or restore the view.
 */
package com.dorlaren.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.dorlaren.R;
import com.dorlaren.view.hue.HsvColor;

public final class BrightnessSeekBar extends AppCompatSeekBar {
  @Nullable public Integer endColor;

  /**
   * Set once in the constructor from the initial thumbColor. onProgressChanged works on its own
   * local colour, so this field does not follow the slider.
   */
  public final int color;

  /**
   * Receives (colour, progress). It is invoked only for changes that come from the user.
   */
  @Nullable public Function2 intensitySeekBar;

  /**
   * The same oval drawable that is installed as the thumb; setThumbColor recolours it in place.
   */
  public final GradientDrawable thumbDrawable;

  /**
   * Shared HSV state that both the change listener and setBackgroundColorGradient overwrite before
   * converting it to a colour.
   */
  @NotNull public final HsvColor thumbColor;

  @Nullable public Integer startColor;

  public final GradientDrawable trackDrawable;

  public final Boolean showThumb;

  public boolean touchEnabled = true;

  public BrightnessSeekBar(@NotNull Context ctx, @Nullable AttributeSet attributeSet) {
    super(ctx, attributeSet);
    // Attributes are read only when an AttributeSet is given; without one, every attribute-derived
    // value below is null.
    TypedArray attr = (attributeSet != null)
        ? ctx.obtainStyledAttributes(attributeSet, R.styleable.BrightnessSeekBar) : null;
    Integer cornerRadius = (attr != null)
        ? attr.getDimensionPixelSize(R.styleable.BrightnessSeekBar_bs_trackRadius,
            getResources().getDimensionPixelSize(R.dimen._16dp))
        : null;
    this.showThumb =
        (attr != null) ? attr.getBoolean(R.styleable.BrightnessSeekBar_bs_showThumb, false) : null;
    this.thumbColor = new HsvColor(0f, 0f, 0f);
    this.color = Color.HSVToColor(this.thumbColor.hsv);
    this.startColor =
        (attr != null) ? attr.getColor(R.styleable.BrightnessSeekBar_bs_startColor, Color.parseColor("#80000000")) : null;
    this.endColor =
        (attr != null) ? attr.getColor(R.styleable.BrightnessSeekBar_bs_endColor, Color.parseColor("#80FFFFFF")) : null;
    int[] gradient = new int[]{this.startColor, this.endColor};
    // -1 is opaque white (0xFFFFFFFF), so the thumb starts as a white oval with a white 2dp
    // stroke.
    int[] mThumbTransparentColors = new int[]{-1, -1};
    this.trackDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient);
    GradientDrawable progressDrawable =
        new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient);
    GradientDrawable thumbTransparentDrawable =
        new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mThumbTransparentColors);
    thumbTransparentDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen._2dp), -1);
    thumbTransparentDrawable.setSize(getResources().getDimensionPixelSize(R.dimen._24dp),
        getResources().getDimensionPixelSize(R.dimen._24dp));
    thumbTransparentDrawable.setShape(GradientDrawable.OVAL);
    this.thumbDrawable = thumbTransparentDrawable;
    this.setThumb(this.thumbDrawable);
    // Recycled only after every attribute read above, since a TypedArray cannot be used once
    // recycled.
    if (attr != null) {
      attr.recycle();
    }

    // Insets the bar by 16dp on each side; SeekBar lays out its thumb travel inside the padding.
    this.setPadding(
        getResources().getDimensionPixelSize(R.dimen._16dp),
        0,
        getResources().getDimensionPixelSize(R.dimen._16dp),
        0);
    progressDrawable.setCornerRadius(cornerRadius.intValue());
    this.trackDrawable.setCornerRadius(cornerRadius.intValue());
    // The track starts as a flat start colour until setBackgroundColorGradient gives it a
    // black-to-colour gradient.
    int[] colors = new int[]{this.startColor, this.startColor};
    this.trackDrawable.setColors(colors);
    // The track is the bottom layer and the progress gradient is drawn over it. Both layers sit in
    // the view's background, because the framework progress drawable is cleared below.
    LayerDrawable backgroundDrawable =
        new LayerDrawable(new Drawable[]{this.trackDrawable, progressDrawable});
    this.setBackground(backgroundDrawable);
    this.setProgressDrawable(null);
    // Progress 0..255 maps to 0..1 through progress/255. For example, 128 gives about 0.502.
    this.setMax(255);
    this.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        thumbColor.setValue(progress / 255.0f);
        int color = Color.HSVToColor(thumbColor.hsv);
        setThumbColor(color);
        // setProgress calls made in code arrive with fromUser false, so they recolour the thumb
        // without notifying the callback.
        if (fromUser && intensitySeekBar != null) {
          intensitySeekBar.invoke(color, progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  /**
   * The track runs from black to the selected colour at full brightness, and the thumb sits at
   * the colour's intensity (0..255).
   */
  public final void setBackgroundColorGradient(int color, int intensity) {
    // colorToHSV overwrites the shared hsv array with the new colour. The value is then forced to
    // 1.0, so the track end is the colour at full intensity whatever the input's own value.
    Color.colorToHSV(color, this.thumbColor.hsv);
    this.thumbColor.setValue(1.0f);
    this.trackDrawable.setColors(new int[]{Color.BLACK, Color.HSVToColor(this.thumbColor.hsv)});
    // setProgress fires onProgressChanged only when the progress actually changes. The next two
    // lines set the thumb colour directly, so the thumb also updates when the intensity is
    // unchanged. For example, intensity 255 gives value 1.0.
    this.setProgress(intensity);
    this.thumbColor.setValue(intensity / 255.0f);
    this.setThumbColor(Color.HSVToColor(this.thumbColor.hsv));
  }

  public final void disable() {
    this.touchEnabled = false;
    this.setAlpha(0.3f);
  }

  public final void enable() {
    this.touchEnabled = true;
    this.setAlpha(1.0f);
  }

  public final int getColor() {
    return this.color;
  }

  @Nullable
  public final Integer getEndColor() {
    return this.endColor;
  }

  @Nullable
  public final Function2<Integer, Integer, Unit> getIntensitySeekBar() {
    return this.intensitySeekBar;
  }

  @NotNull
  public final HsvColor getMThumbColor() {
    return this.thumbColor;
  }

  @Nullable
  public final Integer getStartColor() {
    return this.startColor;
  }

  /**
   * While disabled, events are consumed (the method returns true) but not handled, so the bar
   * neither moves nor passes touches to its parent.
   */
  @Override
  public final boolean onTouchEvent(@NotNull MotionEvent event) {
    return this.touchEnabled ? super.onTouchEvent(event) : true;
  }

  public final void setEndColor(@Nullable Integer endColor) {
    this.endColor = endColor;
  }

  public final void setIntensitySeekBar(@Nullable Function2<? super Integer, ? super Integer, Unit> listener) {
    this.intensitySeekBar = listener;
  }

  public final void setStartColor(@Nullable Integer startColor) {
    this.startColor = startColor;
  }

  /**
   * Fill and stroke both use the colour. The drawable is set as the thumb again after the change.
   */
  public final void setThumbColor(int color) {
    int[] colors2 = new int[]{color, color};
    this.thumbDrawable.setColors(colors2);
    this.thumbDrawable.setStroke(this.getResources().getDimensionPixelSize(R.dimen._2dp), color);
    this.setThumb(this.thumbDrawable);
  }
  
}
