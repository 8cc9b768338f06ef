/*
 * Builds Retrofit instances, one per host type, all sharing a single lazily created OkHttpClient,
 * and creates RemoteService proxies from them on request. The private singleton holds the client
 * and the most recently returned Retrofit. The static SparseArray is the real per-type cache.
 */
package com.privetix.factory.net;

import android.util.SparseArray;

import com.privetix.factory.Factory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {

    private OkHttpClient client;
    private Retrofit retrofit;
    /**
     * Keyed by host type. An entry is built on first use and reused for every later request of
     * that type.
     */
    private static final SparseArray<Retrofit> sparseArray = new SparseArray<>();
    private static Network instance = new Network();


    private Network() {

    }


    private static OkHttpClient getClient() {
        // The client is created once and shared by every Retrofit, so interceptors, cookies and
        // timeouts are the same for all hosts.
        if (instance.client != null) {
            return instance.client;
        }
        // ServerRedirectInterceptor and the logger are application interceptors and run once per
        // call. CookiesInterceptor is a network interceptor, so it sees each request as actually
        // sent, redirects included.
        instance.client = new OkHttpClient.Builder()
                .addInterceptor(new ServerRedirectInterceptor())
                .addNetworkInterceptor(new CookiesInterceptor(Factory.app()))
                // 只记录请求行和状态，避免密码、令牌写入日志
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return instance.client;
    }

    private static Retrofit getRetrofit(int type) {
        Retrofit retrofit = sparseArray.get(type);
        if (retrofit == null) {
            String baseUrl = NetWorkUrl.BASE_URL;
            // Only GRE, ORDER_HOST and LOGIN_HOST get their own base URL; any type that matches
            // none of these cases falls back to BASE_URL.
            switch (type) {
                case HostType.GRE:
                    baseUrl = NetWorkUrl.GRE_URL;
                    break;
                case HostType.ORDER_HOST:
                    baseUrl = NetWorkUrl.ORDER_URL;
                    break;
                case HostType.LOGIN_HOST:
                    baseUrl = NetWorkUrl.LOGIN_URL;
                    break;
            }
            instance.retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(getClient()).addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
            sparseArray.put(type, instance.retrofit);
            return instance.retrofit;
        } else {
            // The field only records the last Retrofit returned; lookups always go through the
            // array.
            instance.retrofit = retrofit;
        }
        return retrofit;

    }

    public static RemoteService remote(int type) {
        // Retrofit.create builds a new proxy on every call; only the Retrofit itself is cached.
        return getRetrofit(type).create(RemoteService.class);
    }

}
