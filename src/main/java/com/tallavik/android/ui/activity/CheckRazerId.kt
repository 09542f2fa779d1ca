/*
 * Runs the Razer ID availability check as a suspend function: it switches to the main dispatcher
 * for each batch of activity updates and calls the presenter between those batches.
 */
package com.tallavik.android.ui.activity

import android.view.View
import com.tallavik.android.core.UsageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Checks whether the entered Razer ID is available; every UI update runs on the main thread.
internal suspend fun checkRazerId(activity: StartActivityV4) {
    // Disables the sign-up button and swaps the check mark for the progress indicator before the
    // presenter call starts.
    withContext(Dispatchers.Main) {
        activity.actual_signup_signin.isEnabled = false
        activity.razerIdProgress.visibility = View.VISIBLE
        activity.razerIdCheck.visibility = View.GONE
        activity.clearRazerIdError(true)
    }
    try {
        // The presenter call runs on the caller's dispatcher, not the main one; any exception it
        // throws, including one from the non-null assertion, goes to the catch below.
        if (activity.mCreateAccountPresenter!!.isRazerIdAvailable()) {
            withContext(Dispatchers.Main) {
                activity.clearRazerIdError(true)
                activity.razerIdCheck.visibility = View.VISIBLE
                activity.razerIdChecked = true
            }
        } else {
            withContext(Dispatchers.Main) {
                activity.onCreateAccountFailedRazerIdTaken()
            }
        }
        // Runs after both the available and the taken outcome, but never after an exception.
        withContext(Dispatchers.Main) {
            activity.checkEmailPass()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // A UsageException is reported as invalid characters; every other exception is treated
            // as a network failure.
            if (e is UsageException) {
                activity.razerIdChecked = false
                activity.onCreateAccountFailedRazerIdWithInvalidChars()
            } else {
                activity.razerIdChecked = false
                activity.clearRazerIdError(true)
                activity.noNetwork()
            }
        }
    }
}
