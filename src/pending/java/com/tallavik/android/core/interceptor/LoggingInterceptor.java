package com.tallavik.android.core.interceptor;

import com.tallavik.android.core.Logger;

import java.io.IOException;

import unnamed.Chain;
import unnamed.HttpRequest;
import unnamed.Interceptor;
import unnamed.RealInterceptorChain;
import unnamed.Response;
import unnamed.ByteArrayBuffer;

/**
 * This is used for logging. Basic log is request url, method and body length (if available)
 * and response url, response body length and response code.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "razerAPI";

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpRequest request = (HttpRequest) ((RealInterceptorChain) chain).request;

        long t1 = System.nanoTime();
        Logger.i(TAG, "REQUEST");
        Logger.i(TAG, String.format("Sending request %s%n%s", request.url, request.method));
        // Any failure while measuring the body, such as a request with no body, is swallowed so
        // logging never stops the request.
        try {
            ByteArrayBuffer buffer = new ByteArrayBuffer();
            request.body.writeTo(buffer);
            Logger.i(TAG, "body length:"+ buffer.readUtf8().length());
        } catch (Exception e) {
        }

        Response response = ((RealInterceptorChain) chain).proceed(request);


        long t2 = System.nanoTime();
        Logger.i(TAG, "RESPONSE");
        // Stays empty if the body cannot be read, so the logged length is then 0.
        String json = "";
        try {
            json = response.body().string();
        } catch (Exception e) {

        }

        Logger.i(TAG, response.request.url + " response code:" + response.code + ",body length:" + json.length());

        return response;
    }
}
