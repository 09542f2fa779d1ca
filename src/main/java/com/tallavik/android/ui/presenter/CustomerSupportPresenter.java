/*
 * Validates and submits customer support feedback. validateFeedback toggles the submit button.
 * submitFeedback rejects empty content with a toast, shows the no-network state when offline, and
 * otherwise shows a progress bar and runs SubmitFeedbackAsyncTask. That task calls the cached
 * authentication model in the background, then on the main thread shows a confirmation dialog for
 * a String result or an error for anything else. submitFeedback always returns an empty string;
 * the real outcome arrives through the view.
 */
package com.tallavik.android.ui.presenter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.CustomerSupport;
import com.tallavik.android.core.NotAFeedbackException;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.custom.RazerToast;
import com.tallavik.android.ui.model.AndroidConnectivityModel;
import com.tallavik.android.ui.view.FeedbackView;

import java.io.IOException;

public class CustomerSupportPresenter extends Presenter<FeedbackView> {

        private SynapseAuthenticationModel mAuthModel;
        private AndroidConnectivityModel mConnectivityModel;

        public CustomerSupportPresenter(Activity context, FeedbackView view) {
        super(context, view);
        mConnectivityModel = new AndroidConnectivityModel(mContext);
        mAuthModel = ModelCache.getInstance(context).getAuthenticationModel();
        }

        public void validateFeedback(String strFeedback, int pos) {
        // INVALID_POSITION means no category is selected. For example, text "hi" at position 0
        // enables the button, while empty text at position 2 disables it.
        if (strFeedback.length() > 0 && pos != android.widget.AdapterView.INVALID_POSITION)
        mView.enableSubmitButton();
        else
        mView.disableSubmitButton();
        }

        public String submitFeedback(CustomerSupport.Category category,
        String razerID,
        String userMail,
        String userSubject,
        String userContent,
        boolean sendDiagnosticFlag,
        String deviceId) {

/*
                Check if the feedback string empty or not
 */
        if (TextUtils.isEmpty(userContent)) {
        new RazerToast(mContext, mContext.getString(R.string.cux_feedback_description_should_not_be_empty), Toast.LENGTH_SHORT).show();
        }
        else {
                /*
                Check network connectivity, if no network available, display error message
                 */
        if (mConnectivityModel.isNetworkConnected()) {
                /*
                Execute Customer Support Feedback
                 */
        mView.showProgressBar();
        new SubmitFeedbackAsyncTask(category, razerID, userMail, userSubject, userContent, sendDiagnosticFlag, deviceId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        new Handler(Looper.getMainLooper()).post(new Runnable() {
@Override
public void run() {
        mView.noNetwork();
        }
        });
        }

        return "";
        }

/**
 * An inner, non-static class, so it can reach mView, mContext and the owning presenter through
 * CustomerSupportPresenter.this.
 */
public class SubmitFeedbackAsyncTask extends AsyncTask<Void, Long, Object> {

    String mEmail;
    String mTitle;
    String mDescription;
    private boolean mincludeLogs;
    String mRazerId;
    CustomerSupport.Category mcategory;
    String mdeviceId;

    /**
     * @param email       The provide email key to receive confirmation.
     * @param title       The title of a feedback.
     * @param description The description body of a feedback.
     */
    public SubmitFeedbackAsyncTask(CustomerSupport.Category category, String razerId, String email, String title, String description, boolean sendDiagnosticFlag, String deviceId) {
        mEmail = email;
        mTitle = title;
        mDescription = description;
        mincludeLogs = sendDiagnosticFlag;
        mRazerId = razerId;
        mcategory = category;
        mdeviceId = deviceId;
    }

    @Override
    public Object doInBackground(Void... voids) {
        try {
            // A String return means success. IOException and NotAFeedbackException are returned as
            // values for onPostExecute to inspect.
            return getAuthModel(CustomerSupportPresenter.this).submitCustomerSupportFeedback(mcategory, mRazerId,
                    mEmail,
                    mTitle,
                    mDescription,
                    mincludeLogs,
                    mdeviceId);
        } catch (IOException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            return e;
        } catch (NotAFeedbackException e) {
            return e;
        }
    }

    @Override
    public void onPostExecute(Object resultObj) {
        super.onPostExecute(resultObj);

        // The progress bar is hidden before the activity check, so it is cleared even when the
        // rest of the result is ignored.
        mView.hideProgressBar();
        Activity activity = (Activity) mContext;
        // UI updates are skipped once the activity is finishing or destroyed. The cast relies on
        // the constructor having been given an Activity.
        if (activity != null && !activity.isFinishing()
            && !activity.isDestroyed()
                ) {
            if (resultObj instanceof String) {
                mView.onShowFeedbackAlertDialog();
                // After success, submitting and editing are both disabled.
                mView.disableSubmitButton();
                mView.disableEditText();
            } else {

                if (resultObj instanceof NotAFeedbackException) {
                    NotAFeedbackException exc = (NotAFeedbackException)resultObj;
                    mView.onError(exc.getMessage());
                } else
                {
                    // Every other result, including an IOException, a null or any other non-String
                    // value, is shown as no network.
                    mView.noNetwork();
                }

            }
        }
    }


}

/**
 * Lets the inner task read the presenter's private model, which was taken from ModelCache in the
 * constructor.
 */
public static SynapseAuthenticationModel getAuthModel(CustomerSupportPresenter presenter){
  return presenter.mAuthModel;

}

}
