/*
 * A CuxV2AccentedButton variant that differs only in the layout inflated as its content.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV2WhiteButton3Dp extends CuxV2AccentedButton
{
    public CuxV2WhiteButton3Dp(Context context)
    {
        super(context);
    }

    public CuxV2WhiteButton3Dp(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CuxV2WhiteButton3Dp(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates cux_v2_cv_white_button3dp into this view and keeps this view, the attached root
     * that inflate returns, in the inherited parent field.
     */
    @Override
    public void initView()
    {
        parent = (ViewGroup)   LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_white_button3dp, this);
    }
}
