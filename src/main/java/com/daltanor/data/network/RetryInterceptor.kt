package com.daltanor.data.network

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.pow

/**
 * OkHttp interceptor implementing exponential backoff retry.
 *
 * - 3 max retries, 1s initial, 8s max backoff, 2x multiplier
 * - Retryable: DNS resolution failures, socket timeouts and HTTP 408/429/500/502/503/504
 * - Any other IOException is thrown immediately, any other status code is returned as is
 */
class RetryInterceptor : Interceptor {

    companion object {
        private const val MAX_RETRIES = 3
        private const val INITIAL_BACKOFF_MS = 1000L
        private const val MAX_BACKOFF_MS = 8000L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var lastException: IOException? = null
        var lastResponse: Response? = null
        val request = chain.request()

        // Three attempts in total, so at most two retries despite the constant's name.
        repeat(MAX_RETRIES) { attempt ->
            try {
                // Close the previous retryable response before trying again
                lastResponse?.close()
                val response = chain.proceed(request)
                lastResponse = response

                // Return success responses immediately
                if (response.isSuccessful) {
                    // The successful response is returned open; closing it is the caller's job.
                    return response
                }

                // Check if status code is retryable
                if (!isRetryableStatusCode(response.code)) {
                    // A non-retryable error response is handed back unclosed for the caller to
                    // read.
                    return response
                }

                // Retryable status code - log and retry
                Timber.w("HTTP ${response.code} on attempt ${attempt + 1}/$MAX_RETRIES")

                // No sleep after the final attempt, since the loop ends and the response is
                // returned.
                if (attempt < MAX_RETRIES - 1) {
                    val backoffMs = calculateBackoff(attempt)
                    Timber.d("Waiting ${backoffMs}ms before retry")
                    Thread.sleep(backoffMs)
                }
            } catch (e: IOException) {
                lastException = e
                val isLastAttempt = attempt == MAX_RETRIES - 1

                if (isLastAttempt) {
                    Timber.e(e, "Max retries reached, throwing exception")
                    // On the last attempt every IOException is rethrown, retryable or not.
                    throw e
                }

                // Check if connection error is retryable
                when (e) {
                    is UnknownHostException -> {
                        val backoffMs = calculateBackoff(attempt)
                        Timber.w(e, "DNS resolution failed on attempt ${attempt + 1}/$MAX_RETRIES, waiting ${backoffMs}ms")
                        Thread.sleep(backoffMs)
                    }
                    is SocketTimeoutException -> {
                        val backoffMs = calculateBackoff(attempt)
                        Timber.w(e, "Timeout on attempt ${attempt + 1}/$MAX_RETRIES, waiting ${backoffMs}ms")
                        Thread.sleep(backoffMs)
                    }
                    else -> {
                        // Non-retryable IOException - throw immediately
                        Timber.e(e, "Non-retryable IOException, throwing")
                        throw e
                    }
                }
            }
        }

        // Every attempt returned a retryable status code: hand back the last response
        return lastResponse ?: throw (lastException ?: IOException("Unknown error after $MAX_RETRIES retries"))
    }

    private fun isRetryableStatusCode(statusCode: Int): Boolean {
        return statusCode in listOf(408, 429, 500, 502, 503, 504)
    }

    /**
     * attempt 0 gives 1000ms, 1 gives 2000ms; only 0 and 1 reach here with three attempts, so the
     * 8s cap is never hit.
     */
    private fun calculateBackoff(attempt: Int): Long {
        // Exponential backoff: 1s, 2s, 4s (2^attempt * INITIAL_BACKOFF_MS)
        val backoff = (INITIAL_BACKOFF_MS * 2.0.pow(attempt)).toLong()
        // Caps growth if MAX_RETRIES is raised, e.g. attempt 4 would be 16000ms, cut to 8000ms.
        return backoff.coerceAtMost(MAX_BACKOFF_MS)
    }
}
