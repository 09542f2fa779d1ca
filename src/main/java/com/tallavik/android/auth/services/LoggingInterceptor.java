/*
 * OkHttp interceptor that records each request and response when debug logging is enabled for its
 * tag. It builds one text record with the URL, method, headers and body, then the timing, response
 * headers, status and body. It logs that record at debug level for 200, otherwise at error level
 * with the user's email. TRANSACTION_ID is appended to the tag so the lines of one exchange share
 * a suffix.
 */
package com.tallavik.android.auth.services;

import android.content.SharedPreferences;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.core.NotLoggedInException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import unnamed.LogFormatter;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG= "razerAPI";
    /**
     * Shared across all instances. It starts at 0 and advances only after an exchange that was
     * logged.
     */
    private static long TRANSACTION_ID =0;
    private SharedPreferences prefs;

    private void logError(String TAG, String msg) {
        logError(TAG, msg, false);
    }

    /**
     * With includeUser set, the message is logged a second time with the cached user's primary
     * email appended, or an empty string if no one is logged in.
     */
    private void logError(String TAG, String msg, boolean includeUser) {
        boolean logging = true;
        if (logging) {
            Log.e(TAG, msg);
            if (includeUser) {
                String email;
                try {
                    email = CertAuthenticationModel.getInstance().getCachedLoggedInUserData().getFirstPrimaryEmail().Login;
                } catch (NotLoggedInException e) {
                    e.printStackTrace();
                    email = "";
                }

                Log.e(TAG, msg + email);
            }
        }
    }

    private void logDebug(String TAG, String msg) {
        logDebug(TAG, msg, false);
    }

    /**
     * Nothing is written unless includeUser is true, so the two-argument overload never logs.
     */
    private void logDebug(String TAG, String msg, boolean includeUser) {
        boolean logging = true;
        if (logging && includeUser) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Splits long text into 3000-character pieces, since logcat cuts off long entries. For a
     * length of 7500, chunkCount is 2: passes 0 and 1 log characters 0–2999 and 3000–5999, and
     * pass 2 has max 9000 ≥ 7500, so it logs from 6000 to the end. At an exact multiple such as
     * 6000, the final pass logs a header with an empty tail.
     */
    private void responseLog(String TAG, StringBuffer sb) {

        if (sb.length() > 3000) {
            Log.d(TAG, "sb.length = " + sb.length());
            int chunkCount = sb.length() / 3000;     // integer division
            for (int i = 0; i <= chunkCount; i++) {
                int max = 3000 * (i + 1);
                if (max >= sb.length()) {
                    Log.e(TAG, LogFormatter.chunkHeader(i, chunkCount, "chunk ", " of ", ":")
                            .append(sb.substring(3000 * i)).toString());
                } else {
                    Log.e(TAG, LogFormatter.chunkHeader(i, chunkCount, "chunk ", " of ", ":")
                            .append(sb.substring(3000 * i, max)).toString());
                }
            }
        } else {
            Log.e(TAG, sb.toString());
        }

    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        // Debug logging for a tag is normally off, so most calls pass straight through with no
        // extra work.
        if (!Log.isLoggable(TAG, Log.DEBUG)) {
            return chain.proceed(request);
        }
        // Timing starts before the record is built, so the reported duration includes that
        // formatting time.
        long t1 = System.nanoTime();


        logDebug("----------------", "----------------------------");
        StringBuffer sb = new StringBuffer();
        sb.append("url:" + request.url() + " \n" +
                "REQUEST type:" + request.method() + "\n" +
                String.format("Sending request %s%n%s", request.url(), request.headers()) + "\n");
        String toSend = "";
        Buffer outputBuffer = new Buffer();
        try {
            // The body is copied into a separate buffer. A request without a body, such as a GET,
            // throws here, the empty catch swallows it, and toSend stays empty.
            request.body().writeTo(outputBuffer);
            toSend = outputBuffer.readUtf8();


            logDebug(LoggingInterceptor.TAG + LoggingInterceptor.TRANSACTION_ID, "toSend:" + toSend);
            sb.append("toSend:" + toSend);


        } catch (Exception e) {

        }

        // Exceptions from the call reach the caller, and the counter does not advance.
        final Response response = chain.proceed(request);
        int code = response.code();

        long t2 = System.nanoTime();
        logError(LoggingInterceptor.TAG + LoggingInterceptor.TRANSACTION_ID, "RESPONSE");
        // Converts nanoseconds to milliseconds; 12,345,678 ns prints as "12.3ms".
        sb.append(String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()) + "\nstatuscode:" + code + "\n");
        try {


            // a peek, so the caller can still read the body
            String received = response.peekBody(Long.MAX_VALUE).string();
            StringBuffer forResp= new StringBuffer(received);
            // The body is logged on its own in chunks, then again inside the full record.
            responseLog(LoggingInterceptor.TAG+LoggingInterceptor.TRANSACTION_ID,forResp);


            sb.append("received:" + received);
            // Only exactly 200 counts as success; codes such as 201 or 204 take the error path
            // with the email.
            if (code == 200) {

                logDebug(LoggingInterceptor.TAG + LoggingInterceptor.TRANSACTION_ID, sb.toString(), true);
            } else {
                // include the user's email
                logError(LoggingInterceptor.TAG + LoggingInterceptor.TRANSACTION_ID, sb.toString(), true);
            }

        } catch (Exception e) {
            e.printStackTrace();

            // If reading the body fails, the partial record is still logged with includeUser set.
            logDebug(LoggingInterceptor.TAG + LoggingInterceptor.TRANSACTION_ID, sb.toString(), true);

        }

        logDebug("------------------", "----------------------------");
        logDebug(LoggingInterceptor.TAG + LoggingInterceptor.TRANSACTION_ID, "\n\n\n\n\n");

        // Gives the next exchange a new tag suffix.
        ++LoggingInterceptor.TRANSACTION_ID;
        return response;
    }
}
