/*
 * Callbacks a feedback screen implements for progress, input, submit-button state, dialogs,
 * network loss and errors.
 */
package com.tallavik.android.ui.view;

public interface FeedbackView extends View {
    void showProgressBar();

    void hideProgressBar();

    void disableEditText();

    void enableSubmitButton();

    void disableSubmitButton();

    void onShowFeedbackAlertDialog();

    void noNetwork();

    void onError(String error);

}
