/*
 * Screen for writing and sending either a support request or general feedback, chosen by the
 * isCustomerSupport extra. Each edit in the PlaceholderFragment found by id supportFragment goes
 * through the TextWatcher to the presenter for validation. The presenter then drives the
 * FeedbackView callbacks: enabling the send menu item, showing progress and errors, and finally a
 * confirmation dialog whose positive button finishes with RESULT_OK. The sender email comes from
 * configuration when logged out and from cached user data when logged in. When it is still empty,
 * a guest email dialog asks for it and reports back through onEmailSaved.
 */
package com.tallavik.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.core.CustomerSupport;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.custom.AlertMkitDialog;
import com.tallavik.android.ui.fragment.FragmentGuestCustomerSupportEmail;
import com.tallavik.android.ui.fragment.PlaceholderFragment;
import com.tallavik.android.ui.presenter.CustomerSupportPresenter;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.FeedbackView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CustomerSupportActivity extends BaseActivity implements FeedbackView, FragmentGuestCustomerSupportEmail.GuestSupportEmailInterface, AlertMkitDialog.ButtonClickListener {

    private static final String TAG = "CustomerSupport";
    private CustomerSupportPresenter mFeedbackPresenter;
    private View progress;
    /**
     * Each edit sends the whole current text to the presenter for validation; the presenter must
     * already exist, which onCreate ensures before the layout is set.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mFeedbackPresenter.validateFeedback(s.toString(), 0);
        }
    };


    /**
     * Adapter with a single page; each fragment it creates is remembered by position through a
     * weak reference.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public final HashMap<Integer, WeakReference<PlaceholderFragment>> references = new HashMap<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            PlaceholderFragment instance = PlaceholderFragment.newInstance(2, mTextWatcher);
            // A later getItem for the same position replaces the earlier reference.
            references.put(position, new WeakReference<>(instance));
            return instance;
        }

        public PlaceholderFragment getFragmentByPosition(int position) {
            // Returns null if the fragment was garbage-collected, and throws if the position was
            // never created.
            return references.get(position).get();
        }

        @Override
        public int getCount() {
            return 1;
        }

        public void hideAllSoftKeyboard() {
            // One try wraps the whole loop, so the first failure, such as a null fragment, is
            // logged and stops the remaining keys.
            try {
                for (Integer key : references.keySet()) {
                    getFragmentByPosition(key).hideSoftKeyboard();
                }
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    String email;
    /**
     * Default of "0" is sent when the launching intent has no deviceId extra.
     */
    String deviceId = "0";
    private View helpDevelopers;
    private MaterialCheckBox sendLogsCheckbox;
    private AlertMkitDialog alertMkitDialog;
    private MenuItem send;
    boolean isCustomerSupport = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra("deviceId")) {
            deviceId = getIntent().getStringExtra("deviceId");
        }
        if (getIntent() != null && getIntent().hasExtra("isCustomerSupport")) {
            isCustomerSupport = getIntent().getBooleanExtra("isCustomerSupport", true);
        }
        mFeedbackPresenter = new CustomerSupportPresenter(this, this);
        setContentView(R.layout.cux_customer_support_activity);
        helpDevelopers = findViewById(R.id.helpDevelopers);
        sendLogsCheckbox = (MaterialCheckBox) findViewById(R.id.sendLogsCheckbox);
        progress = findViewById(R.id.progress);
        showBackButton();

        // When logged out, the support address from configuration is used; when logged in, the
        // user's primary email login is used.
        if (!CertAuthenticationModel.getInstance().isLoggedIn()) {
            email = ConfigurationHelper.getInstance(this).getString("supportEmail");
        } else {
            try {
                email = CertAuthenticationModel.getInstance().getCachedLoggedInUserData().GetPrimaryEmail().Login;
            } catch (Exception e) {
                // A failure here leaves email null, which opens the guest email dialog below.
                Log.e(TAG, Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(email)) {
            new FragmentGuestCustomerSupportEmail().show(getSupportFragmentManager(), "email");
        }
       // The watcher is attached to the fragment inflated from the layout, not to one created by
       // the pager adapter.
       getSupportFragment().setTextWatcher(mTextWatcher);
        // Feedback mode hides the developer-help section and retitles the toolbar.
        if (!isCustomerSupport) {
            helpDevelopers.setVisibility(View.GONE);
            initToolbar();
            getSupportActionBar().setTitle(R.string.cux_v2_feedback);
        }
    }


    @Override
    public boolean isEmailOptional() {
        return false;
    }

    @Override
    public Presenter getPresenter() {
        return mFeedbackPresenter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cux_v2_send_feedback, menu);
        send = menu.findItem(R.id.action_settings);
        // Send stays disabled until the presenter calls enableSubmitButton; the submit-state
        // callbacks use this field, so they depend on the menu having been created.
        send.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.action_settings) {
            // Support mode files a CUSTOMER_SUPPORT request; feedback mode files GENERAL.
            CustomerSupport.Category category = isCustomerSupport ? CustomerSupport.Category.CUSTOMER_SUPPORT : CustomerSupport.Category.GENERAL;
            getSupportFragment().hideSoftKeyboard();
            final String body = getSupportFragment().getDescription();
            // Subject is the first 50 characters of the description
            String subject = null;
            // An empty or null body leaves the subject null; a 30-character body is used whole,
            // and a 120-character body gives characters 0 to 49.
            if (!TextUtils.isEmpty(body))
                subject = body.substring(0, body.length() < 50 ? body.length() : 50);

            // The UUID is null for logged-out users, who are identified only by email.
            String uuid = CertAuthenticationModel.getInstance().isLoggedIn() ? CertAuthenticationModel.getInstance().getLoggedInUUid() : null;
            // The logs checkbox state and the device id from the intent go along with the report.
            mFeedbackPresenter.submitFeedback(category, uuid, email, subject, body, sendLogsCheckbox.isChecked(), deviceId);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEmailSaved(String email) {
        this.email = email;
    }

    @Override
    public void disableSubmitButton() {
        send.setEnabled(false);
    }

    @Override
    public void enableSubmitButton() {
        send.setEnabled(true);
    }

    @Override
    public void disableEditText() {
        getSupportFragment().disableText();
    }

    @Override
    public void noNetwork() {
        // Re-enables send so the same text can be submitted again once the network returns.
        send.setEnabled(true);
        UiUtils.createNoNetworkSnackbarAndShow(this, findViewById(android.R.id.content));
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressBar() {
        send.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        send.setEnabled(true);
        progress.setVisibility(View.GONE);
    }

    private PlaceholderFragment getSupportFragment() {
        return (PlaceholderFragment) getSupportFragmentManager().findFragmentById(R.id.supportFragment);
    }

    @Override
    public void onLoggedOut() {

    }

    @Override
    public void onCancel() {
        // Closes without calling setResult, so the caller sees the default cancelled result.
        finish();

    }

    @Override
    public void onShowFeedbackAlertDialog() {
        // A late presenter callback must not show a dialog on a finishing or destroyed activity.
        if (!isFinishing() && !isDestroyed()) {
            String feedbackSent = getString(R.string.feedback_sent);
            String thankYouForFeedback = getString(R.string.thank_you_for_your_feedback);
            // Support mode swaps both texts for the request-sent wording.
            if (isCustomerSupport) {
                feedbackSent = getString(R.string.support_request_sent);
                thankYouForFeedback = getString(R.string.we_will_contact_you);
            }
            try {
                alertMkitDialog = AlertMkitDialog.newInstance(feedbackSent, thankYouForFeedback);
                // The dialog cannot be cancelled and has only a positive button, so
                // onPositiveClick is its only way out.
                alertMkitDialog.setPositiveText(getString(R.string.done)).setPositiveTextColor(getColor(R.color.skin_main_text_light)).setTitleTextColor(getColor(R.color.skin_main_text_light)).setMessageTextColor(getColor(R.color.skin_main_subtext_dark)).showNegativeButton(false).showPositiveButton(true).setCancelable(false);
                alertMkitDialog.show(getSupportFragmentManager(), "");

            } catch (Exception e) {
                // If showing the dialog fails, the error is printed and the screen stays open with
                // no dialog.
                e.printStackTrace();

            }
        }
    }


    @Override
    public void onPositiveClick() {
        if (alertMkitDialog != null)
            alertMkitDialog.dismiss();
        // Reached only from the confirmation dialog, so RESULT_OK means a submission was sent.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onNegativeClick() {

    }
}
