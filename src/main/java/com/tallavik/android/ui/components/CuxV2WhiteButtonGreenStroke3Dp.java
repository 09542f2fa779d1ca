/*
 * A CuxV2AccentedButton variant whose look comes entirely from the
 * cux_v2_cv_white_button_green_stroke3dp layout.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV2WhiteButtonGreenStroke3Dp extends CuxV2AccentedButton
{
    public CuxV2WhiteButtonGreenStroke3Dp(Context context)
    {
        super(context);
    }

    public CuxV2WhiteButtonGreenStroke3Dp(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CuxV2WhiteButtonGreenStroke3Dp(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Fills this view with the layout's children; inflate returns the root passed in, so parent is
     * set to this button rather than to a child view.
     */
    @Override
    public void initView()
    {
        parent = (ViewGroup)  LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_white_button_green_stroke3dp, this);

    }
}
