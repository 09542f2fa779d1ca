/*
 * Sends user feedback to the server from a background task and reports the outcome through the
 * FeedbackView. submitFeedback checks the description and the network state first, then shows the
 * progress bar and starts a SubmitFeedbackAsyncTask. That task's onPostExecute hides the bar and
 * either shows a thank-you toast and finishes the hosting Activity, or reports no network.
 * validateFeedback is separate from submission and only switches the submit button on or off.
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
import com.tallavik.android.core.Feedback;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.custom.RazerToast;
import com.tallavik.android.ui.model.AndroidConnectivityModel;
import com.tallavik.android.ui.view.FeedbackView;

import java.io.IOException;

public class FeedbackPresenter extends Presenter<FeedbackView> {

    /**
     * Taken from the shared ModelCache, so the same authentication model instance used elsewhere
     * performs the upload.
     */
    private SynapseAuthenticationModel mAuthModel;
    private AndroidConnectivityModel mConnectivityModel;

    public FeedbackPresenter(Activity ctx, FeedbackView view){
        super(ctx, view);

        mConnectivityModel = new AndroidConnectivityModel(mContext);
        mAuthModel = ModelCache.getInstance(ctx).getAuthenticationModel();
    }

    /**
     * A non-static inner class, so the task can reach the enclosing presenter's mAuthModel, mView
     * and mContext.
     */
    public class SubmitFeedbackAsyncTask extends AsyncTask<Void, Long, Object> {

        String mTitle;
        String mDescription;
        Feedback.Category mCategory;
        private boolean mincludeLogs;

        public SubmitFeedbackAsyncTask(
                Feedback.Category category,
                String title,
                String description, boolean includeLogs) {
            mCategory = category;
            mTitle = title;
            mDescription = description;
            mincludeLogs = includeLogs;
        }

        @Override
        public Object doInBackground(Void... voids) {
            Object result;
            try {
                // An IOException is returned as the result rather than thrown, so onPostExecute
                // receives either the model's return value or the exception itself.
                result = mAuthModel.submitFeedback(mCategory, mTitle, mDescription, mincludeLogs);
                return result;
            } catch (IOException e) {
                Log.e("exceptionCaught", "exception:" + e.getMessage());
                return e;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            mView.hideProgressBar();
        	// Only a Long result counts as success; an IOException or any other value falls
        	// through to noNetwork.
        	if (result instanceof Long)
        	{
                RazerToast toast = new RazerToast(mContext,
                        mContext.getString(R.string.cux_feedback_thank_you_your_feedback_has_been_submitted), Toast.LENGTH_SHORT);
                // After the toast, the hosting Activity is finished, which requires mContext to be
                // an Activity.
                toast.show();
                ((Activity)mContext).finish();
        	}
        	
        	else
        	{
        		mView.noNetwork();
        	}
        }
    }

    public Long submitFeedback(final Feedback.Category category, final String title, final String description, final boolean includeLogs) {
        // A null or empty description only shows a toast; no task starts and no progress bar
        // appears.
        if(TextUtils.isEmpty(description)) {
            RazerToast toast = new RazerToast(mContext, mContext.getString(R.string.cux_feedback_description_should_not_be_empty), Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            if (mConnectivityModel.isNetworkConnected()) {
                mView.showProgressBar();
                SubmitFeedbackAsyncTask submitTask = new SubmitFeedbackAsyncTask(category, title, description, includeLogs);
    	    	submitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                // noNetwork is posted to the main looper so the view update runs on the UI thread
                // whichever thread calls this method.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mView.noNetwork();
                    }
                });
            }
        }
        // 1L is returned on every path, including validation and connectivity failures, so the
        // return value carries no outcome; results arrive through the view instead.
        return 1L;
    }

    public void validateFeedback(String description, int category){
        // Example: description "ok" with category 2 enables the button, while "" or category -1
        // disables it.
        if (description.length() > 0 && category != -1) {
            mView.enableSubmitButton();
        }
        else {
            mView.disableSubmitButton();
        }
    }

}
