/*
 * Rewrites only the scheme, host and port; path, query and headers stay as sent. The property is
 * read on every request, so a change takes effect without rebuilding the client.
 */
package com.privetix.factory.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With the system property greword.server set, sends every request to that scheme, host and port.
 */
public class ServerRedirectInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("greword.server");
        if (server == null || server.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.parse(server);
        if (target == null) {
            throw new IOException("greword.server is not an http(s) URL: " + server);
        }
        // A server value without a port gets its scheme's default port, which is 80 for http and
        // 443 for https.
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
