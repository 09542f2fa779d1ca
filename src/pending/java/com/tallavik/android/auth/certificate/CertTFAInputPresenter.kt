/*
 * Submits a second-factor code for certificate login and stores a signed token when it succeeds.
 * executeLogin uses isAlternativeMethod and phone to pick an SMS or authenticator call on
 * CertAuthenticationModel and the matching id fields. It then records the uuid, OTP and session
 * token in inherited fields and passes them to createSignedCertCopToken. It returns the OTP on
 * success and the caught exception as a value on failure, so callers must check the result's type.
 */
package com.tallavik.android.auth.certificate

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.tallavik.android.auth.model.ConflictWithAccountManagerStorageException
import com.tallavik.android.auth.presenter.OOBETFAInputPresenter
import com.tallavik.android.auth.view.OOBEView
import com.tallavik.android.core.InvalidTokenException
import com.tallavik.android.core.Requires2FaException
import com.tallavik.android.core.models.AuthData

class CertTFAInputPresenter(
    context: Context?,
    view: OOBEView?,
    e: Requires2FaException?
) : OOBETFAInputPresenter(context, view, e!!) {

    override suspend fun executeLogin(
        backupCode: Boolean,
        phone: Boolean,
        code: String?,
        linkKey: String?
    ): Any? {
        val androidId = Settings.Secure.getString(
            mContext!!.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
        var data: AuthData?
        try {
            // In alternative mode phone=true uses the authenticator call with mAuthGeneratedId and
            // phone=false uses SMS with mpPhoneGeneratedId. In normal mode phone=true uses SMS
            // with mTransactionid and mAuthId.
            data = if (isAlternativeMethod) {
                if (phone) {
                    CertAuthenticationModel.getInstance().login2FAAuthenticator(
                        backupCode,
                        code,
                        mAuthGeneratedId,
                        androidId, null
                    )
                } else {
                    CertAuthenticationModel.getInstance().login2FASMS(
                        backupCode,
                        code,
                        mpPhoneGeneratedId,
                        androidId, null
                    )
                }
            } else {
                if (phone) {
                    try {
                        CertAuthenticationModel
                            .getInstance()
                            .login2FASMS(backupCode, code, mTransactionid, androidId, mAuthId)
                    } catch (e: Requires2FaException) {
                        Log.e(TAG, Log.getStackTraceString(e))
                        Log.e("certTFAInputPresenter", e.message!!)
                        // A repeated 2FA demand keeps its new transaction id for the next attempt
                        // and is reported as an invalid token.
                        if (e.transactionId != null) {
                            mTransactionid = e.transactionId
                        }
                        throw InvalidTokenException()
                    }
                } else {
                    CertAuthenticationModel.getInstance().login2FAAuthenticator(
                        backupCode,
                        code,
                        mAuthId,
                        androidId,
                        mTransactionid
                    )
                }
            }
            // A null response becomes InvalidTokenException, which the catch below returns rather
            // than throws.
            if (null == data) {
                throw InvalidTokenException()
            }
            mLastUUID = data.uuid
            // A null otpToken throws here and is likewise returned as the exception.
            mLastTotp = data.otpToken!!
            mLastCopToken = data.sessionToken

            val result = createSignedCertCopToken(
                mLastCopToken, mLastUUID,
                linkKey, null, null, mLastTotp
            )
            // A null signing result is turned into a storage-conflict exception and returned to
            // the caller.
            if (result == null) {
                throw ConflictWithAccountManagerStorageException("cant save to account manager")
            }
            return mLastTotp
        } catch (e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        }
    }

    companion object {
        private val TAG = "CertTFAInputPresenter"
    }
}
