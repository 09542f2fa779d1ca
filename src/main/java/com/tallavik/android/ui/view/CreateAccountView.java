/*
 * Contract a create-account screen implements so its logic can read the terms and marketing
 * checkboxes, supply password rules and terms text, and report network loss or the creation
 * result.
 */
package com.tallavik.android.ui.view;

import android.text.SpannableString;
import android.text.method.MovementMethod;

import com.tallavik.android.auth.model.PasswordRuleModel;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;

public interface CreateAccountView extends View, EmailPasswordView{
    boolean isTermsAndConditionsChecked();
    boolean isMarketingOptInChecked();

    void noNetwork();
    void setPasswordRules(PasswordRuleModel[] passwordRules);
    void setTextTerms(SpannableString ss);
    void setTextTermsMovement(MovementMethod movement);

    void createAccountFailed(SynapseAuthenticationModel.Status status);

    void createAccountSuccess();
}
