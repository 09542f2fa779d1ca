package com.tallavik.android.auth.view;

import com.tallavik.android.core.Requires2FaException;

/** A sign-in screen that can go on to the two-factor step. */
public interface OOBETFASCommonView extends OOBEView
{
    void onTFARequired(Requires2FaException exception);

    void onTFALImitReached();
}
