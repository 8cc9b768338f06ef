/*
 * Turns the text it is given into tappable English words and highlights the word that is tapped.
 * When setIsInit(true) comes before setText, setText splits the text into runs of letters, hyphens
 * and ’, finds each run's offsets, and attaches one clickable span per run; LinkMovementMethod
 * sends touches to those spans. A tap works out the word's rectangle from the layout, adds
 * background and foreground spans over the current selection, sets the text again, and passes the
 * word and rectangle to the listener. One shared SpannableString holds both the word spans and the
 * highlight spans, so dismissSelected and setSelectedSpan change it in place and show it again
 * through setText.
 */
package com.privetix.greword.view.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectableTextView extends ControlTextView {
    private OnWordClickListener mOnWordClickListener;
    /**
     * Plain copy of the last text given while isInit was set; word offsets are searched in it, so
     * it has to match the contents of mSpannableString.
     */
    private CharSequence mText;
    private TextView.BufferType mBufferType;

    private MyBackgroundColorSpan mSelectedBackSpan;
    private ForegroundColorSpan mSelectedForeSpan;
    /**
     * Buffer the view shows; it holds one MyClickableSpan per word plus the current highlight
     * spans, and the selection methods change it in place.
     */
    private SpannableString mSpannableString;
    /**
     * Every MyClickableSpan constructor overwrites this, so after setText it holds the last word
     * of the text.
     */
    private WordInfo curInfo;
    /**
     * One-shot switch: only the next non-empty setText after setIsInit(true) builds word spans,
     * and it then goes back to false.
     */
    private boolean isInit = false;

    private boolean isEnableSingleSelect = true;
    private boolean isEnableMultSelect = false;

    private int mSelectTextFrontColor = Color.WHITE;
    private int mSelectTextBackColor = Color.BLACK;

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWordClickListener(OnWordClickListener onWordClickListener) {
        mOnWordClickListener = onWordClickListener;
    }

    public void setEnableMultSelect(boolean enableMultSelect) {
        isEnableMultSelect = enableMultSelect;
    }

    public void setEnableSingleSelect(boolean enableSingleSelect) {
        isEnableSingleSelect = enableSingleSelect;
    }

    public void setSelectTextFrontColor(int selectTextFrontColor) {
        mSelectTextFrontColor = selectTextFrontColor;
    }

    public void setSelectTextFrontColorRes(int selectTextFrontColor) {
        mSelectTextFrontColor = getContext().getResources().getColor(selectTextFrontColor);
    }

    public void setSelectTextBackColor(int selectTextBackColor) {
        mSelectTextBackColor = selectTextBackColor;
    }

    public void setSelectTextBackColorRes(int selectTextBackColor) {
        mSelectTextBackColor = getContext().getResources().getColor(selectTextBackColor);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text returns without calling super, so the text already on screen stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (isInit) {
            if (this.isEnableSingleSelect) {
                mText = text;
                // A SpannableString passed in on the first build becomes the buffer itself, so the
                // word spans land on the caller's object; later builds copy the text instead.
                if (mSpannableString == null) {
                    if (text instanceof SpannableString) {
                        mSpannableString = (SpannableString) text;
                    } else {
                        mSpannableString = new SpannableString(text);
                    }
                } else {
                    mSpannableString = new SpannableString(text);
                }
                mBufferType = type;
                List<WordInfo> wordInfo = getWordInfo();
                // Each word gets its own span over [start, end), so a tap anywhere inside the word
                // fires that word's onClick.
                for (int i = 0; i < wordInfo.size(); i++) {
                    WordInfo info = wordInfo.get(i);
                    mSpannableString.setSpan(new MyClickableSpan(info, this),
                            info.getStart(),
                            info.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                super.setText(mSpannableString, type);
                // LinkMovementMethod is what hands touches on ClickableSpans to onClick; without
                // it taps do nothing.
                setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                super.setText(text, type);
            }


            // Multi-select is switched on only during a build, so setEnableMultSelect has to be
            // called before that setText.
            if (isEnableMultSelect) {
                /*支持文本多选*/
                setTextIsSelectable(true);
            }
            isInit = false;
        } else {
            // isInit is false here, so setSelectedSpan and dismissSelected show the buffer again
            // without rebuilding the word spans.
            super.setText(text, type);
        }
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Clears the word highlight before the callback is installed, so an old highlight does not
        // stay on screen during text selection.
        dismissSelected();
        super.setCustomSelectionActionModeCallback(actionModeCallback);
    }

    public void dismissSelected() {
        if (mSpannableString == null) return;
        mSpannableString.removeSpan(mSelectedBackSpan);
        mSpannableString.removeSpan(mSelectedForeSpan);
        setText(mSpannableString, mBufferType);
    }

    /**
     * Get WordInfo
     *
     * @return List<WordInfo>
     */
    private List<WordInfo> getWordInfo() {
        List<String> list = splitWord();

        List<WordInfo> wordInfos = new ArrayList<>();

        int offsets = 0;
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            // Searching from the end of the previous match maps repeated words to successive
            // occurrences: in "go go" the first "go" gets 0..2 and the second indexOf("go", 2)
            // gives 3..5.
            int start = mText.toString().indexOf(item, offsets);
            int end = start + item.length();
            offsets = end;
            WordInfo info = new WordInfo();
            info.setText(item);
            info.setStart(start);
            info.setEnd(end);
            wordInfos.add(info);
        }
        return wordInfos;
    }


    private List<String> splitWord() {
        if (TextUtils.isEmpty(mSpannableString.toString())) return new ArrayList<>();

        List<String> list = new ArrayList<>();
        // A match is any run of ASCII letters, hyphens or ’; for "don’t stop-go, 2x" the words are
        // "don’t", "stop-go" and "x", because digits, spaces and commas break runs.
        Pattern english = Pattern.compile("[a-zA-Z-’]+");
        Matcher matcher = english.matcher(mSpannableString.toString());
        while (matcher.find()) {
            list.add(matcher.group(0));
        }
        return list;
    }

    private void setSelectedSpan() {
        // The first call creates both spans; later calls detach the old ones so the highlight
        // moves instead of piling up.
        if (mSelectedBackSpan != null && mSelectedForeSpan != null) {
            mSpannableString.removeSpan(mSelectedBackSpan);
            mSpannableString.removeSpan(mSelectedForeSpan);
        } else {
            mSelectedBackSpan = new MyBackgroundColorSpan(mSelectTextBackColor);
            mSelectedForeSpan = new ForegroundColorSpan(mSelectTextFrontColor);
        }
        try {
            // The background span is rebuilt on every call and takes the current back colour,
            // while the foreground span is reused with the colour it was created with.
            mSelectedBackSpan = new MyBackgroundColorSpan(mSelectTextBackColor);
            // The highlight covers the view's current selection, not the word's stored offsets;
            // with no selection getSelectionStart returns -1, setSpan throws, and the catch leaves
            // the text without a highlight.
            mSpannableString.setSpan(mSelectedBackSpan, getSelectionStart(), getSelectionEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(mSelectedForeSpan, getSelectionStart(), getSelectionEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the buffer again so the view redraws with the new spans.
        setText(mSpannableString, mBufferType);
    }

    private static class MyClickableSpan extends ClickableSpan {
        private WordInfo info;
        private SelectableTextView textView;

        public MyClickableSpan(WordInfo word, @NonNull SelectableTextView textView) {
            this.info = textView.curInfo = word;
            this.textView = textView;
        }

        @Override
        public void onClick(View widget) {
            String word = info.getText();
            Rect locations = textView.getWordSelection(textView, info.getStart(), info.getEnd());
            // The layout is null until the view has been laid out; the tap is then ignored, with
            // no highlight and no listener call.
            if (locations == null) return;
            textView.setSelectedSpan();

            if (textView.mOnWordClickListener != null) {
                textView.mOnWordClickListener.onClick(word, locations);
            }
        }

        /**
         * Leaving this empty stops ClickableSpan from drawing the words in link colour with an
         * underline, so they look like ordinary text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Draws a filled rectangle behind its range and then the text, keeps that rectangle and hands
     * it to the callback on each draw.
     */
    public class MyBackgroundColorSpan extends ReplacementSpan {
        public IDrawFinishCallback callback;
        private int mWith;
        private int mBackgroundColor;
        private Rect rect;

        public void setCallback(IDrawFinishCallback callback) {
            this.callback = callback;
        }

        public MyBackgroundColorSpan(int backgroundColor) {
            mBackgroundColor = backgroundColor;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width from getSize is stored so draw fills exactly that width; fm is left alone,
            // so the line height does not change.
            mWith = (int) paint.measureText(text, start, end);
            return mWith;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            int oldColor = paint.getColor();

            // A colour of 0 skips the fill, so rect and the callback are left untouched.
            if (mBackgroundColor != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mBackgroundColor);

                // The fill stops at the baseline plus the font's bottom metric rather than at the
                // line bottom, so extra line spacing is not painted.
                bottom = (int) (y + paint.getFontMetrics().bottom);

                canvas.drawRect(x, top, x + mWith, bottom, paint);
                rect = new Rect((int) x, top, (int) (x + mWith), bottom);
                if (callback != null) {
                    callback.onFinishDraw(rect);
                }
            }
            Log.i("location ", "x-->" + x + " top-->" + top + " width-->" + mWith + " bottom-->" + bottom);
            // The colour saved on entry is put back before the text is drawn, so the text uses the
            // paint's incoming colour rather than the fill colour; the FILL style set above stays
            // on the paint.
            paint.setColor(oldColor);
            canvas.drawText(text, start, end, x, y, paint);
        }

        public Rect getBackRect() {
            Log.i("location", "--->getBackRect");
            return rect;
        }

    }

    public interface IDrawFinishCallback {
        void onFinishDraw(Rect rect);
    }

    private Rect getWordSelection(AppCompatTextView tv, int start, int end) {
        Layout layout = tv.getLayout();
        Rect minRect = new Rect();
        Rect maxRect = new Rect();
        if (layout == null) return null;
        int lineTop = layout.getLineForOffset(start);
        int lineBottom = layout.getLineForOffset(end);

        layout.getLineBounds(lineTop, minRect);
        layout.getLineBounds(lineBottom, maxRect);

        int top = minRect.top;
        float left = layout.getPrimaryHorizontal(start);

        int bottom = maxRect.bottom;
        float right = layout.getSecondaryHorizontal(end);

        Rect result = new Rect();
        result.top = top;
        result.bottom = bottom;
        result.left = (int) left;
        result.right = (int) right;

        return result;
    }


}
