/*
 * A CuxV2WhiteButton3Dp subclass that replaces its superclass's content with the
 * cux_v2_cv_accented_button_no_stroke layout.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV3AccentedNoStroke extends CuxV2WhiteButton3Dp
{
    public CuxV3AccentedNoStroke(Context context)
    {
        super(context);
    }

    public CuxV3AccentedNoStroke(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CuxV3AccentedNoStroke(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Without a super call, initView here inflates only the no-stroke layout, and parent is set to
     * this view, the returned root.
     */
    @Override
    public void initView()
    {
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_accented_button_no_stroke, this);
    }
}
