/*
 * A CuxV2AccentedButton variant whose only change is the layout it inflates as its content.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV2Stroke3Dp extends CuxV2AccentedButton
{
    public CuxV2Stroke3Dp(Context context)
    {
        super(context);
    }

    public CuxV2Stroke3Dp(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CuxV2Stroke3Dp(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates cux_v2_cv_stroke3dp into this view; as the attached root is returned, the inherited
     * parent field ends up holding this button itself.
     */
    @Override
    public void initView()
    {
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_stroke3dp, this);
    }
}
