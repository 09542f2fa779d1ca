package com.daltanor.stt.security

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the command API's key to each request; without a key the request goes out as it is.
 */
class ApiKeyInterceptor(private val apiKeyManager: ApiKeyManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val apiKey = apiKeyManager.getApiKey() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header(HEADER, apiKey).build())
    }

    companion object {
        const val HEADER = "x-api-key"
    }
}
