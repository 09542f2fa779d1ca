/*
 * Material button subclass that only forwards the inflation constructor and adds no behaviour of
 * its own.
 */
package com.daltanor.commonuicomponent.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

public final class RazerButton extends MaterialButton {
    public RazerButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
