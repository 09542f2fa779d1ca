package com.daltanor.stt.security

/**
 * Holds the key of the assistant's command API. The key is a setting (the system property
 * [SETTING]), read by initializeApiKey when the app starts.
 */
class ApiKeyManager {
    @Volatile
    private var apiKey: String? = null

    fun initializeApiKey() {
        apiKey = System.getProperty(SETTING)?.takeIf { it.isNotBlank() }
    }

    fun getApiKey(): String? = apiKey

    companion object {
        const val SETTING = "audio.command.api.key"
    }
}
