/*
 * Drives Google sign-in for the SSI login screen and hands the resulting id token on for
 * authentication. onCreate builds the sign-in options, the revoke client and the GoogleIdOption
 * from the configured client id, so it must run before startGoogleLogin. startGoogleLogin revokes
 * prior access, tells the view and calls loginGoogle, which requests a credential on the IO
 * dispatcher and passes the parsed id token to handleGoogle on the main thread. Activity results
 * go through onsumeResult into extractGoogleToken, which forwards a token, retries login, or
 * reports failure. googleRetries and lastGoogleAccount carry state between failed results and
 * retries.
 */
package com.tallavik.android.auth.certificate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBEiSSIView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Alignment3
import unnamed.ApiSettings
import unnamed.AuthRevokeClient
import unnamed.BundleDeviceControl
import unnamed.Checks
import unnamed.CredentialManagerHelper
import unnamed.ErrorLogger
import unnamed.ExceptionMapper
import unnamed.GoogleIdOption
import unnamed.GoogleSignInConstants
import unnamed.MultiTypeHolder
import unnamed.SetupErrors
import unnamed.SignInAttemptResult
import unnamed.SignInRequest
import unnamed.SignInResult

class CertSSIGooglePresenter(context: Context?, view: OOBEiSSIView?) : CertSSIPresenter(context, view) {
    private var mGoogleApiClient: AuthRevokeClient? = null
    var googleIdOption: GoogleIdOption? = null
    /**
     * Activity results are routed into the sign-in path only when their request code equals this
     * value.
     */
    var RC_SIGN_IN = 33
    /**
     * Refreshed from MultiTypeHolder on each failed result; if it goes from null to non-null,
     * extractGoogleToken retries once.
     */
    private var lastGoogleAccount: GoogleSignInAccount? = null
    /**
     * Counts retries after status code 8; reset to 0 on a token or on a final failure.
     */
    private var googleRetries = 0

    override fun clearDefaults() {
        super.clearDefaults()
    }

    fun clearGoogleAccount() {
        // Any exception is caught and ignored, including the null client before onCreate has run.
        try {
            mGoogleApiClient!!.revokeAccess()
        } catch (e: Exception) {
        }
    }


    /**
     * Returns true so the caller knows the result was handled here and needs no further routing.
     */
    fun consumeResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        if (requestCode == RC_SIGN_IN) {
            onsumeResult(requestCode, resultCode, data)
            return true
        }
        return false
    }

    fun onsumeResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (requestCode == RC_SIGN_IN) {
            val result: SignInAttemptResult
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // With an account extra the result gets Status.e; without one it takes the status
            // extra, or Status.g when that is missing too.
            result = account?.let {
                SignInAttemptResult(it, Status.e)
            } ?: SignInAttemptResult(null, status ?: Status.g)
            extractGoogleToken(result)
        }
    }

    private fun extractGoogleToken(result: SignInAttemptResult) {
        // The account's c field is passed on as the token only when the status reports true from
        // a().
        if (result.status.a()) {
            val token = result.account!!.c
            googleRetries = 0
            handleGoogle(token)
        } else {
            val hasAccount = lastGoogleAccount != null
            val h = MultiTypeHolder.getInstance(mContext)
            // The holder is read under its own lock, so this read does not interleave with other
            // code that also synchronizes on it.
            lastGoogleAccount = synchronized(h) {
                h.secondary as GoogleSignInAccount?
            }
            val code = result.status.a
            // && binds before ||: with code 8, googleRetries 0 and then 1 both retry, while 2
            // fails, so code 8 gets at most two retries. The right side retries once when an
            // account first appears in the holder.
            if (code == 8 && googleRetries < 2 || !hasAccount && lastGoogleAccount != null) {
                googleRetries += 1
                loginGoogle()
            } else {
                googleRetries = 0
                getSSILoginView().onSSIFailedToGetGoogleAccount()
            }
        }
    }

    fun loginGoogle() {
        // Runs on the IO dispatcher. Any exception, such as a null googleIdOption or mContext or a
        // failed cast at the SignInResult step, is reported to the view on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val credentialOptions = ArrayList<GoogleIdOption>()
                credentialOptions.add(googleIdOption!!)
                val signInRequest = SignInRequest(credentialOptions.toList())

                val result = CredentialManagerHelper.requestCredential(mContext!!, signInRequest)

                val signInResult = result as SignInResult
                handleSignIn(signInResult)

            } catch (exception: Exception) {

                // The failure is reported to the view on the main thread
                withContext(Dispatchers.Main) {
                    getSSILoginView().onSSIFailedToGetGoogleAccount()
                }

            }
        }

    }

    fun handleSignIn(result: SignInResult) {
        val credential = result.credential
        // Only credentials whose payload equals this type string are processed; any other payload
        // returns without notifying the view.
        if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" == credential.payload) {
            try {

                val googleIdTokenCredential = Alignment3.parse((credential as BundleDeviceControl).data as Bundle)
                val googleIdToken = googleIdTokenCredential.idToken
                // handleGoogle calls into the view, so it is dispatched to the main thread from
                // the IO coroutine.
                GlobalScope.launch(Dispatchers.Main) {
                    handleGoogle(googleIdToken)
                }
                // Use googleIdTokenCredential and its details to proceed with authentication
                println("")

            } catch (e: Exception) {
                Log.e("TAG", "Received an invalid google id token response", e)
                GlobalScope.launch(Dispatchers.Main) {
                    getSSILoginView().onSSIFailedUnverifiedProvider()
                }
            }
        }
    }

    private fun handleGoogle(accessToken: String) {
        // The view gets the token first; handleSSI runs only when the view returns false.
        if (!getSSILoginView().onSSITokenAquired("google", accessToken, null, null)) {
            handleSSI("google", accessToken)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is handled after the superclass has seen it.
        onsumeResult(requestCode, resultCode, data)
    }

    override fun onCreate() {
        super.onCreate()
        if (mHasGoogle) {
            // Sign-in options built from the defaults with an id token request for the configured client id
            val defaults = GoogleSignInOptions.l
            Checks.checkNotNull(defaults)
            val scopes = HashSet(defaults.b)
            val serverAuthCodeRequested = defaults.e
            val forceCodeForRefreshToken = defaults.f
            val serverClientId = defaults.g
            val account = defaults.c
            val hostedDomain = defaults.h
            val extensions = GoogleSignInOptions.b(defaults.j)
            val logSessionId = defaults.k
            scopes.add(GoogleSignInOptions.m)
            scopes.add(GoogleSignInOptions.n)
            scopes.add(GoogleSignInOptions.p)
            val googleId = ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_GOOGLE_ID")
            Checks.checkNotEmpty(googleId)
            // Fails when the defaults already carry a server client id different from the
            // configured one.
            Checks.checkArgument(
                "two different server client ids provided",
                serverClientId == null || serverClientId == googleId
            )
            // Scope q is dropped whenever scope r is present.
            if (scopes.contains(GoogleSignInOptions.r)) {
                val scope = GoogleSignInOptions.q
                if (scopes.contains(scope)) {
                    scopes.remove(scope)
                }
            }
            // Scopes is a HashSet, so adding p again when it is already there leaves the set
            // unchanged.
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.p)
            }
            // The configured googleId is passed as the server client id, replacing the default.
            val gso = GoogleSignInOptions(
                3, ArrayList(scopes), account, true, serverAuthCodeRequested,
                forceCodeForRefreshToken, googleId, hostedDomain, extensions, logSessionId
            )

            mGoogleApiClient = AuthRevokeClient(
                mContext, null, GoogleSignInConstants.signInApi, gso,
                ApiSettings(ExceptionMapper(6), Looper.getMainLooper())
            )
            val googleSDKAPI = ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_GOOGLE_ID")!!
            // An empty id only logs an error and leaves googleIdOption null, so a later
            // loginGoogle ends in onSSIFailedToGetGoogleAccount.
            if (googleSDKAPI.length > 0) {
                googleIdOption = GoogleIdOption(googleSDKAPI)
            }
            else {
                ErrorLogger.logError("serverClientId should not be empty")
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Returns true once login has started. Without mHasGoogle it reports a setup error and returns
     * false.
     */
    fun startGoogleLogin(): Boolean {
        return if (mHasGoogle) {
            clearGoogleAccount()
            getSSILoginView().onGoogleStart()
            loginGoogle()
            true
        } else {
            SetupErrors.report("You have not passed Google id to to Mobile kit. call IntentFactory.setAppInfo(...)")
            false
        }
    }

    companion object {
        private val TAG = "fbpresenter"
    }
}
