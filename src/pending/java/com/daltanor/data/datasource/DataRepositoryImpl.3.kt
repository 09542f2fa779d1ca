package com.daltanor.data.datasource

import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.NetworkState
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.domain.repository.DataRepository
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.ApiCall
import unnamed.ApiResponse
import unnamed.Logger

/**
 * Wraps API calls with a network check and bounded retries, turning every failure into an
 * AppException inside Either.Left.
 */
class DataRepositoryImpl(
    private val networkStateRepository: NetworkStateRepository,
    private val maxRetries: Int,
    private val coroutineScopes: CoroutineScopes
) : DataRepository {

    private suspend fun <T> callApi(call: ApiCall<T>): Either<AppException, ApiResponse<T>> {
        // Blocking execute() calls and the backoff delays all run on the IO scope's context, not
        // the caller's.
        return withContext(coroutineScopes.io.coroutineContext) {
            val logger = Logger.logger
            
            // Checked once before any attempt; a network that drops during retries is not
            // rechecked and surfaces as exceptions instead.
            if (networkStateRepository.getNetworkState() == NetworkState.Disabled) {
                logger.d("Network state is disabled, skipping API call")
                return@withContext Either.Left(AppException.NetworkConnectionException)
            }

            var lastException: Exception? = null
            // If maxRetries is zero or negative, no request is made and the result is
            // ServerResponseException.
            for (attempt in 0 until maxRetries) {
                try {
                    // Each attempt runs a fresh clone, because a call object can only be executed
                    // once; reusing call here would fail on the second attempt.
                    val response = call.clone().execute()

                    if (!response.raw.isSuccessful) {
                        val code = response.raw.code
                        val errorMessage = "API call failed with HTTP $code on attempt ${attempt + 1}/$maxRetries"
                        logger.w(errorMessage)
                        
                        // A retryable status that is still failing on the last attempt falls out
                        // of the loop and ends as ServerResponseException, not
                        // NetworkConnectionException.
                        if (RETRYABLE_CODES.contains(code)) {
                            if (attempt < maxRetries - 1) {
                                val delayMillis = calculateBackoffDelay(attempt)
                                logger.d("Retrying after ${delayMillis}ms due to server error")
                                delay(delayMillis)
                            }
                            continue
                        } else {
                            logger.w("Non-retryable HTTP error $code, failing immediately")
                            return@withContext Either.Left(AppException.ServerResponseException)
                        }
                    }

                    // Logged only when an earlier attempt failed, so normal first-try success
                    // stays quiet.
                    if (attempt > 0) {
                        logger.i("API call succeeded on attempt ${attempt + 1}/$maxRetries")
                    }
                    return@withContext Either.Right(response)
                } catch (e: java.net.UnknownHostException) {
                    lastException = e
                    logger.e(e, "DNS resolution failed on attempt ${attempt + 1}/$maxRetries: ${e.message}")
                    if (attempt < maxRetries - 1) {
                        // Doubled backoff; DNS failures on the final attempt return
                        // NetworkConnectionException instead of the generic server error.
                        val delayMillis = calculateBackoffDelay(attempt) * 2 // Longer delay for DNS issues
                        logger.d("Retrying DNS resolution after ${delayMillis}ms")
                        delay(delayMillis)
                    } else {
                        logger.e("DNS resolution failed after $maxRetries attempts")
                        return@withContext Either.Left(AppException.NetworkConnectionException)
                    }
                } catch (e: java.net.SocketTimeoutException) {
                    lastException = e
                    logger.e(e, "Socket timeout on attempt ${attempt + 1}/$maxRetries")
                    if (attempt < maxRetries - 1) {
                        val delayMillis = calculateBackoffDelay(attempt)
                        logger.d("Retrying after ${delayMillis}ms due to timeout")
                        delay(delayMillis)
                    } else {
                        // Leaving the loop here, instead of returning, reaches the shared final
                        // log and the ServerResponseException result.
                        break
                    }
                } catch (e: IOException) {
                    lastException = e
                    logger.e(e, "IOException on attempt ${attempt + 1}/$maxRetries: ${e.message}")
                    
                    // Check for nested DNS issues
                    if (e.cause is java.net.UnknownHostException) {
                        logger.e("DNS resolution failed in nested exception: ${e.cause?.message}")
                        if (attempt < maxRetries - 1) {
                            val delayMillis = calculateBackoffDelay(attempt) * 2
                            delay(delayMillis)
                        } else {
                            return@withContext Either.Left(AppException.NetworkConnectionException)
                        }
                    } else {
                        if (attempt < maxRetries - 1) {
                            val delayMillis = calculateBackoffDelay(attempt)
                            delay(delayMillis)
                        } else {
                            break
                        }
                    }
                } catch (e: Exception) {
                    lastException = e
                    logger.e(e, "Unexpected exception on attempt ${attempt + 1}/$maxRetries: ${e.javaClass.simpleName}")
                    
                    // Handle specific network exceptions
                    when (e.cause) {
                        is java.net.UnknownHostException -> {
                            if (attempt < maxRetries - 1) {
                                val delayMillis = calculateBackoffDelay(attempt) * 2
                                delay(delayMillis)
                            } else {
                                return@withContext Either.Left(AppException.NetworkConnectionException)
                            }
                        }
                        else -> {
                            return@withContext Either.Left(AppException.ServerResponseException)
                        }
                    }
                }
            }

            logger.e("API call failed after $maxRetries attempts. Last exception: ${lastException?.message}")
            Either.Left(AppException.ServerResponseException)
        }
    }

    companion object {
        // HTTP status codes that are retried with backoff
        private val RETRYABLE_CODES = listOf(429, 500, 502, 503, 504)
    }
}
