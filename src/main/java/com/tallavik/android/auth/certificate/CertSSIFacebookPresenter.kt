package com.tallavik.android.auth.certificate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.tallavik.android.auth.view.OOBEiSSIView

/**
 * Adds Facebook login to the SSI presenter, with the login callback registered on a callback
 * manager.
 */
class CertSSIFacebookPresenter(context: Context?, ssiLoginLoginView: OOBEiSSIView?) :
    CertSSIPresenter(context, ssiLoginLoginView) {
    private var facebookCallbackManager: CallbackManager? = null

    override fun clearDefaults() {
        super.clearDefaults()
        clearFbAccount()
    }

    fun clearFbAccount() {
        try {
            // Errors from the Facebook side are logged and dropped.
            LoginManager.getInstance().logOut()
        } catch (ignore: Exception) {
            Log.e(TAG, Log.getStackTraceString(ignore))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate() {
        super.onCreate()
        // Nothing is registered without a Facebook id, and onActivityResult then does nothing for
        // Facebook.
        if (mHasFacebook) {
            facebookCallbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    handleFacebook(result.accessToken.token)
                }

                override fun onCancel() {
                    getSSILoginView().onSSIFailedUserDeclined()
                }

                override fun onError(error: FacebookException) {
                    Log.d("ssi", "facebook error:" + error.message)
                    // The error text is matched on this code to show a localized message in place
                    // of the raw one.
                    if (error.message!!.contains("1340031")) {
                        getSSILoginView().onSSIFailedGeneral(
                            "Facebook: " + mContext.getString(com.tallavik.android.auth.ssifacebook.R.string.fb_error_60min)
                        )
                    } else {
                        getSSILoginView().onSSIFailedGeneral("Facebook: " + error.message)
                    }
                    // Besides the general failure, a connection failure is also reported as no
                    // network; any other error is reported as the app not being published.
                    if (error.message!!.contains("connect failed")) {
                        getTOSCommonView()!!.onNoNetwork()
                    } else {
                        getSSILoginView().onSSIFailedFacebookAppNotPublishedPublicly()
                    }
                }
            })
        }
    }

    fun startFacebookLogin(): Boolean {
        if (mHasFacebook) {
            getSSILoginView().onFacebookStart()
            // With no current token a fresh login is started (read permissions only); with one,
            // its value is handed straight to handleFacebook.
            val current = AccessToken.getCurrentAccessToken()
            if (current == null) {
                LoginManager.getInstance().logInWithReadPermissions(mContext as Activity, listOf("email", "public_profile"))
            } else {
                handleFacebook(current.token)
            }
            return true
        }
        // Reached only when no Facebook id was set on the config.
        throw IllegalStateException("You have not passed Facebook id to to Mobile kit. call IntentFactory.setAppInfo(...)")
    }

    companion object {
        private const val TAG = "fbpresenter"
    }
}
