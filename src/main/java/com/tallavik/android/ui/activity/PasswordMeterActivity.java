package com.tallavik.android.ui.activity;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.nulabinc.zxcvbn.Zxcvbn;
import com.tallavik.android.auth.model.PasswordRuleModel;
import com.tallavik.android.ui.R;

/**
 * A screen where a new password is entered, with a meter of its strength: the bar fills with the
 * estimated score and turns from orange to green once the password is strong.
 */
public abstract class PasswordMeterActivity extends BgCustomizableActivity {
    protected Zxcvbn passwordChecker;
    protected ProgressBar passwordMeter;
    protected AppCompatTextView mStrengthMeterTv;
    protected int mStrengthMeterColorOrange;
    protected int mStrengthMeterColorGreen;
    protected boolean passwordMeterRequired = true;

    /** The password rules that the entered password breaks (null where the screen checks none). */
    public abstract PasswordRuleModel[] getPasswordRules();

    /** Shows the strength of the password; does nothing before the meter's views are set. */
    protected void passwordCheck(String password) {
        if (!passwordMeterRequired || passwordChecker == null || passwordMeter == null)
            return;
        int score = passwordChecker.measure(password).getScore();
        passwordMeter.setMax(4);
        passwordMeter.setProgress(score);
        if (mStrengthMeterTv != null) {
            mStrengthMeterTv.setText(score >= 3 ? R.string.cux_password_strong : R.string.cux_password_weak);
            mStrengthMeterTv.setTextColor(score >= 3 ? mStrengthMeterColorGreen : mStrengthMeterColorOrange);
        }
    }

    /** Empties the meter, for a new password or when the meter leaves the screen. */
    protected void resetPasswordMeter() {
        if (passwordMeter != null)
            passwordMeter.setProgress(0);
        if (mStrengthMeterTv != null)
            mStrengthMeterTv.setText("");
    }
}
