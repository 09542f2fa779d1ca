/*
 * Declares what a feedback form screen is told: whether sending succeeded or failed, whether the
 * send control is enabled, and progress bar visibility.
 */
package com.daltanor.audiocompanion.ui.feedback;

import com.daltanor.commonbluetooth.base.BaseView;

public interface CSFeedbackView extends BaseView {

    void onFormSendSuccess();

    void onFormSendFailed();

    void onFormSendEnabled();

    void onFormSendDisabled();

    void showProgressBar();

    void hideProgressBar();
}
