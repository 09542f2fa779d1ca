package com.tallavik.android.ui.activity

import com.tallavik.android.auth.services.WebAuthNService

/**
 * Suspends until WebAuthNService.webAuthn finishes requesting biometric deletion. Exceptions
 * propagate.
 */
suspend fun deleteBiometrics() {
    WebAuthNService.webAuthn.requestDeleteBiometrics()
}
