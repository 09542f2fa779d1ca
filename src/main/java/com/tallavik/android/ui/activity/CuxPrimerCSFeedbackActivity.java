/*
 * Hosts the feedback and customer-support flow: onCreate reads intent extras, then either adds a
 * device feedback list fragment or starts a separate support activity and closes itself when that
 * activity returns RESULT_OK. The list fragment reports the chosen device through
 * onPrimaryFeedbackListNext, which stores its name and edition and then starts the support
 * activity. The Send menu item either opens an email dialog or submits straight away through
 * CustomerSupportPresenter. The presenter answers through the FeedbackView callbacks (progress, no
 * network, success dialog). isSendingFeedback is the shared state that ties submit, back handling
 * and these callbacks together.
 */
package com.tallavik.android.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.core.CustomerSupport;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.custom.AlertMkitDialog;
import com.tallavik.android.ui.fragment.FragmentCuxPrimerEmail;
import com.tallavik.android.ui.fragment.FragmentCuxPrimerFeedbackList;
import com.tallavik.android.ui.fragment.FragmentCuxPrimerOpinion;
import com.tallavik.android.ui.fragment.FragmentCuxPrimerSendLogFiles;
import com.tallavik.android.ui.presenter.CustomerSupportPresenter;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.FeedbackView;

import java.util.List;


public class CuxPrimerCSFeedbackActivity extends BaseActivity
        implements FeedbackView, AlertMkitDialog.ButtonClickListener,
        FragmentCuxPrimerEmail.CuxPrimerEmailListener,
        FragmentCuxPrimerSendLogFiles.CuxPrimerSendLogFilesListener,
        FragmentCuxPrimerFeedbackList.CuxFeedbackListListener {
    /**
     * Constants; the KEY_ values name intent extras and the fragment argument keys passed on to
     * the list fragment and the support activity.
     */
    private static final String TAG = "CuxPrimerCSFActivity";
    public static final String KEY_IS_CUSTOMER_SUPPORT = "isCustomerSupport";
    public static final String KEY_KNOWN_PRODUCTS = "knownProducts";
    public static final String KEY_PRODUCTS = "products";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_SHOW_THEME = "key_show_theme";
    public static final String KEY_SHOW_LIST = "showList";
    public static final String KEY_MAX = "key_max";
    public static final String KEY_IS_CS_FEEDBACK_SENT = "isCSFeedbackSent";
    private String products;
    private String knownProducts;
    private CustomerSupportPresenter mFeedbackPresenter;
    private Intent intent;
    /**
     * True keeps the base theme; false makes getTheme layer the cux primary style on top. Set from
     * KEY_SHOW_THEME before super.onCreate.
     */
    private Boolean overideTheme = Boolean.TRUE;
    private boolean isSendLogsChecked = false;
    private boolean hasConnectedDevice = false;
    /**
     * "0" means no connected device: onCreate derives hasConnectedDevice from comparing against
     * it.
     */
    private String deviceId = "0";
    private boolean isCustomerSupport = false;
    private boolean showList = false;
    private String deviceName = "";
    private String editionName = "";
    /**
     * True from submit until the presenter reports success or no network; while set, back presses
     * are ignored. Volatile so a write is seen by any thread that reads it.
     */
    private volatile boolean isSendingFeedback = false;
    private FragmentCuxPrimerOpinion primerOpinionFragment;
    private boolean isCSFeedbackSent = false;
    private AlertMkitDialog alertMkitDialog;
    /**
     * Passed to the list fragment under KEY_MAX; 5 unless the intent supplies KEY_MAX.
     */
    private int keyMax = 5;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private MenuItem sendMenuItem;
    private View progress;
    private String email;

    /**
     * labelRes is 0 when the manifest label is a literal string rather than a resource, so the
     * literal nonLocalizedLabel is used instead.
     */
    private String getAppName() {
        ApplicationInfo applicationInfo = getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(stringId);
    }

    /**
     * Leaves products or knownProducts null when their extra is absent; both are later passed as
     * list fragment arguments as they are.
     */
    private void getProductsFromAudio() {
        intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra(KEY_PRODUCTS)) {
                products = intent.getStringExtra(KEY_PRODUCTS);
            }
            if (intent.hasExtra(KEY_KNOWN_PRODUCTS)) {
                knownProducts = intent.getStringExtra(KEY_KNOWN_PRODUCTS);
            }
        }
        Log.i(TAG, "products: " + products);
        Log.i(TAG, "knowProducts" + knownProducts);
    }

    /**
     * Only adds the style when overideTheme is false. The style is applied with force=true, so its
     * attributes override those already in the theme.
     */
    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        if (overideTheme)
            return super.getTheme();
        else
            theme.applyStyle(R.style.cux_AppThemeMaterial_Primary, true);
        return theme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because the theme is resolved during creation and
        // getTheme reads this flag.
        overideTheme = getIntent().getBooleanExtra(KEY_SHOW_THEME, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cux_activity_primer_customer_support);

        isCSFeedbackSent = false;
        if (getIntent() != null && getIntent().hasExtra(KEY_DEVICE_ID)) {
            deviceId = getIntent().getStringExtra(KEY_DEVICE_ID);
        }
        Log.i(TAG, "deviceId: " + deviceId);

        if (getIntent() != null && getIntent().hasExtra(KEY_IS_CUSTOMER_SUPPORT)) {
            isCustomerSupport = getIntent().getBooleanExtra(KEY_IS_CUSTOMER_SUPPORT, false);
        }
        Log.i(TAG, "is customer support: " + isCustomerSupport);

        if (getIntent() != null && getIntent().hasExtra(KEY_SHOW_LIST)) {
            showList = getIntent().getBooleanExtra(KEY_SHOW_LIST, false);
        }
        Log.i(TAG, "showList: " + showList);

        if (getIntent() != null && getIntent().hasExtra(KEY_MAX)) {
            keyMax = getIntent().getIntExtra(KEY_MAX, 5);
        }
        Log.i(TAG, "keyMax: " + keyMax);

        // setupToolbar reads isCustomerSupport, so it has to run after the extras above are read.
        setupToolbar();
        getProductsFromAudio();
        // Example: no KEY_DEVICE_ID extra leaves deviceId "0", so hasConnectedDevice is false and
        // the device list is shown first.
        hasConnectedDevice = !deviceId.equals("0");
        Log.i(TAG, "hasConnectedDevice: " + hasConnectedDevice);
        mFeedbackPresenter = new CustomerSupportPresenter(this, this);
        progress = findViewById(R.id.progress);
        showBackButton();

        // Any failure reading the cached primary email is logged and leaves email null, so
        // pressing Send later opens the email dialog.
        if (CertAuthenticationModel.getInstance().isLoggedIn()) {
            try {
                email = CertAuthenticationModel.getInstance().getCachedLoggedInUserData().GetPrimaryEmail().Login;
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }

        // Only on first creation; after recreation the FragmentManager restores the fragments it
        // had, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            if (hasConnectedDevice) {
                if (showList) {
                    showReplaceFeedbackList();
                    Log.i(TAG, "showList: " + "true");
                } else {
                    showFragmentCuxPrimerOpinion();
                    Log.i(TAG, "showList: " + "false");
                }
            } else {
                showFeedbackList();
            }
        }

        if (TextUtils.isEmpty(email)) {
        } else {
            if (TextUtils.isEmpty(products)) {
            } else {
            }
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and translucent status cleared, for
     * setStatusBarColor to have an effect.
     */
    private void setupStatusBarColor() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.cux_v2_color_background_black));
    }

    private void setupToolbar() {
        appBarLayout = findViewById(R.id.appbarlayout);
        // A null outline provider removes the app bar's elevation shadow.
        appBarLayout.setOutlineProvider(null);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (isCustomerSupport)
            getSupportActionBar().setTitle(getString(R.string.customer_support));
        else
            getSupportActionBar().setTitle(getString(R.string.cux_v2_feedback));
    }

    /**
     * Tags the fragment with its class name, which onBackPressed matches to decide between
     * finishing and popping. Unlike showReplaceFeedbackList it passes KEY_MAX rather than
     * KEY_SHOW_LIST.
     */
    private void showFeedbackList() {
        FragmentCuxPrimerFeedbackList fragment = new FragmentCuxPrimerFeedbackList();

        Bundle args = new Bundle();
        args.putString(KEY_PRODUCTS, products);
        args.putString(KEY_DEVICE_ID, deviceId);
        args.putBoolean(KEY_IS_CUSTOMER_SUPPORT, isCustomerSupport);
        args.putString(KEY_KNOWN_PRODUCTS, knownProducts);
        args.putInt(KEY_MAX, keyMax);
        fragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();

        // last argument 1 is the "add" operation
        t.add(R.id.fl_cs_container, fragment, FragmentCuxPrimerFeedbackList.class.getName());
        t.addToBackStack(null);
        t.commit();
    }

    /**
     * Opens CustomerSupportActivity instead of a fragment; request code 335 is the one
     * onActivityResult checks to finish this screen.
     */
    private void showFragmentCuxPrimerOpinion() {
        Intent intent = new Intent(this, CustomerSupportActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_IS_CUSTOMER_SUPPORT, isCustomerSupport);
        startActivityForResult(intent, 335);
    }

    /**
     * Shown as a dialog; its listener calls onSkip or onEmailSaved, and both of those submit.
     */
    private void showPrimerEmail() {
        FragmentCuxPrimerEmail fragmentCuxPrimerEmail = new FragmentCuxPrimerEmail();
        Bundle argument = new Bundle();
        argument.putBoolean(KEY_IS_CUSTOMER_SUPPORT, isCustomerSupport);
        fragmentCuxPrimerEmail.setArguments(argument);
        fragmentCuxPrimerEmail.show(getSupportFragmentManager(), fragmentCuxPrimerEmail.getTag());
    }

    private void showPrimerSendLogFiles() {
        FragmentCuxPrimerSendLogFiles fragmentCuxPrimerSendLogFiles = new FragmentCuxPrimerSendLogFiles();
        fragmentCuxPrimerSendLogFiles.show(getSupportFragmentManager(), fragmentCuxPrimerSendLogFiles.getTag());
    }

    private void showReplaceFeedbackList() {
        FragmentCuxPrimerFeedbackList fragmentCuxPrimerFeedbackList = new FragmentCuxPrimerFeedbackList();

        Bundle args = new Bundle();
        args.putString(KEY_PRODUCTS, products);
        args.putString(KEY_DEVICE_ID, deviceId);
        args.putBoolean(KEY_IS_CUSTOMER_SUPPORT, isCustomerSupport);
        args.putString(KEY_KNOWN_PRODUCTS, knownProducts);
        args.putBoolean(KEY_SHOW_LIST, showList);
        fragmentCuxPrimerFeedbackList.setArguments(args);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();

        // last argument 1 is the "add" operation
        t.add(R.id.fl_cs_container, fragmentCuxPrimerFeedbackList, FragmentCuxPrimerFeedbackList.class.getName());
        t.addToBackStack(null);
        t.commit();
    }

    /**
     * Does nothing when no opinion fragment is held.
     */
    private void showSendLogs(boolean sendLogs) {
        if (primerOpinionFragment != null) {
            primerOpinionFragment.showSendLogs(sendLogs);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK, such as the user backing out, leaves this activity open.
        if (resultCode == RESULT_OK && requestCode == 335) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while a submit is in flight, so the screen cannot close before the
        // presenter answers.
        if (isSendingFeedback) return;
        if (primerOpinionFragment != null) {
            primerOpinionFragment.hideSoftKeyboard();
        }

        FragmentManager fm = getSupportFragmentManager();
        // Nothing pushed yet counts as zero entries and falls through to the default back handling.
        int stackCount = fm.getBackStackEntryCount();
        if (stackCount > 0) {
            boolean shouldNotPop = false;
            List<Fragment> fragments = fm.getFragments();
            // When the only fragment left is the list or opinion screen, popping would leave an
            // empty container, so the activity finishes instead. Example: the list added in
            // onCreate gives a stack count of 1 and one fragment tagged with the list class name,
            // so back finishes.
            if (fragments.size() == 1) {
                Fragment fragment = fragments.get(0);
                String tag = fragment.getTag();
                boolean isListFragment = tag.equals(FragmentCuxPrimerFeedbackList.class.getName());
                boolean isOpinionFragment = tag.equals(FragmentCuxPrimerOpinion.class.getName());
                if (isListFragment || isOpinionFragment) {
                    finish();
                    shouldNotPop = true;
                }
            }
            if (!shouldNotPop) {
                fm.popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Presenter getPresenter() {
        return mFeedbackPresenter;
    }

    /**
     * Sends the whole current text to the presenter for validation after each edit.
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

    private void sendCSFeedback() {
        CustomerSupport.Category sendingCategory = CustomerSupport.Category.GENERAL;
        if (isCustomerSupport) {
            sendingCategory = CustomerSupport.Category.CUSTOMER_SUPPORT;
        }

        String appName = getAppName();
        Log.i(TAG, "appName: " + appName);
        // Example: app "Foo", deviceName "X", editionName "Y" gives "[Foo] : X Y"; with the
        // default empty names the title is "[Foo] :  ".
        String title = "[" + appName + "] : " + deviceName + " " + editionName;
        Log.i(TAG, "title: " + title);
        String description;
        description = primerOpinionFragment.getDescription();
        // The log flag sent comes from the opinion fragment, not from isSendLogsChecked.
        boolean sendLogs = primerOpinionFragment.getSendLogsValue();

        // Stays null when no user is logged in.
        String loggedInUUid = null;
        if (CertAuthenticationModel.getInstance().isLoggedIn()) {
            loggedInUUid = CertAuthenticationModel.getInstance().getLoggedInUUid();
        }

        mFeedbackPresenter.submitFeedback(sendingCategory, loggedInUUid, email, title, description, sendLogs, deviceId);
        isSendingFeedback = true;

    }

    /**
     * Editing is locked before submitting so the text cannot change mid-send. noNetwork unlocks it
     * again.
     */
    private void sendCSFeedbackProcess() {
        primerOpinionFragment.enableOpinionEditText(false);
        sendCSFeedback();
        primerOpinionFragment.hideSoftKeyboard();
    }

    @Override
    public void enableSubmitButton() {
        sendMenuItem.setEnabled(true);
    }

    /**
     * The presenter can call back after the activity is closing, so the menu is only touched while
     * it is still alive.
     */
    @Override
    public void disableSubmitButton() {
        if (!isFinishing() && !isDestroyed()) {
            sendMenuItem.setEnabled(false);
        }
    }

    @Override
    public void disableEditText() {

    }

    @Override
    public void showProgressBar() {
        // Send stays disabled while the progress view is visible, so a second submit cannot start.
        sendMenuItem.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        sendMenuItem.setEnabled(true);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoggedOut() {

    }

    @Override
    public void onError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onShowFeedbackAlertDialog() {
        // Any exception from building or showing the dialog is printed and swallowed, and the two
        // flags below are set only once show returns.
        if (isFinishing() || isDestroyed()) return;
        try {
            String title = getString(R.string.feedback_sent);
            String msg = getString(R.string.thank_you_for_your_feedback);

            if (isCustomerSupport) {
                title = getString(R.string.support_request_sent);
                msg = getString(R.string.we_will_contact_you);
            }

            alertMkitDialog = AlertMkitDialog.newInstance(title, msg);
            alertMkitDialog.setPositiveText(getString(R.string.done))
                    .setPositiveTextColor(getColor(R.color.skin_main_text_light))
                    .setTitleTextColor(getColor(R.color.skin_main_text_light))
                    .setMessageTextColor(getColor(R.color.skin_main_subtext_dark))
                    .showNegativeButton(false).showPositiveButton(true)
                    .setCancelable(false);
            alertMkitDialog.show(getSupportFragmentManager(), "");
            isSendingFeedback = false;
            isCSFeedbackSent = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noNetwork() {
        // Resets the in-flight state and re-enables Send and editing so the user can retry once
        // the network returns.
        isSendingFeedback = false;
        sendMenuItem.setEnabled(true);
        primerOpinionFragment.enableOpinionEditText(true);
        View container = findViewById(android.R.id.content);
        UiUtils.createNoNetworkSnackbarAndShow(this, container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cux_v2_send_primer_feedback, menu);
        sendMenuItem = menu.findItem(R.id.action_settings);
        String str = getString(R.string.cux_v2_send);
        // Sentence-cases the label; for example "SEND" becomes "Send".
        String sendCaps = str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
        sendMenuItem.setTitle(sendCaps);
        // Starts disabled; the presenter enables it through enableSubmitButton.
        sendMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            // Hides the send-logs option before the send step; onDismiss shows it again for
            // customer support.
            showSendLogs(false);
            // Without an email the dialog asks for one first, and its callbacks then submit.
            if (TextUtils.isEmpty(email)) {
                showPrimerEmail();
            } else {
                sendCSFeedbackProcess();
            }
            return true;
        }

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositiveClick() {
        if (alertMkitDialog != null) {
            alertMkitDialog.dismiss();
        }
        // Returns whether a submit succeeded under KEY_IS_CS_FEEDBACK_SENT before closing.
        setResult(RESULT_OK, new Intent().putExtra(KEY_IS_CS_FEEDBACK_SENT, isCSFeedbackSent));
        Log.i(TAG, "isCSFeedbackSent: " + isCSFeedbackSent);
        finish();
    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onDismiss() {
        if (isCustomerSupport) {
            showSendLogs(true);
        }
    }

    @Override
    public void onSkip() {
        // Skipping submits with an empty email rather than null.
        email = "";
        sendCSFeedbackProcess();
        Log.i(TAG, "onSkip : isSendLogsChecked: " + isSendLogsChecked);
    }

    @Override
    public void onEmailSaved(String email) {
        this.email = email;
        sendCSFeedbackProcess();
        Log.i(TAG, "onEmailSaved : isSendLogsChecked: " + isSendLogsChecked);
    }

    @Override
    public void onSendLogFilesNext(boolean isChecked) {
        showPrimerEmail();
        // Only recorded and logged; the value submitted is read from the opinion fragment.
        isSendLogsChecked = isChecked;
    }

    @Override
    public void onPrimaryFeedbackListNext(String deviceId, String deviceName, String editionName) {
        Log.i(TAG, "onPrimaryFeedbackListNext: " + "isCustomerSupport: " + isCustomerSupport);

        CuxPrimerCSFeedbackActivity.this.deviceId = deviceId;
        CuxPrimerCSFeedbackActivity.this.deviceName = deviceName;
        CuxPrimerCSFeedbackActivity.this.editionName = editionName;
        Log.i(TAG, "onFeedbackDeviceNext: deviceId: " + CuxPrimerCSFeedbackActivity.this.deviceId);
        Log.i(TAG, "onFeedbackDeviceNext: deviceName: " + CuxPrimerCSFeedbackActivity.this.deviceName);
        Log.i(TAG, "onFeedbackDeviceNext: editionName: " + CuxPrimerCSFeedbackActivity.this.editionName);
        showFragmentCuxPrimerOpinion();
    }
}
