package com.tallavik.android.core.interceptor;

import com.tallavik.android.core.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * This is used for logging. Basic log is request url, method and body length (if available)
 * and response url, response body length and response code.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "razerAPI";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        Logger.i(TAG, "REQUEST");
        Logger.i(TAG, String.format("Sending request %s%n%s", request.url(), request.method()));
        // Any failure while measuring the body, such as a request with no body, is swallowed so
        // logging never stops the request.
        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Logger.i(TAG, "body length:"+ buffer.readUtf8().length());
        } catch (Exception e) {
        }

        Response response = chain.proceed(request);


        long t2 = System.nanoTime();
        Logger.i(TAG, "RESPONSE");
        // Stays empty if the body cannot be read, so the logged length is then 0. A peek, so the
        // caller can still read the body.
        String json = "";
        try {
            json = response.peekBody(Long.MAX_VALUE).string();
        } catch (Exception e) {

        }

        Logger.i(TAG, response.request().url() + " response code:" + response.code() + ",body length:" + json.length());

        return response;
    }
}
