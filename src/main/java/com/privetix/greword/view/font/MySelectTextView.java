/*
 * Makes each word of its text clickable, highlights the tapped word and reports that word and its
 * drawn rectangle to a listener. setText(text, true) splits the text with splitWord, finds offsets
 * in getWordInfo and puts one MyClickableSpan on each word in the shared spannableString. A click
 * toggles a MyBackgroundColorSpan over the word, redraws through refreshText and attaches a
 * callback that passes the rect to onWordSelected when the span is drawn. dismissSelected, also
 * run on the RXBUS_DISMISS_SELECT bus event, removes the highlight; it and the click handling work
 * on the spannableString built by setText(text, true).
 */
package com.privetix.greword.view.font;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.privetix.greword.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MySelectTextView extends ControlTextView {
    private WordInfo info;

    private WordInfo lastInfo;

    /**
     * The one highlight span; each branch that adds a new one first removes or has already removed
     * the old one, so at most one word is highlighted.
     */
    private MyBackgroundColorSpan lastMyBgColorSpan;
    private SpannableString spannableString;
    private boolean isShow;
    /**
     * Separate from ControlTextView's private flag of the same name; both are set on detach.
     */
    private boolean isDetached;
    private RxBus.Callback<Boolean> dismissCallback;

    public MySelectTextView(Context context) {
        this(context, null);
    }

    public MySelectTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MySelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dismissCallback = new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                dismissSelected();
            }
        };
        // ControlTextView's constructor has already subscribed for font changes; this adds the
        // dismiss subscription under the same owner.
        RxBus.getDefault().subscribe(this, "RXBUS_DISMISS_SELECT", dismissCallback);
    }

    /**
     * ControlTextView drops this view's bus subscriptions on detach; the dismiss one is made again
     * on attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first so the font subscription is restored before the dismiss one.
        if (isDetached) {
            isDetached = false;
            RxBus.getDefault().subscribe(this, "RXBUS_DISMISS_SELECT", dismissCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached = true;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Clears the highlight and the last word's selected flag, then redraws; the clickable word
     * spans stay in place.
     */
    public void dismissSelected() {
        isShow = false;
        if (lastMyBgColorSpan != null)
            spannableString.removeSpan(lastMyBgColorSpan);
        if (lastInfo != null)
            lastInfo.setSelect(false);
        refreshText();
    }

    public void setText(CharSequence text, boolean isNeedInit) {
        // false only shows the text again, so refreshText keeps the existing spannableString and
        // its spans instead of rebuilding them.
        if (isNeedInit) {
            spannableString = new SpannableString(text);
            List<WordInfo> wordInfos = getWordInfo(text);
            for (int i = 0; i < wordInfos.size(); i++) {
                WordInfo info = wordInfos.get(i);
                MyClickableSpan mySpan = new MyClickableSpan(info, this);
                //给每个单词设置不同的点击事件
                spannableString.setSpan(mySpan, info.getStart(), info.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            super.setText(spannableString);
            //加上以下代码，点击才会有效果
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setText(text);
        }

    }

    /**
     * 获取文本中每个单词及其位置
     *
     * @param text
     * @return
     */
    private List<WordInfo> getWordInfo(CharSequence text) {
        List<String> strings = splitWord(text);
        List<WordInfo> wordList = new ArrayList<>();

        int start = 0;
        for (int i = 0; i < strings.size(); i++) {
            String string = strings.get(i);

            // The search starts after the previous word, so repeated words map to successive
            // places. Example: "go to go" gives go 0-2, to 3-5, then go 6-8, not 0-2 again.
            int startPos = text.toString().indexOf(string, start);
            int endPos = startPos + string.length();

            WordInfo info = new WordInfo();
            info.setText(string);
            info.setStart(startPos);
            info.setEnd(endPos);
            wordList.add(info);
            start = endPos;
        }

        return wordList;

    }

    private void refreshText() {
        setText(spannableString, false);
    }

    private List<String> splitWord(CharSequence text) {
        // Empty text yields no words and hence no clickable spans.
        if (TextUtils.isEmpty(text.toString()))
            return new ArrayList<>();

        List<String> wordList = new ArrayList<String>();
        // A word is a run of characters from this class; spaces, digits and the ASCII apostrophe
        // end it, so "don't" becomes "don" and "t".
        Pattern pattern = Pattern.compile("[a-zA-Z-’]+");
        Matcher matcher = pattern.matcher(text.toString());

        while (matcher.find()) {
            wordList.add(matcher.group(0));
        }
        return wordList;
    }


    /**
     * Draws its text over a filled rectangle of the span's width and reports that rectangle
     * through callback each time it is drawn.
     */
    public static class MyBackgroundColorSpan extends ReplacementSpan {
        public void setCallback(IDrawFinishCallback callback) {
            this.callback = callback;
        }

        public IDrawFinishCallback callback;


        private int mBackgroundColor;//背景颜色
        private int mWith;
        private Rect rect;

        /**
         * 此span可以绘制一个带背景色的文本
         *
         * @param backgroundColor 背景颜色
         */
        public MyBackgroundColorSpan(int backgroundColor) {
            mBackgroundColor = backgroundColor;

        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Stores the width for draw; fm is left alone, so the line height does not change.
            mWith = (int) paint.measureText(text, start, end);
            return mWith;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            int oldColor = paint.getColor();
            // A color of 0 draws no background, sets no rect and fires no callback.
            if (mBackgroundColor != 0) {

                paint.setStyle(Paint.Style.FILL);//绘制样式

                paint.setColor(mBackgroundColor);//背景颜色
                // The fill runs from the line top down to the font's bottom below the baseline.
                bottom = (int) (y + (paint.getFontMetrics().bottom));

                canvas.drawRect(x, top, x + mWith, bottom, paint);
                rect = new Rect();
                rect.left = (int) x;
                rect.top = top;
                rect.right = (int) (mWith + x);
                rect.bottom = bottom;

                // Runs on every draw, so the listener may get the same word more than once.
                if (callback != null) {
                    callback.onFinishDraw(rect);
                }


            }
            Log.i("location ", "x-->" + x + " top-->" + top + " width-->" + mWith + " bottom-->" + bottom);

            //重置画笔颜色
            paint.setColor(oldColor);

            canvas.drawText(text, start, end, x, y, paint);
        }

        /**
         * Null until the span has been drawn with a nonzero color.
         */
        public Rect getBackRect() {
            Log.i("location", "--->getBackRect");
            return rect;
        }
    }

    ;

    /**
     * Inner class, so lastInfo, lastMyBgColorSpan, getResources and wordClickListener belong to
     * the enclosing view; textView is that same view as passed in setText.
     */
    private class MyClickableSpan extends ClickableSpan {
        private WordInfo info;
        private MySelectTextView textView;

        public MyClickableSpan(WordInfo info, MySelectTextView textView) {

            this.info = info;
            this.textView = textView;

        }

        @Override
        public void updateDrawState(TextPaint ds) {

            Log.i("---updateDrawState", "updateDrawState");

        }

        @Override
        public void onClick(View widget) {

            Log.i("---updateDrawState", "updateDrawState-" + info.getText());
            // A second click on the last word toggles its highlight; a click on another word moves
            // the highlight there.
            if (textView.lastInfo != null && textView.lastInfo.equals(info)) {
                if (info.isSelect()) {
                    if (lastMyBgColorSpan != null)
                        textView.spannableString.removeSpan(lastMyBgColorSpan);
                    info.setSelect(false);

                } else {
                    lastMyBgColorSpan = new MyBackgroundColorSpan(getResources().getColor(R.color.colorAccent));
                    textView.spannableString.setSpan(lastMyBgColorSpan, info.getStart(), info.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    info.setSelect(true);
                }
            } else {
                if (lastMyBgColorSpan != null)
                    textView.spannableString.removeSpan(lastMyBgColorSpan);
                info.setSelect(true);
                lastMyBgColorSpan = new MyBackgroundColorSpan(getResources().getColor(R.color.colorAccent));
                textView.spannableString.setSpan(lastMyBgColorSpan, info.getStart(), info.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // The callback is attached after this redraw; the rect reaches the listener only when
            // the span is drawn.
            textView.refreshText();
            lastInfo = info;
            if (info.isSelect()) {
                //绘制完成后回调选中单词的位置
                lastMyBgColorSpan.setCallback(new IDrawFinishCallback() {
                    @Override
                    public void onFinishDraw(Rect rect) {
                        if (wordClickListener != null) {
                            wordClickListener.onWordSelected(info.getText(), rect);
                        }
                    }
                });

            }
        }
    }


    /**
     * 获取单词所在区域，相对当前view的位置
     *
     * @param tv
     * @param startOffset
     * @param endOffset
     * @return
     */
    private Rect getWordSelection(TextView tv, int startOffset, int endOffset) {
        // Needs a laid-out view, since getLayout returns null before layout. Top comes from the
        // start line and bottom from the end line, and left and right from the cursor positions at
        // the two offsets, in layout coordinates.
        Layout layout = tv.getLayout();
        Rect startPos = new Rect();
        Rect endPos = new Rect();

        int startLine = layout.getLineForOffset(startOffset);
        int endLine = layout.getLineForOffset(endOffset);

        layout.getLineBounds(startLine, startPos);
        layout.getLineBounds(endLine, endPos);

        int top = startPos.top;
        float leftf = layout.getPrimaryHorizontal(startOffset);
        int bottom = endPos.bottom;
        float rightf = layout.getSecondaryHorizontal(endOffset);
        Rect rect = new Rect();
        rect.top = top;
        rect.bottom = bottom;
        rect.left = (int) leftf;
        rect.right = (int) rightf;

        return rect;
    }

    public interface IDrawFinishCallback {
        void onFinishDraw(Rect rect);
    }

    ;

    /**
     * Only onWordSelected is called on it, from the draw callback set in MyClickableSpan.onClick.
     */
    private OnWordClickListener wordClickListener;

    public void setWordClickListener(OnWordClickListener wordClickListener) {
        this.wordClickListener = wordClickListener;
    }

    ;

    /**
     * Within this class only onWordSelected is called, from the highlight's draw callback.
     */
    public interface OnWordClickListener {
        public void onClick(String text, Rect rect);

        public void onWordSelected(String text, Rect rect);
    }
}
