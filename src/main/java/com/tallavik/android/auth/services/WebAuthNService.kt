package com.tallavik.android.auth.services

import android.app.Application

/**
 * The biometric (WebAuthn) sign-in of the account, set up once by AuthCore.init for the app.
 */
class WebAuthNService(val application: Application) {

    companion object {
        lateinit var webAuthn: WebAuthNService

        fun init(application: Application) {
            webAuthn = WebAuthNService(application)
        }
    }
}
