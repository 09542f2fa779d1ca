/*
 * Sets the contract for sending customer-support feedback and reading logs. The blocking
 * submitFeedback returns a plain Boolean. The suspending one also takes a device ID and returns a
 * nullable Boolean. Both submit methods declare IOException and NotAFeedbackException.
 */
package com.daltanor.audio.util

import com.tallavik.android.core.CustomerSupport
import com.tallavik.android.core.NotAFeedbackException

import java.io.IOException

interface FeedbackHelper {
    @Throws(IOException::class, NotAFeedbackException::class)
    fun submitFeedback(
        category: CustomerSupport.Category?,
        razerid: String?,
        email: String?,
        title: String?,
        description: String?,
        attachLogs: Boolean
    ): Boolean

    @Throws(IOException::class, NotAFeedbackException::class)
    suspend fun submitFeedback(
        category: CustomerSupport.Category?,
        razerid: String?,
        email: String?,
        title: String?,
        description: String?,
        deviceID: String?,
        attachLogs: Boolean
    ): Boolean?

    fun getLogs() : String
}
