package com.tallavik.android.ui.feedback;

import android.content.Context;
import android.os.Looper;

import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.CustomerSupport;
import com.tallavik.android.core.Feedback;
import com.tallavik.android.core.NotAFeedbackException;

import java.io.IOException;

import unnamed.Assertions;

/**
 * Process-wide singleton holding the authentication model from ModelCache; every submit and log
 * read runs only on a background thread.
 */
public class FeedbackHelper {
    private static FeedbackHelper instance;

    private final SynapseAuthenticationModel mAuthModel;

    /**
     * @param category The category of the feedback selected by the user
     * @param subject  The subject of the feedback entered by the user
     * @param email    The users email if entered
     * @param body     The users message
     * @return true if the feedback was submitted, false when called on the main thread
     */

    public boolean submitFeedback(
            CustomerSupport.Category category, String subject, String email,
            String body, String logs, String additionalInfo, boolean compress)
            throws IOException, NotAFeedbackException {
        // True when the caller is not the main thread, despite the name; submission is a blocking
        // call, so it proceeds only off the main thread.
        boolean bMainThread = !Looper.getMainLooper().getThread().equals(Thread.currentThread());
        // submit only when called off the main thread
        if (bMainThread) {
            mAuthModel.submitCustomerSupportFeedback(
                    category, subject, email, body, logs, compress, additionalInfo);
        } else {
            // On the main thread nothing is sent; a report is raised and false is returned instead
            // of throwing.
            Assertions.report("Call outside ui thread");
            return false;
        }
        return true;
    }

    private FeedbackHelper(Context context) {
        mAuthModel = ModelCache.getInstance(context).getAuthenticationModel();
    }

    /**
     * Lazily creates one instance on first call; later calls ignore the context passed. Not
     * synchronized, so concurrent first calls can each construct one.
     */
    public static FeedbackHelper getInstance(Context context) {
        if (instance == null)
            instance = new FeedbackHelper(context);
        return instance;
    }

    /**
     * Returns null when called on the main thread, so callers must handle a null result.
     */
    public String getLogs() {

        boolean bMainThread = !Looper.getMainLooper().getThread().equals(Thread.currentThread());
        // read the logs only when called off the main thread
        if (bMainThread)
            return Feedback.GetLogs();
        else
            Assertions.report("Call outside ui thread");
        return null;
    }

    /**
     * Sends an empty string as the additional info; the boolean is passed where the other overload
     * passes compress.
     */
    public boolean submitFeedback(com.tallavik.android.core.CustomerSupport.Category category, String subject,
                                  String message, String email, String logs, boolean attached) throws IOException, NotAFeedbackException {
        boolean bMainThread = !Looper.getMainLooper().getThread().equals(Thread.currentThread());
        // submit only when called off the main thread
        if (bMainThread)
            mAuthModel.submitCustomerSupportFeedback(category, subject, email, message, logs, attached, "");
        else {
            Assertions.report("Call outside ui thread");
            return false;
        }
        return true;
    }
}
