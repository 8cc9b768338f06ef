/*
 * Shows one word fetched by wordId. onCreate looks up the four text views, and onStart, which runs
 * on every show, blanks them and requests the word details again. setWordId must be called before
 * show for anything to load. The horn plays the US audio, or the UK audio when no US one is given,
 * once the word has loaded.
 */
package com.privetix.greword.ui.word.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privetix.common.utils.ToastUtils;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.R;

/**
 * Card of a derived word, loaded each time the dialog is shown; the horn plays its pronunciation.
 */
public class ShapeWordDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null, in which case the horn does nothing.
     */
    private final MediaPlayerHelp mediaPlayerHelp;
    /**
     * An empty or null id leaves the card blank and sends no request.
     */
    private String wordId;
    /**
     * Non-null only after a successful load, so the horn ignores taps until then.
     */
    private RecitWordBeen.Words words;
    private TextView tvWord;
    private TextView tvPhonetic;
    private TextView tvTranslate;
    private TextView tvEnExplain;

    public ShapeWordDialog(Context context, MediaPlayerHelp mediaPlayerHelp) {
        super(context);
        this.mediaPlayerHelp = mediaPlayerHelp;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shape_word);
        tvWord = findViewById(R.id.tv_word);
        tvPhonetic = findViewById(R.id.tv_phonetic);
        tvTranslate = findViewById(R.id.tv_translate);
        tvEnExplain = findViewById(R.id.tv_en_explain);
        findViewById(R.id.iv_play_sound).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The previous word is cleared so it never shows under the new one while loading.
        words = null;
        tvWord.setText("");
        tvPhonetic.setText("");
        tvTranslate.setText("");
        tvEnExplain.setText("");
        if (TextUtils.isEmpty(wordId)) {
            return;
        }
        HttpUtil.wordDetailsObservable(wordId).subscribe(new BaseObserver<RecitWordBeen>() {
            @Override
            protected void onSuccess(RecitWordBeen been) {
                // A reply without words leaves the card blank and shows a toast.
                if (been.getWords() == null) {
                    ToastUtils.showShort("没有该单词信息");
                    return;
                }
                words = been.getWords();
                tvWord.setText(words.getWord());
                // The US phonetic is preferred; the UK one is used when the US one is empty.
                tvPhonetic.setText(TextUtils.isEmpty(words.getPhonetic_us()) ? words.getPhonetic_uk() : words.getPhonetic_us());
                tvTranslate.setText(words.getTranslate());
                tvEnExplain.setText(been.getWordsEnglish());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (words != null && mediaPlayerHelp != null) {
            String audio = TextUtils.isEmpty(words.getUs_audio()) ? words.getUk_audio() : words.getUs_audio();
            if (!TextUtils.isEmpty(audio)) {
                // Nothing plays when both audio fields are empty.
                mediaPlayerHelp.setPath(audio, true);
            }
        }
    }
}
