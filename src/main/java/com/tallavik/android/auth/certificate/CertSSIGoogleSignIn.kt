package com.tallavik.android.auth.certificate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBEiSSIView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.internal.Preconditions
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import unnamed.ErrorLogger

/**
 * Google sign-in for the SSI presenter: Credential Manager's Google ID token, or the result of the
 * older Google sign-in activity.
 */
class CertSSIGooglePresenter(context: Context?, view: OOBEiSSIView?) : CertSSIPresenter(context, view) {
    private var mGoogleApiClient: GoogleSignInClient? = null
    var googleIdOption: GetGoogleIdOption? = null
    var RC_SIGN_IN = 33
    private var lastGoogleAccount: GoogleSignInAccount? = null
    private var googleRetries = 0

    override fun clearDefaults() {
        super.clearDefaults()
    }

    fun clearGoogleAccount() {
        try {
            // Throws when onCreate skipped client setup because mHasGoogle was false; the catch
            // swallows it.
            mGoogleApiClient!!.revokeAccess()
        } catch (e: Exception) {
        }
    }


    /**
     * Returns true only for RC_SIGN_IN, so a caller can tell whether the result was handled here.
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
            val result: GoogleSignInResult
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // A present account always counts as success, whatever status came with it; without an
            // account the extra status is used, falling back to Status.RESULT_INTERNAL_ERROR.
            result = account?.let {
                GoogleSignInResult(it, Status.RESULT_SUCCESS)
            } ?: GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
            extractGoogleToken(result)
        }
    }

    private fun extractGoogleToken(result: GoogleSignInResult) {
        if (result.status.isSuccess) {
            // Only the success branch dereferences the account, so a success status with no
            // account throws here.
            val token = result.signInAccount!!.idToken!!
            // The retry count resets on success and on final failure, so a later sign-in gets its
            // full retries again.
            googleRetries = 0
            handleGoogle(token)
        } else {
            val hasAccount = lastGoogleAccount != null
            // The last signed-in account replaces lastGoogleAccount on every failure, even when it
            // is null.
            lastGoogleAccount = GoogleSignIn.getLastSignedInAccount(mContext!!)
            val code = result.status.statusCode
            // Retries when the status code is 8 while fewer than two retries have run, or once
            // when no account was held before this failure but the shared holder now supplies one;
            // e.g. code 8 with googleRetries 1 retries, with googleRetries 2 it fails.
            if (code == CommonStatusCodes.INTERNAL_ERROR && googleRetries < 2 || !hasAccount && lastGoogleAccount != null) {
                googleRetries += 1
                loginGoogle()
            } else {
                googleRetries = 0
                getSSILoginView().onSSIFailedToGetGoogleAccount()
            }
        }
    }

    fun loginGoogle() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val credentialOptions = ArrayList<GetGoogleIdOption>()
                credentialOptions.add(googleIdOption!!)
                val signInRequest = GetCredentialRequest(credentialOptions.toList())

                val result = CredentialManager.create(mContext!!).getCredential(mContext!!, signInRequest)

                val signInResult = result as GetCredentialResponse
                handleSignIn(signInResult)

            } catch (exception: Exception) {

                // The failure is reported to the view on the main thread
                withContext(Dispatchers.Main) {
                    getSSILoginView().onSSIFailedToGetGoogleAccount()
                }

            }
        }

    }

    fun handleSignIn(result: GetCredentialResponse) {
        val credential = result.credential
        // Credentials of any other payload type are dropped with no callback to the view.
        if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" == credential.type) {
            try {

                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom((credential as CustomCredential).data)
                val googleIdToken = googleIdTokenCredential.idToken
                // The view callbacks run on the main thread, because this is reached from the IO
                // coroutine.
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
        // handleSSI runs only when the view returns false for the acquired token.
        if (!getSSILoginView().onSSITokenAquired("google", accessToken, null, null)) {
            handleSSI("google", accessToken)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onsumeResult(requestCode, resultCode, data ?: return)
    }

    override fun onCreate() {
        super.onCreate()
        if (mHasGoogle) {
            // Sign-in options built from the defaults with an id token request for the configured client id
            val googleId = ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_GOOGLE_ID")
            Preconditions.checkNotEmpty(googleId)
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(googleId!!).requestEmail().requestProfile().build()

            mGoogleApiClient = GoogleSignIn.getClient(mContext!!, gso)
            // The same key is read again; googleIdOption stays null when it is empty, and
            // loginGoogle then fails on its non-null assertion inside the caught block.
            val googleSDKAPI = ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_GOOGLE_ID")!!
            if (googleSDKAPI.length > 0) {
                googleIdOption = GetGoogleIdOption.Builder().setServerClientId(googleSDKAPI).build()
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

    fun startGoogleLogin(): Boolean {
        return if (mHasGoogle) {
            // Access is revoked before each new sign-in; failures there are ignored, including a
            // null client when onCreate did not build one.
            clearGoogleAccount()
            getSSILoginView().onGoogleStart()
            loginGoogle()
            true
        } else {
            throw IllegalStateException("You have not passed Google id to to Mobile kit. call IntentFactory.setAppInfo(...)")
            false
        }
    }

    companion object {
        private val TAG = "fbpresenter"
    }
}
