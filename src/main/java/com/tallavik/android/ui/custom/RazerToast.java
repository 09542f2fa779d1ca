package com.tallavik.android.ui.custom;

import android.content.Context;
import android.widget.Toast;

/** A short message of the SDK's screens, shown as a toast. */
public class RazerToast {
    private final Toast mToast;

    public RazerToast(Context context, String text, int duration) {
        mToast = Toast.makeText(context, text, duration);
    }

    public void show() {
        mToast.show();
    }
}
