package com.tallavik.android.ui.fragment;

import com.tallavik.android.ui.R;

/** Asks for the email address of a feedback report (CuxV2SendFeedback), where it is optional. */
public class FragmentFeedbackEmail extends FragmentGuestCustomerSupportEmail {
    @Override
    protected int getLayout() {
        return R.layout.fragment_feedback_email_dialog;
    }
}
