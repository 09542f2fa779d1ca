/*
 * Custom ConstraintLayout that shows a battery reading. It has one text view for a percentage or a
 * temperature string, a tinted power icon, two circle indicators whose stroke color follows the
 * value band, and a progress bar. Each of the three value setters posts a runnable that calls a
 * public static run method, which calls a private apply method that rewrites the shared widgets,
 * so whichever update runs last sets the whole look. The icon and left/right indicator setters act
 * at once instead of being posted, so they can take effect before a value update that was queued
 * earlier.
 */
package com.daltanor.commonuicomponent.custom;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.commonuicomponents.R;
import com.daltanor.commonuicomponents.databinding.UiLayoutBatteryLevelBinding;

public final class BatteryLevelView extends ConstraintLayout {
    /**
     * Views of the inflated layout; every setter and apply method reads and writes the widgets
     * through this one binding.
     */
    private final UiLayoutBatteryLevelBinding binding;

    public BatteryLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with attachToParent set to true adds the layout's views as children of this
        // view, so no addView call is needed.
        this.binding = UiLayoutBatteryLevelBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The level is only formatted and compared against bands, never clamped, so values outside 0
     * to 100 reach applyBatteryCharging unchanged.
     */
    public final void setBatteryCharging(final int level) {
        // Posting defers the update to the view's UI-thread queue, so callers on other threads can
        // use this; the level is captured as a final local.
        post(new Runnable() {
            public void run() {
                BatteryLevelView.runBatteryCharging(BatteryLevelView.this, level);
            }
        });
    }

    // Called from the runnable posted by setBatteryCharging.
    public static final void runBatteryCharging(BatteryLevelView batteryLevelView, int level) {
        applyBatteryCharging(batteryLevelView, level);
    }

    /**
     * Takes the same posting path as setBatteryCharging but ends in applyBatteryLevel, which sets
     * a fixed progress instead of indeterminate mode.
     */
    public final void setBatteryLevel(final int level) {
        post(new Runnable() {
            public void run() {
                BatteryLevelView.runBatteryLevel(BatteryLevelView.this, level);
            }
        });
    }

    // Called from the runnable posted by setBatteryLevel.
    public static final void runBatteryLevel(BatteryLevelView batteryLevelView, int level) {
        applyBatteryLevel(batteryLevelView, level);
    }

    /**
     * Runs immediately, not posted; a later charging, level or temperature update replaces this
     * icon's tint but keeps its image.
     */
    public final void setIcon(int iconRes) {
        this.binding.ivBatteryPower.setImageResource(iconRes);
    }

    /**
     * After either indicator setter exactly one of the two groups is visible, and the last call
     * wins.
     */
    public final void setLeftIndicator() {
        this.binding.groupRight.setVisibility(View.GONE);
        this.binding.groupLeft.setVisibility(View.VISIBLE);
    }

    public final void setRightIndicator() {
        this.binding.groupRight.setVisibility(View.VISIBLE);
        this.binding.groupLeft.setVisibility(View.GONE);
    }

    /**
     * displayTemp is shown exactly as given, while only temperature picks the color band; the text
     * is never derived from the number.
     */
    public final void setTemperatureLevel(final int temperature, String displayTemp) {
        post(new Runnable() {
            public void run() {
                BatteryLevelView.runTemperatureLevel(BatteryLevelView.this, displayTemp, temperature);
            }
        });
    }

    private static final void applyBatteryCharging(BatteryLevelView batteryLevelView, int level) {
        // Hidden first and shown again at the end, so the tint and mode changes below happen while
        // the bar is not on screen.
        batteryLevelView.binding.batteryProgress.setVisibility(View.GONE);
        ColorStateList chargingTint = ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorLimeGreen));
        batteryLevelView.binding.ivBatteryPower.setImageTintList(chargingTint);
        batteryLevelView.binding.ivLeftCircle.setStrokeColor(chargingTint);
        batteryLevelView.binding.ivRightCircle.setStrokeColor(chargingTint);
        batteryLevelView.binding.batteryProgress.setTrackColor(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorDavyGray));
        batteryLevelView.binding.tvBatteryLevel.setText(batteryLevelView.getContext().getString(R.string.battery_percentage, new Object[]{Integer.valueOf(level)}));
        // Level bands: 0 to 29 red, 30 to 50 orange, and anything else lime green, including
        // negatives and values above 100; for example 40 gives orange, and -5 gives lime green
        // because both range tests fail.
        ColorStateList progressTint = level >= 0 && level < 30 ? ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPersianRed)) : 30 <= level && level < 51 ? ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPrincetonOrange)) : ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorLimeGreen));
        batteryLevelView.binding.batteryProgress.setProgressTintList(progressTint);
        // Indeterminate mode ignores the progress value, so while charging the bar animates
        // instead of showing the level; applyBatteryLevel switches it back off.
        batteryLevelView.binding.batteryProgress.setIndeterminate(true);
        batteryLevelView.binding.batteryProgress.setVisibility(View.VISIBLE);
    }

    private static final void applyBatteryLevel(BatteryLevelView batteryLevelView, int level) {
        batteryLevelView.binding.batteryProgress.setVisibility(View.GONE);
        // Clears any indeterminate state left by a charging update, so the setProgress calls below
        // show a value.
        batteryLevelView.binding.batteryProgress.setIndeterminate(false);
        batteryLevelView.binding.ivBatteryPower.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorWhite)));
        batteryLevelView.binding.tvBatteryLevel.setText(batteryLevelView.getContext().getString(R.string.battery_percentage, new Object[]{Integer.valueOf(level)}));
        // Bands: 0 to 9 and 10 to 29 give red with progress 0, 30 to 59 orange with progress 0,
        // and 60 to 100 lime strokes on a gray track with progress animated to 100; for example 45
        // fails the first two tests, passes 30 to 59 and lands in the orange branch.
        if (level >= 0 && level < 10) {
            ColorStateList indicatorColor = ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPersianRed));
            batteryLevelView.binding.ivLeftCircle.setStrokeColor(indicatorColor);
            batteryLevelView.binding.ivRightCircle.setStrokeColor(indicatorColor);
            batteryLevelView.binding.batteryProgress.setTrackColor(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPersianRed));
            batteryLevelView.binding.batteryProgress.setProgress(0);
        } else if (!(10 <= level && level < 30)) {
            if (!(30 <= level && level < 60)) {
                if (!(60 <= level && level < 101)) {
                    // Below 0 or above 100, no color or progress is set, so the strokes, track and
                    // progress keep what the previous update left.
                    batteryLevelView.binding.batteryProgress.setVisibility(View.VISIBLE);
                } else {
                    ColorStateList indicatorColor = ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorLimeGreen));
                    batteryLevelView.binding.ivLeftCircle.setStrokeColor(indicatorColor);
                    batteryLevelView.binding.ivRightCircle.setStrokeColor(indicatorColor);
                    batteryLevelView.binding.batteryProgress.setTrackColor(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorDavyGray));
                    // In this method the bar only ever shows 0 or 100, never the level itself;
                    // only the text carries the exact number.
                    batteryLevelView.binding.batteryProgress.setProgress(100, true);
                }
            } else {
                ColorStateList indicatorColor = ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPrincetonOrange));
                batteryLevelView.binding.ivLeftCircle.setStrokeColor(indicatorColor);
                batteryLevelView.binding.ivRightCircle.setStrokeColor(indicatorColor);
                batteryLevelView.binding.batteryProgress.setTrackColor(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPrincetonOrange));
                batteryLevelView.binding.batteryProgress.setProgress(0);
            }
        } else {
            ColorStateList indicatorColor = ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPersianRed));
            batteryLevelView.binding.ivLeftCircle.setStrokeColor(indicatorColor);
            batteryLevelView.binding.ivRightCircle.setStrokeColor(indicatorColor);
            batteryLevelView.binding.batteryProgress.setTrackColor(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPersianRed));
            batteryLevelView.binding.batteryProgress.setProgress(0);
        }
        // Shown for every level, so the GONE set at the start is always undone.
        batteryLevelView.binding.batteryProgress.setVisibility(View.VISIBLE);
    }

    // Called from the runnable posted by setTemperatureLevel.
    public static final void runTemperatureLevel(BatteryLevelView batteryLevelView, String displayTemp, int temperature) {
        applyTemperatureLevel(batteryLevelView, displayTemp, temperature);
    }

    private static final void applyTemperatureLevel(BatteryLevelView batteryLevelView, String displayTemp, int temperature) {
        // No step here changes indeterminate mode, so after a charging update the bar stays
        // indeterminate.
        batteryLevelView.binding.batteryProgress.setVisibility(View.GONE);
        batteryLevelView.binding.tvBatteryLevel.setText(displayTemp);
        // Bands: -100 to 14 uses colorWaterSpot with progress 0, 15 to 74 uses orange with
        // progress 0, and anything else (75 and above, or below -100) uses red with progress
        // animated to the temperature; for example -120 fails both ranges and turns red.
        if (-100 <= temperature && temperature < 15) {
            ColorStateList coldTint = ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorWaterSpot));
            batteryLevelView.binding.ivBatteryPower.setImageTintList(coldTint);
            batteryLevelView.binding.ivLeftCircle.setStrokeColor(coldTint);
            batteryLevelView.binding.ivRightCircle.setStrokeColor(coldTint);
            batteryLevelView.binding.batteryProgress.setTrackColor(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorWaterSpot));
            batteryLevelView.binding.batteryProgress.setProgress(0);
        } else if (15 <= temperature && temperature < 75) {
            ColorStateList warmTint = ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPrincetonOrange));
            batteryLevelView.binding.ivBatteryPower.setImageTintList(warmTint);
            batteryLevelView.binding.ivLeftCircle.setStrokeColor(warmTint);
            batteryLevelView.binding.ivRightCircle.setStrokeColor(warmTint);
            batteryLevelView.binding.batteryProgress.setTrackColor(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPrincetonOrange));
            batteryLevelView.binding.batteryProgress.setProgress(0);
            batteryLevelView.binding.batteryProgress.setVisibility(View.VISIBLE);
        } else {
            ColorStateList hotTint = ColorStateList.valueOf(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPersianRed));
            batteryLevelView.binding.ivBatteryPower.setImageTintList(hotTint);
            batteryLevelView.binding.ivLeftCircle.setStrokeColor(hotTint);
            batteryLevelView.binding.ivRightCircle.setStrokeColor(hotTint);
            batteryLevelView.binding.batteryProgress.setTrackColor(ContextCompat.getColor(batteryLevelView.getContext(), R.color.colorPersianRed));
            batteryLevelView.binding.batteryProgress.setVisibility(View.VISIBLE);
            // The raw temperature is passed as the progress, so it is bounded only by the bar's
            // own maximum.
            batteryLevelView.binding.batteryProgress.setProgress(temperature, true);
        }
        // Also makes the bar visible in the first band, whose branch does not show it; in the
        // other bands this repeats their own call.
        batteryLevelView.binding.batteryProgress.setVisibility(View.VISIBLE);
    }
}
