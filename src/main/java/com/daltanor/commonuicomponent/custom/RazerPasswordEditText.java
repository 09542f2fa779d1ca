/*
 * Material text input field that installs AsteriskPasswordTransformationMethod at construction, so
 * the text it displays is produced by that transformation.
 */
package com.daltanor.commonuicomponent.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.daltanor.commonuicomponent.utils.AsteriskPasswordTransformationMethod;

public final class RazerPasswordEditText extends TextInputEditText {
    public RazerPasswordEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTransformationMethod(new AsteriskPasswordTransformationMethod());
    }
}
