/*
 * A CuxV2WhiteButton3Dp subclass that swaps in the cux_v3_cv_hollow_white_button5dp layout and
 * keeps all other behaviour.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV3WhiteButton5DpHollow extends CuxV2WhiteButton3Dp
{
    public CuxV3WhiteButton5DpHollow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public CuxV3WhiteButton5DpHollow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CuxV3WhiteButton5DpHollow(Context context)
    {
        super(context);
    }

    /**
     * Inflates only the hollow layout, as super is not called, and stores this view, returned as
     * the attached root, in parent.
     */
    @Override
    public void initView()
    {
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v3_cv_hollow_white_button5dp, this);
    }
}
