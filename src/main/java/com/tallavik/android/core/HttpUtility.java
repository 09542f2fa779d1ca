/*
 * Sends OkHttp requests synchronously and turns the responses into a string, a byte array, an
 * input stream or a decoded Bitmap. Two static clients are built when the class loads; they differ
 * only in their 15- and 30-second timeouts, and each runs LoggingInterceptor and then
 * HostSettingInterceptor. getStringResponse logs each request and response to logcat under a tag
 * made from the URL path and a running counter, with the Authorization header and password
 * elements masked. For a failed call whose body is not JSON, it returns a generated XML error
 * document instead of throwing. The GET helpers build their requests from OAuthRequest and return
 * null on failure.
 */
package com.tallavik.android.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.tallavik.android.core.cop.OAuthRequest;
import com.tallavik.android.core.interceptor.HostSettingInterceptor;
import com.tallavik.android.core.interceptor.LoggingInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class HttpUtility {

    private static final String TAG = "HttpUtility";

    private static HttpUtility instance = null;

    /**
     * Created lazily on the first call; synchronized so concurrent first calls share one instance.
     */
    public static synchronized HttpUtility getInstance() {
        if (null == instance)
            instance = new HttpUtility();
        return instance;
    }

    /**
     * Singleton; use getInstance().
     */
    private HttpUtility() {
    }

    /**
     * Static initializers run when the class loads, before getInstance can return, so both clients
     * exist for any instance.
     */
    static OkHttpClient client = getHttpClient();
    static OkHttpClient clientLongResponse = getHttpClientLongResponse();

    /**
     * Exposes only the 15-second client.
     */
    public OkHttpClient getClient() {
        return client;
    }

    private Response getResponse(Request request) throws IOException {
        return this.getResponse(request, false);
    }

    /**
     * A socket timeout is logged and rethrown to the caller.
     */
    private Response getResponse(Request request, boolean longResponse) throws IOException {
        // execute blocks the calling thread until the response headers arrive, so callers must run
        // off the Android main thread.
        Response response = null;
        try {
            if (longResponse)
                response = clientLongResponse.newCall(request).execute();
            else
                response = client.newCall(request).execute();
        } catch (SocketTimeoutException e) {
            System.out.println("Connection timed out - please check your Internet connection.");
            throw e;
        }
        return response;
    }

    /**
     * Shared counter, incremented once per getStringResponse call; it only serves to tell log tags
     * apart.
     */
    static int requestId = 0;

    public String getStringResponse(Request request) throws IOException {
        return this.getStringResponse(request, false);
    }

    public String getStringResponse(Request request, boolean longResponse) throws IOException {
        Response response = null;

        requestId++;
        // For the path /v1/user on the fifth call, the tag ends in /v1/user5.
        String requestIdText = Uri.parse(request.url().toString()).getPath()+ requestId;
        Log.d("razerAPI2"+requestIdText,"method:" + request.method()+ " url:" + request.url());
        for (Pair<? extends String, ? extends String> header : request.headers()) {
            // keep credentials out of the log
            String headerValue = "Authorization".equalsIgnoreCase(header.getFirst()) ? "..." : header.getSecond();
            Log.d("razerAPI2"+requestIdText,"header:[" + header.getFirst() +"] value:[" + headerValue + "]");
        }
        try {
            Buffer buffer = new Buffer();
            // A request without a body makes body() null, and the resulting exception is caught
            // below. Writing the body copies all of it into memory, file attachments included,
            // just for the log.
            request.body().writeTo(buffer);
            String strBodys = buffer.readUtf8();
            if (strBodys.contains("<password>")) {
                // mask the password value from the log.
                strBodys = strBodys.replaceAll("<password>.*</password>","<password>...</password>");
                Log.d("razerAPI2" + requestIdText,"body:" + strBodys);
            } else {
                Log.d("razerAPI2" + requestIdText,"body:" + strBodys);
            }
        } catch (Exception e) {
            // ignore if there is no body
        }


        String retString = "";
        try {
            response = getResponse(request, longResponse);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        Log.d("razerAPI2"+requestIdText,"success:" + response.isSuccessful());
        Log.d("razerAPI2"+requestIdText,"code:" + response.code());
        // string() reads the whole body and closes it, so the body cannot be read again
        // afterwards.
        final String strBody = response.body().string();
        Log.d("razerAPI2"+requestIdText,"rawResponse:" + strBody);
        Log.d("razerAPI2"+requestIdText,"\n\n");
        Log.d("razerAPI2"+requestIdText,"_____");
        Log.d("razerAPI2"+requestIdText,"_____");
        Log.d("razerAPI2"+requestIdText,"_____");

        // Parsing only tests the shape: text that parses as a JSON object is returned unchanged
        // for any status, while arrays and other text fall into the catch.
        try {
            JSONObject jsonObject = new JSONObject(strBody);
            return strBody;
        } catch (JSONException jsonException) {
            StringBuilder sb = new StringBuilder();
            // A successful non-JSON body is returned raw; otherwise the status picks the message,
            // so a 404 with an HTML body becomes a Request Failed document with ErrorCode 404.
            if (response.isSuccessful()) {
                sb.append(strBody);
            } else {
                if (response.code() == 400) {
                    sb.append(GetFailResponse(response.code(), "Bad Request:, \nexact payload:\n\n" + strBody + "\n\n"));
                } else if (response.code() == 401) {
                    sb.append(GetFailResponse(response.code(), "Authorization Failed:,\n exact payload:\n\n" + strBody + "\n\n"));
                } else {
                    sb.append(GetFailResponse(response.code(), "Request Failed:, \nexact payload:\n\n" + strBody + "\n\n"));
                }
            }

            retString = sb.toString();
        }

        return retString;
    }


    /**
     * Wraps the message and status code in a fixed XML shape, with Errno -1 in both the status and
     * request-status blocks and the current epoch milliseconds as the timestamp; the message is
     * inserted as is.
     */
    public String GetFailResponse(int code, String message) {
        return "<COP>\n" +
                "  <Status>\n" +
                "    <Errno>-1</Errno>\n" +
                "    <Message>" + message + "</Message>\n" +
                "  </Status>\n" +
                "  <RequestStatus>\n" +
                "    <Errno>-1</Errno>\n" +
                "    <Message>" + message + "</Message>\n" +
                "    <ErrorList>\n" +
                "      <Error>\n" +
                "        <ErrorCode>" + code + "</ErrorCode>\n" +
                "      </Error>\n" +
                "    </ErrorList>\n" +
                "    <Timestamp>" + System.currentTimeMillis() + "</Timestamp>\n" +
                "    <Server>111.111.111.111</Server>\n" +
                "  </RequestStatus>\n" +
                "</COP>\n";
    }


    /**
     * A non-2xx response yields null rather than an exception.
     */
    private byte[] getByteResponse(Request request)
            throws IOException {
        Response response = getResponse(request);
        if (response.isSuccessful())
            return getByteBody(response.body());
        return null;
    }

    @SuppressWarnings("resource")
    private static byte[] getByteBody(ResponseBody body) throws IOException {
        // contentLength is -1 when the length is unknown; only a length above Integer.MAX_VALUE is
        // refused, by returning null.
        long contentLength = body.contentLength();
        if (contentLength > Integer.MAX_VALUE) {
            // Body is too large to copy into a single byte[].
            System.out.println("Cannot buffer entire body for content length: " + contentLength);
            return null;
        }
        byte[] bytes = null;
        // try-with-resources closes the source, and with it the response body, even if reading
        // throws.
        try (BufferedSource source = body.source()) {
            bytes = source.readByteArray();
        }
        int byteCount = bytes.length;
        // A declared length must match the bytes read, so a header of 1000 with 900 bytes received
        // throws; an unknown length skips the check.
        if (contentLength != -1 && contentLength != byteCount) {
            throw new IOException("Content-Length (" + contentLength
                    + ") and stream length (" + byteCount + ") disagree");
        }

        return bytes;
    }

    /**
     * The returned stream keeps the response open, and whoever reads it is responsible for closing
     * it; a non-2xx status yields null.
     */
    private InputStream getInputStreamResponse(Request request)
            throws IOException {
        Response response = getResponse(request);
        if (response.isSuccessful())
            return response.body().source().inputStream();
        return null;
    }

    /**
     * Decodes the response stream into a Bitmap; any exception is logged through Logger and gives
     * null.
     */
    public Bitmap HttpGetBitmap(String url) {
        try {
            Request.Builder builder = OAuthRequest.createRequestBuilder();
            builder.url(url);
            Request httpRequest = builder.build();
            return BitmapFactory.decodeStream(getInputStreamResponse(httpRequest));
        } catch (Exception e) {
            Logger.e("Utilities", "HttpGetBitmap failed", e);
        }
        return null;
    }

    /**
     * Returns the body bytes, or null on a non-2xx status, an oversized body or any exception.
     */
    public byte[] HttpGetBytes(String url) {
        try {
            Request.Builder builder = OAuthRequest.createRequestBuilder();
            builder.url(url);
            Request httpRequest = builder.build();
            return getByteResponse(httpRequest);
        } catch (Exception e) {
            Logger.e("Utilities", "HttpGetBytes failed", e);
        }
        return null;
    }

    /**
     * Sets 15-second connect, read and write timeouts; OkHttp calls application interceptors in
     * the order they were added, so the logging one runs first.
     */
    private static OkHttpClient getHttpClient() {
        OkHttpClient.Builder config = new OkHttpClient.Builder();
        config.connectTimeout(15, TimeUnit.SECONDS);
        config.readTimeout(15, TimeUnit.SECONDS);
        config.writeTimeout(15, TimeUnit.SECONDS);
        LoggingInterceptor log = new LoggingInterceptor();
        config.addInterceptor(log);
        config.addInterceptor(new HostSettingInterceptor());

        return config.build();
    }

    /**
     * Same as the short client but with 30-second timeouts; getStringResponse uses it when asked
     * for a long response.
     */
    private static OkHttpClient getHttpClientLongResponse() {
        OkHttpClient.Builder config = new OkHttpClient.Builder();
        config.connectTimeout(30, TimeUnit.SECONDS);
        config.readTimeout(30, TimeUnit.SECONDS);
        config.writeTimeout(30, TimeUnit.SECONDS);
        LoggingInterceptor log = new LoggingInterceptor();
        config.addInterceptor(log);
        config.addInterceptor(new HostSettingInterceptor());

        return config.build();
    }

}
