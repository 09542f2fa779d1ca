package com.tallavik.android.auth.presenter

import android.content.Context
import android.provider.Settings
import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.auth.view.OOBEView
import com.tallavik.android.auth.view.OOBEiTFAInputView
import com.tallavik.android.core.InvalidTokenException
import com.tallavik.android.core.Requires2FaException
import com.tallavik.android.core.TFAFailed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The two-factor step of a sign-in that the server answered with a Requires2FaException: the code
 * from the authenticator app, an SMS or a backup code is checked (executeLogin), an SMS sent again,
 * or new backup codes made. The ids of the exception say which 2FA session the codes belong to.
 */
abstract class OOBETFAInputPresenter(context: Context?, view: OOBEView?, exception: Requires2FaException) :
    OOBECommonPresenter(context, view) {
    /** The user chose the other channel (the backup authenticator or phone) than the server asked for. */
    var isAlternativeMethod = false
    protected var mTransactionid: String? = exception.transactionId
    protected var mAuthId: String? = exception.authId
    protected var mAuthGeneratedId: String? = exception.authGenerateId
    protected var mpPhoneGeneratedId: String? = exception.phoneGeneratedId
    protected var mLastUUID: String? = null
    protected var mLastTotp: String? = null
    protected var mLastCopToken: String? = null
    private val isPhone = exception.type == Requires2FaException.TYPE_PHONE
    private var remainingBackupCodes = exception.remainingCodes

    /** Checks the code; returns the one-time token on success, else the exception that failed it. */
    abstract suspend fun executeLogin(backupCode: Boolean, phone: Boolean, code: String?, linkKey: String?): Any?

    private val tfaView: OOBEiTFAInputView
        get() = mView as OOBEiTFAInputView

    fun startTFA() {
        login(false)
    }

    fun startTFABackupCode() {
        login(true)
    }

    private fun login(backupCode: Boolean) {
        val view = tfaView
        view.onTFALoginStart()
        lastTask = GlobalScope.launch(Dispatchers.IO) {
            val result = executeLogin(backupCode, isPhone, view.code, view.linkKey)
            withContext(Dispatchers.Main) {
                when (result) {
                    is String -> {
                        // a backup code is used up: fewer than ten left is worth a warning
                        if (backupCode) remainingBackupCodes--
                        if (backupCode && remainingBackupCodes < 10)
                            view.onTFALoginSuccessButLowBackupCodes(mLastCopToken, remainingBackupCodes)
                        else view.onTFALoginSuccess(mLastCopToken)
                    }
                    is InvalidTokenException, is TFAFailed -> view.onTFAFailedInvalidCode()
                    is IOException -> view.onNoNetwork()
                    is Exception -> view.onTFAFailedGeneral(result.message ?: "")
                }
            }
        }
    }

    /** Sends the SMS code again; the new SMS belongs to a new transaction. */
    fun resendSMS() {
        val view = tfaView
        view.onTFAResendStart()
        lastTask = GlobalScope.launch(Dispatchers.IO) {
            try {
                mTransactionid = CertAuthenticationModel.getInstance().resend2FA(mAuthId, mTransactionid)
                withContext(Dispatchers.Main) { view.onTFAResendSMSSuccess() }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { view.onNoNetwork() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { view.onTFAFailedGeneral(e.message ?: "") }
            } finally {
                withContext(Dispatchers.Main) { view.onTFAResendEnd() }
            }
        }
    }

    /** Makes a new set of backup codes for the account that just signed in. */
    fun generaateBackupCodes() {
        val view = tfaView
        lastTask = GlobalScope.launch(Dispatchers.IO) {
            try {
                val model = CertAuthenticationModel.getInstance()
                val installId = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
                val codes = ArrayList(model.generateBackupCodes(model.loggedInUUid, model.loggedInJWTToken, installId))
                withContext(Dispatchers.Main) { view.onTFAGenerateNewBackCodesSuccess(codes) }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { view.onNoNetwork() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { view.onTFAFailedGeneral(e.message ?: "") }
            }
        }
    }

    override fun onTOSAccepted() {
        startTFA()
    }
}
