/*
 * Activity that collects a two-factor code one digit per field and passes it to a
 * CertTFAInputPresenter to sign in. onCreate reads a RequireTFA and a Requires2FaException from
 * the launching intent, wires one PastableAppCompatEditText per child of the input holder, and
 * picks the starting mode, SMS or authenticator. Typing, deleting and pasting move focus between
 * the fields and decide whether Next is enabled; auth() then starts verification, and the
 * presenter reads the digits back through getCode(). The presenter answers through the view
 * callbacks, which switch between SMS, authenticator and backup-code modes, limit SMS resends,
 * warn about low backup codes with a timed dialog, and end the activity with RESULT_OK.
 */
package com.tallavik.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.tallavik.android.auth.model.MarketingItem;
import com.tallavik.android.auth.view.OOBEiTFAInputView;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.models.RequireTFA;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.certificate.CertTFAInputPresenter;
import com.tallavik.android.ui.components.CuxV2AccentedButton;
import com.tallavik.android.ui.dialogs.BackupCodeFragment;
import com.tallavik.android.ui.dialogs.TwoFactorInputDialog;
import com.tallavik.android.ui.dialogs.TwoFactorRecoveryDialog;
import com.tallavik.android.ui.fragment.FragmentConfirmDialog;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.PastableAppCompatEditText;

import java.io.Serializable;
import java.util.ArrayList;

public class CuxV2ActivityTFAInput extends BgCustomizableActivity implements TwoFactorRecoveryDialog.RecoveryResultListener, PastableAppCompatEditText.PasteListener, BackupCodeFragment.OnBackupCodeListener, OOBEiTFAInputView {

    private ViewGroup tfaInputHolder;
    /**
     * One field per child of tfaInputHolder, in layout order; a field's array index is also its
     * digit position in getCode() and in onPaste.
     */
    private PastableAppCompatEditText[] codes;
    private AppCompatCheckBox dontask;
    private AppCompatTextView instructions;
    private View resendProgress;
    private AppCompatTextView resend;
    protected String mLinkKey;

    /**
     * Current verification mode; it starts as initialType and changes when the user picks another
     * method.
     */
    private TwoFactorInputDialog.TYPE type;
    protected String phone;
    protected String transactionId;
    protected String authId;
    protected String email;
    protected int remainingCodes;
    protected static final int REQUEST_CODE_CONTACT_PERMISSION_SIGNIN = 100;

    CuxV2AccentedButton next;
    CuxV2AccentedButton chooseAdifferentMethod;

    /**
     * Static, so the flag is shared by every instance of this activity; while it is true the text
     * watchers skip focus movement and the length check.
     */
    private static boolean ignoreChanges = false;

    /**
     * Time in milliseconds of the last SMS request; 0 means none, so the first resendOrWarnUser
     * call resends at once.
     */
    long lastResendRequest = 0;

    /**
     * Runs the delayed reset of ignoreChanges after a paste.
     */
    private Handler acceptChangesHandler = new Handler();
    private boolean hasBackupAuth = false;
    private String backupAuthID = null;
    private boolean hasBackupSMS = false;
    private String backupPhoneID = null;

    protected static String KEY_DATA = "KEY_DATA";
    protected static String KEY_LINK_KEY = "linkkey";
    protected static String KEY_EXCEPTION_DATA = "KEY_EXCEPTION_DATA";
    private TwoFactorInputDialog.TYPE initialType;
    private CertTFAInputPresenter mTFAInputPresenter;
    private Requires2FaException mException;
    /**
     * Padding used in backup mode, computed once in setupView as 70% of the first field's top
     * padding.
     */
    private Integer adjustedPadding = null;
    private Handler uiHandler;
    /**
     * First field's top padding as seen on the first setupView call, restored when leaving backup
     * mode.
     */
    private Integer initialPadding = null;
    private FragmentConfirmDialog mconfirmDialog;
    private Handler totpHandler;
    private boolean fromBackupCode = false;

    /**
     * Builds the launch intent; onCreate reads the three extras back, the RequireTFA as a
     * Parcelable and the exception as a Serializable.
     */
    public static Intent createAuthenticatorUi(Context context, RequireTFA requireTFA, String linkKey, Requires2FaException exception) {
        Intent intent = new Intent(context, CuxV2ActivityTFAInput.class);
        intent.putExtra(KEY_DATA, requireTFA);
        intent.putExtra(KEY_LINK_KEY, linkKey);
        intent.putExtra(KEY_EXCEPTION_DATA, (Serializable) exception);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The exception and presenter are set up before super.onCreate, so they exist before any
        // base-class setup runs.
        mException = (Requires2FaException) getIntent().getSerializableExtra(KEY_EXCEPTION_DATA);
        mTFAInputPresenter = new CertTFAInputPresenter(this, this, mException);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.cux_v2_activity_tfainput);

        totpHandler = new Handler();
        uiHandler = new Handler();

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        dontask = findViewById(R.id.dontask);
        dontask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean yesnoico) {
                if (yesnoico) {
                    cb.setButtonTintList(ColorStateList.valueOf(getColor(R.color.accent)));
                } else {
                    cb.setButtonTintList(ColorStateList.valueOf(getColor(R.color.cux_v7_light_text_color_dark)));
                }
            }
        });

        instructions = findViewById(R.id.instructions);

        tfaInputHolder = findViewById(R.id.tfaInputHolder);
        int count = tfaInputHolder.getChildCount();
        codes = new PastableAppCompatEditText[count];

        // Screens whose height-to-width ratio is under 1.7 get a fixed field height; for example
        // 1080x1800 gives 1.67 and is adjusted, while 1080x1920 gives 1.78 and is left as laid
        // out.
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        final float ratio = (float) size.y / size.x;
        final boolean hasSmallAspectRatio = ratio < 1.7f;


        for (int i = 0; i < count; i++) {
            this.codes[i] = (PastableAppCompatEditText) tfaInputHolder.getChildAt(i);
            // The field keeps its own index, which it reports back through onDeletePressAndEmpty.
            this.codes[i].index = i;

            this.codes[i].setFocusableInTouchMode(true);
            final CustomTextWatcher customTextWatcher = new CustomTextWatcher(i);

            this.codes[i].addTextChangedListener(customTextWatcher);
            this.codes[i].setPasteListener(this);
            this.codes[i].setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int code, KeyEvent keyEvent) {
                    System.out.print("");
                    return false;
                }
            });

            if (hasSmallAspectRatio) {
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) codes[i].getLayoutParams();
                p.height = (int) getResources().getDimension(R.dimen.wide_screen_item_min_height);
                codes[i].setLayoutParams(p);
            }
        }


        // The RequireTFA type must be 1 (authenticator) or 0 (SMS), because type is dereferenced
        // right after; any other value leaves it null.
        RequireTFA data = getIntent().getParcelableExtra(KEY_DATA);
        if (data.getType() == 1)
            initialType = type = TwoFactorInputDialog.TYPE.AUTHENTICATOR;
        else if (data.getType() == 0)
            initialType = type = TwoFactorInputDialog.TYPE.PHONE;

        phone = data.getPhoneNumber();
        mLinkKey = getIntent().getStringExtra(KEY_LINK_KEY);
        transactionId = data.getTransactionId();
        authId = data.getAuthId();
        email = data.getEmail();
        remainingCodes = data.getRemainingCodes();
        resend = findViewById(R.id.resendCode);
        hasBackupAuth = data.hasTFAAuthBackup();
        backupAuthID = data.getAuthGenerateId();
        hasBackupSMS = data.hasTFASMSBackup();
        backupPhoneID = data.getPhoneGeneratedId();
        resendProgress = findViewById(R.id.resendProgress);

        // The resend label is drawn underlined by spanning the whole string.
        String label = getString(R.string.cux_v2_resend_code);
        SpannableString content = new SpannableString(label);
        content.setSpan(new UnderlineSpan(), 0, label.length(), 0);
        resend.setText(content);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard();
                resendOrWarnUser();
            }
        });

        if (type.equals(TwoFactorInputDialog.TYPE.AUTHENTICATOR)) {
            instructions.setText(R.string.cux_tfa_enter_the_code_generated_by_your_mobile_authenticator);
        } else if (type.equals(TwoFactorInputDialog.TYPE.PHONE)) {
            instructions.setText(String.format(getString(R.string.cux_tfa_code_sent_to), phone));
            // The first SMS counts as just sent, so a resend is refused for the next 60 seconds.
            lastResendRequest = System.currentTimeMillis();
            resend.setVisibility(View.VISIBLE);
        }

        next = findViewById(R.id.next);
        next.whiteProgress();
        // Next stays disabled until checkLength finds enough digits.
        next.setEnabled(false);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auth();
            }
        });


        // Opens the recovery dialog for the current mode; the boolean passed says whether the
        // other method is available, either as a backup or because the other id is already known.
        // This activity receives the dialog's result.
        chooseAdifferentMethod = findViewById(R.id.chooseAdifferentMethod);
        chooseAdifferentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoFactorRecoveryDialog fragment;
                if (type.equals(TwoFactorInputDialog.TYPE.PHONE)) {
                    fragment = TwoFactorRecoveryDialog.createDialogForSMS(transactionId, phone, email, remainingCodes, hasBackupAuth || authId != null, backupAuthID);
                } else if (type.equals(TwoFactorInputDialog.TYPE.AUTHENTICATOR)) {
                    fragment = TwoFactorRecoveryDialog.createDialogForAuthenticator(authId, email, remainingCodes, hasBackupSMS || transactionId != null, backupPhoneID);
                } else {
                    fragment = TwoFactorRecoveryDialog.createDialogForBackup(authId, transactionId, email, phone, remainingCodes, backupPhoneID, backupAuthID);
                }

                fragment.setmRecoveryResultListener(CuxV2ActivityTFAInput.this);
                fragment.show(getFragmentManager(), "recover");
            }
        });

        setLoginRequired(false);
        showBackButton();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The backup codes fragment may ask for permissions, and the result arrives at the
        // activity, so it is passed on while that fragment is visible.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // forward the result to the backup codes fragment while it is shown
        if (backupCodeFragment != null && backupCodeFragment.isVisible())
            backupCodeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The only request started here is the contact-permission screen from
            // onTFALoginSuccess; whatever it returns, sign-in is finished with RESULT_OK.
            case REQUEST_CODE_CONTACT_PERMISSION_SIGNIN:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    private void auth() {
        if (!"f272a78229bd313a".equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))) {
            System.out.print("");
        } else {
            System.out.print("");
        }

        // The keyboard is hidden before verifying; backup mode calls a different presenter method
        // and sets fromBackupCode.
        closeKeyboard();
        if (type.equals(TwoFactorInputDialog.TYPE.AUTHENTICATOR)) {
            fromBackupCode = false;
            mTFAInputPresenter.startTFA();
        } else if (type.equals(TwoFactorInputDialog.TYPE.PHONE)) {
            fromBackupCode = false;
            mTFAInputPresenter.startTFA();
        } else if (type.equals(TwoFactorInputDialog.TYPE.BACKUP)) {
            fromBackupCode = true;
            mTFAInputPresenter.startTFABackupCode();
        }
    }

    @Override
    public String getCode() {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < codes.length; i++) {
            if (codes[i].getVisibility() == View.VISIBLE) {
                sb.append(codes[i].getText().toString());
            }
        }

        return sb.toString();
    }

    @Override
    public String getLinkKey() {
        return mLinkKey;
    }

    /**
     * Returns null; the presenter in use is kept in mTFAInputPresenter.
     */
    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void onDeletePressAndEmpty(int index) {
        try {
            if (TextUtils.isEmpty(codes[index - 1].getText().toString())) {
                codes[index - 1].requestFocus();
                codes[index - 1].requestFocusFromTouch();
                codes[index - 1].setSelection(1);
            } else {
                codes[index - 1].setText("");
                codes[index - 1].requestFocus();
                codes[index - 1].requestFocusFromTouch();
                codes[index - 1].setSelection(1);
            }

            System.out.print("");
        } catch (final Exception exception) {
            System.out.println("exception:" + exception.getMessage() + "exceptionCaught");
        }
    }


    private void checkLength() {

        // Next is enabled at 8 or more characters in backup mode and at 6 or more otherwise; for
        // example 5 SMS digits keep it disabled and the sixth enables it.
        next.setEnabled(getCode().length() > (type.equals(TwoFactorInputDialog.TYPE.BACKUP) ? 7 : 5));

    }

    /**
     * One watcher per field, holding that field's index so it knows which field comes next.
     */
    public class CustomTextWatcher implements TextWatcher {

        private int mIndex;

        public CustomTextWatcher(int index) {
            mIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            System.out.print("");


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // During a paste, focus and the length check are left to onPaste.
            if (ignoreChanges) {
                return;
            } else if (!TextUtils.isEmpty(editable.toString())) {
                try {


                    // After a non-empty edit, focus moves to the next field: its cursor goes to
                    // the start if it is empty, or its single character is selected so the next
                    // keystroke replaces it.
                    codes[mIndex + 1].requestFocus();

                    boolean isEmpty = TextUtils.isEmpty(codes[mIndex + 1].getText());
                    try {

                        if (isEmpty) {
                            codes[mIndex + 1].setSelection(0);
                        } else {
                            codes[mIndex + 1].setSelection(0, 1);
                        }
                    } catch (Exception e) {
                        // ignored
                    }

                } catch (Exception e) {
                    // the last field has no next field to move to
                }

            }

            // Runs after every edit outside a paste, including deletions, so Next is disabled
            // again when the code becomes too short.
            checkLength();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void closeKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        for (int i = 0; i < codes.length; i++) {
            // Each field's window token is used, so the keyboard is hidden whichever field opened
            // it.
            imm.hideSoftInputFromWindow(codes[i].getWindowToken(), 0);
        }
    }

    // a new SMS may be requested at most once a minute
    private void resendOrWarnUser() {


        // Seconds left in the 60-second window, truncated toward zero; for example 45.5 s after
        // the last request gives 14500 / 1000 = 14 and the plural toast, while 59.5 s gives 0 and
        // a resend.
        int secondsRemaining = (int) ((60 * 1000 - (System.currentTimeMillis() - lastResendRequest)) / 1000);
        if (secondsRemaining <= 0)
            mTFAInputPresenter.resendSMS();
        else {

            if (secondsRemaining == 1) {
                Toast.makeText(this, getString(R.string.cux_you_may_request_a_new_code_after_singular, secondsRemaining + ""), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, getString(R.string.cux_you_may_request_a_new_code_after_plural, secondsRemaining + ""), Toast.LENGTH_SHORT).show();

            }
        }
    }

    private void setupView() {
        // The padding baselines are taken from field 0 on the first call only, so later calls
        // don't shrink the padding further.
        int oldpadding = codes[0].getPaddingTop();
        if (initialPadding == null)
            initialPadding = oldpadding;

        if (adjustedPadding == null)
            adjustedPadding = (int) (oldpadding * 0.7f);

        // Backup mode shows every field with the reduced padding; other modes restore the original
        // padding and show only the first six fields.
        if (type.equals(TwoFactorInputDialog.TYPE.BACKUP)) {
            for (int i = 0; i < codes.length; i++) {
                codes[i].setVisibility(View.VISIBLE);
                codes[i].setPaddingRelative(0, adjustedPadding, 0, adjustedPadding);
                if (type.equals(TwoFactorInputDialog.TYPE.BACKUP) && i < 6)
                    codes[i].setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < codes.length; i++) {
                codes[i].setPaddingRelative(0, initialPadding, 0, initialPadding);
                if (i < 6) {
                    codes[i].setVisibility(View.VISIBLE);
                } else {
                    codes[i].setVisibility(View.GONE);
                }
            }
        }
    }

    public enum TYPE {
        PHONE, AUTHENTICATOR
    }

    @Override
    public void resendSMSSuccessFul(String transaction) {
        transactionId = transaction;
    }

    @Override
    public void onTFALoginStart() {
        next.showProgress();
        showProgress(R.string.cux_generic_label_please_wait, R.string.cux_login_loggin_in, false);
    }

    @Override
    public void onTFALoginSuccess(String sid) {
        // If MarketingItem.hasBeenShownMarketingConsentCache returns null, the contact-permission
        // screen is shown first and onActivityResult finishes; otherwise sign-in ends here with
        // RESULT_OK.
        hideProgress();
        if (MarketingItem.hasBeenShownMarketingConsentCache(this) == null)
            startActivityForResult(new Intent(this, ContactPermissionGDPR.class), REQUEST_CODE_CONTACT_PERMISSION_SIGNIN);
        else {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onTFALoginSuccessButLowBackupCodes(final String sessionId, int codes) {
        hideProgress();
        String message = null;
        FragmentConfirmDialog.Builder builder = null;
        switch (codes) {
            case 9:
            case 8:
            case 7:
            case 6:
            case 5:
            case 4:
            case 3:
            case 2:
                message = getString(R.string.cux_you_are_almost_out_of_back_codes);
                builder = new FragmentConfirmDialog.Builder(this).setMessage(message);
                break;
            case 1:
                message = getString(R.string.cux_you_only_have_one_backu_code);
                builder = new FragmentConfirmDialog.Builder(this).setMessage(message);
                break;
            default:

                message = getString(R.string.cux_you_are_out_of_backup_codes);
                builder = new FragmentConfirmDialog.Builder(this).setMessage(message);
                break;
        }

        if (builder != null) {
            super.hideProgress();
            builder.setTitle(getString(R.string.cux_backup_codes).toUpperCase())
                    .setTitleGravity(Gravity.CENTER)
                    .setMessageGravity(Gravity.LEFT)
                    .setConfirmLabel(getString(R.string.cux_get_new_codes).toUpperCase())
                    .setCancelLabel(getString(R.string.cux_not_now).toUpperCase());

            // The dialog is built and shown in a Runnable posted to uiHandler, so it appears after
            // the current message has been handled.
            final FragmentConfirmDialog.Builder finalConfirmDialog = builder;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // dialogShown is the start time that onResume measures the 3-minute limit
                    // from.
                    dialogShown = System.currentTimeMillis();

                    mconfirmDialog = finalConfirmDialog.build();
                    mconfirmDialog.setCancelable(true);
                    mconfirmDialog.setOnConfirmListener(new FragmentConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onCancel() {
                            // Both buttons first cancel the pending timeout, so it can't complete
                            // sign-in a second time; cancel finishes sign-in and okay asks the
                            // presenter for new backup codes.
                            cleanupTotpHandler();
                            onTFALoginSuccess(sessionId);
                        }

                        @Override
                        public void onOkay() {
                            cleanupTotpHandler();
                            mTFAInputPresenter.generaateBackupCodes();
                        }

                        @Override
                        public void onDisimis() {
                        }
                    }).show(getFragmentManager(), "werwer");

                    // close the dialog and finish the login if the user does not react in time
                    totpHandler.postDelayed(closeGenerateBackupCode, minutes_to_dimiss_generate_backup_codes * 60 * 1000);

                }
            });
        }
    }


    long dialogShown;

    /**
     * Minutes the low-backup-codes dialog may stay open before sign-in continues without an
     * answer; 3 minutes is 180000 ms.
     */
    int minutes_to_dimiss_generate_backup_codes = 3;

    /**
     * Timeout action: if the activity is still alive, it closes the dialog if it is showing and
     * completes sign-in without a session id.
     */
    private Runnable closeGenerateBackupCode = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing() && !isDestroyed()) {
                if (mconfirmDialog != null && mconfirmDialog.isVisible())
                    mconfirmDialog.dismiss();
                onTFALoginSuccess(null);
            }
        }
    };

    /**
     * Removes any pending timeout; this is called when the user answers the dialog and in
     * onDestroy.
     */
    private void cleanupTotpHandler() {
        totpHandler.removeCallbacks(closeGenerateBackupCode);
    }

    @Override
    public void onTFAFailedGeneral(String message) {
        hideProgress();
        snackBar(message);
    }

    @Override
    public void onTFAFailedInvalidCode() {
        hideProgress();
        String title = getString(R.string.cux_v7_authentication_alert);
        String message = getString(R.string.cux_v7_you_have_entered_an_invalid_code);

        FragmentConfirmDialog otpConfirm = new FragmentConfirmDialog.Builder(this).setTitle(title)
                .setMessage(message)
                .setTitleGravity(Gravity.CENTER)
                .setMessageGravity(Gravity.LEFT)
                .build();
        otpConfirm.show(getFragmentManager(), "232");
    }

    @Override
    public void onTFAResendStart() {
        resend.setEnabled(false);
        resend.setVisibility(View.INVISIBLE);
        resendProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTFAResendEnd() {
        resendProgress.setVisibility(View.GONE);
        resend.setEnabled(true);
        resend.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTFAResendSMSSuccess() {
        // Each period in the string becomes a colon, a newline, the phone number and blank lines;
        // a message ending in a period therefore shows the number at its end.
        String message = getString(R.string.cux_v3_a_new_code_has_been_sent).replace(".", ":\n" + phone + "\n\n\n");
        FragmentConfirmDialog otpSent = new FragmentConfirmDialog.Builder(this).setTitle(getString(R.string.cux_v3_sms_sent))
                .setMessage(message)
                .setTitleGravity(Gravity.CENTER)
                .setMessageGravity(Gravity.LEFT)
                .build();

        otpSent.show(getFragmentManager(), "werwe");

        resend.setEnabled(true);
        resend.setVisibility(View.VISIBLE);
        resendProgress.setVisibility(View.GONE);
        // A successful resend starts a new 60-second window.
        lastResendRequest = System.currentTimeMillis();
    }

    BackupCodeFragment backupCodeFragment;

    @Override
    public void onTFAGenerateNewBackCodesSuccess(ArrayList<String> backupCodes) {
        hideProgress();
        // The fragment is kept in a field so onRequestPermissionsResult can pass permission
        // results to it.
        backupCodeFragment = BackupCodeFragment.newInstance(backupCodes);
        backupCodeFragment.show(getFragmentManager(), "backupCodes");
    }

    @Override
    public synchronized void hideProgress() {
        // Besides the base-class progress, the Next button's own progress state is reset.
        super.hideProgress();
        next.reset();

    }

    @Override
    public void onDialogDismised() {
        // Completes sign-in without a session id, just as the timeout does.
        onTFALoginSuccess(null);
    }

    @Override
    public void onLoggedOut() {

    }

    @Override
    public void onNoNetwork() {
        UiUtils.createNoNetworkSnackbarAndShow(this, findViewById(android.R.id.content));
    }

    @Override
    public void emailRecoverySent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the backup-codes dialog was still open, RESULT_OK is set so the caller still sees
        // sign-in as successful.
        if (mconfirmDialog != null && mconfirmDialog.isVisible()) {
            setResult(RESULT_OK);
            finish();
        }
        cleanupTotpHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the foreground the same limit is checked against dialogShown; for example a
        // dialog shown 4 minutes ago gives 240000 > 180000, so it is closed without saving state
        // and sign-in completes.
        if (mconfirmDialog != null && mconfirmDialog.isVisible() && (System.currentTimeMillis() - dialogShown > (minutes_to_dimiss_generate_backup_codes * 60 * 1000))) {
            mconfirmDialog.dismissAllowingStateLoss();
            mconfirmDialog = null;
            onTFALoginSuccess(null);
        }
    }

    @Override
    public void magicCodeRecoveryMode() {
        // Backup mode shows every field with reduced padding, and 8 characters are needed to
        // enable Next; resending doesn't apply there.
        type = TwoFactorInputDialog.TYPE.BACKUP;
        instructions.setText(R.string.cux_tfa_enter_a_backup_code_generated);
        setupView();
        int length = 8;
        InputFilter filter = new InputFilter.LengthFilter(length);
        resend.setVisibility(View.GONE);
    }

    @Override
    public void backupSMS(String transactionId) {
        instructions.setText(String.format(getString(R.string.cux_tfa_code_sent_to), phone));
        resend.setVisibility(View.VISIBLE);

        // An existing transaction id is kept; the one passed in is used only when none is known
        // yet.
        if (this.transactionId == null)
            this.transactionId = transactionId;
        // Tells the presenter that SMS is the alternative method when the flow started with the
        // authenticator.
        mTFAInputPresenter.setAlternativeMethod(initialType.equals(TwoFactorInputDialog.TYPE.AUTHENTICATOR));
        // Called before type becomes PHONE, so an SMS is requested only if none was sent in the
        // last 60 seconds; otherwise the wait is shown.
        resendOrWarnUser();
        type = TwoFactorInputDialog.TYPE.PHONE;
        setupView();
    }

    @Override
    public void backupAuth(String authId) {
        instructions.setText(R.string.cux_tfa_enter_the_code_generated_by_your_mobile_authenticator);
        resend.setVisibility(View.GONE);

        // An authenticator id that is already known wins over the one passed in.
        if (this.authId == null)
            this.authId = authId;
        // Tells the presenter that the authenticator is the alternative method when the flow
        // started with SMS.
        mTFAInputPresenter.setAlternativeMethod(initialType.equals(TwoFactorInputDialog.TYPE.PHONE));
        type = TwoFactorInputDialog.TYPE.AUTHENTICATOR;
        setupView();

    }

    @Override
    public void onPaste(String string) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            if (TextUtils.isDigitsOnly("" + string.charAt(i))) {
                stringBuffer.append(string.charAt(i));
            }
        }

        String clip = stringBuffer.toString();
        int count = tfaInputHolder.getChildCount();
        // suppress the per-field focus handling while the digits are filled in
        ignoreChanges = true;
        try {
            // Visible field i gets digit i. When the digits run out, charAt throws and the
            // remaining fields are left as they are; the exception is caught, so a 6-digit paste
            // in backup mode fills only the first six fields.
            for (int i = 0; i < count; i++) {
                if (codes[i].getVisibility() == View.VISIBLE) {
                    codes[i].setText("" + clip.charAt(i));
                    codes[i].requestFocusFromTouch();
                    codes[i].requestFocus();
                    codes[i].setSelection(1);
                }
            }
        } catch (Exception e) {

            System.out.println("exception:" + e.getMessage() + "exceptionCaught");
        }

        // The flag is cleared 200 ms later rather than at once, so text-change events caused by
        // the paste are still ignored.
        acceptChangesHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ignoreChanges = false;
            }
        }, 200);

        // Called here because the watchers skipped their own length check during the paste.
        checkLength();
    }

}
