/*
 * Subclass of CuxV2AccentedButton that inflates the stroke layout cux_v2_cv_accented_stroke3dp
 * with this view as its root and stores the result in the inherited parent field. reset calls
 * setEnabled(true) again after the parent's reset, and showProgress only delegates to the parent.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV2AccentedStroke3Dp extends CuxV2AccentedButton {
    public CuxV2AccentedStroke3Dp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CuxV2AccentedStroke3Dp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CuxV2AccentedStroke3Dp(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Because the root is non-null, the layout is attached and parent becomes this view
        // itself.
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_accented_stroke3dp, this);
    }

    @Override
    public void reset() {
        super.reset();
        setEnabled(true);
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }
}
