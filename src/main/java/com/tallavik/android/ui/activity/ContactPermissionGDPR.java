/*
 * Runs a two-step marketing-consent flow inside one activity: the start fragment is shown first,
 * and the accept fragment is pushed only if the user agrees. Both fragments report back through
 * the two listener interfaces to toggle the shared next button, record agree or disagree, and set
 * the current page. The next button's click handler branches on that page. On page 0, disagreeing
 * starts the decline service and finishes with RESULT_CANCELED; on page 1, the JSON selection
 * saved by onEnableNext is stored on a background thread. The newsletter service is started on
 * create and again on each retry.
 */
package com.tallavik.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavik.android.auth.model.MarketingItem;
import com.tallavik.android.auth.services.IntentServiceMarketingExplicitDecline;
import com.tallavik.android.auth.services.IntentServiceNewsLetter;
import com.tallavik.android.core.InvalidRefreshTokenException;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.components.CuxV2AccentedButton;
import com.tallavik.android.ui.fragment.FragmentContactPermissionAccept;
import com.tallavik.android.ui.fragment.FragmentContactPermissionStart;
import com.tallavik.android.ui.utils.UiUtils;

import java.io.IOException;

import org.json.JSONObject;

import unnamed.ExceptionLogger;
import com.google.android.material.snackbar.Snackbar;

public class ContactPermissionGDPR extends FragmentActivity implements FragmentContactPermissionStart.OnPermissionAction , FragmentContactPermissionAccept.OnAgreeActions {

    /**
     * Set only by onAccept and onDisagree and read only by the page-0 branch of the next click; it
     * stays false until onAccept runs.
     */
    private boolean aggree;
    /**
     * Keeps the in-flight save task so that a second click while it is RUNNING cancels it before a
     * new one starts.
     */
    private AsyncTask lastTask;
    /**
     * Selection last handed over by onEnableNext; it is passed as the save task's only argument,
     * so it is read at click time, not at execution time.
     */
    JSONObject jsonObject;
    /**
     * Set through onPageId; the click handler acts only on 0 (start page) and 1 (accept page), and
     * any other value makes next do nothing.
     */
    int page;
    private CuxV2AccentedButton next;
    private RecyclerView recyclerView;
    private int recyclerViewHeight=0;
    private int weloveToTextHeight;
    private AppCompatTextView footer;
    private AppCompatTextView welovetotext;
    private RadioGroup radioGroup;
    Snackbar snackbar;

    @Override
    public void onAccept() {
        next.setEnabled(true);
        aggree=true;
    }

    @Override
    public void onEnableNext(JSONObject jsonObject) {
        this.jsonObject=jsonObject;
        next.setEnabled(true);
    }

    @Override
    public void onDisableNext() {
        next.setEnabled(false);
    }

    @Override
    public void onDisagree() {
        next.setEnabled(true);
        aggree=false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cux_contact_permission_gdpr_base);
        startService(new Intent(this, IntentServiceNewsLetter.class));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.holder, new FragmentContactPermissionStart());
        fragmentTransaction.commitAllowingStateLoss();
         footer = (AppCompatTextView) findViewById(R.id.footer);
        next = (CuxV2AccentedButton) findViewById(R.id.next);
        // Next stays disabled until a fragment callback (onAccept, onDisagree or onEnableNext)
        // enables it.
        next.setEnabled(false);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page == 0) {
                    if (aggree) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.holder, new FragmentContactPermissionAccept());
                        // The back stack entry lets back return to the start fragment;
                        // onBackPressed still starts the decline service when that happens.
                        fragmentTransaction.addToBackStack("accepted");
                        fragmentTransaction.commitAllowingStateLoss();

                    } else {
                        startService(new Intent(ContactPermissionGDPR.this, IntentServiceMarketingExplicitDecline.class));
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }else if (page == 1) {
                    if (lastTask != null && lastTask.getStatus().equals(AsyncTask.Status.RUNNING))
                    {
                        // cancel(true) may interrupt the save thread; a cancelled AsyncTask gets
                        // onCancelled instead of onPostExecute, so the old result never closes the
                        // screen.
                        lastTask.cancel(true);
                        lastTask = null;

                    }
                    lastTask = new AsyncTask<JSONObject, Void, Object>() {
                        @Override
                        public Object doInBackground(JSONObject... args) {
                            JSONObject object = args[0];
                            try {
                                // The shown flag is set after the save whatever it returns, so a
                                // false result still marks marketing as shown; only an exception
                                // skips it.
                                boolean success = MarketingItem.saveNewsLetterSelection(ContactPermissionGDPR.this, object);
                                MarketingItem.setMarketingHasBeenShown(ContactPermissionGDPR.this, true);
                                return success;
                            } catch (Exception e) {
                                ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
                                // The exception is returned rather than thrown so onPostExecute
                                // can pick a message by its type on the main thread.
                                return e;
                            }
                        }

                        @Override
                        public void onPostExecute(Object resp) {
                            super.onPostExecute(resp);
                            // Skips all view work once the activity is finishing, for example
                            // after back was pressed mid-save.
                            if (!isFinishing()) {
                                // Undoes the progress state set in onPreExecute.
                                next.reset();
                                {
                                    if (!isCancelled()) {
                                        if (resp instanceof Exception) {
                                            // This branch clears the task stack and relaunches the
                                            // package's launch activity, so the user starts over.
                                            if (resp instanceof InvalidRefreshTokenException) {
                                                // Restart the app from its launch activity
                                                Intent mStartActivity = Intent.makeRestartActivityTask(getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent());
                                                startActivity(mStartActivity);
                                                finish();
                                                finishAffinity();
                                            } else if (resp instanceof IOException) {
                                                UiUtils.createNoNetworkSnackbarAndShow(ContactPermissionGDPR.this, findViewById(android.R.id.content));
                                            } else {
                                                // Any other exception shows its message; a plain
                                                // false result leaves the screen open with nothing
                                                // shown.
                                                Snackbar.make(findViewById(android.R.id.content), ((Exception) resp).getMessage(), Snackbar.LENGTH_LONG).show();

                                            }
                                        } else if (Boolean.TRUE.equals(resp)) {
                                            // Only a true success flag closes the screen with
                                            // RESULT_OK.
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                            next.showProgress();
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);

                }
            }
        });
    }

    @Override
    public void onPageId(int pageId) {
        this.page=pageId;
        // Page 0 gets the note about account emails that keep coming; any other page gets the note
        // about verified addresses.
        footer.setText(pageId==0?R.string.cux_gdpr_note_that_razer_would_continue_send_you_email_that_are_necessary_for_the_operation_of_your_account_this_include_receipts_for_your_purchases_security_information_or_feature_related_emails_that_you_have_explicitly_requested_for
                :R.string.gdpr_note_offers_and_updates_will_only_be_sent_to_verified_email_address);

    }

    @Override
    public void showRetryFetch() {
        // The persistent snackbar is kept in a field so retry can dismiss it; retry therefore
        // requires showRetryFetch to have run first.
        snackbar = UiUtils.createNoNetworkSnackbarPersistentWithRetry(ContactPermissionGDPR.this, findViewById(android.R.id.content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        snackbar.show();
    }

    /**
     * Starts the newsletter service again, hides the snackbar and broadcasts the refresh action
     * that the accept fragment filters on, so it can fetch again.
     */
    private void retry() {
        ContactPermissionGDPR.this.startService(new Intent(ContactPermissionGDPR.this, IntentServiceNewsLetter.class));

        snackbar.dismiss();
        sendBroadcast(new Intent(FragmentContactPermissionAccept.KEY_FILTER_REFRESH));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default handling on either page, so leaving or stepping back both start
        // the explicit-decline service.
        ContactPermissionGDPR.this.startService(new Intent(ContactPermissionGDPR.this, IntentServiceMarketingExplicitDecline.class));
    }
}
