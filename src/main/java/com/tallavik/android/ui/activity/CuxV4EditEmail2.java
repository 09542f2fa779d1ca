/*
 * An activity for managing a second email address alongside the primary one, built from cached
 * user data. It shows the current primary address and, when that address is unverified, a
 * resend-verification fragment for it. If the cache holds an unverified second address, a
 * ViewSwitcher shows that address with a delete button; otherwise a single input field is
 * validated for adding a new one. Save and delete go through ChangeEmailPresenter.save() and
 * remove(), which report back through the ChangeEmailView callbacks. addMode decides which field
 * emailValue hands to the presenter.
 */
package com.tallavik.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.core.LoginData;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.components.CuxV4RedButton3DpHollow;
import com.tallavik.android.ui.fragment.FragmentConfirmDialog;
import com.tallavik.android.ui.fragment.ResendVerificationFragment;
import com.tallavik.android.ui.presenter.ChangeEmailPresenter;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.ChangeEmailView;

import com.google.android.material.snackbar.Snackbar;

public class CuxV4EditEmail2 extends BaseActivity implements ChangeEmailView {

    private View progress;
    private View stubEditEmail2, stubVerifyEmail2;
    private ChangeEmailPresenter mPresenter;

    private EditText email1;
    /**
     * Attached only to email1, so only the add-mode input drives the save state.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkEmail();
        }
    };

    private ResendVerificationFragment mResendVerificationFragment1, mResendVerificationFragment2;
    /**
     * Static, so it is shared by all instances and outlives them; each onPause writes the current
     * time in milliseconds.
     */
    public static long lastAccess;

    private AppCompatTextView currentEmail;
    private AppCompatTextView email1Unverified;
    private View verifyEmail2;
    private AppCompatTextView email2;
    private CuxV4RedButton3DpHollow delete;
    /**
     * True while the user is entering a new address in email1. False while an existing unverified
     * second address is displayed in email2. emailValue reads it, and removed() sets it back to
     * true.
     */
    private boolean addMode = true;
    private Intent redirectIntent;
    private ViewSwitcher switcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new ChangeEmailPresenter(this, this);
        setContentView(R.layout.cux_v4_edit_email2_edit);
        progress = findViewById(R.id.progressEditEmail);

        // Both fragments come from the layout: the first serves the primary address, the second
        // the existing second address.
        mResendVerificationFragment1 = (ResendVerificationFragment) getSupportFragmentManager().findFragmentById(R.id.emailResender);
        mResendVerificationFragment2 = (ResendVerificationFragment) getSupportFragmentManager().findFragmentById(R.id.mResendVerificationFragment2);
        email1Unverified = (AppCompatTextView) findViewById(R.id.email1Unverified);
        verifyEmail2 = findViewById(R.id.verifyEmail2);
        email2 = (AppCompatTextView) findViewById(R.id.email2);
        stubEditEmail2 = findViewById(R.id.stubEmail2edit);

        delete = (CuxV4RedButton3DpHollow) findViewById(R.id.delete);
        switcher = (ViewSwitcher) findViewById(R.id.switcher);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion needs confirmation. Only onOkay acts: it puts the delete button into
                // its progress state and asks the presenter to remove the address. onError,
                // noNetwork and removed reset the button.
                FragmentConfirmDialog fragmentConfirmDialog =
                        new FragmentConfirmDialog.Builder(CuxV4EditEmail2.this)
                                .setMessage(getString(R.string.cux_this_email_will_be_removed))
                                .buildErrorDialog();
                fragmentConfirmDialog.setOnConfirmListener(new FragmentConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onOkay() {
                        delete.showProgress();
                        mPresenter.remove();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDisimis() {

                    }
                });
                fragmentConfirmDialog.show(getFragmentManager(), "werwerw");
            }
        });
        currentEmail = (AppCompatTextView) findViewById(R.id.currentEmail);

        // Without cached user data the activity finishes and returns before email1 is assigned,
        // which is why checkEmail tolerates a null email1.
        UserDataV7 userData = ModelCache.getInstance(this).getAuthenticationModel().getCachedUserData();
        if (userData == null) {
            finish();
            return;
        }

        final LoginData firstEmail = userData.getFirstPrimaryEmail();
        currentEmail.setText(firstEmail.Login);

        // A verified primary address hides both the resend fragment and the "unverified" label. An
        // unverified one gives the fragment the address to resend to.
        if (firstEmail.Verified)
        {
            mResendVerificationFragment1.hide();
            email1Unverified.setVisibility(View.GONE);
        }
        else
        {
            mResendVerificationFragment1.setEmail(firstEmail.Login);
        }

        LoginData secondEmail;
        // Any exception while reading the second address is logged and handled as if there were no
        // second address, leaving the screen in add mode.
        try {
            secondEmail = userData.getSecondPrimaryEmail();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            secondEmail = null;
        }
        email1 = ((EditText) findViewById(R.id.email1));

        email1.addTextChangedListener(mTextWatcher);

        // Only an unverified second address switches to the display view with delete. A verified
        // or absent one keeps add mode, for example when there is no second address at all.
        if (secondEmail != null && !secondEmail.Verified)
        {
            addMode = false;
            delete.setVisibility(View.VISIBLE);
            switcher.showNext();
            mResendVerificationFragment2.setEmail(secondEmail.Login);
            email2.setText(secondEmail.Login);
        }
        else
        {
            addMode = true;
        }
        // The animations are set after the possible showNext above, so the initial switch is not
        // animated while later switches are.
        switcher.setInAnimation(this, R.anim.cux_fade_in);
        switcher.setOutAnimation(this, R.anim.cux_fade_out);
        showBackButton();
    }

    /**
     * Unlike the two-field screen, this checks a single field against the email pattern only;
     * empty or malformed input keeps save disabled.
     */
    private void checkEmail() {
        if (email1 == null)
            return;
        String mail1 = email1.getText().toString();
        boolean emailRegex1 = Patterns.EMAIL_ADDRESS.matcher(mail1).matches();
        setMenuEnableState(emailRegex1);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkEmail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records when the user last left this screen.
        lastAccess = System.currentTimeMillis();
    }

    //region Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cux_v4_save_text, menu);

        saveMenuItem = menu.findItem(R.id.action_save);
        MenuItem saveItem = saveMenuItem;
        View save = saveItem.getActionView().findViewById(R.id.saveItem);
        this.save = (AppCompatTextView) save;
        this.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isEnabled())
                    return;
                hideKeyboardAndSave();
            }
        });
        setMenuEnableState(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (id == R.id.action_save) {
            hideKeyboardAndSave();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void hideKeyboardAndSave() {
        // Disabling the save view makes the onClick guard ignore repeated taps while the request
        // runs. onError and noNetwork re-enable it, and saved() finishes the activity.
        save.setEnabled(false);
        final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(email1.getWindowToken(), 0);
        mPresenter.save();
    }

    @Override
    public void unauthorized() {
        onLoggedOut();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public synchronized void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * Restores both actions, save and delete, so the user can retry after a failure.
     */
    @Override
    public void onError(String message) {
        save.setEnabled(true);
        delete.reset();
        hideProgress();
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void saved(String newEmail) {
        hideProgress();
        final Intent data = new Intent();
        data.putExtra("newEmail", newEmail);
        setResult(RESULT_OK, data);
        if (redirectIntent != null) {
            try {
                startActivity(redirectIntent);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        finish();
    }

    /**
     * After removal the screen returns to add mode: the delete button is reset and the switcher
     * animates back to the input view.
     */
    @Override
    public void removed() {
        addMode = true;
        delete.reset();
        switcher.showPrevious();
    }

    @Override
    public void onLoggedOut() {
        finish();
    }

    /**
     * Besides showing the snackbar, undoes every in-progress state: spinner, delete button and
     * disabled save.
     */
    @Override
    public void noNetwork() {
        UiUtils.createNoNetworkSnackbarAndShow(this, findViewById(android.R.id.content));
        hideProgress();
        delete.reset();
        save.setEnabled(true);
    }

    /**
     * In add mode, returns the typed new address. Otherwise returns the displayed second address
     * from email2, which is the value the presenter uses there.
     */
    @Override
    public String emailValue() {
        if (addMode) {
            System.out.print("");
            return email1.getText().toString();
        } else {
            System.out.print("");
            return email2.getText().toString();
        }
    }

    @Override
    public Presenter getPresenter() {return null;}
    //endregion

    private static final String TAG = "CuxV4EditEmail2";
}
