package com.tallavik.android.ui.view.certificate;

/** Hears that the tokens of the older SDK were made from the account's certificate. */
public interface GenerateOldTokensView {
    void sucess();
}
