/*
 * Signs a user in with email and password during a setup flow, and turns the outcome into calls on
 * the attached views. loginStart checks the fields through CredentialsModel and collects the
 * device id and terms tokens. It then runs onExecuteLogin on an IO coroutine and passes the
 * returned value or exception to respondBasedOnReturn on the main thread. The read and consent
 * tokens, the context and the view come from the OOBECommonPresenter base class. A required-terms
 * response can lead back through onTOSAccepted into loginStart.
 */
package com.tallavik.android.auth.presenter

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.tallavik.android.auth.model.ConflictWithAccountManagerStorageException
import com.tallavik.android.auth.model.CredentialsModel
import com.tallavik.android.auth.model.ModelCache
import com.tallavik.android.auth.view.OOBEEmailPasswordView
import com.tallavik.android.auth.view.OOBETFASCommonView
import com.tallavik.android.auth.view.OOBEView
import com.tallavik.android.auth.view.OOBEiLoginView
import com.tallavik.android.core.models.AuthData
import com.tallavik.android.core.AuthenticationException
import com.tallavik.android.core.Feedback
import com.tallavik.android.core.InvalidTokenException
import com.tallavik.android.core.NotLoggedInException
import com.tallavik.android.core.Requires2FaException
import com.tallavik.android.core.RequiresTOSException
import com.tallavik.android.core.TFAFailed
import com.tallavik.android.core.UnauthorizedException
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class OOBELoginPresenter(context: Context?, view: OOBEView?) : OOBECommonPresenter(context, view) {

    /**
     * The single mView is cast to each view interface on demand. A null view stays null, but a
     * non-null view that lacks the interface throws ClassCastException here.
     */
    private val emailPasswordView: OOBEEmailPasswordView?
        get() = mView as OOBEEmailPasswordView?

    val loginView: OOBEiLoginView?
        get() = mView as OOBEiLoginView?

    init {
        // Automatic terms handling later passes mContext, cast to Activity, into startTOSFlow.
        // This check rejects a non-Activity context at construction rather than when the login
        // response arrives.
        if (getTOSCommonView() != null) {
            if (getTOSCommonView()!!.handleTosAutomatically()) {
                if (context !is Activity) {
                    throw IllegalStateException("Should context should be an activity if you want to automatically handle TOS")
                }
            }
        }
    }

    /**
     * A null or empty string fails before the model validator runs, so ValidateEmail only ever
     * sees a non-empty value.
     */
    fun isEmailValid(email: String?): Boolean {
        return !TextUtils.isEmpty(email) && CredentialsModel.ValidateEmail(email!!)
    }


    /**
     * False whenever no email/password view is attached, as well as for a bad address.
     */
    val isEmailValid: Boolean
        get() = emailPasswordView != null && isEmailValid(emailPasswordView!!.getEmail())

    fun isPasswordValid(password: String?): Boolean {
        return !TextUtils.isEmpty(password) && CredentialsModel.ValidatePassword(password!!)
    }

    val isPasswordvalid: Boolean
        get() = emailPasswordView != null && isPasswordValid(emailPasswordView!!.getPassword())

    /**
     * Both fields are checked on every call, so the view can flag both at once. For example, a bad
     * email with a good password calls onEmailInvalid and returns false; if both are bad, both
     * callbacks fire.
     */
    open fun checkFieldsIfReady(): Boolean {
        if (emailPasswordView == null) {
            return false
        }
        var ready = true
        // ready takes the email result, and it is returned only when the password passes.
        if (isEmailValid.also { ready = it } == false) {
            emailPasswordView!!.onEmailInvalid()
        }
        return if (isPasswordvalid == false) {
            emailPasswordView!!.onPasswordInvalid()
            false
        } else {
            ready
        }
    }

    /**
     * Returns true only when a login coroutine was launched. It returns false for invalid fields,
     * for a missing terms view, or for the log-collection address.
     */
    open fun loginStart(): Boolean {
        if (!checkFieldsIfReady()) {
            return false
        }
        val ssiLinkKey = loginView!!.getSSILinkKey()

        val email = emailPasswordView!!.getEmail()
        val password = emailPasswordView!!.getPassword()
        // The Android secure ANDROID_ID is sent to the login call as the machine id.
        val machineID = Settings.Secure.getString(
            mContext!!.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
        var readToken: String? = null
        var consentToken: String? = null
        if (getTOSCommonView() == null) {
            Log.e(
                "developer_error",
                "cannot call this method without an attached view or from input presenter"
            )
            return false
        }
        // A case-insensitive match on this reserved address gathers logs for the view instead of
        // signing in.
        if (email.equals("sendlogs@acme.example", ignoreCase = true)) {
            GlobalScope.launch(Dispatchers.IO) {
                val logs = """
                        mkitVersion:DEV_BUILD
                        ${Feedback.GetLogs()}
                        """.trimIndent()
                withContext(Dispatchers.Main) {
                    // The logs reach the view only if its activity can still take UI changes.
                    if (canActivityAcceptUIChanges()) {
                        loginView?.onLogsGathered(logs)
                    }
                }
            }
            return false
        }
        // In automatic TOS mode the presenter's own read and consent tokens are used (null until
        // the terms screen returned them); otherwise the view supplies them. Either may be null.
        if (getTOSCommonView()!!.handleTosAutomatically()) {
            readToken = mReadToken
        } else {
            readToken = getTOSCommonView()!!.getTosReadToken()
        }
        if (getTOSCommonView()!!.handleTosAutomatically()) {
            consentToken = mConsentToken
        } else {
            consentToken = getTOSCommonView()!!.getTosConsentToken()
        }
        // The timestamp and the job are kept in shared fields, and each call overwrites the
        // previous values.
        lastSigninExecute = System.currentTimeMillis()
        // Vals are needed because the coroutine captures these values, and the vars above are
        // reassigned.
        val finalReadToken = readToken
        val finalConsentToken = consentToken
        lastTask = GlobalScope.launch(Dispatchers.IO) {
            // onLoginStart runs on the main thread before the blocking login call begins.
            withContext(Dispatchers.Main) {
                loginView?.onLoginStart()
            }
            val result = onExecuteLogin(
                email,
                password,
                machineID,
                finalReadToken,
                finalConsentToken,
                ssiLinkKey
            );
            withContext(Dispatchers.Main) {
                if (canActivityAcceptUIChanges()) {
                    respondBasedOnReturn(result)
                }
            }
        }
        return true
    }

    /**
     * Any Exception thrown during login or credential saving is returned as a value rather than
     * thrown. respondBasedOnReturn can then sort every outcome by runtime type.
     */
    open suspend fun onExecuteLogin(
        email: String?,
        password: String?,
        machineId: String?,
        tosReadToken: String?,
        tosConsentToken: String?,
        linkKey: String?
    ): Any? {
        try {
            val result = ModelCache.getInstance(mContext)
                .getAuthenticationModel()
                .LoginWithEmail(
                    email,
                    password,
                    machineId,
                    tosReadToken,
                    tosConsentToken
                )
            // Only the second element of the model's result is used, as the AuthData handed to
            // credential saving.
            val authData = result.second as AuthData
            return getAndSaveUserCredential(authData, linkKey)
        } catch (ex: java.lang.Exception) {
            return ex;
        }
    }

    /**
     * Once terms are accepted, the whole login runs again from the same fields, with the tokens
     * now available.
     */
    override fun onTOSAccepted() {
        loginStart();
    }

    /**
     * A Boolean or an Account counts as success. Any other non-Exception value, including null,
     * triggers no callback. Exceptions raised inside the callbacks are caught and dropped below.
     */
    fun respondBasedOnReturn(`object`: Any?) {
        try {
            if (`object` is Boolean) {
                loginView!!.onLoginSuccess()
            } else if (`object` is Account) {
                loginView!!.onLoginSuccess()
            } else if (`object` is Exception) {
                // Branches are tested in order, and only the first matching type is handled.
                if (`object` is ConflictWithAccountManagerStorageException) {
                    loginView!!.onLoginFailedGeneral(
                        String.format(
                            "Unable to access Acme account - incompatible with %1\$s",
                            authenticatorPackageLabel
                        )
                    )
                } else if (`object` is Requires2FaException) {

                    getTFACommonView().onTFARequired(`object`);

                } else if (`object` is IOException) {
                    getCommonView().onNoNetwork()
                } else if (`object` is TFAFailed) {
                    (getTOSCommonView() as OOBETFASCommonView?)!!.onTFALImitReached()
                } else if (`object` is RequiresTOSException) {
                    //forward to tos
                    if (getTOSCommonView()!!.handleTosAutomatically()) {
                        //Show tos activity
                        startTOSFlow(mContext as Activity)
                    } else {
                        getTOSCommonView()!!.onShowTos(null)
                    }
                } else if (`object` is AuthenticationException
                    || `object` is NotLoggedInException
                    || `object` is InvalidTokenException
                    || `object` is UnauthorizedException
                ) {
                    //compare message
                    val message = `object`.message
                    // The ban text is matched case-sensitively, and the other phrases after
                    // lowercasing. For example, "Invalid Login" lowercases to "invalid login" and
                    // calls onLoginFailureInvalidCredentials. A message matching none of these
                    // produces no callback.
                    if (message == null) {
                        //message can be null
                        loginView!!.onLoginFailedGeneral((`object` as AuthenticationException).message)
                    } else if (message.contains("banned for consecutive")) {
                        loginView!!.onLoginFailureTemporarilyBanned()
                    } else if (message.lowercase(Locale.getDefault())
                            .contains("invalid login")
                    ) {
                        loginView!!.onLoginFailureInvalidCredentials()
                    } else if (message.lowercase(Locale.getDefault())
                            .contains("invalid email")
                    ) {
                        emailPasswordView!!.onEmailInvalid()
                    }
                } else {
                    // Any remaining exception is shown through its message, which may be null.
                    loginView!!.onLoginFailedGeneral(`object`.message)
                }
            }
        } catch (ex: Exception) {

        }
    }
}
