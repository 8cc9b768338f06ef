/*
 * Binds example sentences to rows that show the English text, its Chinese text and a horn icon.
 * When a sentence has a target word that WordHtmlUtil finds in it, each match is colored through
 * setAllWordGreen. Tapping the horn hands a dictionary audio URL built from the sentence to the
 * listener set with setPlaySentenceListener. A word selected in the English text is looked up in
 * one TrianglePopupWindow shared by all rows, which holds the player given to the constructor.
 */
package com.privetix.greword.ui.word.recite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.StringUtil;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.greword.R;
import com.privetix.greword.listener.WordPlayListener;
import com.privetix.greword.ui.word.helper.WordHtmlUtil;
import com.privetix.greword.view.buble.TrianglePopupWindow;
import com.privetix.greword.view.font.MySelectTextView;
import com.privetix.greword.view.font.WordStartAndEnd;

import java.util.List;

/**
 * 自定义内容句子适配器
 *
 */

public class ReciteWordSentenceAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ReciteWordSentenceAdapter";
    private Context context;
    /**
     * Stored by reference, so changes made by the caller appear once the adapter is notified;
     * getItemCount treats null as zero rows.
     */
    private List<RecitWordBeen.LowSentenceBean> sentences;/*句子数据*/

    private WordPlayListener playSentenceListener;
    /**
     * Created once in the constructor, so the word selection in every row reuses the same popup.
     */
    private TrianglePopupWindow window;

    public ReciteWordSentenceAdapter(Context context, MediaPlayerHelp player, List<RecitWordBeen.LowSentenceBean> sentences) {
        this.context = context;
        this.sentences = sentences;
        window = new TrianglePopupWindow(context,player);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_word_evaluate_sentence, parent, false);
        return new ReciteWordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReciteWordHolder reciteWordHolder = (ReciteWordHolder) holder;
        RecitWordBeen.LowSentenceBean bean = sentences.get(position);
        String str = HtmlUtil.replaceSpace(bean.getEnglish());
        // Four spaces are appended to the styled text. The highlight offsets are computed on str,
        // so they fall on the same characters in the padded copy.
        SpannableString spannableString = new SpannableString(str+"    ");
        // Built for each row and captured by that row's horn listener, so each horn plays its own
        // sentence.
        final String urlPath="http://dict.youdao.com/dictvoice?audio="+str;
        if (!TextUtils.isEmpty(bean.getWord())){
            // The matches only decide the branch; setAllWordGreen searches str again to get the
            // offsets it colors.
            List<WordStartAndEnd> patternIndexs = WordHtmlUtil.getPatternIndexs(bean.getWord(), bean.getEnglish());
            if (patternIndexs.size()>0){
                reciteWordHolder.img.setVisibility(View.GONE);
                setAllWordGreen(bean.getWord(),str,spannableString);
                reciteWordHolder.us.setText(spannableString,true);
            }else {
                reciteWordHolder.us.setText(spannableString,true);

            }
        }else {
            // With no target word, the text is set without any color spans.
            reciteWordHolder.us.setText(HtmlUtil.replaceSpace(bean.getEnglish()),true);
        }
        reciteWordHolder.ivHorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, a tap on the horn does nothing.
                if (playSentenceListener!=null){
                    playSentenceListener.onPlay(urlPath);
                }
            }
        });
        reciteWordHolder.us.setVisibility(View.VISIBLE);
        reciteWordHolder.chinese.setText(HtmlUtil.replaceSpace(bean.getChinese()));
        // Only onWordSelected acts. The tapped word is loaded into the shared popup, which opens under
        // the word's rect once loading finishes.
        reciteWordHolder.us.setWordClickListener(new MySelectTextView.OnWordClickListener() {
            @Override
            public void onClick(String word,final Rect rect) {
            }
            @Override
            public void onWordSelected(String word,final Rect rect) {
                window.setData(word);
                // Each selection replaces the popup's listener, so the drop-down is anchored to
                // the rect and row of the word selected most recently.
                window.setOnUUIChangedListener(new TrianglePopupWindow.UIChangedListener() {
                    @Override
                    public void setDataFinish() {
                        window.showAsDropDown(reciteWordHolder.us,rect,reciteWordHolder.us.getMeasuredHeight());
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {

        return sentences == null ? 0 : sentences.size();
    }


    /**
     * Covers start to end with one foreground color parsed from the hex string; the exclusive
     * flags keep text inserted at either edge uncolored.
     */
    private void setColorGreen(SpannableString spannableString, int start, int end) {
        ForegroundColorSpan chan = new ForegroundColorSpan(Color.parseColor("#F0BB05"));
        spannableString.setSpan(chan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A start of -1 marks no match and is skipped; otherwise the end index passes through
     * StringUtil.match before the span is applied.
     */
    private void addGreen(WordStartAndEnd wordStartAndEnd, SpannableString spannableString, String str) {
        int start = wordStartAndEnd.getStart();
        int end = wordStartAndEnd.getEnd();
        if (start!=-1){
            setColorGreen(spannableString, start, StringUtil.match(str, end));
        }
    }

    /**
     * Applies addGreen to each match of word in str; a null or empty match list leaves the text
     * uncolored.
     */
    private void setAllWordGreen(String word, String str, SpannableString spannableString) {
        List<WordStartAndEnd> patternIndexs = WordHtmlUtil.getPatternIndexs(word, str);
        if (patternIndexs != null && patternIndexs.size() > 0) {
            for (WordStartAndEnd wordStartAndEnd : patternIndexs) {
                addGreen(wordStartAndEnd,spannableString,str);
            }

        }
    }

    /**
     * Read at click time, so it can be set after rows are bound and still reach them.
     */
    public void setPlaySentenceListener(WordPlayListener playSentenceListener) {
        this.playSentenceListener = playSentenceListener;
    }

    /**
     * Caches a row's views once per inflated layout: us is the selectable English text, chinese
     * the translation and ivHorn the play button.
     */
    class ReciteWordHolder extends RecyclerView.ViewHolder {
        private MySelectTextView us;
        TextView chinese;
        private ImageView img;
        private ImageView ivHorn;

        public ReciteWordHolder(View itemView) {
            super(itemView);
            us = itemView.findViewById(R.id.us);
            chinese = itemView.findViewById(R.id.chinese);
            img = itemView.findViewById(R.id.img);
            ivHorn =  itemView.findViewById(R.id.ivHorn);

        }
    }
}
