/*
 * Shows a six-digit code entry. A row of six equal boxes lies under an invisible, cursorless
 * EditText of the same height, which takes numeric input limited to six characters. After every
 * edit, showCode puts one character in each box and outlines the box for the next digit in the
 * accent colour, the rest in grey. Then, if a listener is set, it gets input() while the code is
 * shorter than six and afterTextChanged() for every change.
 */
package com.privetix.greword.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.common.utils.SizeUtils;
import com.privetix.greword.R;

/**
 * Six code boxes drawn over a transparent EditText that takes the digits.
 */
public class CodeEditView extends FrameLayout {
    /**
     * Sets both the number of boxes and the EditText's length limit, so the text can never outrun
     * the boxes.
     */
    private static final int LENGTH = 6;
    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText editText;
    private inputEndListener listener;

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = SizeUtils.dp2px(48);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(getResources().getColor(R.color.font_dark_dark));
            // Width 0 with weight 1 splits the row equally among the boxes, and the 4 dp side
            // margins leave 8 dp between neighbours.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, 1);
            lp.setMargins(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The EditText is added after the row, so it lies on top and takes the taps while its
        // transparent text lets the boxes show through.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                showCode(text);
                if (listener != null) {
                    // Once all six digits are in, input() is skipped, so a complete code reaches
                    // the listener only through afterTextChanged.
                    if (text.length() < LENGTH) {
                        listener.input(text);
                    }
                    listener.afterTextChanged(text);
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // Draws the empty state at once: blank boxes, with the first one outlined in accent.
        showCode("");
    }

    private void showCode(String text) {
        int accent = getResources().getColor(R.color.colorAccent);
        int grey = getResources().getColor(R.color.font_grey_tip);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(SizeUtils.dp2px(4));
            // Highlights the next free box, clamped to the last one. With "12", box 2 is accent;
            // with six digits, min(6, 5) keeps box 5 highlighted.
            bg.setStroke(SizeUtils.dp2px(1), i == Math.min(text.length(), LENGTH - 1) ? accent : grey);
            boxes[i].setBackground(bg);
        }
    }

    public void setOnInputEndCallBack(inputEndListener listener) {
        this.listener = listener;
    }

    public interface inputEndListener {
        void afterTextChanged(String text);

        void input(String text);
    }
}
