/*
 * Signs a user in through an external identity provider and turns the outcome into calls on an
 * OOBEiSSIView. Each provider path ends in handleSSI, which records the provider and token and
 * calls loginWithThirdParyProvider. That method runs the login on a background coroutine and hands
 * the result or exception to consumeSSIResult on the main thread. A terms-of-service response
 * stores a session token that onTOSAccepted later passes to loginWithThirdParyProviderResume.
 * Subclasses supply the Facebook and Google token handling, activity results and default clearing.
 */
package com.tallavik.android.auth.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tallavik.android.auth.activity.base.StatefulBaseActivity
import com.tallavik.android.auth.model.ConflictWithAccountManagerStorageException
import com.tallavik.android.auth.model.ModelCache
import com.tallavik.android.auth.model.SynapseAuthenticationConfig
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBEiSSIView
import com.tallavik.android.core.CopException
import com.tallavik.android.core.InvalidAccessTokenException
import com.tallavik.android.core.InvalidTokenException
import com.tallavik.android.core.NotLoggedInException
import com.tallavik.android.core.Requires2FaException
import com.tallavik.android.core.RequiresTOSException
import com.tallavik.android.core.SSIConflictException
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import unnamed.CrashAnalytics
import unnamed.UnreachableCode

/**
 * The constructor requires the view to be a StatefulBaseActivity, and ssiLoginView later casts
 * mView to OOBEiSSIView, so the view passed in must be both.
 */
abstract class OOBESSIPresenter(context: Context?, view: OOBEiSSIView?) : OOBECommonPresenter(context, view) {
    companion object {
        private const val TAG = "OOBESSIPresenter"
    }

    private val firstRun = true
    private val RC_SIGN_IN = 33
    private var mHasFacebook = false
    private var mHasGoogle = false
    private var mHasTwitch = false
    private var mHasQQ = false
    /**
     * Written by handleSSI on every sign-in attempt and holding the most recent provider name and
     * token.
     */
    private var mLastSSIProvider: String? = null
    private var mLastSSIAccessToken: String? = null
    /**
     * Filled only when consumeSSIResult receives a RequiresTOSException, and read by
     * onTOSAccepted, so that exception must arrive before acceptance or the resume call gets null.
     */
    private var mTosSessionToken: String? = null
    private var mTosScope: String? = null

    /**
     * A view of the wrong type is reported through UnreachableCode and then stops construction
     * with a NullPointerException.
     */
    init {
        if (view !is StatefulBaseActivity) {
            UnreachableCode.unreachable("View should be StatefulBaseActivity")
            throw NullPointerException()
        }
    }

    abstract fun startFacebookLogin(): Boolean
    abstract fun extractGoogleToken()
    abstract override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent)
    protected val ssiLoginView: OOBEiSSIView
        @get:JvmName("getSSILoginView")
        get() = mView as OOBEiSSIView

    abstract override fun onCreate()

    /**
     * Returns true once the Google flow has been handed to loginGoogle, or false if the Google
     * flag is not set.
     */
    fun startGoogleLogin(): Boolean {
        if (mHasGoogle) {
            ssiLoginView.onGoogleStart()
            loginGoogle()
            return true
        } else {
            UnreachableCode.unreachable("You have not passed Google id to to Mobile kit. call IntentFactory.setAppInfo(...)")
            return false
        }
    }

    abstract fun loginGoogle()
    /**
     * Returns false without touching the WebView if the Twitch flag is not set. Otherwise it sets
     * up the WebView, loads the authorize URL and returns true before any result is known, because
     * the token is picked up later by the client's callbacks.
     */
    fun startTwitchLogin(webView: WebView): Boolean {
        if (mHasTwitch) {
            ssiLoginView.onTwitchStart()
            webView.settings.javaScriptEnabled = true
            val manufacturer = Build.MANUFACTURER
            webView.loadUrl("about:blank")
            // Only on devices whose manufacturer string contains the checked substring is the page
            // zoomed out to fit the wide viewport.
            if (manufacturer != null && manufacturer.lowercase(Locale.getDefault()).contains("razer")) {
                webView.setInitialScale(1)
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
            }
            val webSettings = webView.settings
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.clearHistory()
            // The configured callback plus "?provider=twitch" is sent as redirect_uri, and the
            // client below recognises that redirect by its "thirdparty_callback" text.
            val callback = ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_SSI_CALLBACK") + "?provider=twitch"
            Locale.getDefault().iso3Language
            // Chinese adds the region, so zh with country CN becomes "zh-cn", while English stays
            // "en".
            var language = Locale.getDefault().language
            if (language != null && language.lowercase(Locale.getDefault()) == "zh") {
                language += "-" + Locale.getDefault().country.lowercase(Locale.getDefault())
            }
            // twitchId becomes client_id, so it must be set before this call.
            val url =
                "https://api.twitch.tv/kraken/oauth2/authorize?response_type=token&client_id=" + twitchId + "&redirect_uri=" + callback + "&scope=user_read&lang=" + language
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // The implicit flow returns the token in the fragment. Turning
                    // "cb?provider=twitch#access_token=abc" into
                    // "cb?provider=twitch&access_token=abc" lets getQueryParameter read it.
                    val url1 = url.replace("#", "&")
                    val mUri = Uri.parse(url1)
                    // The WebView is hidden and reset to a blank page after the token is passed
                    // on, so the callback page is never shown.
                    if (url1.contains("thirdparty_callback") && url1.contains("access_token")) {
                        webView.visibility = View.GONE
                        val code = mUri.getQueryParameter("access_token")
                        handleTwitch(code)
                        webView.loadUrl("about:blank")
                    } else if (mUri.getQueryParameter("error") != null) {
                        webView.loadUrl("about:blank")
                        webView.visibility = View.GONE
                        val ssiLoginView = ssiLoginView
                        ssiLoginView?.onSSIFailedToGetTwitchAccount()
                    }
                }

                // Returning true stops the WebView from loading the URL itself, and returning
                // false lets the load go ahead.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    super.shouldOverrideUrlLoading(view, url)
                    val mUri = Uri.parse(url)
                    // A callback URL that carries an access token returns false and loads
                    // normally, so onPageStarted can extract the token.
                    if (mUri.host.contains("razer") && url.contains("thirdparty_callback")) {
                        if (mUri.getQueryParameter("error") != null) {
                            webView.loadUrl("about:blank")
                            webView.visibility = View.GONE
                            val ssiLoginView = ssiLoginView
                            if (ssiLoginView != null) {
                                ssiLoginView.onSSIFailedToGetTwitchAccount()
                                return false
                            }
                        } else if (!url.contains("access_token")) {
                            return true
                        }
                    } else if (url.contains("password_resets") || url.contains("page=terms_of_service") || url.contains("terms-of-service") || url.contains("page=privacy_policy") || url.contains("privacy-policy")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            mContext.startActivity(intent)
                        } catch (e: Exception) {
                            Log.e(TAG, Log.getStackTraceString(e))
                        }
                        webView.visibility = View.GONE
                        return true
                    }
                    return false
                }
            }
            webView.loadUrl(url)
            return true
        } else {
            UnreachableCode.unreachable("You have not passed Twitch id to to Mobile kit. call IntentFactory.setAppInfo(...)")
            return false
        }
    }

    /**
     * Removes session cookies first, then all cookies. A failure is logged and sent to
     * CrashAnalytics instead of being thrown.
     */
    private fun clearCookies() {
        try {
            CookieManager.getInstance().removeSessionCookie()
            CookieManager.getInstance().removeAllCookie()
        } catch (ex: Exception) {
            Log.e(TAG, Log.getStackTraceString(ex))
            CrashAnalytics.logException("ExceptionCaught:", ex.message, "exception")
        }
    }

    public override fun onStart() {
        super.onStart()
    }


    private fun handleGoogle(accessToken: String?) {
        handleSSI("google", accessToken)
    }

    private fun handleFacebook(accessToken: String?) {
        handleSSI("facebook", accessToken)
    }

    internal fun handleTwitch(accessToken: String?) {
        handleSSI("twitch", accessToken)
    }

    /**
     * The time stamp goes into lastSigninExecute before the request starts.
     */
    private fun handleSSI(provider: String, accessToken: String?) {
        lastSigninExecute = System.currentTimeMillis()
        mLastSSIAccessToken = accessToken
        mLastSSIProvider = provider
        loginWithThirdParyProvider(accessToken, provider)
    }

    /**
     * The device's ANDROID_ID and the configured client id are sent together with the provider
     * token.
     */
    fun loginWithThirdParyProvider(accessToken: String?, provider: String?) {
        val device_id = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
        val client_id = SynapseAuthenticationConfig.APP_CLIENT_ID
        // The job is kept in lastTask. The body runs on IO and switches to Main only for view
        // calls.
        lastTask = GlobalScope.launch(Dispatchers.IO) {
            Dispatchers.Main {
                ssiLoginView?.onSSIStart()
            }
            var loginResponse: Any?
            try {
                val result = ModelCache.getInstance(mContext).getAuthenticationModel().loginWithThirdParty(
                    accessToken,
                    provider,
                    client_id,
                    device_id,
                    null
                )
                // Cached model data is cleared only after a successful login call. The credential
                // step runs after it and fails if authData is null.
                ModelCache.getInstance(mContext).getAuthenticationModel().clearCachedData()
                val auth = result.authData!!
                loginResponse = getAndSaveUserCredential(auth, null)
            } catch (e: Exception) {
                Log.e(TAG, Log.getStackTraceString(e))
                loginResponse = e
            }
            // Results are dropped when the activity can no longer take UI changes. Anything
            // consumeSSIResult returns that is an Exception is shown as a general failure.
            Dispatchers.Main {
                if (canActivityAcceptUIChanges()) {
                    val unhandled = consumeSSIResult(loginResponse)
                    if (unhandled is Exception) ssiLoginView.onSSIFailedGeneral(unhandled.message)
                }
            }
        }
    }

    /**
     * Follows the same flow as loginWithThirdParyProvider, but continues a paused session from its
     * tokens. Here a result that consumeSSIResult leaves unhandled is not shown to the user.
     */
    fun loginWithThirdParyProviderResume(session_token: String?, read_token: String?, consent_token: String?) {
        lastTask = GlobalScope.launch(Dispatchers.IO) {
            Dispatchers.Main {
                ssiLoginView?.onSSIStart()
            }
            var loginResponse: Any?
            try {
                val result = ModelCache.getInstance(mContext).getAuthenticationModel().loginWithThirdPartyResume(
                    session_token,
                    read_token,
                    consent_token
                )
                ModelCache.getInstance(mContext).getAuthenticationModel().clearCachedData()
                val auth = result.authData!!
                loginResponse = getAndSaveUserCredential(auth, null)
            } catch (e: Exception) {
                Log.e(TAG, Log.getStackTraceString(e))
                loginResponse = e
            }
            Dispatchers.Main {
                if (canActivityAcceptUIChanges()) consumeSSIResult(loginResponse)
            }
        }

    }

    /**
     * Passes the session token stored from the last RequiresTOSException, along with mReadToken
     * and mConsentToken.
     */
    public override fun onTOSAccepted() {
        loginWithThirdParyProviderResume(mTosSessionToken, mReadToken, mConsentToken)
    }

    abstract fun clearDefaults()
    /**
     * Returns null whenever the result was turned into a view call, and otherwise returns the
     * result unchanged so the caller can decide. The instanceof checks run in order, so the first
     * matching type wins.
     */
    fun consumeSSIResult(result: Any?): Any? {
        if (result is CopException || result is InvalidTokenException || result is InvalidAccessTokenException || result is GeneralSecurityException || result is NotLoggedInException || result is InterruptedException) {
            val ex = result as Exception
            // Both branches clear defaults. A message containing "unverified account" gets its own
            // view callback, and any other message goes to onSSIFailedGeneral.
            return if (ex.message?.contains("unverified account") == true) {
                clearDefaults()
                ssiLoginView.onSSIFailedUnverifiedProvider()
                null
            } else {
                clearDefaults()
                ssiLoginView.onSSIFailedGeneral(ex.message)
                null
            }
        } else if (result is RequiresTOSException) {
            val err = result
            mTosSessionToken = err.tosOauth2session_token
            mTosScope = err.tosScope
            // When the view handles terms automatically, the flow starts with mContext cast to
            // Activity, so the context must be an Activity. Otherwise the view is asked to show
            // the terms for the stored session token.
            if (tosCommonView!!.handleTosAutomatically()) {
                startTOSFlow(mContext as Activity)
                return null
            }
            tosCommonView!!.onShowTos(mTosSessionToken)
            return null
        } else if (result is Requires2FaException) {
            tosCommonView!!.onTFARequired(result)
            return null
        } else if (result is IOException) {
            tosCommonView!!.onNoNetwork()
            return null
        } else if (result is SSIConflictException) {
            val ex = result
            ssiLoginView.onSSIConflict(ex.link_key, ex.email, ex.razer_id, ex.avatar)
            return null
        } else if (result is ConflictWithAccountManagerStorageException) {
            ssiLoginView.onSSIFailedGeneral(String.format("Unable to access Razer account - incompatible with %1\$s", authenticatorPackageLabel))
            return null
        } else if (result is Boolean) {
            ssiLoginView.onSSISuccess()
            return null
        }
        // Other exceptions, such as ones thrown on a null authData, fall through to here.
        return result
    }

    var twitchId: String? = null
        get() = field
        set(tID) {
            field = tID
        }
    var googleRetries: Int = 0
        get() = field
        set(retries) {
            field = retries
        }

}
