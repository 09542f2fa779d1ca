/*
 * OkHttp interceptor that rebuilds each request with JSON accept and content headers, the app
 * package name, an origin chosen by the test-server flag, a Base64 digest of the signing
 * certificate and, for a logged-in user, a bearer token. The static context must be set before the
 * first request passes through, because intercept reads it for the package name, configuration and
 * hash. The certificate hash is computed once and cached in a static field.
 */
package com.tallavik.android.auth.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;

import java.io.IOException;
import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

import unnamed.Assertions;
import okhttp3.Request;
import okhttp3.Interceptor;
import okhttp3.Response;

public class TokenInjectorInterceptor implements Interceptor {


    public static Context context;
    private static String hash;

    /**
     * Returns inside the loop, so only the first signature is hashed. "SHA" selects SHA-1.
     * Base64.DEFAULT adds line breaks, which are stripped. Any failure, or an empty signature
     * list, returns null.
     */
    public static String getHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sha = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                sha = sha.replace("\n", "");
                return sha;
            }
        } catch (Exception e) {

        }
        return null;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("accept", "application/json, text/plain, */*");
        builder.addHeader("accept-charset", "UTF-8");
        builder.addHeader("content-type", "application/json");
        builder.addHeader("packageName", context.getPackageName());
        if (ConfigurationHelper.getInstance(context).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER")) {
            builder.addHeader("origin", "https://id-staging.vendor.example");
        } else {
            builder.addHeader("origin", "https://id.vendor.example");
        }
        if (hash == null) {
            // Only a non-null hash stays cached; a null result is computed again on the next
            // request.
            hash = getHash(context);
        }
        builder.addHeader("sha", hash);
        // Authorization is added only when a user is logged in and the encoded path does not fully
        // match the pattern.
        if (!request.url().encodedPath().matches("user/.*/exists")
                && CertAuthenticationModel.getInstance().isLoggedIn()) {
            try {
                builder.addHeader("Authorization", "Bearer " + CertAuthenticationModel.getInstance().getLoggedInJWTToken());
            } catch (Exception e) {
                Assertions.reportError(e);
                // A token failure is reported and then rethrown as an IOException, so OkHttp fails
                // the call instead of sending it without the header.
                throw new IOException(e);
            }

        }

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
