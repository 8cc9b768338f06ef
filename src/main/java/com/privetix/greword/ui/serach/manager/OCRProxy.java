/*
 * Posts a picture as a multipart form with an access token to an OCR service and hands the
 * recognised words back on the main thread. The token lives in a shared volatile field. initToken
 * may fill it ahead of time, recognize fetches it while still null, and an error reply clears it
 * so the next call fetches a fresh one. Every request runs blocking on the io scheduler.
 */
package com.privetix.greword.ui.serach.manager;

import android.content.Context;

import com.privetix.common.utils.LogUtil;
import com.privetix.factory.net.ServerRedirectInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Text recognition of a picture through the cloud OCR service, with a token fetched once.
 */
public class OCRProxy {
    private static final String BASE_URL = "https://ocr.lexicon.example/";
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerRedirectInterceptor())
            .build();
    /**
     * Null means either no token yet or that the last one was rejected.
     */
    private static volatile String accessToken;

    public static void initToken(Context context) {
        // A failed fetch is only logged; recognize will try again.
        Observable.fromCallable(OCRProxy::fetchToken)
                .subscribeOn(Schedulers.io())
                .subscribe(token -> accessToken = token,
                        e -> LogUtil.logE("OCRProxy", "token: " + e.getMessage()));
    }

    /**
     * Recognizes the text of a jpeg/png picture; the result or the error arrives on the main thread.
     */
    public static void recognize(final File image, final OnRecognizeListener listener) {
        Observable.fromCallable(() -> {
            if (accessToken == null) {
                accessToken = fetchToken();
            }
            // Only a .png name, in any letter case, is sent as image/png; every other name goes as
            // image/jpeg.
            String type = image.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("access_token", accessToken)
                    .addFormDataPart("image", image.getName(), RequestBody.create(MediaType.get(type), image))
                    .build();
            JSONObject json = post("ocr/general", body);
            if (json.has("error")) {
                accessToken = null;
                throw new IOException(json.getString("error"));
            }
            // optString gives an empty string when words is missing, and CameraActivity then finds
            // no word in it.
            return json.optString("words");
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, e -> listener.onError(e.getMessage()));
    }

    private static String fetchToken() throws Exception {
        // Posts an empty body. A reply without access_token makes getString throw, and that
        // reaches the caller as the error.
        return post("ocr/token", RequestBody.create(null, new byte[0])).getString("access_token");
    }

    private static JSONObject post(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(BASE_URL + path).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            // Any non-2xx status fails with its code, as in "HTTP 500".
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return new JSONObject(response.body().string());
        }
    }

    public interface OnRecognizeListener {
        void onResult(String words);

        void onError(String message);
    }
}
