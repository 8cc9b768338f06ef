/*
 * Shows the stored font size as an index into SIZES and marks it on the slider and the sample
 * text. On each change it stores the new offset and posts true on RxBus.
 */
package com.privetix.greword.ui.word;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.view.font.ControlTextView;
import com.privetix.greword.view.font.FontControlContainer;

/**
 * Font size of the word pages, stored as an sp offset to the standard size (step 1, 15sp).
 */
public class FontSizeSettingActivity extends BaseActivity {
    /**
     * Offsets are measured from this size, so changing it changes what every stored offset means.
     */
    private static final int STANDARD_SIZE = 15;
    private static final int[] SIZES = {14, 15, 16, 18, 20};

    @BindView(R.id.change_font_size_container)
    FontControlContainer changeFontSize;
    @BindView(R.id.simple_word)
    ControlTextView mControlTextView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FontSizeSettingActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_font_size_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("字体大小");
        int offset = IdentSPUtil.INSTANCE.getFontSize();
        // Index 1 is the 15sp standard and is used when the stored offset matches no entry. A
        // stored offset of 3 finds 18sp at index 3.
        int index = 1;
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i] - STANDARD_SIZE == offset) {
                index = i;
            }
        }
        changeFontSize.setFontSizeIndex(index);
        mControlTextView.setFontSize(index);
        changeFontSize.setOnFontSizeChangeListener(new FontControlContainer.OnFontSizeChangeListener() {
            @Override
            public void onFontSizeChange(int index) {
                mControlTextView.setFontSize(index);
                // The offset is stored, not the size: picking index 4 saves 20 - 15 = 5.
                IdentSPUtil.INSTANCE.saveFontSize(SIZES[index] - STANDARD_SIZE);
                // The tag ends with a space, as ControlTextView listens for it.
                RxBus.getDefault().post(true, "RXBUS_FONT ");
            }
        });
    }
}
