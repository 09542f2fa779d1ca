/*
 * Hosts the sign-in web app in a WebView and links it to native password, Google, Facebook and
 * WeChat sign-in and WebAuthn flows. The page sends requests as JavaScript alerts. onJsAlert
 * passes each alert from the login origin to consumeMessage, which parses it as JSON and acts on
 * its "action" field. The activity replies by loading "javascript:callJSFromClient(...)" URLs
 * built by the inject* methods, so each reply only works if the loaded page defines that function.
 * Presenters and the WebAuthn service report back through the view and listener callbacks, and
 * most failures end in injectLogout. editScreenMode, fixed in onCreate from whether a user is
 * already logged in, decides how the configuration handshake ends.
 */
package com.tallavik.android.ui.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit

import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.auth.certificate.CertLoginPresenter
import com.tallavik.android.auth.certificate.CertSSIFacebookPresenter
import com.tallavik.android.auth.certificate.CertSSIGooglePresenter
import com.tallavik.android.auth.model.SynapseAuthenticationConfig
import com.tallavik.android.auth.presenter.CertSSIWechatPresenter
import com.tallavik.android.auth.presenter.OOBEPresenter
import com.tallavik.android.auth.services.RazerWebauthNCredentials
import com.tallavik.android.auth.services.WebAuthNService
import com.tallavik.android.auth.services.WebAuthnListener
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBEiLoginView
import com.tallavik.android.auth.view.OOBEiSSIView
import com.tallavik.android.core.Requires2FaException
import com.tallavik.android.core.cop.OAuthRequest
import com.tallavik.android.ui.R
import com.tallavik.android.ui.base.UiConfig
import com.tallavik.android.ui.fragment.SplashFragment
import com.tallavik.android.ui.utils.UiUtils
import com.tallavik.android.ui.wxapi.WXEntryActivityAbs
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import android.content.pm.PackageManager.PackageInfoFlags
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.tallavik.android.ui.presenter.Presenter
import unnamed.BitmapSaver

/**
 * Implements the login and SSI view callbacks, the WebAuthn listener and the WeChat event handler,
 * so results from every native flow arrive in this activity and are forwarded to the page as
 * callJSFromClient calls.
 */
class WebLogin : BgCustomizableActivity(), OOBEiLoginView, OOBEiSSIView, WebAuthnListener, IWXAPIEventHandler {
    /**
     * Base address of the login page, set in onCreate from the test-server flag. loadUrl, the
     * cookie setup and isLoginOrigin all read it, so it stays null, and those calls cannot work,
     * until onCreate has run.
     */
    var url: String? = null
    private var webView: WebView? = null
    /**
     * Second WebView laid over the main one for links the page asks to open (OPEN_URL). It is
     * hidden again on CLOSE_SSI, on a back press, or when it starts a page whose URL contains
     * "ssi-result".
     */
    private var webViewExternalLinks: WebView? = null
    var fragmentContainer: FrameLayout? = null
    private var presenter: CertLoginPresenter? = null
    private var googlePresenter: CertSSIGooglePresenter? = null
    private var facebookPresenter: CertSSIFacebookPresenter? = null
    private var wechatPresenter: CertSSIWechatPresenter? = null
    private var mConnectivityManager: ConnectivityManager? = null
    var hasNetwork: Boolean? = null
    /**
     * Registered in onCreate for both connectivity and Wi-Fi state broadcasts and unregistered in
     * onDestroy. Every broadcast reruns checkNetwork, which can switch the main WebView to
     * no-cache loading.
     */
    var networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkNetwork(true)
        }
    }
    var splashFragment: SplashFragment? = null
    /**
     * Holds an OAuth2 reply from onNonSDKSSI until the next page finish. checkIfNeedTokenInject
     * then passes it to the page once and sets it back to null.
     */
    private var injectRazerToken: String? = null
    /**
     * Callback that the main WebView's file chooser is waiting on. It is stored by
     * onShowFileChooser and completed in onActivityResult for request code 64.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Backup-code message kept while storage permission is requested. onRequestPermissionsResult
     * replays it for request code 68 once the permission is granted.
     */
    private var tempBackupCodes: JSONObject? = null
    /**
     * True for DL_BACKUP_CODE, which inserts the image into the media store, and false for
     * DL_PRINT_BACKUP_CODE, which hands it to BitmapSaver. It is kept so the choice survives the
     * permission round trip.
     */
    private var photoSave: Boolean = true
    /**
     * Read from the "showBackButton" intent extra. When true, a back press leaves the activity
     * instead of stepping through page history, and hideSplashFragment shows the toolbar with an
     * empty title.
     */
    var showBack: Boolean = false
    /**
     * True when a user was already logged in at onCreate. In that case injectAppConfig ends by
     * sending the stored tokens instead of the guest flag, and SET_LOGIN_SUCCESS_FROM_WEB is
     * ignored.
     */
    private var editScreenMode: Boolean = false
    /**
     * onCreate sets this to true when no user is logged in at start, and
     * SET_LOGIN_SUCCESS_FROM_WEB sets it to true. While it is true, START_LOGOUT messages return
     * early without logging out.
     */
    var isLogginFlowAndLoggedIn = false
    var firstLaunch: Boolean = false
    var base64Flag: Int = 11
    /**
     * The uuid and token from the last web login message. onNoNetwork's retry replays
     * startLoginUsingCop with these values, which are still null if no web login has arrived.
     */
    private var mUuid: String? = null
    private var mToken: String? = null
    private var tokens: String? = null
    private var lastHost: String? = null

    /**
     * Access to shared preferences with default name
     */
    lateinit var prefs: SharedPreferences

    /**
     * Runs when the page reports SET_WEBAPP_READY. A non-empty authorization code left by the
     * WeChat entry activity is handed to the WeChat presenter for a token exchange. An empty code
     * means no pending WeChat sign-in, and nothing happens.
     */
    private fun checkForHangingWechatToken() {
        Log.e("wechattoken", "has auth code:" + WXEntryActivityAbs.getAuthCode().isNotEmpty())
        if (WXEntryActivityAbs.getAuthCode().isNotEmpty()) {
            Log.e(
                "wechattoken",
                "SET_WEBAPP_READY has active token in activity:" + System.identityHashCode(this)
            )
            wechatPresenter?.getWechatAccessToken(WXEntryActivityAbs.getAuthCode())
        }
    }


    /**
     * Called from the main WebView's onPageFinished. The stored reply is cleared before it is sent
     * as THIRDPARTY_CALLBACK, so later page loads never resend it. When nothing is stored, the
     * page is left untouched.
     */
    private fun checkIfNeedTokenInject() {
        if (!TextUtils.isEmpty(injectRazerToken)) {
            val text = "javascript:callJSFromClient('THIRDPARTY_CALLBACK','$injectRazerToken');"
            log("calljs:THIRDPARTY_CALLBACK")
            injectRazerToken = null
            webView!!.loadUrl(text)
        }
    }

    /**
     * The cache mode changes only when a network is connected, and then only to LOAD_NO_CACHE.
     * Offline, the mode is left as it is, so once set, no-cache loading stays in effect.
     */
    private fun checkNetwork(fromNetworkChange: Boolean) {
        if (isNetworkConnected) {
            webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    /**
     * Copies one asset folder into cacheDir or dataDir under the same name, two levels deep. Plain
     * files are copied directly, and each subfolder's entries are copied file by file. For
     * example, "fonts/a.ttf" ends up as dataDir/fonts/a.ttf. An IOException from listing stops the
     * rest of the copy and is only printed.
     */
    private fun copyAssetFolderToData(toCache: Boolean, dataFolder: String) {
        try {
            val assetManager = assets
            val fileList = assetManager.list(dataFolder)
            val targetFolderRoot: File = if (toCache) cacheDir else dataDir
            targetFolderRoot.mkdir()
            val targetFolder = File(targetFolderRoot, dataFolder)
            targetFolder.mkdir()
            for (fileName in fileList!!) {
                val subItems = assetManager.list(dataFolder + "/" + fileName)
                // AssetManager.list returns an empty array for a plain file, so a non-empty
                // listing is what marks this entry as a subfolder.
                if (subItems!!.isNotEmpty()) {
                    val subFolder = File(targetFolder, fileName)
                    subFolder.mkdir()
                    subFolder.createNewFile()
                    for (subFileName in subItems) {
                        val targetFile = File(targetFolder, "$fileName/$subFileName")
                        copyAssetFile(dataFolder + "/" + fileName + "/" + subFileName, targetFile)
                    }
                } else {
                    val targetFile = File(targetFolder, fileName)
                    copyAssetFile(dataFolder + "/" + fileName, targetFile)
                }
            }
            print("")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Streams one asset into the target file in 32 KB chunks. read returns -1 at the end of the
     * stream, which ends the loop. Any exception during open, create or copy is printed and leaves
     * a partial or empty file.
     */
    private fun copyAssetFile(assetPath: String, target: File) {
        try {
            val inStream = BufferedInputStream(assets.open(assetPath))
            target.createNewFile()
            val outStream = BufferedOutputStream(FileOutputStream(target))
            // 1024 * 32 = 32768 bytes per read.
            val buffer = ByteArray(1024 * 32)
            var length: Int
            while (inStream.read(buffer).also { length = it } > 0) {
                outStream.write(buffer, 0, length)
            }
            outStream.flush()
            outStream.close()
            print("")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the IO dispatcher and copies the four asset folders only while the "firstLaunch"
     * preference is still true. It then clears the flag with a synchronous commit and switches to
     * the main thread to load the page, because WebView calls must happen there.
     */
    private fun copyFiles(openAfter: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            if (prefs.getBoolean("firstLaunch", true)) {
                copyAssetFolderToData(true, "WebView")
                copyAssetFolderToData(false, "app_webview")
                copyAssetFolderToData(false, "fonts")
                copyAssetFolderToData(false, "app_textures")
                prefs.edit().putBoolean("firstLaunch", false).commit()
                withContext(Dispatchers.Main) { loadUrl() }
            }
        }
    }

    /**
     * Expects message JSON shaped like {payload:{backupCodes:{email, codesGeneratedAt,
     * codes:[{value, used}]}}}. It fills the backup-codes layout, makes it visible, renders it to
     * a bitmap and saves that bitmap. Any missing key throws JSONException, which is caught, so
     * nothing is saved.
     */
    private fun createBackupCodeImage(job: JSONObject, photo: Boolean) {
        try {
            val payload = job.getJSONObject("payload")
            val backupCodes = payload.getJSONObject("backupCodes")
            val email = backupCodes.getString("email")
            val tvEmail = findViewById<AppCompatTextView>(R.id.backupEmail)
            val tvGenerated = findViewById<AppCompatTextView>(R.id.backupGenerated)
            tvEmail.text = email
            // codesGeneratedAt is read as epoch milliseconds and formatted as a two-digit day,
            // abbreviated month and four-digit year in the device's default locale and time zone.
            val l = backupCodes.getLong("codesGeneratedAt")
            val d = Date(l)
            val df: DateFormat = SimpleDateFormat("dd MMM yyyy")
            val dateText = getString(R.string.generated_on)
            val spannableString = SpannableString("$dateText ${df.format(d)}")
            // The bold span runs from the first colon to the end of the text, so only the date
            // after the label is bold. This relies on the generated_on string containing a colon.
            val indexOfColon = spannableString.toString().indexOf(":")
            val spanStyle = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(
                spanStyle,
                indexOfColon,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvGenerated.text = spannableString
            val holder = findViewById<FrameLayout>(R.id.backupCodesHolder)
            holder.visibility = View.VISIBLE
            val backupCodesArray = backupCodes.getJSONArray("codes")
            val grid = findViewById<GridLayout>(R.id.codesHolder)
            // Codes are matched to the grid's existing children by index, so the layout must
            // already hold at least as many text views as there are codes.
            for (i in 0 until backupCodesArray.length()) {
                val codeObject = backupCodesArray.getJSONObject(i)
                val codeValue = codeObject.getString("value")
                val codeUsed = codeObject.getBoolean("used")
                val backupCode = BackupCode(Objects.requireNonNull(codeValue), codeUsed)
                val tv = grid.getChildAt(i) as AppCompatTextView
                tv.text = backupCode.code
                // Used codes are drawn in gray so that only unused codes stand out in black in the
                // saved image.
                tv.setTextColor(if (backupCode.used) Color.GRAY else Color.BLACK)
            }
            // 220 by 250 dp becomes pixels at the system density. At a density of 2.0, for
            // example, the bitmap is 440 by 500 px.
            val bitmap = createBitmapFromView(holder, 220, 250)
            if (photo) {
                // The media store insert runs on a plain background thread so that writing the
                // image does not block the UI thread.
                object : Thread() {
                    override fun run() {
                        MediaStore.Images.Media.insertImage(contentResolver, bitmap, "backup_codes", null)
                    }
                }.start()
            } else {
                BitmapSaver(this).save(bitmap)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Skips all work once the activity is finishing or destroyed. A failed remove, such as a
     * commit after state was saved, is printed, and the reference is cleared either way. A second
     * call then only repeats the toolbar step.
     */
    private fun hideSplashFragment() {
        if (isDestroyed || isFinishing) return
        if (splashFragment != null) {
            try {
                supportFragmentManager.commit {
                    remove(splashFragment!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            splashFragment = null
        }
        if (showBack) {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            if (toolbar != null) toolbar.visibility = View.VISIBLE
            findViewById<Toolbar?>(R.id.toolbar)?.title = ""
        }
    }


    /**
     * Sends the device language to the page. The lowercase "language-country" tag is used when
     * languageMap contains it, and otherwise only the language code is sent. For example, zh_TW
     * sends "zh-tw", while fr_FR sends "fr".
     */
    private fun inijectLanguageCode() {
        if (isFinishing || isDestroyed) return
        val lang: JSONObject = JSONObject()
        var langStr = Locale.getDefault().language
        val country: String = Locale.getDefault().country
        val tempLangStr = "$langStr-${country.lowercase()}"
        if (languageMap.contains(tempLangStr)) {
            langStr = tempLangStr
        }
        try {
            lang.put("language", langStr)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The JSONObject's string form, such as {"language":"zh-tw"}, is inserted as a JavaScript
        // object literal argument.
        val text = "javascript:callJSFromClient('SET_LANGUAGE'," + lang + ");"
        log("calljs:$text")
        webView!!.loadUrl(text)
        // For Korean, a second SET_LANGUAGE message with "kr" follows the first, so the page ends
        // up with "kr".
        if (langStr.startsWith("ko", true)) {
            try {
                val lang2: JSONObject = JSONObject()
                lang2.put("language", "kr")
                val text = "javascript:callJSFromClient('SET_LANGUAGE'," + lang2 + ");"
                log("calljs:$text")
                webView!!.loadUrl(text)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The raw assertion response is inserted verbatim as the second argument, so it must already
     * be a valid JavaScript expression, such as a JSON object.
     */
    private fun injectAassertredentialsSuccess(otp: String) {
        val text = "javascript:callJSFromClient('WEBAUTHN_ASSERTION_RESULT'," + otp + ");"
        log("calljs:$text")
        webView!!.loadUrl(text)
    }

    /**
     * Resolves the title string from a resource id kept in ConfigurationHelper and sends it,
     * together with a fixed boolean flag, as SET_APP_INFO.
     */
    private fun injectAppName() {
        val appName: JSONObject = JSONObject()
        try {
            val appNameStr = getString(
                ConfigurationHelper.getInstance(this)
                    .getInt("KEY_INT_TITLE_RESOURCE")
            )
            appName.put("appName", appNameStr)
            appName.put("razerText", true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val text = "javascript:callJSFromClient('SET_APP_INFO', $appName);"
        log("calljs:$text")
        webView!!.loadUrl(text)
    }

    /**
     * Sent unconditionally during injectAppConfig. The page receives the literal 1 as the
     * argument.
     */
    private fun injectAppleSigninShow() {
        val showObj: JSONObject = JSONObject()
        try {
            showObj.put("SHOW_APPLE_SSI", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        log("calljs:javascript:callJSFromClient('SHOW_APPLE_SSI',1);")
        webView!!.loadUrl("javascript:callJSFromClient('SHOW_APPLE_SSI',1);")
    }

    /**
     * The same client id is sent under both a snake_case and a camelCase key, so the page can read
     * either spelling.
     */
    private fun injectClientId() {
        val client: JSONObject = JSONObject()
        try {
            client.put("client_id", SynapseAuthenticationConfig.APP_CLIENT_ID)
            client.put("clientId", SynapseAuthenticationConfig.APP_CLIENT_ID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val text = "javascript:callJSFromClient('SET_CLIENT_ID'," + client + ");"
        log("calljs:$text")
        webView!!.loadUrl(text)
    }

    /**
     * Targets the external-links WebView rather than the main one. It runs when that view starts a
     * page whose URL contains "ssi-result".
     */
    private fun injectCloseSSi() {
        val text = "javascript:callJSFromClient('CLOSE_SSI');"
        log("calljs:$text")
        webViewExternalLinks!!.loadUrl(text)
    }

    /**
     * Sent only when a Facebook id is configured. The Google and WeChat variants below follow the
     * same pattern with their own action names.
     */
    private fun injectFacebookSigninShow() {
        val showObj: JSONObject = JSONObject()
        try {
            showObj.put("SHOW_FACEBOOK_SSI", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        log("calljs:javascript:callJSFromClient('SHOW_FACEBOOK_SSI',1);")
        webView!!.loadUrl("javascript:callJSFromClient('SHOW_FACEBOOK_SSI',1);")
    }

    private fun injectGoogleSigninShow() {
        val showObj: JSONObject = JSONObject()
        try {
            showObj.put("SHOW_GOOGLE_SSI", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        log("calljs:javascript:callJSFromClient('SHOW_GOOGLE_SSI',1);")
        webView!!.loadUrl("javascript:callJSFromClient('SHOW_GOOGLE_SSI',1);")
    }

    /**
     * Maps the configured skip flag to 1 or 0. For example, a true KEY_BOOLEAN_HAS_SKIP loads
     * "javascript:callJSFromClient('SHOW_GUEST_LOGIN',1);".
     */
    private fun injectHasGuest() {
        var text = "javascript:callJSFromClient('SHOW_GUEST_LOGIN',"
        val hasGuestInt =
            ConfigurationHelper.getInstance(this).getBoolean("KEY_BOOLEAN_HAS_SKIP")
        text = text + (if (hasGuestInt) 1 else 0) + ");"
        log("calljs:$text")
        webView!!.loadUrl(text)
    }


    /**
     * Sends the logged-in uuid and JWT as an object literal. A null value is dropped from the
     * object rather than sent as null, because JSONObject.put with a null value removes the key.
     */
    private fun injectJWTToken() {
        val tokenall: JSONObject = JSONObject()
        try {
            tokenall.put("uuid", CertAuthenticationModel.getInstance().loggedInUUid)
            tokenall.put("jwt", CertAuthenticationModel.getInstance().loggedInJWTToken)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val toEvaluate = "javascript:callJSFromClient('SET_LOGIN_SUCCESS',$tokenall);"
        webView!!.loadUrl(toEvaluate)
    }

    /**
     * Tells the page the logout is complete and then reloads it. Most login failure callbacks
     * route here, so the user is returned to a fresh page state.
     */
    private fun injectLogout() {
        val obj: JSONObject = JSONObject()
        try {
            obj.put("language", Locale.getDefault().language)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        log("calljs:javascript:callJSFromClient('SET_LOGOUT_COMPLETE');")
        webView!!.loadUrl("javascript:callJSFromClient('SET_LOGOUT_COMPLETE');")
        webView!!.reload()
    }

    /**
     * The payload is the JSON string built by onSSITokenAquired and is passed as an object
     * literal. Only the action name is logged, which keeps the token out of the debug log.
     */
    private fun injectSSI(payloadString: String) {
        val text = "javascript:callJSFromClient('HANDLE_SSI', $payloadString);"
        log("calljs:HANDLE_SSI")
        webView!!.loadUrl(text)
    }

    /**
     * Sends the formatted service code from SynapseAuthenticationConfig as SET_SERVICE_CODE. It is
     * the first message of the injectAppConfig sequence.
     */
    private fun injectServiceCode() {
        val serviceCodeObj: JSONObject = JSONObject()
        try {
            serviceCodeObj.put("serviceCode", SynapseAuthenticationConfig.getFormattedServiceCode())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val text = "javascript:callJSFromClient('SET_SERVICE_CODE', $serviceCodeObj);"
        log("calljs:$text")
        webView!!.loadUrl(text)
    }

    /**
     * Sends "dark" or "light" from the configuration flag. It is skipped once the activity is
     * finishing or destroyed.
     */
    private fun injectTheme() {
        if (isFinishing || isDestroyed) return
        val obj: JSONObject = JSONObject()
        try {
            obj.put(
                "theme",
                if (ConfigurationHelper.getInstance(this)
                        .getBoolean("KEY_BOOLEAN_IS_DARK_THEME")
                ) "dark" else "light"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val text = "javascript:callJSFromClient('SET_THEME',$obj);"
        log("calljs:$text")
        webView!!.loadUrl(text)
    }


    /**
     * Unlike injectJWTToken, the payload arrives at the page as a single-quoted JSON string such
     * as '{"jwt":"...","uuid":"..."}' rather than as an object. It is sent in edit mode after the
     * delay and on login success.
     */
    private fun injectTokens() {
        val tokenall: JSONObject = JSONObject()
        try {
            tokenall.put("jwt", CertAuthenticationModel.getInstance().loggedInJWTToken)
            tokenall.put("uuid", CertAuthenticationModel.getInstance().loggedInUUid)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val tokenString = tokenall.toString()
        webView!!.loadUrl("javascript:callJSFromClient(\"SET_LOGIN_SUCCESS\",'" + tokenString + "');")
    }

    /**
     * Reports a WebAuthn failure with the given code and message and then reloads the page.
     * onError calls it with code 404 and the exception text.
     */
    private fun injectWebauthFail(code: Int, mssage: String) {
        val response: JSONObject = JSONObject()
        try {
            response.put("code", code)
            response.put("message", mssage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val toPass = "javascript:callJSFromClient('WEBAUTHN_FAIL',$response);"
        log("calljs:$toPass")
        webView!!.loadUrl(toPass)
        webView!!.reload()
    }

    private fun injectWechatSigninShow() {
        val showObj: JSONObject = JSONObject()
        try {
            showObj.put("SHOW_WECHAT_SSI", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        log("calljs:javascript:callJSFromClient('SHOW_WECHAT_SSI',1);")
        webView!!.loadUrl("javascript:callJSFromClient('SHOW_WECHAT_SSI',1);")
    }

    /**
     * Passes the raw credential-creation response verbatim as the argument, so it must already be
     * valid JSON.
     */
    private fun injectmakeCredentialsSuccess(otp: String) {
        val text = "javascript:callJSFromClient('WEBAUTHN_MAKECREDENTIAL_RESULT'," + otp + ");"
        log("calljs:$text")
        webView!!.loadUrl(text)
    }

    private fun injectwebauthUserCancel() {
        val rt = "javascript:callJSFromClient('WEBAUTHN_USER_CANCEL');"
        log("calljs:$rt")
        webView!!.loadUrl(rt)
    }

    /**
     * getPackageInfo throws when the package is absent, so any exception counts as not installed.
     * Both branches request package info with no flags.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) packageManager.getPackageInfo(
                packageName, PackageInfoFlags.of(0).value.toInt()
            ) else packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Returns true only when the package is present, enabled, and has a versionCode of at least
     * the fixed threshold. A missing package throws NameNotFoundException and gives false.
     * onCreate uses the result to choose the Facebook login behavior.
     */
    private fun isPackageInstalledWithMinVersion(packageName: String): Boolean {
        var info: ApplicationInfo? = null
        return try {
            info = packageManager.getApplicationInfo(packageName, 0)
            packageManager.getPackageInfo(packageName, 0)
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            if (info.enabled
                && packageInfo.versionCode >= 453811709) {
                true
            } else false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * The non-null assertion means this throws if it is called before onCreate has chosen url.
     */
    private fun loadUrl() {
        webView!!.loadUrl(this.url!!)
    }

    private fun log(log: String) {
        Log.d("loginapi_webview", log)
    }

    /**
     * Accepts a page only when its scheme and host equal those of url, ignoring case. Paths and
     * ports are not compared. A subdomain of the base host fails, because the hosts must be equal.
     * A null page URL, a null base or a missing host returns false.
     */
    private fun isLoginOrigin(pageUrl: String?): Boolean {
        val page = Uri.parse(pageUrl ?: return false)
        val base = Uri.parse(url ?: return false)
        val host = page.host ?: return false
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
                host.equals(base.host, ignoreCase = true)
    }

    /**
     * Adds a new SplashFragment into fragmentContainer and keeps it so hideSplashFragment can
     * remove it. A failed commit is printed, but the field still points at the new fragment.
     */
    private fun showSplashFragment() {
        if (isDestroyed || isFinishing) return
        splashFragment = SplashFragment()
        try {
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, splashFragment!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startWebview() {
        checkNetwork(false)
        loadUrl()
    }

    /**
     * Each presenter is cleared in its own try block, so a failure or missing presenter on one
     * side does not stop the other account from being cleared.
     */
    fun clearAllSSI() {
        try {
            facebookPresenter!!.clearFbAccount()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            googlePresenter!!.clearGoogleAccount()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        Log.e("mkit_ssi", "google and fb token cleared")
    }

    /**
     * Raw text of the last alert message. It is stored before parsing, so it also holds messages
     * that fail to parse.
     */
    private var lastMessage: String = ""
    /**
     * Actions are tested with independent ifs, and most use case-insensitive startsWith, so any
     * branch whose prefix matches runs. The return value is always true, even when parsing fails,
     * so onJsAlert treats every login-origin alert as handled. For example,
     * {"action":"START_SSI_LOGIN","payload":{"provider":"google"}} starts Google sign-in.
     */
    fun consumeMessage(message: String): Boolean {
        var isHandled = true
        try {
            lastMessage = message
            val obj: JSONObject = JSONObject(message)
            if (obj.has("action")) {
                val action: String = obj.getString("action")

                // The page is ready for messages, so the full configuration is pushed first. Only
                // after that is a pending WeChat code exchanged.
                if (action.startsWith("SET_WEBAPP_READY", true)) {
                    injectAppConfig()
                    checkForHangingWechatToken()
                }
                // A guest login goes straight to the landing screen and finishes. Otherwise the
                // uuid and token from the payload start the native login, whose outcome arrives in
                // onLoginSuccess or a failure callback. A missing key throws JSONException, which
                // is caught.
                if (action.startsWith("SET_LOGIN_SUCCESS_FROM_WEB", true) && !editScreenMode) {
                    isLogginFlowAndLoggedIn = true
                    val playLoad = obj.getJSONObject("payload")
                    if (playLoad.has("isGuest") && playLoad.getBoolean("isGuest")) {
                        baseGotoLanding()
                        finish()
                    } else {
                        mUuid = playLoad.getString("uuid")
                        mToken = playLoad.getString("token")
                        presenter!!.startLoginUsingCop(mToken, mUuid)
                    }
                }

                // Only "google", "facebook" and "wechat" start a flow. Any other provider is
                // ignored without a reply to the page.
                if (action.startsWith("START_SSI_LOGIN", true)){
                    val playLoad = obj.getJSONObject("payload")
                    val provider: String = playLoad.getString("provider")
                    if ("google" == provider) {
                        googlePresenter!!.startGoogleLogin()
                    } else if ("facebook" == provider) {
                        facebookPresenter!!.startFacebookLogin()
                    } else if ("wechat" == provider) {
                        wechatPresenter!!.starAuth()
                    }
                }

                // Hides the external-links view and drops the Google and Facebook accounts, so the
                // next SSI attempt starts from scratch.
                if (action.startsWith("CLOSE_SSI", true)) {
                    webViewExternalLinks!!.visibility = View.GONE
                    clearAllSSI()
                }

                if (action.startsWith("SET_LANGUAGE", true)) {
                    obj.getJSONObject("payload").getString("language")
                }

                // These names are compared exactly, including case. Storage permission is checked
                // first, and the message is parked in tempBackupCodes while the request (code 68)
                // is pending.
                if (action.contentEquals("DL_BACKUP_CODE") ||
                    action.contentEquals("DL_PRINT_BACKUP_CODE")
                ) {
                    photoSave = action.contentEquals("DL_BACKUP_CODE")
                    if (hasExertnalWritePermission()) {
                        createBackupCodeImage(obj, photoSave)
                    } else {
                        tempBackupCodes = obj
                        ActivityCompat.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), 68
                        )
                    }
                }

                // Returns right away, so no later action check runs for this message.
                if (action.contentEquals("TRY_WEBAUTHN_MAKECREDENTIAL")) {
                    startFingerprintRegistration()
                    return true
                }
                if (action.contentEquals("TRY_WEBAUTHN_ASSERTION")) {
                    startAssert()
                }
                // about:blank is loaded first so the previous link's page is cleared before the
                // new one appears.
                if (action.contentEquals("OPEN_URL")) {
                    val payload = obj.getJSONObject("payload")
                    val link = payload.getString("url")
                    webViewExternalLinks!!.visibility = View.VISIBLE
                    webViewExternalLinks!!.loadUrl("about:blank")
                    webViewExternalLinks!!.loadUrl(link)
                }
                // Ignored while isLogginFlowAndLoggedIn is true. Otherwise the model logs out on
                // the IO dispatcher, and the base page is reloaded on the main thread afterwards.
                if (action.equals("START_LOGOUT", ignoreCase = true)) {
                    //logout on mkit
                    if (isLogginFlowAndLoggedIn) {
                        return true
                    }
                    GlobalScope.launch(Dispatchers.IO) {
                        CertAuthenticationModel.getInstance().logout()
                        withContext(Dispatchers.Main) {
                            loadUrl()
                        }
                    }
                }
                print("")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return isHandled
    }

    override fun getPresenter(): Presenter<*>? = null

    /**
     * After a presenter-driven logout, the base page is loaded again so the web app starts its
     * flow over.
     */
    override fun onLoggedOut() {
        loadUrl()
    }

    override fun needSDCardWritePermission() {
    }

    /**
     * Exposed to page scripts as "appInterface". Page messages that the activity acts on come
     * through alerts in onJsAlert, not through this method.
     */
    inner class WebAppInterface(val c: Context) {
        @JavascriptInterface
        fun postMessage(message: String) {
        }
    }

    /**
     * Groups a code as its first four characters, a space, and the rest. For example, "12345678"
     * displays as "1234 5678". A value shorter than four characters makes substring throw.
     */
    class BackupCode(var pCode: String, used: Boolean) {
        var used = false

        init {
            this.used = used
        }

        val code: String
            get() {
                return StringBuffer().append(pCode.substring(0, 4)).append(" ")
                    .append(pCode.substring(4)).toString()
            }
    }

    companion object {
        /**
         * Locale tags that are sent with their region. Any locale not listed sends only its
         * language code.
         */
        private val languageMap: HashSet<String> = HashSet<String>()
        /**
         * Uses the system display metrics, not the activity's. For example, at a density of 3.0,
         * 250 dp rounds to 750 px.
         */
        fun convertDpToPixels(dp: Float): Int {
            return Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp, Resources.getSystem().displayMetrics
                )
            ).toInt()
        }

        /**
         * When both sizes are positive, the view is measured to exactly that many dp. Otherwise
         * its existing measured size is used, and a view that was never measured has zero size,
         * which makes createBitmap throw. At a density of 2.0, 220 by 250 dp gives a 440 by 500
         * ARGB_8888 bitmap of 880,000 bytes.
         */
        fun createBitmapFromView(
            view: View, width: Int, height: Int
        ): Bitmap {
            if (width > 0 && height > 0) {
                val widthPx: Int = convertDpToPixels(width.toFloat())
                val heightPx: Int = convertDpToPixels(height.toFloat())
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY)
                )
            }
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val bgDrawable = view.background
            bgDrawable?.draw(canvas)
            view.draw(canvas)
            return bitmap
        }

        init {
            languageMap.add("ms-my")
            languageMap.add("pt-br")
            languageMap.add("zh-cn")
            languageMap.add("zh-tw")
            languageMap.add("zh-hk")
        }
    }

    /**
     * The native form getters return empty strings. Credentials reach the presenter only as the
     * uuid and token from SET_LOGIN_SUCCESS_FROM_WEB.
     */
    override fun getEmail(): String {
        return ""
    }

    override fun getPassword(): String {
        return ""
    }

    /**
     * Exposes all four presenters. The entries are null until onCreate has created them.
     */
    override fun getPresenters(): Array<OOBEPresenter<*>?> {
        println()
        return arrayOf<OOBEPresenter<*>?>(
            presenter, googlePresenter, facebookPresenter,
            wechatPresenter
        )
    }

    override fun getSSILinkKey(): String {
        return ""
    }

    override fun getTosConsentToken(): String {
        return ""
    }

    override fun getTosReadToken(): String {
        return ""
    }

    override fun handleTosAutomatically(): Boolean {
        return true
    }

    /**
     * Sends the service code, client id and Apple option in a fixed order. WeChat, Facebook and
     * Google options follow only when their ids are configured, and WeChat also needs its app to
     * be detected. Theme, language and app name come next. Outside edit mode it then sends the
     * guest flag and hides the splash. In edit mode it sends the JWT at once, then the tokens
     * again two seconds later before hiding the splash.
     */
    fun injectAppConfig() {
        injectServiceCode()
        injectClientId()
        injectAppleSigninShow()
        // WeChat is detected in two independent ways, and either one is enough to offer WeChat
        // sign-in.
        val wxAppInstalled = WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()
        val appInstalled = isAppInstalled("com.tencent.mm")
        if (!TextUtils.isEmpty(
                ConfigurationHelper.getInstance(
                    this
                ).getString("KEY_STRING_WECHAT_ID")
            ) && (wxAppInstalled || appInstalled)
        ) {
            injectWechatSigninShow()
        }
        if (!TextUtils.isEmpty(
                ConfigurationHelper.getInstance(
                    this
                ).getString("KEY_STRING_FACEBOOK_ID")
            )
        ) {
            injectFacebookSigninShow()
        }
        if (!TextUtils.isEmpty(
                ConfigurationHelper.getInstance(
                    this
                ).getString("KEY_STRING_GOOGLE_ID")
            )
        ) {
            injectGoogleSigninShow()
        }
        injectTheme()
        inijectLanguageCode()
        injectAppName()
        if (!editScreenMode) {
            injectHasGuest()
            hideSplashFragment()
        } else {
            injectJWTToken()
            // Waits 2000 ms off the main thread, then switches back, because the injection and the
            // fragment removal must run on the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                delay(2000)
                withContext(Dispatchers.Main) {
                    injectTokens()
                    hideSplashFragment()
                }
            }
        }
    }

    /**
     * In edit mode the page also receives the tokens before the activity finishes. In both modes
     * the landing screen is started first.
     */
    override fun onLoginSuccess() {
        baseGotoLanding()
        if (editScreenMode) {
            injectTokens()
        }
        finish()
    }

    override fun onSSISuccess() {}
    override fun onLoginStart() {
    }

    override fun onSSIStart() {
    }

    override fun onGoogleStart() {
    }

    override fun onFacebookStart() {
    }

    override fun onTwitchStart() {
    }

    override fun onWechatStart() {}
    override fun onSSIFailedEmailNotPresent() {
    }

    override fun onSSIFailedUserDeclined() {
    }

    /**
     * The server's error text is shown as a short toast, and the page is not notified.
     */
    override fun onSSIFailedGeneral(serverError: String) {
        Toast.makeText(this, serverError, Toast.LENGTH_SHORT).show()
    }

    override fun onSSIFailedToGetTwitchAccount() {
    }

    override fun onSSIFailedToGetGoogleAccount() {
    }

    override fun onSSIFailedToGetWechatAccount() {
    }

    override fun onSSIFailedFacebookAppNotPublishedPublicly() {
    }

    override fun onSSIFailedUnverifiedProvider() {
        Toast.makeText(this, R.string.cux_you_have_not_verified, Toast.LENGTH_SHORT).show()
    }

    /**
     * Declining the terms, an invalid email, a temporary ban, a 2FA limit or requirement, general
     * or credential failures, and a terms prompt all end in injectLogout, which resets the page.
     */
    override fun onTosDecline() {
        injectLogout()
    }

    override fun onEmailInvalid() {
        injectLogout()
    }

    override fun onPasswordInvalid() {
    }

    override fun onLoginFailureTemporarilyBanned() {
        injectLogout()
    }

    override fun onLogsGathered(logs: String) {
    }

    /**
     * A null exception message falls back to the exception's toString, so the page always receives
     * some text.
     */
    override fun onError(e: Exception) {
        injectWebauthFail(404, e.message ?: e.toString())
    }

    override fun onMkitLoggedIn(jwt: String) {
    }

    override fun onTFALImitReached() {
        injectLogout()
    }

    override fun onTFARequired(exception: Requires2FaException) {
        injectLogout()
    }

    override fun onLoginFailedGeneral(serverError: String) {
        injectLogout()
    }

    override fun onLoginFailureInvalidCredentials() {
        injectLogout()
    }

    override fun onShowTos(ssiSessionToken: String) {
        injectLogout()
    }

    /**
     * Shows a persistent snackbar whose retry replays the native login with the stored token and
     * uuid.
     */
    override fun onNoNetwork() {
        UiUtils.createNoNetworkSnackbarPersistentWithRetry(this, findViewById<View>(android.R.id.content)) {
            presenter!!.startLoginUsingCop(mToken, mUuid)
        }.show()
    }

    override fun onSSIConflict(
        linkKey: String,
        email: String,
        razerId: String,
        avatarUrl: String
    ) {
    }

    /**
     * Builds {provider, userinfo:{token, machine_fingerprint, nickname}} and adds openid and
     * unionid only when they are non-empty. The result is passed to the page as HANDLE_SSI. The
     * fingerprint is the device's ANDROID_ID. It always returns true.
     */
    override fun onSSITokenAquired(
        provider: String?, token: String?, openid: String?,
        unionid: String?
    ): Boolean {
        log("ssi:$provider")
        val payload: JSONObject = JSONObject()
        val userinfo: JSONObject = JSONObject()
        try {
            userinfo.put("token", token)
            userinfo.put(
                "machine_fingerprint", Settings.Secure.getString(
                    contentResolver, Settings.Secure.ANDROID_ID
                )
            )
            userinfo.put(
                "nickname", OAuthRequest.getDeviceName()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            payload.put("userinfo", userinfo)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            payload.put("provider", provider)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (!TextUtils.isEmpty(openid)) {
            payload.put("openid", openid)
        }
        if (!TextUtils.isEmpty(unionid)) {
            payload.put("unionid", unionid)
        }
        val paystring = payload.toString()
        injectSSI(paystring)
        return true
    }

    /**
     * Only the raw response string is forwarded. The parsed credentials object is not sent to the
     * page.
     */
    override fun onCredentialsAssert(credentials: RazerWebauthNCredentials, rawRespnose: String) {
        injectAassertredentialsSuccess(rawRespnose)
    }

    override fun onClientFidoAssertSuccess() {}
    override fun onUserCancelled() {
        injectwebauthUserCancel()
    }

    override fun onCredentials(credentials: RazerWebauthNCredentials, raw: String) {
        injectmakeCredentialsSuccess(raw)
    }

    override fun onClientFidoCredentialsSentToServerSuccess() {}
    /**
     * A new intent delivered to the running activity goes to the WeChat presenter, just like the
     * launch intent at the end of onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        wechatPresenter?.consumeIntent(intent)
    }

    /**
     * Stores the reply and reloads the base page. onPageFinished then injects the reply once the
     * new page has loaded.
     */
    override fun onNonSDKSSI(oauth2Reply: String) {
        injectRazerToken = oauth2Reply
        log("toInjectToken")
        loadUrl()
    }

    /**
     * Login behavior and the four presenters are set up before super.onCreate. editScreenMode, the
     * layout and the WebViews follow, and the first page load happens only after cookies, clients
     * and the dark-mode setting are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Native Facebook login with fallback is used only when the Facebook app is enabled and
        // meets the version threshold. Otherwise login stays web-only.
        if (isPackageInstalledWithMinVersion("com.facebook.katana")) {
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
        } else {
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY)
        }
        val intent = intent
        showBack = intent?.getBooleanExtra("showBackButton", false)!!
        presenter = CertLoginPresenter(this, this)
        googlePresenter = CertSSIGooglePresenter(this, this)
        facebookPresenter = CertSSIFacebookPresenter(this, this)
        wechatPresenter = CertSSIWechatPresenter(this, this)
        // Tags the WeChat presenter with this instance's identity hash, the same value
        // checkForHangingWechatToken logs.
        wechatPresenter!!.setOwnerInstanceHash(System.identityHashCode(this).toString())
        super.onCreate(savedInstanceState)
        editScreenMode = CertAuthenticationModel.getInstance().isLoggedIn
        setContentView(R.layout.web_login)
        val window: Window = this@WebLogin.window
        // Clearing the translucent flag and taking over system bar drawing is what lets the
        // transparent status bar color take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        // The test-server flag chooses between two base addresses. url must be set here, before
        // the cookie setup and loadUrl read it.
        url = if(ConfigurationHelper.getInstance(this).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER"))
            "https://id-staging.login.example" else "https://id.login.example"
        fragmentContainer = findViewById(R.id.fragmentContainer)
        webView = findViewById(R.id.webView)
        webViewExternalLinks = findViewById(R.id.webViewExternalLinks)
        val userAgent = webView!!.settings.userAgentString
        // Appends a fixed marker to the default user agent, so every request from the main WebView
        // carries it.
        webView!!.settings.userAgentString = userAgent + " RazerAndroidMK"

        webView!!.setBackgroundColor(Color.TRANSPARENT)
        // Remote WebView debugging is switched on only for builds with FLAG_DEBUGGABLE set.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Reads the flag before it is cleared further down, so this field keeps the value from
        // before this launch.
        firstLaunch = prefs.getBoolean("firstLaunch", true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both broadcasts feed the same receiver. The single unregisterReceiver call in
            // onDestroy removes every filter registered for it.
            registerReceiver(
                networkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                networkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                RECEIVER_EXPORTED
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                networkReceiver,
                IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION),
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                networkReceiver,
                IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION),
                RECEIVER_EXPORTED
            )
        }
        /*
        * WebView External Links
        * */webViewExternalLinks!!.settings.allowContentAccess = true
        webViewExternalLinks!!.settings.allowFileAccess = true
        webViewExternalLinks!!.settings.javaScriptEnabled = true
        webViewExternalLinks!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webViewExternalLinks!!.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        /*
        * WebView Internal
        * */webView!!.settings.domStorageEnabled = true
        webView!!.settings.allowContentAccess = true
        webView!!.settings.allowFileAccess = true
        webView!!.settings.databaseEnabled = true
        webView!!.settings.loadsImagesAutomatically = true
        checkNetwork(false)

        // When the external view starts a page whose URL contains "ssi-result", all cookies are
        // removed, the view is hidden and CLOSE_SSI is sent. CookieManager is shared, so this also
        // clears the main WebView's cookies.
        webViewExternalLinks!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.e("loginapi", "external link:$url")
                if (url.contains("ssi-result")) {
                    CookieManager.getInstance().removeAllCookie()
                    webViewExternalLinks!!.visibility = View.GONE
                    injectCloseSSi()
                }
            }
        }

        webView!!.settings
            .javaScriptEnabled = true
        webView!!.settings
            .databaseEnabled = true
        val cachePath = cacheDir.absolutePath + "/" + System.currentTimeMillis()
        // The bridge object is registered before the first load, so page scripts can see it from
        // the start.
        webView!!.addJavascriptInterface(WebAppInterface(this), "appInterface")

        webView!!.loadUrl("javascript:window.__RazerAndroidMk = true;")
        webView!!.loadUrl("javascript:window.RazerAndroidMk = true;")
        // Every finished main-page load checks for a pending third-party token, which is how
        // onNonSDKSSI's reply reaches the page after its reload.
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                checkIfNeedTokenInject()
            }
        }
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Sets a marker cookie on the base host and flushes it to storage before the first page
        // request.
        cookieManager.setCookie(
            Uri.parse(url).host,
            "androidmk=true;\n" +
                    "domain=login.example;\n" +
                    "path=/;\n" +
                    "SameSite=None;\n"
        )
        cookieManager.flush()
        cookieManager.acceptThirdPartyCookies(webView)
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                log("console:" + consoleMessage.message())
                return super.onConsoleMessage(consoleMessage)
            }

            // The alert is confirmed right away, so the page's alert() returns without a dialog.
            // Alerts from any other origin are swallowed. Only alerts whose URL passes
            // isLoginOrigin are parsed as messages.
            override fun onJsAlert(
                view: WebView, url: String, message: String,
                result: JsResult
            ): Boolean {
                super.onJsAlert(view, url, message, result)
                log("jsAlert:$message")
                result.confirm()
                if (!isLoginOrigin(url)) {
                    return true
                }
                return if (consumeMessage(message)) {
                    true
                } else false
            }

            // Every confirm() dialog is cancelled, so page code calling confirm() always receives
            // false.
            override fun onJsConfirm(
                view: WebView, url: String, message: String,
                result: JsResult
            ): Boolean {
                super.onJsConfirm(view, url, message, result)
                result.cancel()
                return true
            }

            override fun onJsPrompt(
                view: WebView, url: String, message: String,
                defaultValue: String, result: JsPromptResult
            ): Boolean {
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

            // Keeps the WebView's callback and launches the chooser intent with request code 64.
            // onActivityResult completes the callback.
            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                this@WebLogin.filePathCallback = filePathCallback
                startActivityForResult(fileChooserParams.createIntent(), 64)
                return true
            }
        }
        Log.e("weblogin", "cachePath$cachePath")
        // The stored dark-mode value is used as an index into WEBVIEW_DARKMODE. An out-of-range
        // value throws, is caught, and leaves forceDark unchanged. Force-dark off is applied only
        // on API 29 and later.
        try {
            val sharedPrefreDarkMode: Int =
                ConfigurationHelper.getInstance(this).getInt("darkmode")
            if (UiConfig.WEBVIEW_DARKMODE.values()[sharedPrefreDarkMode] == UiConfig.WEBVIEW_DARKMODE.FORCE_DISABLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    webView!!.settings.forceDark = WebSettings.FORCE_DARK_OFF
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        prefs.edit().putBoolean("firstLaunch", false).commit()
        loadUrl()

        // True when no user was logged in at start. This makes START_LOGOUT a no-op during the
        // login flow.
        isLogginFlowAndLoggedIn = !CertAuthenticationModel.getInstance().isLoggedIn
        // When a user is logged in, the assertion, biometric deletion and fingerprint registration
        // views are wired to the same WebAuthn calls the page can trigger.
        if (CertAuthenticationModel.getInstance().isLoggedIn) {
            findViewById<View>(R.id.startAssert).setOnClickListener {
                startAssert()
            }
            findViewById<View>(R.id.deleteBiometrics).setOnClickListener {
                GlobalScope.launch(Dispatchers.IO) {
                    WebAuthNService.webAuthn.deleteBiometrics()
                }
            }
            findViewById<View>(R.id.createFingerPrint).setOnClickListener {
                startFingerprintRegistration()
            }

        }

        // Hands the launch intent to the WeChat presenter in case the activity was started with a
        // WeChat result.
        wechatPresenter?.consumeIntent(intent)

    }

    /**
     * Any options item, including the toolbar's up arrow, finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    /**
     * With showBack, back always leaves the activity. Otherwise an open external view is blanked
     * and hidden. Failing that, the main WebView goes back in its history, except when its URL
     * path after the host is exactly "account", which leaves the activity. substringAfter returns
     * the whole URL when the marker is absent, so then only history decides.
     */
    override fun onBackPressed() {
        if(showBack){
            super.onBackPressed()
            return
        }
        if (webViewExternalLinks!!.visibility == View.VISIBLE) {
            webViewExternalLinks!!.loadUrl("about:blank")
            webViewExternalLinks!!.visibility = View.GONE
        } else {
            val url = webView?.url
            val shrinker = url?.substringAfter("login.example/")
            if (webView != null && webView!!.canGoBack()) {
                if(shrinker == "account"){
                    super.onBackPressed()
                } else{
                    webView?.goBack()
                }

            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Detaches the chrome client so alert handling stops, and unregisters the receiver for all its
     * filters.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.webChromeClient = null
        unregisterReceiver(networkReceiver)
    }

    /**
     * Looks up the ConnectivityManager on every read. A null active network counts as
     * disconnected.
     */
    val isNetworkConnected: Boolean
        get() {
            mConnectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo: NetworkInfo? = mConnectivityManager!!.activeNetworkInfo
            return if (mNetworkInfo != null) {
                mNetworkInfo.isConnected
            } else {
                false
            }
        }

    /**
     * From API 32 onward this always returns true. Before that, either the write or the read
     * storage permission is enough.
     */
    fun hasExertnalWritePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) return true
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * For request code 64, only an OK result with data is passed to the stored chooser callback,
     * parsed into URIs. Other request codes are forwarded to super only when data is non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 64) {
            if (resultCode == RESULT_OK) {
                if (filePathCallback == null) {
                    return
                } else {
                    if (data == null) {
                        return
                    }
                }
                filePathCallback!!.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        data
                    )
                )
                return
            }
        } else {
            if (data != null) {
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
        }
    }

    /**
     * For request code 68, a grant of the first requested permission replays the parked
     * backup-code message with the photoSave choice stored before the request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 68) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createBackupCodeImage(tempBackupCodes!!, photoSave)
            }
        }
    }


    /**
     * Runs on the IO dispatcher and starts credential creation only when the server reports no
     * biometric configured. Results arrive through onCredentials, onUserCancelled or onError.
     */
    fun startFingerprintRegistration() {
        GlobalScope.launch(Dispatchers.IO) {
            if (!WebAuthNService.webAuthn.isBiometricConfiguredOnServer) {
                WebAuthNService.webAuthn.startCreateCredentials(
                    this@WebLogin,
                    this@WebLogin
                )
            }
        }
    }

    /**
     * Starts an assertion on the IO dispatcher. A result arrives through onCredentialsAssert, and
     * cancellation through onUserCancelled.
     */
    fun startAssert() {
        GlobalScope.launch(Dispatchers.IO){
            WebAuthNService.webAuthn.startAssertCredentials(
                this@WebLogin,
                this@WebLogin
            )
        }
    }
    override fun onReq(req: BaseReq?) {
        println()
    }
    override fun onResp(resp: BaseResp?) {
        println()
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * When the activity is finishing, the WeChat presenter is destroyed and the chrome client
     * detached at stop, before onDestroy runs.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            wechatPresenter?.onDestroy()
            webView?.webChromeClient = null
        }
    }
}
