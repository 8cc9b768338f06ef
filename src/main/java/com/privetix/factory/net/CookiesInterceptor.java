/*
 * OkHttp interceptor that keeps one session cookie string in IdentSPUtil. Each request gets that
 * string as its Cookie header, and each response's Set-Cookie values are merged back into it.
 */
package com.privetix.factory.net;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.factory.sp.IdentSPUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 保存服务器下发的会话 cookie，并在之后的请求中带上
 */
public class CookiesInterceptor implements Interceptor {

    public CookiesInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookie = IdentSPUtil.INSTANCE.getCookie();
        // A Cookie header that the caller already set is left as it is.
        if (!TextUtils.isEmpty(cookie) && request.header("Cookie") == null) {
            request = request.newBuilder().header("Cookie", cookie).build();
        }
        Response response = chain.proceed(request);
        List<Cookie> cookies = Cookie.parseAll(request.url(), response.headers());
        if (!cookies.isEmpty()) {
            saveCookies(cookies);
        }
        return response;
    }

    /**
     * Synchronized so two responses cannot read and rewrite the stored string at once. Cookies are
     * keyed by name only. Example: stored "sid=a; lang=en" plus a new sid=b gives "sid=b;
     * lang=en", with order kept by the LinkedHashMap.
     */
    private static synchronized void saveCookies(List<Cookie> cookies) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : IdentSPUtil.INSTANCE.getCookie().split("; ")) {
            int index = pair.indexOf('=');
            // Pieces with no name before the equals sign are skipped, including the single piece
            // that an empty stored string splits into.
            if (index > 0) {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        long now = System.currentTimeMillis();
        for (Cookie c : cookies) {
            // An already expired cookie means the server is deleting it, so its name is dropped.
            if (c.expiresAt() <= now) {
                map.remove(c.name());
            } else {
                map.put(c.name(), c.value());
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append("; ");
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        IdentSPUtil.INSTANCE.saveCookie(builder.toString());
    }
}
