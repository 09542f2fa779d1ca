/*
 * Shows the ways to recover when a two-factor code cannot be entered: backup codes, an email link,
 * a resent SMS, a backup authenticator or backup phone, and a contact page. Each of the three
 * static factories packs the caller's data and a TYPE name into the arguments Bundle, and
 * onCreateView reads them back into the fields it shares with TwoFactorInputDialog to decide which
 * rows show. Email and SMS rows go through RecoverTFAPresenter, which calls back the
 * RecoverTFAView methods here to toggle progress and report success. Results are forwarded to a
 * RecoveryResultListener, which comes from the setter or is looked up again in onAttach; without
 * one, the backup-code and backup rows do nothing.
 */
package com.tallavik.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.presenter.RecoverTFAPresenter;
import com.tallavik.android.ui.view.RecoverTFAView;

import java.util.Locale;
import java.util.UUID;

public class TwoFactorRecoveryDialog extends TwoFactorInputDialog implements RecoverTFAView {


    /**
     * Callbacks to whoever opened the dialog; each recovery choice the user can make ends in
     * exactly one of these methods.
     */
    public interface RecoveryResultListener {
        void magicCodeRecoveryMode();

        void emailRecoverySent();

        void resendSMSSuccessFul(String transactionId);

        void backupAuth(String backupAuthID);
        void backupSMS(String backupPhoneID);
    }


    private AppCompatTextView tv_obfuscated_email, tv_magic_code_remaining, tv_obfuscated_phone;
    private View spacer, contactUs;
    private View magicCode;
    private AppCompatTextView btn_cancel;
    private RelativeLayout smsAuthenticator;
    private View smsAuthenticatorDivider, emailRecoveryArrow, emailRecoveryProgress, smsResendArrow, smsResendProgress, magicCodeDivider, emailRecoveryDivider;
    /**
     * Decoded from KEY_TYPE in onCreateView; PHONE, BACKUP and AUTHENTICATOR decide which rows are
     * hidden.
     */
    TYPE type;
    private View emailRecovery;
 private View tvBackupAuth;
    private View tvBackupSms;

    private RecoveryResultListener mRecoveryResultListener;
    private RecoverTFAPresenter presenter;

    /**
     * Builds the PHONE variant; it stores no KEY_AUTH_ID or KEY_BACKUP_SMS, so onCreateView later
     * sees a null authId and hasBackupSMS falls back to false.
     */
    public static TwoFactorRecoveryDialog createDialogForSMS(String transactionId, String obfuscatedPhone, String email, int remainingCodesUnused, boolean hasBackupApp, String backupID) {
        Bundle args = new Bundle();
        // A fresh random id per instance, so two dialogs built from the same data still carry
        // different arguments.
        args.putString("custom_id", UUID.randomUUID().toString());
        args.putString(KEY_TYPE, TYPE.PHONE.toString());
        args.putString(KEY_PHONE, obfuscatedPhone);
        args.putString(KEY_TRANSACTION_ID, transactionId);
        args.putString(KEY_EMAIL, email);
        args.putInt(KEY_REMAINING_CODES, remainingCodesUnused);
        args.putBoolean(KEY_BACKUP_AUTH, hasBackupApp);
        args.putString(KEY_BACKUP_AUTH_ID, backupID);


        TwoFactorRecoveryDialog recoveryDialog = new TwoFactorRecoveryDialog();
        recoveryDialog.setArguments(args);

        return recoveryDialog;
    }

    /**
     * Builds the BACKUP variant; the two backup flags come from whether each id is null, e.g. sms
     * "p1" stores true with id "p1", while a null sms stores false and hides that row.
     */
    public static TwoFactorRecoveryDialog createDialogForBackup(String authID, String transactionId, String obfuscatedEmail, String obfuscatedPhone, int remainingCodesUnused, String sms, String backupAuth) {
        Bundle args = new Bundle();
        args.putString("custom_id", UUID.randomUUID().toString());
        args.putString(KEY_TYPE, TYPE.BACKUP.toString());

        args.putString(KEY_AUTH_ID, authID);
        args.putString(KEY_EMAIL, obfuscatedEmail);
        args.putString(KEY_PHONE, obfuscatedPhone);
        args.putString(KEY_TRANSACTION_ID, transactionId);
        args.putString(KEY_EMAIL, obfuscatedEmail);
        args.putInt(KEY_REMAINING_CODES, remainingCodesUnused);
        args.putBoolean(KEY_BACKUP_AUTH, backupAuth != null);
        args.putString(KEY_BACKUP_AUTH_ID, backupAuth);

        args.putBoolean(KEY_BACKUP_SMS, sms != null);
        args.putString(KEY_BACKUP_SMS_ID, sms);
        TwoFactorRecoveryDialog recoveryDialog = new TwoFactorRecoveryDialog();
        recoveryDialog.setArguments(args);
        return recoveryDialog;
    }

    /**
     * Builds the AUTHENTICATOR variant; no phone or transaction id is stored because the SMS row
     * is hidden for this type.
     */
    public static TwoFactorRecoveryDialog createDialogForAuthenticator(String authID, String obfuscatedEmail, int remainingCodesUnused, boolean hasBackUpSMS, String backupSMSID) {
        Bundle args = new Bundle();
        args.putString("custom_id", UUID.randomUUID().toString());
        args.putString(KEY_TYPE, TYPE.AUTHENTICATOR.toString());

        args.putString(KEY_AUTH_ID, authID);
        args.putString(KEY_EMAIL, obfuscatedEmail);
        args.putInt(KEY_REMAINING_CODES, remainingCodesUnused);
        args.putBoolean(KEY_BACKUP_SMS, hasBackUpSMS);
        args.putString(KEY_BACKUP_SMS_ID, backupSMSID);

        TwoFactorRecoveryDialog recoveryDialog = new TwoFactorRecoveryDialog();
        recoveryDialog.setArguments(args);
        return recoveryDialog;
    }

    @Override
    public void error(String message) {
        super.error(message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Recreated by the system, the dialog has lost the listener that its opener set: the
        // opener hears it again, the input dialog it was opened from or else the host screen.
        if (mRecoveryResultListener == null && getParentFragment() instanceof TwoFactorInputDialog) {
            mRecoveryResultListener = ((TwoFactorInputDialog) getParentFragment()).recoveryResultListener;
        } else if (mRecoveryResultListener == null && context instanceof RecoveryResultListener) {
            mRecoveryResultListener = (RecoveryResultListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in onCreateView so it exists before any click listener that
        // calls it is wired.
        presenter = new RecoverTFAPresenter(getContext(), this);
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is set, which DialogFragment does after this method
        // returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.cux_dialog_two_factor_recovery, null);

        tv_magic_code_remaining = (AppCompatTextView) v.findViewById(R.id.tv_magic_code_remaining);
        smsAuthenticator = (RelativeLayout) v.findViewById(R.id.smsAuthenticator);
        smsAuthenticatorDivider = v.findViewById(R.id.smsAuthenticatorDivider);
        emailRecovery = v.findViewById(R.id.emailReovery);
        magicCodeDivider = v.findViewById(R.id.magicCodeDivider);
        emailRecoveryDivider = v.findViewById(R.id.emailReoveryDivider);
        emailRecoveryArrow = v.findViewById(R.id.emailRecoveryArrow);
        emailRecoveryProgress = v.findViewById(R.id.emailReoveryProgress);
        smsResendArrow = v.findViewById(R.id.smsResendArrow);
        smsResendProgress = v.findViewById(R.id.smsResendProgress);
        tv_obfuscated_email = (AppCompatTextView) v.findViewById(R.id.tv_obfuscated_email);
        tvBackupAuth = v.findViewById(R.id.tv_backupAuthenticator);
        tvBackupSms = v.findViewById(R.id.tv_backupSms);
        spacer = v.findViewById(R.id.spacer);
        contactUs = v.findViewById(R.id.contactUs);
        // Opens the contact page in a web view with the device language as the c parameter (e.g.
        // "de" gives c=de), then closes this dialog.
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent cuxLandingPageIntent = IntentFactory.getLandingPageIntent(getActivity());
                String strContactUs = "https://support.vendor.example/contact-us/?c=" + Locale.getDefault().getLanguage();
                getContext().startActivity(IntentFactory
                        .CreateWebViewIntent(getContext(),
                                cuxLandingPageIntent, getString(R.string.cux_tfa_contact_us), strContactUs));
                dismiss();
            }
        });
        magicCode = v.findViewById(R.id.magicCode);
        // With a session already open in CertAuthenticationModel, the backup-code and contact rows
        // are not offered.
        if (CertAuthenticationModel.getInstance().isLoggedIn()) {
            magicCode.setVisibility(View.GONE);
            contactUs.setVisibility(View.GONE);
        }
        magicCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click is ignored and the dialog stays open; with zero codes
                // left a toast explains why and the dialog also stays.
                if (mRecoveryResultListener != null) {
                    if(remainingCodes == 0) {
                        Toast.makeText(getContext(), getString(R.string.cux_you_have_used_up_all), Toast.LENGTH_LONG).show();
                        return;
                    }
                    mRecoveryResultListener.magicCodeRecoveryMode();
                    dismiss();
                }

            }
        });
        btn_cancel = (AppCompatTextView) v.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_obfuscated_phone = (AppCompatTextView) v.findViewById(R.id.tv_obfuscated_phone);

        // The arguments must be present and KEY_TYPE must hold a TYPE constant name; valueOf
        // throws on any other string and on null.
        Bundle args = getArguments();

        transactionId = args.getString(KEY_TRANSACTION_ID);
        authId = args.getString(KEY_AUTH_ID);
        type = TYPE.valueOf(args.getString(KEY_TYPE));
        phone = args.getString(KEY_PHONE);
        email = args.getString(KEY_EMAIL);
        hasBackupAuth = args.getBoolean(KEY_BACKUP_AUTH, false);
        backupAuthID = args.getString(KEY_BACKUP_AUTH_ID);
        hasBackupSMS = args.getBoolean(KEY_BACKUP_SMS, false);
        backupPhoneID = args.getString(KEY_BACKUP_SMS_ID);
        // For BACKUP, a non-null authId or transactionId turns its backup row on even when the
        // stored flag was false, e.g. authId "a1" with a null backupAuth still shows the backup
        // authenticator row.
        if(type.equals(TYPE.BACKUP)){
            if(authId != null){
                hasBackupAuth = true;
            }
            if(transactionId != null){
                hasBackupSMS = true;
            }
        }
        if(hasBackupAuth){
            tvBackupAuth.setVisibility(View.VISIBLE);
            tvBackupAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mRecoveryResultListener != null){
                        mRecoveryResultListener.backupAuth(backupAuthID);
                        dismiss();
                    }
                }
            });
        }
        if(hasBackupSMS){
            tvBackupSms.setVisibility(View.VISIBLE);
            tvBackupSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mRecoveryResultListener != null){
                        mRecoveryResultListener.backupSMS(backupPhoneID);
                        dismiss();
                    }
                }
            });
        }

        // The spacer shows only when neither backup row was made visible above, so the list keeps
        // its height when both are absent.
        if(tvBackupSms.getVisibility() == View.GONE && tvBackupAuth.getVisibility() == View.GONE){
            spacer.setVisibility(View.VISIBLE);
        }

        // Read before any click can happen, so the zero check in the backup-code listener always
        // sees this value.
        remainingCodes = args.getInt(KEY_REMAINING_CODES);

        tv_magic_code_remaining.setText(R.string.cux_enter_one_of_your_backup_codes);

        // AUTHENTICATOR drops the SMS row and its dividers; PHONE and BACKUP show the phone text
        // and allow a resend.
        if (type.equals(TYPE.AUTHENTICATOR)) {
            smsAuthenticator.setVisibility(View.GONE);
            smsAuthenticatorDivider.setVisibility(View.GONE);
            magicCodeDivider.setVisibility(View.GONE);
        } else {
            tv_obfuscated_phone.setText(phone);
            smsAuthenticator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a resend is in progress further taps are ignored, so only one request
                    // is sent at a time.
                    if (smsResendProgress.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    presenter.resendSMS(transactionId);
                }
            });
        }

        // Runs after the spacer check, so for BACKUP the spacer is hidden even if it was just
        // turned on.
        if (type.equals(TYPE.BACKUP)) {
            magicCode.setVisibility(View.GONE);
            spacer.setVisibility(View.GONE);
        }

        // Without an email address there is nothing to send a recovery link to, so the row and its
        // divider go.
        if (email == null) {
            emailRecovery.setVisibility(View.GONE);
            emailRecoveryDivider.setVisibility(View.GONE);
        } else {
            emailRecovery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.sendRecoveryEmail(email);
                }
            });

            StringBuffer sb = new StringBuffer();

            // Mask the local part of the address, keeping only its first character
            final int MIN_VIEW_LENGTH = 1;
            boolean found = false;
            for(int i = 0; i < email.length(); i++) {
                char c = email.charAt(i);
                if(c == '@') {
                    found = true;
                }
                // With MIN_VIEW_LENGTH 1 this is i > 0, so only the first character of the local
                // part stays readable.
                if(i > MIN_VIEW_LENGTH - 1 && !found) {
                    sb.append("*");
                } else {
                    sb.append(email.charAt(i));
                }
            }

            tv_obfuscated_email.setText(sb);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Called by the presenter around the email request; the spinner replaces the arrow until
     * sendEmailHideProgress swaps them back.
     */
    @Override
    public void sendEmailShowProgress() {
        emailRecoveryArrow.setVisibility(View.GONE);
        emailRecoveryProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendEmailHideProgress() {
        emailRecoveryArrow.setVisibility(View.VISIBLE);
        emailRecoveryProgress.setVisibility(View.GONE);
    }

    /**
     * Same swap for the SMS row; the visible spinner is also what blocks repeat taps in the SMS
     * click listener.
     */
    @Override
    public void resendSMSShowProgress() {
        smsResendProgress.setVisibility(View.VISIBLE);
        smsResendArrow.setVisibility(View.GONE);
    }

    @Override
    public void resendSMSHideProgress() {
        smsResendProgress.setVisibility(View.GONE);
        smsResendArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendEmailSuccessful() {
        // Unlike a successful resend, a sent email leaves the dialog open; the listener decides
        // what happens next.
        if (mRecoveryResultListener != null) {
            mRecoveryResultListener.emailRecoverySent();
        }
    }

    @Override
    public void resendSMSSuccessful(String transactionId) {
        // Dismissed before the listener is told, so the listener can open the next dialog with
        // this one already closing.
        dismiss();
        if (mRecoveryResultListener != null) {
            mRecoveryResultListener.resendSMSSuccessFul(transactionId);
        }
    }

    /**
     * Holds only for this instance; after the system recreates the dialog, onAttach fills the
     * listener in again.
     */
    public void setmRecoveryResultListener(RecoveryResultListener mRecoveryResultListener) {
        this.mRecoveryResultListener = mRecoveryResultListener;
    }
}
