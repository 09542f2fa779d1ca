package com.tallavik.android.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The text button of the SDK's dialogs and lists (AlertMkitDialog, the feedback product list). */
public class RazerMkitButton extends AppCompatButton {

    public RazerMkitButton(Context context) {
        super(context);
    }

    public RazerMkitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RazerMkitButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
