/*
 * A CuxV2WhiteButton3Dp variant that keeps that class's behaviour but swaps in the
 * cux_v2_cv_white_button30dp layout.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV2WhiteButton30Dp extends CuxV2WhiteButton3Dp
{
    public CuxV2WhiteButton30Dp(Context context)
    {
        super(context);
    }

    public CuxV2WhiteButton30Dp(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CuxV2WhiteButton30Dp(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * This override does not call super, so initView on this class never inflates the parent
     * class's white_button3dp layout; parent becomes this view.
     */
    @Override
    public void initView()
    {
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_white_button30dp, this);
    }
}
