/*
 * A reusable two-button text dialog configured through chained setters that return this. The
 * setters only store values in fields, and init then calls setTxt to copy the title, content,
 * button labels, colors and tip-image flag into the views that onCreate looked up, so
 * configuration has to happen before init runs. The confirm button runs the optional rightListener
 * and then dismisses, and cancel only dismisses. showPop builds the XPopup host once and reuses
 * it.
 */
package com.privetix.greword.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

public class CommonTextTipAndClickPop extends CenterPopupView {
    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvContent;
    private TextView tvTitle;
    private ImageView ivImg;

    /**
     * Boxed flag that only setIsShowTipImg changes, and only to true; setTxt shows ivImg when it
     * is set and uses GONE otherwise.
     */
    private Boolean isShowTipImg = false;

    /**
     * Default title; passing an empty or null title to setTitleAndContent hides the title view.
     */
    private String title = "修改手机号";
    private String content = "";
    private String leftText = "取消";
    /**
     * 右侧按钮文本
     */
    private String rightText = "确定";

    /**
     * These hold color resource ids, not color values; setTxt resolves each one through
     * context.getResources().getColor.
     */
    private int leftTextColor = R.color.font_dark_dark;
    private int rightTextColor = R.color.font_dark_dark;
    private int titleTextColor = R.color.font_dark_dark;
    private int contentTextColor = R.color.font_dark_dark;

    private BasePopupView show;
    /**
     * Optional; when null, the confirm button only dismisses.
     */
    private OnClickListener rightListener;
    private Context context;


    public CommonTextTipAndClickPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivImg = (ImageView) findViewById(R.id.iv_img);
        tvTitle = (TextView) findViewById(R.id.tv_pop_title);
        // tvContent and tvCancel are looked up with the common module's R ids, the other three
        // with the app's R.
        tvContent = (TextView) findViewById(com.privetix.common.R.id.tv_content);
        tvCancel = (TextView) findViewById(com.privetix.common.R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightListener != null) {
                    // The listener runs first, and the popup then closes whether or not a listener
                    // was set.
                    rightListener.onClick(view);
                }
                dismiss();
            }
        });
    }


    @Override
    protected void init() {
        // Copies the stored configuration into the views each time init runs, after super.init.
        super.init();
        setTxt();
    }


    /**
     * Replaces both values; content stays as empty text if this is never called.
     */
    public CommonTextTipAndClickPop setTitleAndContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    /**
     * 设置文本
     */
    private void setTxt() {
        if (isShowTipImg) {
            ivImg.setVisibility(VISIBLE);
        } else {
            ivImg.setVisibility(GONE);
        }
        // The text is set either way; an empty title then hides tvTitle, and its color is applied
        // only when it is visible.
        tvTitle.setText(title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setTextColor(context.getResources().getColor(titleTextColor));
        }

        tvContent.setText(content);
        tvCancel.setText(leftText);
        tvOk.setText(rightText);

        //设置颜色

        tvContent.setTextColor(context.getResources().getColor(contentTextColor));
        tvCancel.setTextColor(context.getResources().getColor(leftTextColor));
        tvOk.setTextColor(context.getResources().getColor(rightTextColor));
    }


    /**
     * 设置确定的点击事件
     */
    public CommonTextTipAndClickPop setRightListener(OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    /**
     * 修改左侧文本
     */
    public CommonTextTipAndClickPop setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }


    /**
     * 修改右侧确定文本
     */
    public CommonTextTipAndClickPop setRightListener(String rightText, OnClickListener rightListener) {
        // Replaces both the label and the listener; the one-argument overload keeps the current
        // label.
        this.rightListener = rightListener;
        this.rightText = rightText;
        return this;
    }


    /**
     * There is no setter back to false, so once set the tip image shows every time setTxt runs.
     */
    public CommonTextTipAndClickPop setIsShowTipImg() {
        isShowTipImg = true;
        return this;
    }


    /**
     * 设置文本颜色
     */
    public CommonTextTipAndClickPop setTextColor(int titleTextColor, int contentTextColor, int leftTextColor, int rightTextColor) {
        // Arguments come in title, content, left, right order, which differs from the field order,
        // and each must be a color resource id.
        this.titleTextColor = titleTextColor;
        this.contentTextColor = contentTextColor;
        this.leftTextColor = leftTextColor;
        this.rightTextColor = rightTextColor;
        return this;
    }


    public void showPop() {
        if (show != null) {
            show();
        } else {
            // Built once as a bottom popup that ignores outside taps; later calls reuse it.
            show = new XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .dismissOnTouchOutside(false)
                    .popupType(PopupType.Bottom)
                    .asCustom(CommonTextTipAndClickPop.this)
                    .show();
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_layout_common_text;
    }
}
