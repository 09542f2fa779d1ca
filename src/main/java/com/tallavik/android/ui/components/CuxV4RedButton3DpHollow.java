/*
 * A CuxV2AccentedButton variant differing only in its layout, cux_v2_cv_red_button3dp, which it
 * inflates as content.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV4RedButton3DpHollow extends CuxV2AccentedButton
{
    public CuxV4RedButton3DpHollow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public CuxV4RedButton3DpHollow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CuxV4RedButton3DpHollow(Context context)
    {
        super(context);
    }

    /**
     * Puts the layout's views under this button; inflate returns the root it was given, so parent
     * refers to this button itself.
     */
    @Override
    public void initView()
    {
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_red_button3dp, this);
    }
}
