/*
 * Runs a WeChat sign-in and exchanges the returned authorization code for an access token. The
 * init block creates and registers an IWXAPI with the app id from ConfigurationHelper, and
 * starAuth then sends a SendAuth request through it. The code comes back as a "code" extra on a
 * broadcast that wechatCodeReceiever receives, so onCreate must register the receiver before any
 * code can arrive. The receiver stores the code in lastAuthCode and debounces it through
 * delyedHandler. getWechatAccessToken then requests the token on an IO coroutine and reports
 * success or failure to the view on the main thread.
 */
package com.tallavik.android.auth.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.tallavik.android.auth.certificate.CertSSIPresenter
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBEiSSIView
import com.tallavik.android.core.ApiRequestHelper
import com.tallavik.android.core.WSException
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.utils.ILog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class CertSSIWechatPresenter(context: Context?, val ssiLoginView: OOBEiSSIView?) :
    CertSSIPresenter(context, ssiLoginView), IWXAPIEventHandler {

    private val RC_SIGN_IN: Int = 33
    lateinit var api : IWXAPI

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so the
     * delayed Runnable runs on that thread.
     */
    var delyedHandler: Handler = Handler()
    /**
     * The receiver and the Runnable share this field, and the Runnable reads it when it fires, so
     * it always sends the most recent code.
     */
    var lastAuthCode: String? =""

    /**
     * Only the log line in the receiver reads this value.
     */
    var hash = ""

    fun setOwnerInstanceHash(phash: String){
        hash = phash
    }


    companion object{
        private const val TAG = "wechatpresenter"
        private const val WECHAT_RECEIVER_FILTER = "com.tallavik.android.auth.certificate.FILTER"
        private const val WECHAT_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"

    }

    /**
     * lastAuthCode is overwritten even when the extra is empty or missing. In that case the view
     * hears of the failure at once and no token request is scheduled.
     */
    var wechatCodeReceiever:BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getStringExtra("code")
            lastAuthCode = result
            if (!TextUtils.isEmpty(result)) {

                Log.d("wechattoken", "wechat received at wechat presenter: activityHash:" + hash)

                // debounce repeated codes before requesting the token
                delyedHandler.removeCallbacks(delayedWechatCodeProccess)
                // For example, if code A arrives at 0 ms and code B at 100 ms, A's pending post is
                // removed. One request then runs at 400 ms with code B.
                delyedHandler.postDelayed(delayedWechatCodeProccess, 300)
            } else {
                ssiLoginView?.onSSIFailedToGetWechatAccount()
            }
        }
    }

    var delayedWechatCodeProccess: Runnable = object : Runnable {
        override fun run() {
            getWechatAccessToken(lastAuthCode)
        }
    }

    /**
     * This runs at construction, so the lateinit api is always assigned before starAuth or
     * consumeIntent can use it.
     */
    init {
        val config = ConfigurationHelper.getInstance(context)
        val appId = config.getString("KEY_STRING_WECHAT_ID")
        api = WXAPIFactory.createWXAPI(context, appId)
        api.registerApp(appId)
    }

    override fun clearDefaults() {
        super.clearDefaults()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    fun consumeIntent(intent: Intent?){
        if (intent != null) {
            // The SDK parses the Intent and dispatches it to this object's onReq or onResp.
            api.handleIntent(intent, this)
        } else{
            print("")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        mContext.registerReceiver(
            wechatCodeReceiever,
            IntentFilter(WECHAT_RECEIVER_FILTER), Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removing the pending Runnable stops a token request from starting after destruction.
        delyedHandler.removeCallbacks(delayedWechatCodeProccess)
        try
        {
            // unregisterReceiver throws IllegalArgumentException if the receiver was never
            // registered, for example when onCreate did not run. The empty catch absorbs that.
            mContext.unregisterReceiver(wechatCodeReceiever)
        }
        catch (ex:Exception){

        }
    }

    override fun onReq(baseReq: BaseReq) {
        println("")
    }

    override fun onResp(baseResp: BaseResp) {
        println("")
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun loginGoogle(){


    }

    fun starAuth()
    {

        // The state string is echoed back unchanged with the response, and snsapi_userinfo asks
        // for user-info access.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "none"
        val isWeChatInstalled = api.isWXAppInstalled
        val wxp = api.wxAppSupportAPI
        // This sends the SDK's log messages to Logcat under the tag "wechat". Each method asserts
        // a non-null message.
        api.setLogImpl(object : ILog {
            override fun v(tag: String?, msg: String?) {
                println("")
            }

            override fun d(tag: String?, msg: String?) {
                println("")
                Log.d("wechat", msg!!)
            }

            override fun i(tag: String?, msg: String?) {
                println("")
                Log.i("wechat", msg!!)
            }

            override fun w(tag: String?, msg: String?) {
                Log.w("wechat", msg!!)
            }

            override fun e(tag: String?, msg: String?) {
                println("")
                Log.e("wechat", msg!!)
            }

        })

        // This call only launches the request. The code comes back later through the broadcast.
        api.sendReq(req)

    }



    fun getWechatAccessToken(authCode: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            val params = JSONObject()
            try {
                params.put(
                    "appid",
                    ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_WECHAT_ID")
                )
                params.put(
                    "secret",
                    ConfigurationHelper.getInstance(mContext).getString("KEY_STRING_WECHAT_SECRET")
                )
                // org.json removes the key when the value is null, so a null code sends the
                // request without a "code" field.
                params.put("code", authCode)
                params.put("grant_type", "authorization_code")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                // If the result is not a JSONObject, the cast throws. The generic catch below
                // turns that into the failure callback.
                val response =
                    ApiRequestHelper.jsonGet(WECHAT_URL, 200, params, null) as JSONObject
                // The presence of an errmsg key marks an API error. Its errcode and errmsg become
                // a WSException, which the matching catch reports as a failure.
                if (response.has("errmsg")) {
                    Log.e(
                        "wechattoken",
                        response.getInt("errcode").toString() + response.getString("errmsg")
                    )
                    throw WSException(response.getInt("errcode"),response.getString("errmsg"))
                }
                withContext(Dispatchers.Main) {
                    if (response != null) {
                        try {
                            // getString throws JSONException when a key is absent, so a response
                            // without unionid goes to the failure callback instead of
                            // onSSITokenAquired.
                            val accessToken = response.getString("access_token")
                            val unionId2 = response.getString("unionid")
                            val openId = response.getString("openid")
                            val params = HashMap<String, String>()
                            params["unionid"] = unionId2
                            params["openid"] = openId
                            ssiLoginView?.onSSITokenAquired(
                                "wechat",
                                accessToken,
                                openId,
                                unionId2
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            ssiLoginView?.onSSIFailedToGetWechatAccount()
                        }
                    } else {
                        ssiLoginView?.onSSIFailedToGetWechatAccount()
                    }
                }
            } catch (wex: WSException) {
                // Both exception paths report the same failure on the main thread, because the
                // view callbacks are always called there.
                withContext(Dispatchers.Main) { ssiLoginView?.onSSIFailedToGetWechatAccount() }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) { ssiLoginView?.onSSIFailedToGetWechatAccount() }
            }
        }
    }


}
