package com.tallavik.android.auth.services

import android.app.Activity
import android.app.Application

/**
 * The biometric (WebAuthn) sign-in of the account, set up once by AuthCore.init for the app.
 */
class WebAuthNService(val application: Application) {
    // the credentials live in the device's FIDO2 platform authenticator, which this device has
    // not made: the server holds none for it
    private var credentialsMade = false

    /** Whether the server holds a biometric credential of this device for the account. */
    val isBiometricConfiguredOnServer: Boolean
        get() = credentialsMade

    /** Makes a biometric credential: needs the device's FIDO2 platform authenticator. */
    fun startCreateCredentials(activity: Activity, listener: WebAuthnListener) {
        listener.onError(UnsupportedOperationException("no FIDO2 platform authenticator on this device"))
    }

    /** Signs in with the biometric credential: needs the device's FIDO2 platform authenticator. */
    fun startAssertCredentials(activity: Activity, listener: WebAuthnListener) {
        listener.onError(UnsupportedOperationException("no FIDO2 platform authenticator on this device"))
    }

    /** Forgets the biometric credential of this device. */
    suspend fun deleteBiometrics() {
        credentialsMade = false
    }

    companion object {
        lateinit var webAuthn: WebAuthNService

        fun init(application: Application) {
            webAuthn = WebAuthNService(application)
        }
    }
}
