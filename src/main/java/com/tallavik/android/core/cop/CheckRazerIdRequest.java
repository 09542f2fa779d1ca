/*
 * A lazily created singleton that sends a GET to the account server's /check endpoint, with the
 * given id as the rzrid query value. Any reply body other than "0" is reported as true.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.Logger;
import okhttp3.Request;


public class CheckRazerIdRequest {
    private static CheckRazerIdRequest mInstance = null;
    private CheckRazerIdRequest(){
    }

    public static CheckRazerIdRequest getInstance() {
        if (mInstance == null) {
            mInstance = new CheckRazerIdRequest();
        }
        return mInstance;
    }

    public boolean CheckRazerId(String rudId) {
        try{
            final String url = CopRequest.URL.concat("/check?rzrid=").concat(rudId);

            final Request.Builder builder = OAuthRequest.createRequestBuilder();
            builder.url(url);
            Request request = builder.build();
            return !HttpUtility.getInstance().getStringResponse(request).equals("0");

        } catch (Exception e) {
            Logger.e("CheckRazerIdRequest", "CheckRazerId failed", e);
            return true;
        }
    }
}
