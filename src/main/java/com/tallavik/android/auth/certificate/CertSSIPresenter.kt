/*
 * Runs third-party sign-in for an onboarding view. A provider access token goes through handleSSI
 * into a coroutine on the IO dispatcher, which exchanges it with the authentication model and
 * turns the returned access token into an Account in executeLogin. Results and exceptions from
 * both login calls are switched to the main thread and passed to consumeSSIResult, which maps them
 * to one callback on the SSI or TOS view. When terms of service must be accepted, the session
 * token is kept so onTOSAccepted can resume the login through loginWithThirdParyProviderResume.
 * startTwitchLogin runs the Twitch OAuth page in a WebView, reads the token from the redirect URL
 * and depends on onCreate having set the provider flags first.
 */
package com.tallavik.android.auth.certificate

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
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
import com.tallavik.android.auth.presenter.OOBECommonPresenter
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBEiSSIView
import com.tallavik.android.core.CopException
import com.tallavik.android.core.InvalidAccessTokenException
import com.tallavik.android.core.InvalidTokenException
import com.tallavik.android.core.NotLoggedInException
import com.tallavik.android.core.Requires2FaException
import com.tallavik.android.core.RequiresTOSException
import com.tallavik.android.core.SSIConflictException
import com.tallavik.android.core.TFAFailed
import com.tallavik.android.core.UnableToExtactEmail
import com.tallavik.android.core.UnauthorizedException
import com.tallavik.android.core.UsageException
import com.tallavik.android.core.WSException
import com.tallavik.android.core.cop.SSILoginResponse

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException

import unnamed.UnreachableCode

/**
 * Holds login state shared by the sign-in coroutines, the Twitch WebView client and the
 * terms-of-service resume path; mContext, mView, lastTask and the read and consent tokens come
 * from OOBECommonPresenter.
 */
abstract class CertSSIPresenter(context: Context?, view: OOBEiSSIView?) : OOBECommonPresenter(context, view) {
    /**
     * Provider flags are set in onCreate from whether the matching configuration id is non-empty;
     * in this class only mHasTwitch is read, to gate startTwitchLogin.
     */
    var mHasQQ = false
    var mHasWechat = false
    var mHasTwitch = false
    /**
     * Written by handleSSI for the most recent attempt, together with mLastSSIAccessToken.
     */
    private var mLastSSIProvider: String? = null
    @JvmField
    protected var mHasFacebook = false
    @JvmField
    protected var mHasGoogle = false
    private var mLastSSIAccessToken: String? = null
    /**
     * Session token from the last RequiresTOSException; only consumeSSIResult sets it, and
     * onTOSAccepted passes it to the resume call.
     */
    var lastSSiSessionToken: String? = null
        private set
    var firstRun = true

    init {
        // The is check is false for null as well, so a null view is rejected here too.
        if (view !is StatefulBaseActivity) {
            UnreachableCode.fail("View should be StatefulBaseActivity")
            throw NullPointerException()
        }
    }

    /**
     * Exchanges a provider access token for an Account in the background. The device id and client
     * id are read on the calling thread before launch, and the job is kept in lastTask. On success
     * SIGNIN is stored as the authentication method before the account is reported.
     */
    fun loginWithThirdParyProvider(accessToken: String?, provider: String?, additionalParameters: HashMap<String, String>? = null) {
        val thisMachineId = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
        val clientId = SynapseAuthenticationConfig.APP_CLIENT_ID
        lastTask = GlobalScope.launch(Dispatchers.IO) {
            // onSSIStart runs on the main thread before the network call starts.
            withContext(Dispatchers.Main) { getSSILoginView()?.onSSIStart() }
            try {
                val response = ModelCache.getInstance(mContext).authenticationModel
                        .loginWithThirdParty(accessToken, provider, clientId, thisMachineId, additionalParameters)
                val account = executeLogin(response)
                // commit() writes synchronously, which blocks only the IO thread this block runs
                // on.
                ConfigurationHelper.getInstance(mContext)
                        .preferences
                        .edit()
                        .putString("AUTHENTICATION_METHOD", AUTHENTICATION_METHOD.SIGNIN.toString())
                        .commit()
                withContext(Dispatchers.Main) {
                    // Drops the result when the host activity is finishing, so no view callback
                    // runs on a closing screen.
                    if (mContext is Activity && (mContext as Activity).isFinishing) {
                        return@withContext
                    }
                    consumeSSIResult(account)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (mContext is Activity && (mContext as Activity).isFinishing) {
                        return@withContext
                    }
                    // consumeSSIResult hands back the exception only when no branch matched it,
                    // e.g. a JSONException, which then falls back to the general failure callback.
                    if (consumeSSIResult(e) is Exception) getSSILoginView().onSSIFailedGeneral(e.message)
                }
            }
        }
    }

    /**
     * Finishes a login that was paused for terms of service, using the stored session token plus
     * the read and consent tokens. Unlike the first call, it picks SIGNUP or SIGNIN from the
     * account's registration time.
     */
    fun loginWithThirdParyProviderResume(sessionToken: String?, readToken: String?, consentToken: String?) {
        lastTask = GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { getSSILoginView()?.onSSIStart() }
            // A failure of the login call is reported to the view; only NotLoggedInException from
            // reading the user data is caught separately below.
            val account = try {
                val response = ModelCache.getInstance(mContext).authenticationModel
                        .loginWithThirdPartyResume(sessionToken, readToken, consentToken)
                executeLogin(response)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (mContext is Activity && (mContext as Activity).isFinishing) {
                        return@withContext
                    }
                    if (consumeSSIResult(e) is Exception) getSSILoginView().onSSIFailedGeneral(e.message)
                }
                // Leaving the launch block here means the user-data step below only runs with an
                // account in hand.
                return@launch
            }
            try {
                val user = CertAuthenticationModel.getInstance().getUserDataFromAccount(account)
                val accoundCreated = user.getRegisteredDated()
                // Example: registered 120000 ms ago gives 120000 < 180000, so SIGNUP is stored;
                // registered 200000 ms ago stores SIGNIN.
                val now = System.currentTimeMillis()
                // an account registered within the last three minutes counts as a sign-up
                ConfigurationHelper.getInstance(mContext).preferences.edit().putString("AUTHENTICATION_METHOD", (if (now - accoundCreated!! < 180 * 1000) AUTHENTICATION_METHOD.SIGNUP else AUTHENTICATION_METHOD.SIGNIN).toString()).commit()
            } catch (e: NotLoggedInException) {
                // Only the stored method is skipped; the account is still reported as a success
                // below.
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                if (mContext is Activity && (mContext as Activity).isFinishing) {
                    return@withContext
                }
                consumeSSIResult(account)
            }
        }
    }

    @Throws(InvalidTokenException::class, CopException::class, IOException::class, InvalidAccessTokenException::class,
            UsageException::class, WSException::class, RequiresTOSException::class, JSONException::class,
            Requires2FaException::class, GeneralSecurityException::class, UnauthorizedException::class, TFAFailed::class)
    /**
     * Clears the authentication model's cached data, then turns the response's access token into
     * an Account through createSignedCertAccessToken, passing null for its other two arguments.
     * Any exception propagates to the caller's catch, which routes it to consumeSSIResult.
     */
    private suspend fun executeLogin(response: SSILoginResponse): Account {
        val model = ModelCache.getInstance(mContext).authenticationModel
        model.clearCachedData()
        val accessToken = response.access_token
        val account = createSignedCertAccessToken(accessToken, null, null)
        return account
    }

    //region handle current ssi calback
    open fun clearDefaults() {
        // Removes session cookies and then all cookies from the WebView cookie store; an exception
        // is only logged, never rethrown.
        try {
            CookieManager.getInstance().removeSessionCookie()
            CookieManager.getInstance().removeAllCookie()
        } catch (e: Exception) {
            Log.e(OOBECommonPresenter::class.java.simpleName, Log.getStackTraceString(e))
        }
    }

    /**
     * Handle a third-party login result and report it to the view.
     *
     * @param object the login result or the exception it failed with
     * @return null if the result was handled, otherwise the unhandled object
     */
    fun consumeSSIResult(`object`: Any?): Any? {
        // Branches are tested in order, so an object matching several types takes the first. This
        // group shares one path: cookies are cleared, and a message containing "unverified
        // account" gets its own callback while any other message goes to the general failure
        // callback.
        if (`object` is CopException || `object` is InvalidTokenException
                || `object` is InvalidAccessTokenException
                || `object` is GeneralSecurityException
                || `object` is NotLoggedInException
                || `object` is InterruptedException) {
            val copException = `object` as Exception
            val message = copException.message
            // A null message fails the == true test and falls through to the general callback.
            if (message?.contains("unverified account") == true) {
                clearDefaults()
                getSSILoginView().onSSIFailedUnverifiedProvider()
                return null
            }
            clearDefaults()
            getSSILoginView().onSSIFailedGeneral(copException.message)
            return null
        } else if (`object` is UnableToExtactEmail) {
            getSSILoginView().onSSIFailedEmailNotPresent()
            return null
        } else if (`object` is RequiresTOSException) {
            // If the TOS view handles terms automatically, the flow starts from here with mContext
            // cast to Activity; otherwise the view gets the session token to show the terms
            // itself.
            val exc = `object`
            lastSSiSessionToken = exc.tosOauth2session_token
            if (getTOSCommonView()!!.handleTosAutomatically()) {
                startTOSFlow(mContext as Activity)
                return null
            }
            getTOSCommonView()!!.onShowTos(lastSSiSessionToken)
            return null
        } else if (`object` is TFAFailed) {
            getTOSCommonView()!!.onTFALImitReached()
            return null
        } else if (`object` is Requires2FaException) {
            getTOSCommonView()!!.onTFARequired(`object`)
            return null
        } else if (`object` is IOException) {
            getTOSCommonView()!!.onNoNetwork()
            return null
        } else if (`object` is SSIConflictException) {
            val e = `object`
            getSSILoginView().onSSIConflict(e.link_key, e.email, e.razer_id, e.avatar)
            return null
        } else if (`object` is ConflictWithAccountManagerStorageException) {
            getSSILoginView().onSSIFailedGeneral(String.format("Unable to access Razer account - incompatible with %1\$s", authenticatorPackageLabel))
            return null
        } else if (`object` is Account || `object` is Boolean) {
            getSSILoginView().onSSISuccess()
            return null
        }
        // Anything unmatched is returned unchanged; null matches no type and comes back as null,
        // the same as a handled result.
        return `object`
    }

    /**
     * Unchecked cast of mView; it throws if mView is not an OOBEiSSIView.
     */
    fun getSSILoginView(): OOBEiSSIView {
        return mView as OOBEiSSIView
    }

    fun handleFacebook(accessToken: String?) {
        // The view gets the token first; only when onSSITokenAquired returns false does the
        // presenter log in itself.
        if (!getSSILoginView().onSSITokenAquired("facebook", accessToken, null, null)) {
            handleSSI("facebook", accessToken)
        }
    }

    fun handleSSI(provider: String?, accessToken: String?) {
        // Records the attempt time in lastSigninExecute along with the token and provider before
        // starting the login.
        lastSigninExecute = System.currentTimeMillis()
        mLastSSIAccessToken = accessToken
        mLastSSIProvider = provider
        loginWithThirdParyProvider(accessToken, provider, null)
    }

    fun handleTwitch(accessToken: String?) {
        handleSSI("twitch", accessToken)
    }

    override fun onCreate() {
        super.onCreate()
        // Each flag is true when its configuration string is non-empty; TextUtils.isEmpty also
        // treats null as empty.
        mHasQQ = !TextUtils.isEmpty(ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_QQ_ID"))
        mHasTwitch = !TextUtils.isEmpty(ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_TWITCH_ID"))
        mHasFacebook = !TextUtils.isEmpty(ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_FACEBOOK_ID"))
        mHasGoogle = !TextUtils.isEmpty(ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_GOOGLE_ID"))
        mHasWechat = !TextUtils.isEmpty(ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_WECHAT_ID"))
    }

    override fun onTOSAccepted() {
        // Resumes with the session token saved from the RequiresTOSException and the read and
        // consent tokens held by the base presenter.
        loginWithThirdParyProviderResume(lastSSiSessionToken, mReadToken, mConsentToken)
    }
    //endregion

    fun startTwitchLogin(webView: WebView): Boolean {
        // Returns true once the Twitch page is loading, and false when no Twitch id is configured.
        if (mHasTwitch) {
            getSSILoginView().onTwitchStart()
            webView.settings.javaScriptEnabled = true
            val manufacturer = Build.MANUFACTURER
            // Blanks the WebView first; the client set below ignores about:blank pages.
            webView.loadUrl("about:blank")
            if (manufacturer != null) {
                // On devices whose manufacturer name contains this substring, the page is scaled
                // out to its overview width.
                if (manufacturer.lowercase(Locale.getDefault()).contains("razer")) {
                    webView.setInitialScale(1)
                    webView.settings.loadWithOverviewMode = true
                    webView.settings.useWideViewPort = true
                }
            }
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.clearHistory()

            // redirect URL used after a successful login
            val cb = ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_SSI_CALLBACK")
            val callback = "${cb}?provider=twitch"
            // Chinese locales get the lowercased country appended, e.g. language zh with country
            // CN becomes zh-cn; other languages pass through unchanged.
            var language = Locale.getDefault().language
            if (language != null) {
                if (language.lowercase(Locale.getDefault()) == "zh") {
                    language += "-" + Locale.getDefault().country.lowercase(Locale.getDefault())
                }
            }
            // The redirect_uri is the configured callback plus provider=twitch; with
            // response_type=token the token comes back in the URL fragment.
            val url = "https://api.twitch.tv/kraken/oauth2/authorize?response_type=token&client_id=${ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_TWITCH_ID")}&redirect_uri=${callback}&scope=user_read&lang=${language}"
            Log.d("ssi", " twitch url:$url")
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, paramUrl: String, favicon: Bitmap?) {
                    super.onPageStarted(view, paramUrl, favicon)
                    Log.d("ssi", "twitch pageStart:${Uri.parse(paramUrl).host}")
                    try {
                        if (paramUrl.lowercase(Locale.getDefault()).contains("about:blank")) return
                        var url = paramUrl
                        // Turning # into & moves the fragment into the query so getQueryParameter
                        // can read it, e.g. cb?provider=twitch#access_token=abc becomes
                        // cb?provider=twitch&access_token=abc.
                        url = url.replace("#", "&")
                        val uri = Uri.parse(url)
                        // The token is taken only when the URL carries both the callback marker
                        // and an access token; the WebView is then hidden and blanked after the
                        // token is handed to handleTwitch.
                        if (url.contains("thirdparty_callback") && url.contains("access_token")) {
                            webView.visibility = View.GONE
                            val token = uri.getQueryParameter("access_token")
                            handleTwitch(token)
                            webView.loadUrl("about:blank")
                            return
                        }
                        // An error parameter on any loaded page ends the flow with the Twitch
                        // failure callback.
                        if (uri.getQueryParameter("error") != null) {
                            webView.loadUrl("about:blank")
                            webView.visibility = View.GONE
                            val loginView = getSSILoginView()
                            loginView?.onSSIFailedToGetTwitchAccount()
                            return
                        }
                    } catch (e: Exception) {
                    }
                }

                // Returning false lets the WebView load the URL and true keeps it out. Callback
                // URLs on the expected host stay in the WebView so onPageStarted can read the
                // token, while password-reset, terms and privacy links open in an external viewer.
                // A URL with no host makes host!! throw, and the catch then lets the WebView load
                // it.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        super.shouldOverrideUrlLoading(view, url)
                        val uri = Uri.parse(url)
                        val host = uri.host
                        Log.d("ssi", "shouldOverrideUrlLoading:$host")
                        if (host!!.contains("razer") && url.contains("thirdparty_callback")) {
                            if (uri.getQueryParameter("error") != null) {
                                webView.loadUrl("about:blank")
                                webView.visibility = View.GONE
                                val view = getSSILoginView()
                                if (view != null) {
                                    view.onSSIFailedToGetTwitchAccount()
                                    return false
                                }
                                return false
                            }
                            if (url.contains("access_token")) {
                                return false
                            }
                        } else if (url.contains("password_resets") || url.contains("page=terms_of_service") || url.contains("terms-of-service") || url.contains("page=privacy_policy") || url.contains("privacy-policy")) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(url)
                                mContext.startActivity(intent)
                            } catch (e: Exception) {
                                Log.e(OOBECommonPresenter::class.java.simpleName, Log.getStackTraceString(e))
                            }
                            webView.visibility = View.GONE
                        } else {
                            return false
                        }
                        // Reached after the external-link branch, or for a callback URL with
                        // neither an error nor a token, so those pages are not loaded in the
                        // WebView.
                        return true
                    } catch (e: Exception) {
                    }
                    return false
                }
            }
            webView.loadUrl(url)
            return true
        } else {
            // Without a configured Twitch id nothing is loaded and the view gets no callback.
            UnreachableCode.fail("You have not passed Twitch id to to Mobile kit. call IntentFactory.setAppInfo(...)")
            return false
        }
    }
}
