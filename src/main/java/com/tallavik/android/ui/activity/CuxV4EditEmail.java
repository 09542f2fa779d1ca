/*
 * An activity where the user types a new email address twice and saves it. Every edit to either
 * field re-validates both, and the save action is enabled only when both match the platform email
 * pattern and are equal ignoring case. Save hides the keyboard and calls
 * ChangeEmailPresenter.save(), which reads the address through emailValue and reports back through
 * the ChangeEmailView callbacks. A successful save returns the address to the caller as the
 * "newEmail" extra with RESULT_OK; the home button returns RESULT_CANCELED.
 */
package com.tallavik.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.presenter.ChangeEmailPresenter;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.ChangeEmailView;

import com.google.android.material.snackbar.Snackbar;

public class CuxV4EditEmail extends BaseActivity implements ChangeEmailView {

    private View progress;


    private ChangeEmailPresenter mPresenter;

    private EditText email1;
    private EditText email2;
    /**
     * Both fields share this watcher, and only afterTextChanged acts: it reruns checkEmail on
     * every edit of either field, so the save state always reflects both current values.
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
    private Intent redirectIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter receives this activity for both constructor arguments; it later reads the
        // address through emailValue and calls back through the view methods below.
        mPresenter = new ChangeEmailPresenter(this, this);
        setContentView(R.layout.cux_v4_edit_email);
        progress = findViewById(R.id.progress);
        email1 = ((EditText) findViewById(R.id.email1));
        email2 = ((EditText) findViewById(R.id.email2));

        email1.addTextChangedListener(mTextWatcher);
        email2.addTextChangedListener(mTextWatcher);

        showBackButton();
    }

    private void checkEmail() {
        String mail1 = email1.getText().toString();
        String mail2 = email2.getText().toString();
        boolean emailRegex1 = Patterns.EMAIL_ADDRESS.matcher(mail1).matches();
        boolean emailRegex2 = Patterns.EMAIL_ADDRESS.matcher(mail2).matches();

        String lowerCaseEmail1 = mail1.toLowerCase();
        String lowerCaseEmail2 = mail2.toLowerCase();
        boolean emailMatch = lowerCaseEmail1.equals(lowerCaseEmail2);
        boolean enable = emailRegex1 && emailRegex2 && emailMatch;
        setMenuEnableState(enable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates on every return to the screen, not only on edits.
        checkEmail();
    }

    //region Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cux_v4_save_text, menu);

        saveMenuItem = menu.findItem(R.id.action_save);
        MenuItem saveItem = saveMenuItem;
        // The click listener sits on the item's custom action view, so taps there bypass
        // onOptionsItemSelected. The isEnabled check drops taps while the view is disabled.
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
        // Save starts disabled; checkEmail turns it on after a later edit or resume.
        setMenuEnableState(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The home/up arrow abandons the edit and reports a cancelled result to the caller.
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

    /**
     * Hides the keyboard for both fields before the request. The presenter takes the address from
     * emailValue rather than as an argument.
     */
    private void hideKeyboardAndSave() {
        final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(email1.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(email2.getWindowToken(), 0);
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
     * Hides the spinner so a failed request doesn't leave it showing, then shows the message in a
     * long snackbar on the content root.
     */
    @Override
    public void onError(String message) {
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
            } catch (Exception ignored) {
            }
        }
        finish();
    }

    @Override
    public void removed() {

    }

    @Override
    public void onLoggedOut() {
        finish();
    }

    @Override
    public void noNetwork() {
        UiUtils.createNoNetworkSnackbarAndShow(this, findViewById(android.R.id.content));
    }

    /**
     * Returns only the first field; when save is enabled, checkEmail has ensured the second equals
     * it ignoring case.
     */
    @Override
    public String emailValue() {
        return email1.getText().toString();
    }

    @Override
    public Presenter getPresenter() {return null;}
    //endregion
}
