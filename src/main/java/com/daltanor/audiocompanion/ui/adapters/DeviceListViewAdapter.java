/*
 * Base adapter that builds a row of small colour dots for a device and its variants.
 * getVariantViewColor puts the device's own variantColor first. Then, for each variant key, it
 * finds the single supported device with that key and adds that device's colour. imageColor and
 * drawCircleColor draw each dot as a 7 dp circle with a white outline.
 */
package com.daltanor.audiocompanion.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.utils.C;
import com.dorlaren.utils.PixelUtil;



import java.util.List;
import java.util.Objects;

public abstract class DeviceListViewAdapter extends RecyclerView.Adapter {
    /**
     * Builds an oval filled with fillColor and outlined by a ring strokeWidth pixels wide in
     * strokeColor.
     */
    private final GradientDrawable drawCircleColor(int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    private final ImageView imageColor(Context context, String color) {
        // -2 is WRAP_CONTENT. Both dimensions are replaced just below with a fixed 7 dp, and 1.8
        // dp margins go on the left and right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        PixelUtil pixelUtil = PixelUtil.INSTANCE;
        params.width = (int)pixelUtil.dpToPx(context, 7.0F);
        params.height = (int)pixelUtil.dpToPx(context, 7.0F);
        params.setMargins((int)pixelUtil.dpToPx(context, 1.8F), (int)pixelUtil.dpToPx(context, 0.0F), (int)pixelUtil.dpToPx(context, 1.8F), (int)pixelUtil.dpToPx(context, 0.0F));
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so every
        // variantColor reaching here must be a colour string such as "#ff0000".
        imageView.setBackground(this.drawCircleColor(Color.parseColor(color), (int)pixelUtil.dpToPx(context, 1.0F), Color.parseColor("#ffffff")));
        return imageView;
    }

    public final View getVariantViewColor(Context context, AudioDevice device) {
        List<String> deviceVariants = device.getDeviceVariants();
        if (deviceVariants == null) {
            return null;
        }
        // When there are no variants, null is returned and no dots are shown, not even the
        // device's own.
        if (deviceVariants.size() == 0) {
            return null;
        }

        ViewGroup group = new LinearLayout(context);
        String variantColor = device.variantColor;
        group.addView(this.imageColor(context, variantColor));

        for (String variant : deviceVariants) {
            Iterable<?> supportedDevices = C.getSupportedDevices();
            // a variant only counts when exactly one supported device has its key
            AudioDevice variantDevice = null;
            boolean found = false;
            for (Object candidate : supportedDevices) {
                // Only the variant is trimmed before comparing; candidate keys are used as stored.
                if (!Objects.equals(((AudioDevice) candidate).device_key, variant.trim())) {
                    continue;
                }
                // With supported keys [abc, xyz], the variant " abc" trims to abc, matches once
                // and adds one dot. With keys [abc, abc], the second match clears variantDevice,
                // so that variant adds no dot.
                if (found) {
                    variantDevice = null;
                    break;
                }
                found = true;
                variantDevice = (AudioDevice) candidate;
            }

            if (variantDevice != null) {
                String deviceColor = variantDevice.variantColor;
                group.addView(this.imageColor(context, deviceColor));
            }
        }

        return group;
    }
}
