package com.tallavik.android.ui.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The base of the app's WeChat entry activity (its {@code <package>.wxapi.WXEntryActivity}): WeChat
 * returns there after the user signs in, and the authorisation code waits here until the sign-in
 * screen exchanges it (getAuthCode).
 */
public abstract class WXEntryActivityAbs extends Activity implements IWXAPIEventHandler {
    private static String authCode = "";

    public static String getAuthCode() {
        return authCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = ConfigurationHelper.getInstance(this).getString("KEY_STRING_WECHAT_ID");
        WXAPIFactory.createWXAPI(this, appId, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            authCode = ((SendAuth.Resp) baseResp).code;
        }
    }
}
