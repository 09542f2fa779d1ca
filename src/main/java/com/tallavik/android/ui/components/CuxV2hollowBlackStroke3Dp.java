/*
 * A CuxV2AccentedButton variant that inflates the cux_v2_cv_hollow_stroke_button3dp layout and
 * otherwise behaves like its superclass.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV2hollowBlackStroke3Dp extends CuxV2AccentedButton {
    public CuxV2hollowBlackStroke3Dp(Context context) {
        super(context);
    }

    public CuxV2hollowBlackStroke3Dp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CuxV2hollowBlackStroke3Dp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds the layout's views to this button; the value stored in the inherited parent field is
     * this button, as the root given to inflate is returned.
     */
    @Override
    public void initView() {
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_hollow_stroke_button3dp, this);
    }
};
