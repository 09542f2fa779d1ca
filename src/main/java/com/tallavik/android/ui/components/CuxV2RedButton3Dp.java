/*
 * Subclass of CuxV2AccentedButton whose only change is initView, which inflates
 * cux_v2_cv_red_buttonfilled3dp with this view as its root and stores the returned root in the
 * inherited parent field. All three constructors pass their arguments straight to the parent's
 * constructors.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.android.ui.R;

public class CuxV2RedButton3Dp extends CuxV2AccentedButton {
        public CuxV2RedButton3Dp(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CuxV2RedButton3Dp(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public CuxV2RedButton3Dp(Context context) {
            super(context);
        }

        @Override
        public void initView() {
            parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_red_buttonfilled3dp, this);
        }
    }
