package com.tallavik.android.ui.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;

/** The SDK's dialogs: a card without a title bar, whose layout draws its own title. */
public abstract class DialogFragmentBase extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }
}
