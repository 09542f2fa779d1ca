/*
 * Handles the login WebView's page events for the WebLogin activity. It clears stored SSI data
 * when a URL carries an unverified-account marker. It hides the splash when a page finishes, or
 * when the network is down and a cached copy exists. After each page start it calls the page's
 * Android bridge function again at set times. Host-lookup failures with no cache show a persistent
 * no-network snackbar whose retry reloads through WebLogin.loadUrl.
 */
package com.tallavik.android.ui.activity

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tallavik.android.ui.utils.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoroutineScopeHolder2

class LoginWebViewClient(private val login: WebLogin) : WebViewClient() {

    companion object {
        fun retryPageLoad(login: WebLogin, it: View) {
            // The clicked view is not used, and retry just repeats the activity's own load.
            with(login) { loadUrl() }
        }
    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
        login.log("onLoadResource:$url")
        // This check runs for every resource, not just navigations, so any loaded URL with either
        // marker also clears SSI data and all cookies.
        if (url.contains("external_auth=unverified_account") || url.contains("thirdparty_linkinfo")) {
            Log.e("mkit_ssi", "unverified account.clearing all sdk2")
            login.clearAllSSI()
            CookieManager.getInstance().removeAllCookie()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        login.log("onPageFinished:$url")
        // Without the cached flag, or in edit screen mode, the splash stays up after the page
        // finishes.
        if (login.prefs.getBoolean("cached", false) && !login.editScreenMode)
            login.hideSplashFragment()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        login.log("onPageStarted:$url")
        // These calls run at page start, before the page's own scripts have necessarily loaded,
        // which is why the enable call is repeated later.
        login.webView!!.loadUrl("javascript:window.RazerAndroidMk = true;")
        login.webView!!.loadUrl("javascript:window._rzrEnableAndroidMk();")
        // Enable the page bridge again a few times while the page scripts load
        CoroutineScopeHolder2.launch(Dispatchers.IO) {
            delay(1500)
            withContext(Dispatchers.Main) {
                login.webView!!.loadUrl("javascript:window._rzrEnableAndroidMk();")
            }
            delay(1000)
            withContext(Dispatchers.Main) {
                login.webView!!.loadUrl("javascript:window._rzrEnableAndroidMk();")
            }
            delay(1000)
            withContext(Dispatchers.Main) {
                login.webView!!.loadUrl("javascript:window._rzrEnableAndroidMk();")
            }
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        login.log("onReceivedError:" + error.errorCode + ":" + error.description)
        // Only DNS lookup failures are handled, and other error codes are just logged.
        when (error.errorCode) {
            WebViewClient.ERROR_HOST_LOOKUP -> {
                val cached = login.prefs.getBoolean("cached", false)
                if (cached) {
                    login.hideSplashFragment()
                } else {
                    val layout = login.findViewById<View>(android.R.id.content)
                    val snack = UiUtils.createNoNetworkSnackbarPersistentWithRetry(
                        login,
                        layout,
                        View.OnClickListener { retryPageLoad(login, it) }
                    )
                    snack.h()
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        // Unlike onLoadResource, this clears SSI data but not cookies, and it returns the default
        // result so navigation goes on as usual.
        if (url.contains("external_auth=unverified_account")) {
            Log.e("mkit_ssi", "unverified account.clearing all sdk1")
            login.clearAllSSI()
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
