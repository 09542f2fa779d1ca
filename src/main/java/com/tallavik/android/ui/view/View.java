package com.tallavik.android.ui.view;

/**
 * Screen contract that every screen of the SDK's presenters fulfils: a progress dialog and closing.
 */
public interface View {
    void showProgress(int title, int description, boolean shouldCancel);
    void hideProgress();
    void close();
}
