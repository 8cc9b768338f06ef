// Stand-in for iFlytek's SpeechRecognizer (com.iflytek.cloud): its microphone is the property greword.speech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechRecognizer {
    private static final Pattern WORD = Pattern.compile("\\s*\\S+");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        recognizer.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(0);
            }
        });
        return recognizer;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void startListening(final RecognizerListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                // Opens no microphone: the words come from the system property greword.speech,
                // whereas iFlytek records and recognises audio.
                String said = System.getProperty("greword.speech", "").trim();
                if (TextUtils.isEmpty(said)) {
                    listener.onEndOfSpeech();
                    listener.onError(new SpeechError("您好像没有说话哦"));
                    return;
                }
                byte[] audio = said.getBytes(Charset.forName("UTF-8"));
                // The volume is the text's byte count capped at 30, not a measured loudness.
                listener.onVolumeChanged(Math.min(30, audio.length), audio);
                listener.onEndOfSpeech();
                // Exactly one result, marked last, where iFlytek can send partial results first.
                listener.onResult(new RecognizerResult(toJson(said)), true);
            }
        });
    }

    /** Stops listening: what was not yet delivered is dropped. */
    public void cancel() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static String toJson(String said) {
        try {
            JSONArray ws = new JSONArray();
            Matcher matcher = WORD.matcher(said);
            while (matcher.find()) {
                JSONObject cw = new JSONObject().put("sc", 0.0).put("w", matcher.group());
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw)));
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
