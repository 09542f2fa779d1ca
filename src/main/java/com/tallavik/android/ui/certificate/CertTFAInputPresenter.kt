/*
 * Completes a certificate-based two-factor login by sending the entered code to
 * CertAuthenticationModel, and returns either the resulting TOTP or the failure as a value. The
 * isAlternativeMethod and phone flags together choose the login call and which stored identifier
 * goes with it. On success, the session token, UUID and TOTP are copied into the inherited mLast
 * fields, and only then is a signed cop token created. Errors are caught and returned rather than
 * thrown.
 */
package com.tallavik.android.ui.certificate

import android.content.Context
import android.provider.Settings
import android.util.Log

import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.auth.model.ConflictWithAccountManagerStorageException
import com.tallavik.android.auth.presenter.OOBETFAInputPresenter
import com.tallavik.android.auth.view.OOBEView
import com.tallavik.android.core.AuthenticationException
import com.tallavik.android.core.CopException
import com.tallavik.android.core.InvalidAccessTokenException
import com.tallavik.android.core.InvalidTokenException
import com.tallavik.android.core.LoginIDNotVerifiedException
import com.tallavik.android.core.Requires2FaException
import com.tallavik.android.core.RequiresTOSException
import com.tallavik.android.core.TFAFailed
import com.tallavik.android.core.UnauthorizedException
import com.tallavik.android.core.UsageException
import com.tallavik.android.core.WSException
import com.tallavik.android.core.models.AuthData

import java.io.IOException
import java.security.GeneralSecurityException

import org.json.JSONException

/**
 * A null throwable fails here with a NullPointerException, because the superclass is given
 * throwable!!.
 */
class CertTFAInputPresenter(context: Context?, view: OOBEView?, throwable: Requires2FaException?) : OOBETFAInputPresenter(context, view, throwable!!) {
    /**
     * Callers must tell a TOTP result from an exception by its type. A null result means the login
     * returned a null TOTP.
     */
    override suspend fun executeLogin(backupCode: Boolean, phone: Boolean, code: String?, linkKey: String?): Any? {
        // The device's ANDROID_ID is passed to every login call below as the device identifier.
        val android_id = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
        try {
            val authData: AuthData?
            if (isAlternativeMethod) {
                authData = if (phone) {
                    // The alternative path sends the generated id that matches the method used and
                    // passes null as the last argument, whereas the standard path passes mAuthId
                    // or mTransactionid there.
                    CertAuthenticationModel.getInstance().login2FAAuthenticator(backupCode, code, mAuthGeneratedId, android_id, null)
                } else {
                    CertAuthenticationModel.getInstance().login2FASMS(backupCode, code, mpPhoneGeneratedId, android_id, null)
                }
            } else {
                authData = if (phone) {
                    try {
                        CertAuthenticationModel.getInstance().login2FASMS(backupCode, code, mTransactionid, android_id, mAuthId)
                    } catch (requires2FaException: Requires2FaException) {
                        // The server's new transaction id is kept so that the next attempt sends
                        // it. The failure is then reported as an invalid token.
                        if (requires2FaException.transactionId != null) mTransactionid = requires2FaException.transactionId
                        throw InvalidTokenException()
                    }
                } else {
                    CertAuthenticationModel.getInstance().login2FAAuthenticator(backupCode, code, mAuthId, android_id, mTransactionid)
                }
            }
            // A null response counts as a rejected code, not as an error to log.
            if (authData == null) throw InvalidTokenException()
            // These fields are set before the token is created, so they keep the new values even
            // if saving fails.
            mLastUUID = authData.uuid
            mLastTotp = authData.otpToken
            mLastCopToken = authData.sessionToken
            // A null result means the cop token could not be stored. The exception thrown here is
            // caught below and returned.
            createSignedCertCopToken(mLastCopToken, mLastUUID, linkKey, null, null, mLastTotp) ?: throw ConflictWithAccountManagerStorageException("cant save to account manager")
            return mLastTotp
        } catch (e: InvalidTokenException) {
            // A rejected code is returned without being logged.
            return e
        } catch (e: AuthenticationException) {
            e.printStackTrace()
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: TFAFailed) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: ConflictWithAccountManagerStorageException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: JSONException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: InvalidAccessTokenException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: Requires2FaException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: IOException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: UsageException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: RequiresTOSException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: GeneralSecurityException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: LoginIDNotVerifiedException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: CopException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: WSException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        } catch (e: UnauthorizedException) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        }
    }

    companion object {
        private const val TAG = "CertTFAInputPresenter"
    }
}
