/*
 * Shows a modal dialog that collects a two-factor code, from an authenticator app or from an SMS,
 * and hands it to InputTFAPresenter. The presenter answers through the InputTFAView methods:
 * progress, error, success, invalid ids, or replacement ids. The factories store the mode and
 * identifiers in the arguments, and onCreateView copies them into fields. The "having trouble"
 * link opens TwoFactorRecoveryDialog, whose listener can replace transactionId or switch into
 * backup-code mode. An "SMS_NIP" broadcast receiver, registered in onCreate, writes its "nip"
 * extra into the code field, and the final outcome goes to ResultListener.
 */
package com.tallavik.android.ui.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tallavik.android.core.models.AuthData;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.presenter.InputTFAPresenter;
import com.tallavik.android.ui.view.InputTFAView;

import java.util.UUID;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class TwoFactorInputDialog extends DialogFragmentBase implements InputTFAView {

    /**
     * Receives the dialog's outcome: loginSuccessful carries the AuthData the presenter returned,
     * and onCancel is sent when the back button is pressed.
     */
    public interface ResultListener {
        void loginSuccessful(AuthData authData);
        void failed(String msg);
        void onCancel();
    }

    /**
     * Argument keys written by the factories and read back in onCreateView; the type is stored as
     * an enum constant name and parsed with valueOf.
     */
    protected static String KEY_AUTH_ID = "authId";
    protected static String KEY_PHONE = "phoneNumber";
    protected static String KEY_TRANSACTION_ID = "transactionId";
    protected static String KEY_TYPE = "type";
    protected static String KEY_EMAIL = "email";
    protected static String KEY_REMAINING_CODES = "remainingCodes";

    protected static String KEY_BACKUP_AUTH = "KEY_BACKUP_AUTH";
    protected static String KEY_BACKUP_SMS = "KEY_BACKUP_SMS";
    protected static String KEY_BACKUP_AUTH_ID = "KEY_BACKUP_AUTH_ID";
    protected static String KEY_BACKUP_SMS_ID = "KEY_BACKUP_SMS_ID";

    /**
     * Only PHONE and AUTHENTICATOR have factories, instruction texts and branches in verify.
     */
    public enum TYPE {
        PHONE, AUTHENTICATOR, BACKUP, EMAIL
    }

    private TYPE type;
    private EditText code;
    private MaterialProgressBar progress;
    Button back;
    Button btn_verify;
    AppCompatTextView tv_instructions;


    AppCompatCheckBox dontAskForCodes;

    protected String phone;
    protected String transactionId;
    protected String email;
    protected String authId;
    protected int remainingCodes;

    String backupPhoneID;
    String backupAuthID;

    /**
     * Passed to the recovery dialog to say whether the other factor is available; nothing here
     * sets them, so they stay false.
     */
    boolean hasBackupSMS;
    boolean hasBackupAuth;

    private ResultListener mResultListener;
    private InputTFAPresenter presenter;
    AppCompatTextView tv_having_problems;
    ImageView img_ic_cell;

    // Fills in the code delivered by the SMS_NIP broadcast.
    BroadcastReceiver nipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(code!= null) {
                code.setText(intent.getStringExtra("nip"));
            }
        }
    };

    /**
     * Set when the recovery dialog switches to backup-code entry and sent with every verification,
     * so the presenter knows the input is a backup code; a resent SMS clears it.
     */
    private boolean isMagicCodeMode = false;

    /**
     * Handed to each recovery dialog opened from the trouble link; its callbacks change this
     * dialog's state and keep it open, except emailRecoverySent.
     */
    TwoFactorRecoveryDialog.RecoveryResultListener recoveryResultListener = new TwoFactorRecoveryDialog.RecoveryResultListener() {
        @Override
        public void resendSMSSuccessFul(String newTransactionID) {
            // A resent SMS comes with a new transaction id, which later verify calls must send;
            // the instructions point at the masked phone again.
            transactionId = newTransactionID;
            isMagicCodeMode = false;
            tv_instructions.setText(String.format(getString(R.string.cux_tfa_code_sent_to), phone));
        }

        @Override
        public void backupAuth(String authID) {

        }

        @Override
        public void backupSMS(String transactionID) {

        }

        @Override
        public void magicCodeRecoveryMode() {
            // Clears the field so a partly typed code is not submitted as a backup code.
            tv_instructions.setText(R.string.cux_tfa_enter_a_backup_code_generated);
            img_ic_cell.setImageResource(R.drawable.icon_code);
            isMagicCodeMode =true;
            code.setText("");
        }

        @Override
        public void emailRecoverySent() {
            // Email recovery ends the code flow; the dialog closes without calling the
            // ResultListener.
            dismiss();
        }
    };

    /**
     * Each instance gets a random custom_id in its arguments. The listener is set on the object,
     * not stored in the arguments, so it does not survive recreation; onAttach covers that case.
     */
    public static TwoFactorInputDialog createAuthenticatorUi(String authID, String email, int remainingCodes, ResultListener rl) {
        TwoFactorInputDialog nd = new TwoFactorInputDialog();
        Bundle ba = new Bundle();
        ba.putString("custom_id", UUID.randomUUID().toString());
        ba.putString(KEY_TYPE, TYPE.AUTHENTICATOR.toString());
        ba.putString(KEY_AUTH_ID, authID);
        ba.putString(KEY_EMAIL, email);
        ba.putInt(KEY_REMAINING_CODES, remainingCodes);
        nd.setArguments(ba);
        nd.setResultListener(rl);
        return nd;
    }

    /**
     * phoneMasked is shown as given, through the cux_tfa_code_sent_to format string.
     */
    public static TwoFactorInputDialog createPhoneUi(String transactionID, String phoneMasked,String email, int remainingCodes, ResultListener rl) {
        TwoFactorInputDialog nd = new TwoFactorInputDialog();
        Bundle ba = new Bundle();
        ba.putString("custom_id", UUID.randomUUID().toString());
        ba.putString(KEY_TYPE, TYPE.PHONE.toString());
        ba.putString(KEY_TRANSACTION_ID, transactionID);
        ba.putString(KEY_PHONE, phoneMasked);
        ba.putString(KEY_EMAIL, email);
        ba.putInt(KEY_REMAINING_CODES, remainingCodes);
        nd.setArguments(ba);
        nd.setResultListener(rl);
        return nd;
    }

    /**
     * When the presenter rejects the ids, the dialog closes without notifying the ResultListener.
     */
    @Override
    public void invalidTransactionIDOrAuthid() {
        dismiss();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A dialog that the system recreated (rotation, process death) has lost the listener that
        // its factory set: the host screen, when it is one, hears the result instead.
        if (mResultListener == null && context instanceof ResultListener) {
            mResultListener = (ResultListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists; its callbacks touch views that onCreateView assigns.
        presenter = new InputTFAPresenter(getContext(), this);
        // RECEIVER_NOT_EXPORTED limits delivery of "SMS_NIP" broadcasts to those sent from inside
        // the app.
        ContextCompat.registerReceiver(getContext(), nipReceiver, new IntentFilter("SMS_NIP"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Back key and outside touches do nothing; the dialog closes only through the back button,
        // success, or presenter and recovery callbacks.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.cux_dialog_two_factor_input, null);
        tv_instructions = (AppCompatTextView) v.findViewById(R.id.tv_instructions);
        tv_having_problems = (AppCompatTextView) v.findViewById(R.id.tv_having_problems);

        img_ic_cell = (ImageView) v.findViewById(R.id.img_ic_cell);
        String underlineText = new String(getString(R.string.cux_tfa_having_trouble));
        SpannableString content = new SpannableString(underlineText);
        // The underline spans the whole text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, underlineText.length(), 0);
        tv_having_problems.setText(content);
        tv_having_problems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TwoFactorRecoveryDialog trd;
                // PHONE opens the SMS variant with the transaction id and phone; every other type
                // opens the authenticator variant with authId. The keyboard is hidden afterwards
                // so it does not cover the recovery dialog.
                if (type.equals(TYPE.PHONE))
                {
                    trd = TwoFactorRecoveryDialog.createDialogForSMS(transactionId,phone,email,remainingCodes,hasBackupAuth,null);
                }
                else
                {
                    trd = TwoFactorRecoveryDialog.createDialogForAuthenticator(authId,email,remainingCodes,hasBackupSMS,null);
                }
                trd.setmRecoveryResultListener(recoveryResultListener);
                trd.show(getChildFragmentManager(),"recovery");
                InputMethodManager inputMgr=(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.hideSoftInputFromWindow(code.getWindowToken(), 0);
            }
        });

        progress = (MaterialProgressBar) v.findViewById(R.id.progress);
        dontAskForCodes = (AppCompatCheckBox) v.findViewById(R.id.checkbox_dont_ask_for_codes);
        Bundle ba = getArguments();
        // valueOf throws if the key is missing or holds an unknown name, so the arguments must
        // come from one of the factories.
        type = TYPE.valueOf(ba.getString(KEY_TYPE));
        phone = ba.getString(KEY_PHONE);
        transactionId = ba.getString(KEY_TRANSACTION_ID);
        authId = ba.getString(KEY_AUTH_ID);
        email = ba.getString(KEY_EMAIL);
        remainingCodes = ba.getInt(KEY_REMAINING_CODES);
        if(type.equals(TYPE.AUTHENTICATOR)) {
            tv_instructions.setText(R.string.cux_tfa_enter_the_code_generated_by_your_mobile_authenticator);
            img_ic_cell.setImageResource(R.drawable.icon_cell);
        }
        else if(type.equals(TYPE.PHONE)) {
            tv_instructions.setText(String.format(getString(R.string.cux_tfa_code_sent_to), phone));
        }

        back = (Button) v.findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener can be null after recreation when the host is not a ResultListener;
                // the dialog still closes.
                if(mResultListener!= null) {
                    mResultListener.onCancel();
                }
                dismiss();
            }
        });


        code = (EditText) v.findViewById(R.id.et_2fa_code);

        code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action submits the code just like the button; returning
                // false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    verify();
                    return true;
                }
                return false;
            }
        });

        btn_verify = (Button) v.findViewById(R.id.btn_verify);
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               verify();
            }
        });
        // After 600 ms the code field gets focus and the keyboard opens, once the dialog window is
        // up. The context check skips this if the fragment has already detached, and any exception
        // is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try
                {
                    if(getContext()!= null) {
                        code.requestFocusFromTouch();
                        code.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(code, 0);
                    }
                }
                catch (Exception e) {

                }
            }
        },600);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the SMS autofill so it no longer writes into the code field after the view is
        // gone.
        getContext().unregisterReceiver(nipReceiver);
    }

    private void verify() {
        // Empty input is rejected here and never reaches the presenter.
        if (code.getText().length() == 0) {
            Toast.makeText(getContext(), "Please enter the code", Toast.LENGTH_SHORT).show();
            return;
        }
        String deviceId = null;
        // The ANDROID_ID is sent as deviceId only when "don't ask for codes" is checked; otherwise
        // deviceId stays null.
        if(dontAskForCodes.isChecked()){
            deviceId = Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        if (type.equals(TYPE.AUTHENTICATOR))
        {
            // Both calls pass both ids, but in different orders: the authenticator call puts
            // authId before deviceId and transactionId last, while the SMS call puts transactionId
            // first and authId last.
            presenter.verifyWithAuthenticator(isMagicCodeMode,code.getText().toString(), authId, deviceId,transactionId);
        }
        else if (type.equals(TYPE.PHONE))
        {
            presenter.veririfyWithSMS(isMagicCodeMode,code.getText().toString(), transactionId, deviceId,authId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setResultListener(ResultListener rl) {
        mResultListener = rl;
    }

    @Override
    public void showProgress() {
        // Hides the keyboard, shows the spinner, and hides the verify button's parent container so
        // it cannot be tapped while a request runs.
        InputMethodManager inputMgr=(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(code.getWindowToken(), 0);
        progress.setVisibility(View.VISIBLE);
        ((View) btn_verify.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Reverses showProgress by hiding the spinner and restoring the button container.
        progress.setVisibility(View.GONE);
        ((View) btn_verify.getParent()).setVisibility(View.VISIBLE);
    }

    @Override
    public void error(String msg) {
        // Clears the field so the next attempt starts empty; the null check covers an error that
        // arrives before the view exists.
        if (code != null) {
            code.setText("");
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void success(AuthData login) {
        // The listener is told before the keyboard is hidden and the dialog is dismissed.
        if(mResultListener!= null) {
            mResultListener.loginSuccessful(login);
        }
        InputMethodManager inputMgr=(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(code.getWindowToken(), 0);
        dismiss();
    }

    @Override
    public void setNewAuthId(String newAuthID) {
        // The presenter can issue new ids during verification; they are stored here so the next
        // verify sends them.
        this.authId = newAuthID;
    }

    @Override
    public void setNewTransactionId(String newTransactionID) {
        this.transactionId = newTransactionID;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
