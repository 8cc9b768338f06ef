/*
 * Bottom popup that records spoken English and hands the recognized text back to a listener.
 * micStatus drives a tap cycle on the microphone. The first tap starts the recognizer, and results
 * are appended to tvWordTip as they arrive. A second tap passes tvWordTip's text to the listener
 * and dismisses the popup. An error shows its description and moves to the finished state, so the
 * next tap starts over. showPop builds the XPopup wrapper once and reshows it after that, and
 * every dismiss cancels recognition and resets the text.
 */
package com.privetix.greword.ui.serach;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.privetix.common.utils.JsonUtil;
import com.privetix.common.utils.LogUtil;
import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

public class SoundSearchPop extends BottomPopupView {

    private ImageView ivPopClose, ivMic;
    private TextView tvStatusTip, tvWordTip;
    private RelativeLayout rlMicBg;
    private OnRecognizeResultListener recognizeResultListener;
    /**
     * The popup handle created by the first showPop and reused for every later show.
     */
    private BasePopupView show;
    private SpeechRecognizer mIat;

    /**
     * Only these three values are used. MIC_FINISH is handled like MIC_UN_START, so any tap
     * outside MIC_START begins a new recognition.
     */
    private final int MIC_UN_START = 1, MIC_START = 2, MIC_FINISH = 4;
    private int micStatus = MIC_UN_START;

    public SoundSearchPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_search_sound_view;
    }

    @Override
    protected void initPopupContent() {
        // Runs after the base class has inflated getImplLayoutId's layout, so the views exist
        // before their listeners are set; the recognizer is created at the end of this setup.
        super.initPopupContent();
        ivPopClose = findViewById(R.id.ivPopClose);
        ivMic = findViewById(R.id.ivMic);
        tvStatusTip = findViewById(R.id.tvStatusTip);
        tvWordTip = findViewById(R.id.tvWordTip);
        rlMicBg = findViewById(R.id.rlMic);

        ivPopClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivMic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTipText();
            }
        });

        initSpeakService();
    }

    @Override
    protected void init() {
        super.init();
    }

    private void initSpeakService() {
        mIat = SpeechRecognizer.createRecognizer(getContext(), new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        // 设置听写参数
        mIat.setParameter("cloud_grammar", null);
        mIat.setParameter("subject", null);
        //设置返回结果格式
        mIat.setParameter("result_type", "json");
        // Recognition runs on the cloud engine in US English, and the json result type set above
        // is what JsonUtil.parseIatResult in onResult parses.
        mIat.setParameter("engine_type", "cloud");
        mIat.setParameter("language", "en_us");
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "2000");
        mIat.setParameter("asr_ptt", "0");//设置标点符号,设置为"0"
    }

    private void startRecognize() {
        // Each call starts a new session with a fresh listener. Only onResult and onError act on
        // it; the other callbacks are empty.
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {

            }

            @Override
            public void onBeginOfSpeech() {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // A session can deliver several results, and each parsed piece is appended to
                // tvWordTip. So pieces hel and lo show as hello, and that accumulated text is what
                // a second tap returns.
                String text = JsonUtil.parseIatResult(recognizerResult.getResultString());
                LogUtil.logI("RecognizerResult", recognizerResult.getResultString());
                LogUtil.logI("SoundSearchPop", text);
                tvWordTip.setText(tvWordTip.getText().toString() + text);
            }

            @Override
            public void onError(SpeechError speechError) {
                // The red background and MIC_FINISH let the next tap restart listening, while the
                // text gathered so far stays in tvWordTip.
                tvStatusTip.setText(speechError.getErrorDescription());
                rlMicBg.setBackgroundResource(R.drawable.circle_red);
                micStatus = MIC_FINISH;
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }

    private void setTipText() {
        switch (micStatus) {
            case MIC_FINISH:
            case MIC_UN_START:
                // From UN_START or FINISH: mark the state as listening, turn the mic background
                // green and start a session.
                micStatus = MIC_START;
                tvStatusTip.setText("语音识别中，请讲英语");
                rlMicBg.setBackgroundResource(R.drawable.circle_green);
                startRecognize();
                break;
            case MIC_START:
                // From START: the current tvWordTip text, which may be empty, goes to the listener
                // before the popup closes. Without a listener, the text is simply dropped.
                micStatus = MIC_FINISH;
                rlMicBg.setBackgroundResource(R.drawable.circle_color_accent);
                if (recognizeResultListener != null) {
                    recognizeResultListener.onResult(tvWordTip.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        mIat.cancel();
        // Reset on every dismiss, whether by the close button or after a result, and stop the
        // recognition that may still run. The next show
        // starts with empty text, and FINISH behaves like UN_START on the next tap.
        micStatus = MIC_FINISH;
        rlMicBg.setBackgroundResource(R.drawable.circle_color_accent);
        tvStatusTip.setText("点击麦克风，开始识别");
        tvWordTip.setText("");
    }


    public void showPop() {
        // The first call wraps this view in an XPopup that a touch outside does not close, leaving
        // the close button or a finished recognition to dismiss it. Later calls reshow the same
        // popup.
        if (show == null) {
            show = new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(false)
                    .asCustom(this)
                    .show();
        } else {
            show.show();
        }
    }

    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    public void setRecognizeResultListener(OnRecognizeResultListener recognizeResultListener) {
        this.recognizeResultListener = recognizeResultListener;
    }

    public interface OnRecognizeResultListener {
        void onResult(String word);
    }

}
