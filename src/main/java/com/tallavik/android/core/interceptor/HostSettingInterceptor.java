package com.tallavik.android.core.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the server that the {@code cloud.base.url} setting names (a system
 * property; the machine the SDK's services run on), with the host that the code named kept in the
 * Host header. Without the setting, requests go where the code sends them.
 */
public class HostSettingInterceptor implements Interceptor {
    public static final String SETTING = "cloud.base.url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty(SETTING);
        HttpUrl base = setting == null ? null : HttpUrl.parse(setting);
        if (base == null)
            return chain.proceed(request);
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header("Host", request.url().host())
                .build());
    }
}
