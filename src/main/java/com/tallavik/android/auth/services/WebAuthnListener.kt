package com.tallavik.android.auth.services

/** What the biometric (WebAuthn) sign-in reports back to the screen that started it. */
interface WebAuthnListener {
    fun needSDCardWritePermission()
    fun onError(e: Exception)
    fun onMkitLoggedIn(jwt: String)
    fun onCredentials(credentials: RazerWebauthNCredentials, raw: String)
    fun onClientFidoCredentialsSentToServerSuccess()
    fun onCredentialsAssert(credentials: RazerWebauthNCredentials, rawRespnose: String)
    fun onClientFidoAssertSuccess()
    fun onUserCancelled()
}
