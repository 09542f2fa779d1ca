/*
 * A RecyclerView whose height follows its content only up to a fixed cap; beyond that its items
 * scroll.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.tallavik.android.ui.utils.UiUtils;

public class FixedheightRecycler extends RecyclerView
{
    public FixedheightRecycler(Context context)
    {
        super(context);
    }

    public FixedheightRecycler(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FixedheightRecycler(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's height spec is dropped for AT_MOST UiUtils.dpToPixel(130), so a short list
        // wraps its items and a long one stops at that height; width is measured as given.
        int expandSpec = MeasureSpec.makeMeasureSpec(UiUtils.dpToPixel(130),
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
