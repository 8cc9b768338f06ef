/*
 * Binds sentences to rows of English text with the Chinese text below, much like
 * ReciteWordSentenceAdapter but with no word popup. Its play control is a horn image placed inline
 * in the text padding, with a ClickableSpan over the same range. That control is added only when
 * the sentence has a target word and its isDialog flag is false. The span calls the listener from
 * setPlaySentenceListener with an audio URL built from the sentence, and target-word matches are
 * colored as in the sibling adapter.
 */
package com.privetix.greword.ui.word.recite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.SizeUtils;
import com.privetix.common.utils.StringUtil;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.greword.R;
import com.privetix.greword.listener.WordPlayListener;
import com.privetix.greword.ui.word.helper.CenterAlignImageSpan;
import com.privetix.greword.ui.word.helper.WordHtmlUtil;
import com.privetix.greword.view.font.WordStartAndEnd;

import java.util.List;


public class SimilarWordAdapter extends RecyclerView.Adapter {
    private static final String TAG = "SimilarWordAdapter";
    private Context context;
    /**
     * Stored by reference, so changes made by the caller appear once the adapter is notified.
     */
    private List<RecitWordBeen.LowSentenceBean> sentences;/*句子数据*/
    private WordPlayListener playSentenceListener;


    public SimilarWordAdapter(Context context, List<RecitWordBeen.LowSentenceBean> sentences) {
        this.context = context;
        this.sentences = sentences;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_word_evaluate_data_two_, parent, false);
        return new ReciteWordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReciteWordHolder reciteWordHolder = (ReciteWordHolder) holder;
        RecitWordBeen.LowSentenceBean bean = sentences.get(position);
        String str = HtmlUtil.replaceSpace(bean.getEnglish());
        SpannableString spannableString = new SpannableString(str + "    ");
        final String urlPath = "http://dict.youdao.com/dictvoice?audio=" + str;
        // Three cases: the target word is found, a word is given but not found, or no word is
        // given. The first two split again on isDialog, and only non-dialog rows get the inline
        // horn.
        if (!TextUtils.isEmpty(bean.getWord())) {
            List<WordStartAndEnd> patternIndexs = WordHtmlUtil.getPatternIndexs(bean.getWord(), bean.getEnglish());
            // The match check uses the raw English, while setAllWordGreen searches str for the
            // offsets it colors.
            if (patternIndexs.size() > 0) {
                if (bean.isDialog()) {
                    reciteWordHolder.img.setVisibility(View.GONE);
                    setAllWordGreen(bean.getWord(), str, spannableString);
                    reciteWordHolder.us.setText(spannableString);
                } else {
                    reciteWordHolder.img.setVisibility(View.GONE);
                    setAllWordGreen(bean.getWord(), str, spannableString);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_horn);
                    // After dp2px, the bounds 5, 0, 17 and 12 give a 12 by 12 box shifted 5 from
                    // the left edge, in the same units.
                    drawable.setBounds(SizeUtils.dp2px(5), SizeUtils.dp2px(0), SizeUtils.dp2px(17), SizeUtils.dp2px(12));
                    CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                    // Guarded so that an empty sentence gets neither the icon nor the click span
                    // in this branch.
                    if (!TextUtils.isEmpty(str))
                        spannableString.setSpan(span, str.length(), str.length() + 2, ImageSpan.ALIGN_BASELINE);
                    // Covers the same two characters as the icon, so a tap on the icon plays the
                    // sentence.
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (playSentenceListener != null) {
                                playSentenceListener.onPlay(urlPath);
                            }
                        }
                    };
                    if (!TextUtils.isEmpty(str))
                        spannableString.setSpan(clickSpan, str.length(), str.length() + 2, ImageSpan.ALIGN_BASELINE);
                    // A TextView passes taps to a ClickableSpan only when it has a
                    // LinkMovementMethod.
                    reciteWordHolder.us.setMovementMethod(LinkMovementMethod.getInstance());
                    reciteWordHolder.us.setText(spannableString);
                }
            } else {
                if (bean.isDialog()) {
                    reciteWordHolder.img.setVisibility(View.GONE);
                    String s = HtmlUtil.replaceSpace(bean.getEnglish());
                    reciteWordHolder.us.setText(s);

                } else {
                    // In this branch the separate ImageView img is also made visible, next to the
                    // inline horn.
                    reciteWordHolder.img.setVisibility(View.VISIBLE);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_horn);
                    drawable.setBounds(SizeUtils.dp2px(5), SizeUtils.dp2px(0), SizeUtils.dp2px(17), SizeUtils.dp2px(12));
                    CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                    spannableString.setSpan(span, str.length(), str.length() + 2, ImageSpan.ALIGN_BASELINE);
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (playSentenceListener != null) {
                                playSentenceListener.onPlay(urlPath);
                            }
                        }
                    };
                    spannableString.setSpan(clickSpan, str.length(), str.length() + 2, ImageSpan.ALIGN_BASELINE);
                    reciteWordHolder.us.setMovementMethod(LinkMovementMethod.getInstance());
                    reciteWordHolder.us.setText(spannableString);
                }
            }
        } else {
            // With no target word, the row gets no spans and no inline play control.
            reciteWordHolder.img.setVisibility(View.GONE);
            reciteWordHolder.us.setText(HtmlUtil.replaceSpace(bean.getEnglish()));
        }
        reciteWordHolder.us.setVisibility(View.VISIBLE);
        reciteWordHolder.chinese.setText(HtmlUtil.replaceSpace(bean.getChinese()));

    }

    @Override
    public int getItemCount() {

        return sentences == null ? 0 : sentences.size();
    }


    /**
     * The same single-color span as in ReciteWordSentenceAdapter, exclusive at both ends.
     */
    private void setColorGreen(SpannableString spannableString, int start, int end) {
        ForegroundColorSpan chan = new ForegroundColorSpan(Color.parseColor("#F0BB05"));
        spannableString.setSpan(chan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A start of -1 means no match and is skipped; the end index passes through StringUtil.match
     * first.
     */
    private void addGreen(WordStartAndEnd wordStartAndEnd, SpannableString spannableString, String str) {
        int start = wordStartAndEnd.getStart();
        int end = wordStartAndEnd.getEnd();
        if (start != -1) {
            setColorGreen(spannableString, start, StringUtil.match(str, end));
        }
    }

    /**
     * Colors each match of word in str; a null or empty match list leaves the text as it is.
     */
    private void setAllWordGreen(String word, String str, SpannableString spannableString) {
        List<WordStartAndEnd> patternIndexs = WordHtmlUtil.getPatternIndexs(word, str);
        if (patternIndexs != null && patternIndexs.size() > 0) {
            for (WordStartAndEnd wordStartAndEnd : patternIndexs) {
                addGreen(wordStartAndEnd, spannableString, str);
            }

        }
    }

    /**
     * Returns the current play listener, which is null until one is set.
     */
    public WordPlayListener getPlaySentenceListener() {
        return playSentenceListener;
    }

    public void setPlaySentenceListener(WordPlayListener playSentenceListener) {
        this.playSentenceListener = playSentenceListener;
    }

    /**
     * Holds us for the English text, chinese for the translation and img, each looked up once per
     * inflated row.
     */
    class ReciteWordHolder extends RecyclerView.ViewHolder {
        private TextView us;
        TextView chinese;
        private ImageView img;


        public ReciteWordHolder(View itemView) {
            super(itemView);
            us = itemView.findViewById(R.id.us);
            chinese = itemView.findViewById(R.id.chinese);
            img = itemView.findViewById(R.id.img);

        }
    }
}
