/*
 * Drives a feedback or customer-support form: sendFeedback shows progress, submits through
 * FeedbackHelper off the main thread, logs an analytics event and reports success or failure back
 * to the view. While a send runs, isSendingFeedback is true, and isCSFeedbackSent becomes true
 * only after a successful send. validateForm enables or disables the send action, and the draft
 * email and message are cached in a private SharedPreferences file named after the package plus
 * "_prefs".
 */
package com.daltanor.audiocompanion.presenters

import android.content.Context
import android.content.SharedPreferences
import android.util.Patterns
import com.daltanor.audiocompanion.ui.feedback.CSFeedbackView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.tallavik.android.core.CustomerSupport
import com.tallavik.android.ui.feedback.FeedbackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
class CSFeedbackPresenter(view: CSFeedbackView) : AudioBasePresenter<CSFeedbackView>(view) {

    val view: CSFeedbackView = view
    /**
     * True from the start of a send until its result has been handled, whether it succeeded or
     * failed.
     */
    var isSendingFeedback: Boolean = false
    /**
     * Cleared by onCreate and at the start of every send, so it only reflects the latest attempt.
     */
    private var isCSFeedbackSent = false

    val cachedEmail: String
        get() = getCachedString("cs_feedback_email")

    val cachedMessage: String
        get() = getCachedString("cs_feedback_message")

    fun onCreate() {
        isSendingFeedback = false
        isCSFeedbackSent = false
    }

    fun sendFeedback(
        isCS: Boolean,
        email: String,
        title: String,
        message: String,
        deviceId: Int,
        shareLogs: Boolean
    ) {
        // Runs on Main so every view call happens on the UI thread; only the submit block switches
        // to IO.
        scope.launch(Dispatchers.Main) {
            view()?.showProgressBar()
            isCSFeedbackSent = false
            isSendingFeedback = true
            val category =
                if (isCS) CustomerSupport.Category.CUSTOMER_SUPPORT else CustomerSupport.Category.GENERAL
            Timber.d(
                "CSFeedbackPresenter",
                "[sendFeedback] typeId: $category | isCS: $isCS | email: $email | title: $title | message: $message | deviceId: $deviceId | share logs: $shareLogs"
            )

            try {
                // The block's last expression is the submit result, so sent is the same Boolean
                // that was logged and reported to analytics.
                val sent = withContext(Dispatchers.IO) {
                    val result = FeedbackHelper.getInstance(view.context).submitFeedback(
                        category,
                        "",
                        email,
                        title,
                        message,
                        deviceId.toString(),
                        shareLogs
                    )

                    // Adds a fixed 300 ms after submitFeedback returns and before the result is
                    // logged and handed back.
                    delay(300)
                    Timber.d("CSFeedbackPresenter", "[sendFeedback] result: $result")

                    val requestType: String = if (isCS) "CustomerSupportRequest" else "FeedbackRequest"
                    val status = if (result) "Success" else "Failed"

                    // For example, a customer-support request whose submit returns false logs the
                    // label "Common" / "CustomerSupportRequest" / "Failed".
                    AnalyticsHelper.logAnalyticsEvent("Common", requestType, label = status)
                    result
                }

                // Reached whenever submitFeedback returns without throwing; a false result or an
                // exception leads to onFormSendFailed.
                view()?.hideProgressBar()
                if (sent) {
                    isCSFeedbackSent = true
                    view()?.onFormSendSuccess()
                } else {
                    view()?.onFormSendFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                view()?.hideProgressBar()
                view()?.onFormSendFailed()
            }
            // Reached after both the success path and the failure path, so the flag is cleared
            // either way.
            isSendingFeedback = false
        }
    }

    /**
     * With requiresEmail false, any non-empty message enables sending whatever the email is. With
     * requiresEmail true, message "hi" and email "" disables it.
     */
    fun validateForm(requiresEmail: Boolean, email: String, message: String) {

        val hasValidEmail = email.isNotEmpty() &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches()

        val isValid = if (requiresEmail) {
            message.isNotEmpty() && hasValidEmail
        } else {
            message.isNotEmpty()
        }

        if (isValid) {
            view()?.onFormSendEnabled()
        } else {
            view()?.onFormSendDisabled()
        }
    }

    fun setCacheEmail(value: String) {
        setCachedString("cs_feedback_email", value)
    }

    fun setCacheMessage(value: String) {
        setCachedString("cs_feedback_message", value)
    }

    private fun getCachedString(key: String): String {
        val sharedPrefs: SharedPreferences? = context.getSharedPreferences(
            context.packageName + "_prefs",
            Context.MODE_PRIVATE
        )
        // A missing key, or a null preferences object, yields an empty string rather than null.
        return sharedPrefs?.getString(key, "") ?: ""
    }

    private fun setCachedString(key: String, value: String) {
        val sharedPrefs: SharedPreferences? = context.getSharedPreferences(
            context.packageName + "_prefs",
            Context.MODE_PRIVATE
        )
        // apply() queues the write asynchronously, so the call does not wait for the disk write.
        sharedPrefs?.edit()?.putString(key, value)?.apply()
    }

    fun clearCachedForm() {
        val sharedPrefs: SharedPreferences? = context.getSharedPreferences(
            context.packageName + "_prefs",
            Context.MODE_PRIVATE
        )
        // clear() removes every key in this preferences file, not only the two form keys.
        sharedPrefs?.edit()?.clear()?.apply()
    }
}
