/*
 * Implements FeedbackHelper by passing feedback to the authentication model's
 * submitCustomerSupportFeedback. Each entry point checks whether it is running on the main thread.
 * If it is, it calls Preconditions.fail and then gives false, an empty string or null without
 * doing the work, so the blocking calls must come from a background thread. The suspending submit
 * first switches to the IO context taken from commonParams, so it can be called from any thread.
 */
package com.daltanor.audio.util

import android.content.Context
import android.os.Looper

import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.tallavik.android.auth.model.ModelCache
import com.tallavik.android.auth.model.SynapseAuthenticationModel
import com.tallavik.android.core.CustomerSupport
import com.tallavik.android.core.Feedback
import com.tallavik.android.core.NotAFeedbackException

import java.io.IOException

import kotlinx.coroutines.withContext

import timber.log.Timber
import unnamed.Preconditions

class FeedbackHelperImpl(
    context: Context,
    private val mAuthModel: SynapseAuthenticationModel? = ModelCache.getInstance(context)
        .authenticationModel,
    private val commonParams: CommonParams
) :
    FeedbackHelper {

    @Throws(IOException::class, NotAFeedbackException::class)
    override fun submitFeedback(
        category: CustomerSupport.Category?,
        razerid: String?,
        email: String?,
        title: String?,
        description: String?,
        attachLogs: Boolean
    ): Boolean {
        val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
        if (!isMainThread) {
            // The blocking variant passes an empty string as the device ID argument.
            mAuthModel!!.submitCustomerSupportFeedback(
                category,
                razerid,
                email,
                title,
                description,
                attachLogs,
                ""
            )
        } else {
            Preconditions.fail("Call outside ui thread")
            return false
        }
        return true
    }

    override fun getLogs(): String {
        val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
        return if (!isMainThread) {
            return Feedback.GetLogs()
        } else {
            Preconditions.fail("Call outside ui thread")
            return ""
        }
    }

    @Throws(IOException::class, NotAFeedbackException::class)
    override suspend fun submitFeedback(
        category: CustomerSupport.Category?,
        razerid: String?,
        email: String?,
        title: String?,
        description: String?,
        deviceID: String?,
        attachLogs: Boolean,
    ): Boolean? {
        return withContext(commonParams.coroutineScopes.get().io.coroutineContext) {
            val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
            if (!isMainThread) {
                try {
                    mAuthModel!!.submitCustomerSupportFeedback(
                        category,
                        razerid,
                        email,
                        title,
                        description,
                        attachLogs,
                        deviceID
                    )
                } catch (E: OutOfMemoryError) {
                    // If submitting with logs throws OutOfMemoryError, the same feedback is sent
                    // once more with attachLogs set to false. An error on that second attempt is
                    // not caught.
                    Timber.e(E, "OOM while submitting feedback with logs, retrying without logs")
                    mAuthModel!!.submitCustomerSupportFeedback(
                        category,
                        razerid,
                        email,
                        title,
                        description,
                        false,
                        deviceID
                    )
                }
            } else {
                Preconditions.fail("Call outside ui thread")
                return@withContext null
            }
            // Reached only when no exception escaped the submit call; the model's own return value
            // is not used.
            true
        }
    }
}
