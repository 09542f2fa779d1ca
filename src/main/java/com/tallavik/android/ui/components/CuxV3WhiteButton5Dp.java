/*
 * A CuxV2WhiteButton3Dp subclass whose only difference is the cux_v3_cv_white_button5dp layout it
 * inflates.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV3WhiteButton5Dp extends CuxV2WhiteButton3Dp {
    public CuxV3WhiteButton5Dp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CuxV3WhiteButton5Dp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CuxV3WhiteButton5Dp(Context context) {
        super(context);
    }

    /**
     * Replaces the superclass's initView so that only this layout is inflated into the view;
     * parent receives this view, which inflate returns.
     */
    @Override
    public void initView() {
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v3_cv_white_button5dp, this);
    }
}
