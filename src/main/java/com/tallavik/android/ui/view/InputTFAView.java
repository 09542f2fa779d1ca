package com.tallavik.android.ui.view;

import com.tallavik.android.core.models.AuthData;

/**
 * Screen contract for entering a two-factor code.
 */
public interface InputTFAView {
    void error(String msg);
    void hideProgress();
    void setNewAuthId(String newAuthID);
    void setNewTransactionId(String newTransactionID);
    void showProgress();
    void success(AuthData login);
    void invalidTransactionIDOrAuthid();
}
