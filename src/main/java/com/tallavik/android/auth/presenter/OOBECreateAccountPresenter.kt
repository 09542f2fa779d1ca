/*
 * Drives account sign-up from a create-account view: it checks the entered razerid locally, asks
 * remote endpoints whether an email or razerid is free, and runs sign-up on a background
 * coroutine. createAccountStart validates the fields and may hand gathered logs to the view. When
 * the view wants automatic ToS handling and a token is missing, it starts the ToS flow instead.
 * Otherwise it launches executeCreateAccount, which signs up, fetches user data and registers a
 * device account through AccountManager. That method returns a Boolean or the caught exception,
 * and a main-thread block maps the result's type to one view callback.
 */
package com.tallavik.android.auth.presenter

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.tallavik.android.auth.R
import com.tallavik.android.auth.model.CredentialsModel
import com.tallavik.android.auth.model.CustomAccountLatch
import com.tallavik.android.auth.model.EmailTakenException
import com.tallavik.android.auth.model.InvalidEmailException
import com.tallavik.android.auth.model.InvalidRazerIdCharsException
import com.tallavik.android.auth.model.ModelCache
import com.tallavik.android.auth.model.PasswordRuleModel
import com.tallavik.android.auth.model.RazerITakenException
import com.tallavik.android.auth.model.SynapseAuthenticationModel
import com.tallavik.android.auth.utils.AuthUtils
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBECommonView
import com.tallavik.android.auth.view.OOBEiCreateAccountView
import com.tallavik.android.core.ApiRequestHelper
import com.tallavik.android.core.Feedback
import com.tallavik.android.core.UnauthorizedException
import com.tallavik.android.core.UsageException
import com.tallavik.android.core.WSException
import com.tallavik.android.core.models.AuthData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Sign-up variant of the login presenter; it reuses the base fields (mContext, mView, mReadToken,
 * mConsentToken, lastTask) and replaces loginStart with createAccountStart as the entry point.
 */
open class OOBECreateAccountPresenter(
    context: Context?,
    view: OOBEiCreateAccountView?
) : OOBELoginPresenter(context, view) {

    companion object {
        private const val TAG = "OOBECreateAcPresenter"

        /**
         * Shared by every instance through the companion and built once, on the first checkRules
         * call, with that caller's context; later calls reuse the same array.
         */
        private var mPasswordRules: Array<PasswordRuleModel>? = null

        private fun signalAccountCreated(latch: CustomAccountLatch, success: Boolean, account: Account?) {
            latch.success(account)
        }

        /**
         * Four rules: lowercase, uppercase, digit, and any character outside A-Z, a-z and 0-9. The
         * leading and trailing .* make each rule pass when such a character appears anywhere in
         * the password. The result is whatever CredentialsModel reports for pass against these
         * rules.
         */
        @JvmStatic
        fun checkRules(context: Context?, pass: String?): Array<PasswordRuleModel> {
            if (mPasswordRules == null) {
                mPasswordRules = arrayOf<PasswordRuleModel>(
                    PasswordRuleModel(
                        context, ".*[a-z].*",
                        R.string.cux_create_account_strength_rule_lower
                    ),
                    PasswordRuleModel(
                        context, ".*[A-Z].*",
                        R.string.cux_create_account_strength_rule_upper
                    ),
                    PasswordRuleModel(
                        context, ".*[0-9].*",
                        R.string.cux_create_account_strength_rule_number
                    ),
                    PasswordRuleModel(
                        context, ".*[^A-Za-z0-9].*",
                        R.string.cux_create_account_strength_rule_special
                    )
                )
            }
            return CredentialsModel.ValidatePasswordAndGetReasons(context, pass, mPasswordRules)
        }
    }


    /**
     * startTOSFlow later casts mContext to Activity, so a view asking for automatic ToS handling
     * is rejected up front unless the context is an Activity.
     */
    init {
        if (view != null && view.handleTosAutomatically()) {
            if (context !is Activity) {
                throw IllegalStateException("Context should be activity if you want mkit to handle tos automatically")
            }
        }
    }

    /**
     * Without a view this reports false; with a view it defers to the string overload, where an
     * empty razerid counts as valid.
     */
    fun isRazerIdvalid(): Boolean {
        var view = createAccountView ?: return false
        return isRazerIdvalid(view.razerid)
    }

    /**
     * These no-argument forms need a view; without one they throw UsageException, and callers must
     * pass the value to the string overloads instead.
     */
    @Throws(UsageException::class, UnauthorizedException::class, WSException::class, IOException::class)
    fun isRazerIdAvailable(): Boolean {
        val view = createAccountView ?: throw UsageException("View null. please use the other method")
        return isRazerIdAvailable(view.razerid)
    }

    @Throws(UsageException::class, UnauthorizedException::class, WSException::class, IOException::class)
    fun isEmailAvailable(): Boolean {
        val view = createAccountView ?: throw UsageException("View null. please use the other method")
        return isEmailAvailable(view.email)
    }

    /**
     * Login is disabled for this presenter, so this always returns false.
     */
    override fun loginStart(): Boolean {
        Log.e("developer_error", "not for this presenter. ;)")
        return false
    }

    /**
     * Never propagates an Exception. It returns true or false for the account outcome, or the
     * caught exception itself, and the caller branches on the returned type.
     */
    open suspend fun executeCreateAccount(
        upgrade: Boolean,
        email: String?,
        password: String?,
        razerId: String?,
        tosReadToken: String?,
        tosConsentToken: String?
    ): Any? {
        try {
            val model = ModelCache.getInstance(mContext).authenticationModel
            val pair = model.SignupWithEmail(
                email,
                password,
                false,
                razerId,
                null,
                tosReadToken,
                tosConsentToken,
                null,
                null
            )
            // A missing pair or status yields false, which the caller shows as the general failure
            // message.
            if (pair?.first == null) {
                return false
            }
            val status = pair.first as SynapseAuthenticationModel.Status
            // Only the CREATION code becomes an exception carrying the server's message. Any other
            // non-OK code continues to the AuthData cast below.
            if (status.code != SynapseAuthenticationModel.Code.OK) {
                if (status.code == SynapseAuthenticationModel.Code.CREATION) {
                    throw Exception(status.message)
                }
            }
            val authData = pair.second as AuthData
            val userData = model.getUserDataV7(authData.uuid, authData.sessionToken)

            // The latch bridges the asynchronous AccountManager callback back to this coroutine.
            val latch = CustomAccountLatch()
            val mgr = mContext.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
            AuthUtils.addNewAccount(mContext, mgr, userData, authData) { success, account ->
                signalAccountCreated(
                    latch,
                    success,
                    account
                )
            }
            // Waits at most 3000 ms. If the callback has not stored an account by then, account is
            // null and the result is false.
            latch.await(3000, TimeUnit.MILLISECONDS)
            val account = latch.account
            if (account != null) {
                // Marks the new account active for this app's package.
                AuthUtils.setAccountIsActive(mgr, account, true, mContext.packageName)
            }
            return account != null
        } catch (ex: java.lang.Exception) {
            return ex
        }
    }

    /**
     * Adds the razerid rule to the base checks; view!! throws when no view is attached.
     */
    override fun checkFieldsIfReady(): Boolean {
        return if (super.checkFieldsIfReady()) {
            val view = createAccountView
            return isRazerIdvalid(view!!.razerid)
        } else false
    }

    /**
     * Re-enters createAccountStart so the ToS token check runs again.
     */
    override fun onTOSAccepted() {
        createAccountStart()
    }

    /**
     * Returns true only when the sign-up coroutine was launched. It returns false when fields are
     * not ready or when the ToS flow took over.
     */
    fun createAccountStart(): Boolean {
        if (!checkFieldsIfReady()) {
            return false
        }
        val view = createAccountView
        val email = view!!.email
        val pass = view.password
        val razerid = view.razerid

        lastSigninExecute = System.currentTimeMillis()

        // Special address: collect the logs and hand them to the view
        if (email.equals("sendlogs@acme.example", true)) {
            // Gathering logs runs on IO and its result is posted to the view on Main. Sign-up
            // continues afterwards; the special address does not stop it.
            GlobalScope.launch(Dispatchers.IO) {
                val settings = """
                        mkitVersion:DEV_BUILD
                        ${Feedback.GetLogs()}
                        """.trimIndent()
                withContext(Dispatchers.Main) {
                    createAccountView?.onLogsGathered(settings)
                }
            }
        }

        //Auto tos flow
        if (createAccountView!!.handleTosAutomatically()
            && (TextUtils.isEmpty(mReadToken) || TextUtils.isEmpty(mConsentToken))
        ) {
            // The cast relies on the init check, which requires an Activity context whenever the
            // view handles ToS automatically.
            startTOSFlow(mContext as Activity)
            return false
        }

        // Tokens come from the presenter's ToS flow in automatic mode, otherwise from the view.
        val tosReadToken =
            if (createAccountView!!.handleTosAutomatically()) mReadToken else createAccountView!!.tosReadToken
        val tosConsentToken =
            if (createAccountView!!.handleTosAutomatically()) mConsentToken else createAccountView!!.tosConsentToken

        // The job is stored in lastTask. The view is told that sign-up started on Main before any
        // network work runs on IO.
        lastTask = GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                createAccountView?.onCreateAccountStart()
            }
            val ret = executeCreateAccount(false, email, pass, razerid, tosReadToken, tosConsentToken)
            withContext(Dispatchers.Main) {
                // If the activity can no longer take UI changes, the result is dropped without any
                // callback.
                if (!canActivityAcceptUIChanges()) return@withContext
                // executeCreateAccount is open, so an override may return an Account; the shown
                // implementation returns a Boolean or an exception.
                if (ret is Account) createAccountView?.onCreateAccountSuccess()
                // false becomes a general failure naming authenticatorPackageLabel. Exceptions map
                // by type to specific callbacks, with IOException reaching onNoNetwork only if the
                // view is also an OOBECommonView.
                if (ret is Boolean) {
                    if (ret) createAccountView?.onCreateAccountSuccess() else
                        createAccountView?.onCreateAccountFailedGeneral(
                            String.format(
                                "Unable to access Acme account - incompatible with %1\$s",
                                authenticatorPackageLabel
                            )
                        )
                } else if (ret is Exception) when (ret) {
                    is RazerITakenException -> createAccountView?.onCreateAccountFailedRazerIdTaken()
                    is UnauthorizedException -> createAccountView?.onCreatedButNeedVerification()
                    is EmailTakenException -> createAccountView?.onCreateAccountFailedEmailTaken()
                    is InvalidEmailException -> createAccountView?.onCreateAccountFailedInvalidEmail()
                    is InvalidRazerIdCharsException -> createAccountView?.onCreateAccountFailedRazerIdWithInvalidChars()
                    is IOException -> (createAccountView as? OOBECommonView)?.onNoNetwork()
                    else -> {
                        // Any other exception, including the CREATION status message, is shown as
                        // a general failure with its message.
                        createAccountView?.onCreateAccountFailedGeneral(ret.message)
                    }
                }
            }
        }
        return true
    }

    /**
     * Casts the base view to the create-account interface on every read.
     */
    val createAccountView: OOBEiCreateAccountView?
        get() = mView as OOBEiCreateAccountView

    @Throws(WSException::class, UsageException::class, UnauthorizedException::class, IOException::class)
    fun isEmailAvailable(email: String): Boolean {
        if (TextUtils.isEmpty(email) || !CredentialsModel.ValidateEmail(email))
            throw UsageException("Please set a valid email")

        val emailBase64 = Base64.encodeToString(email.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

        val url = if (ConfigurationHelper.getInstance(mContext).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER"))
            "https://utils-staging.acmeapi.example/check/email/$emailBase64"
        else "https://utils.acmeapi.example/check/email/$emailBase64"
        val rawJSON = ApiRequestHelper.rawGet(url, 200, null, null)
        var ret: Boolean
        try {
            // The JSON field exists is true when the email is taken, so the method returns its
            // negation. A body that is not JSON raises WSException with code 0 and the raw text.
            ret = JSONObject(rawJSON).getBoolean("exists")
        } catch (ex: JSONException) {
            Log.e(TAG, Log.getStackTraceString(ex))
            throw WSException(0, "Invalid format:$rawJSON")
        }
        return !ret
    }

    @Throws(WSException::class, UsageException::class, UnauthorizedException::class, IOException::class)
    fun isRazerIdAvailable(razerid: String): Boolean {
        if (TextUtils.isEmpty(razerid)) throw UsageException("Please set a razerid")
        if (!isRazerIdvalid(razerid)) throw UsageException("special characters not allowed")
        val baseUrl = if (ConfigurationHelper.getInstance(mContext).getBoolean(
                "KEY_BOOLEAN_USE_TEST_SERVER")) "https://ec-staging.acmezone.example" else "https://ec.acme.example"
        val rawResponse = ApiRequestHelper.rawGet(baseUrl + "/check?rzrid=" + razerid, 200, null, null)
        return "1".equals(rawResponse, ignoreCase = true)
    }

    /**
     * An empty razerid is accepted. Otherwise it needs at least 5 characters, all letters, digits,
     * hyphen, underscore or dot: ab_1 fails on length, ab_12 passes, and ab 12 fails on the space.
     */
    fun isRazerIdvalid(razerid: String): Boolean {
        if (TextUtils.isEmpty(razerid)) return true
        if (razerid.length < 5) {
            return false
        }
        val p = Pattern.compile("[A-Za-z0-9\\-_.]+")
        val m = p.matcher(razerid)
        return m.matches()
    }

    /**
     * These lifecycle overrides only delegate to the base presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate() {
        super.onCreate()
    }
}
