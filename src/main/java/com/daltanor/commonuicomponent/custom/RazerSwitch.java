package com.daltanor.commonuicomponent.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The on/off switch of settings and dashboard rows.
 */
public class RazerSwitch extends SwitchMaterial {
    public RazerSwitch(Context context) {
        super(context);
    }

    public RazerSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
