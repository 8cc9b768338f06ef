/*
 * Builds a reusable confirm/cancel dialog whose text, button labels, title image and an optional
 * tick-box tip are set before it is shown. The chained setters only store values, and initView
 * copies them into the layout once, when onCreate runs. Button clicks go to an OnCloseListener
 * with a flag telling confirm from cancel. Ticking the tip row toggles its selected state and
 * reports the new state to an OnOptionListener.
 */
package com.privetix.greword.ui.word.pop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.greword.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private Context mContext;//上下文
    private TextView titleTxt;//标题
    private TextView submitTxt;//确定按钮
    private TextView cancelTxt;//取消按钮
    private OnCloseListener listener;
    private String positiveName;//确定按钮显示内容
    private String negativeName;//取消按钮显示内容
    private String title;
    private TextView contentTxt;
    private String content;

    /**
     *  最原始的样式
     */
    public CommonDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @param themeResId 弹窗的样式
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.themeResId = themeResId;
    }

    /**
     *
     * @param cancelable true指定 Dialog 是否可以在键盘返回按键或者进程被破坏时被取消。当为true时，可以通过cancel()函数取消。
     * @param cancelListener 指定在调用 dialog 的cancel() 时要调用的 listener。当使用 cancel() 取消 dialog 时会调用 onCancel() 。
     */
    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.cancelable = cancelable;
        this.cancelListener = cancelListener;
    }


    private boolean cancelable;
    private DialogInterface.OnCancelListener cancelListener;
    private Context context;
    private int themeResId;
    private TextView tv_is_not_show;

    //重写界面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every child view by
        // id.
        setContentView(R.layout.dialog_common);
        //设置点击外部不消失
        setCanceledOnTouchOutside(false);
        initView();
    }

    //对外提供一些调用函数
    public CommonDialog setTipImageResId(int resIdTip) {
        this.resIdTip = resIdTip;
        return this;
    }

    /**
     * 设置主体内容
     *
     * @param content
     * @return
     */
    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 设置确定button 显示的内容
     * @param positiveName
     * @return
     */
    public CommonDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public CommonDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    /**
     * 是否显示选项提示
     *
     * @param isShowOptionTip
     */
    public CommonDialog isShowOptionTip(boolean isShowOptionTip, String optionContent, boolean defaultSelect,OnOptionListener optionListener) {
        this.isShowOption = isShowOptionTip;
        this.optionContent = optionContent;
        this.optionListener = optionListener;
        this.defaultSelect = defaultSelect;
        return this;
    }

    /**
     * This writes straight to the view, so it only works after the dialog has been created. Before
     * that it does nothing and does not store the text either, so initView will not pick it up.
     */
    public void setOptionContent(String optionContent) {
        if (tv_not_tip != null) {
            tv_not_tip.setText(optionContent);
        }
    }

    private OnOptionListener optionListener;
    private String optionContent;
    private int resIdTip ;//图片资源id
    private ImageView iv_tip;//title带的图片
    private TextView tv_not_tip;//您已经多次出现XXX操作，是否不在进行提示
    private boolean isShowOption;//是否显示这个选项
    private boolean defaultSelect;
    private LinearLayout ll_is_not_show_tip;

    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        iv_tip = findViewById(R.id.iv_tip);
        tv_not_tip = findViewById(R.id.tv_not_tip);
        ll_is_not_show_tip = findViewById(R.id.ll_is_not_show_tip);
        ll_is_not_show_tip.setOnClickListener(this);
        tv_is_not_show = findViewById(R.id.tv_is_not_show);
        // The starting tick state is applied even when the row is hidden.
        setOptionSelect(defaultSelect);
        if (isShowOption) {
            ll_is_not_show_tip.setVisibility(View.VISIBLE);
            tv_not_tip.setText(optionContent);
        } else {
            ll_is_not_show_tip.setVisibility(View.GONE);
        }
        contentTxt.setText(content);
        // An empty or null label keeps the layout's default text. Nothing in the class sets title,
        // so the title keeps its layout text.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (resIdTip != 0) {
            iv_tip.setImageResource(resIdTip);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Confirm does not dismiss the dialog, so the listener has to close it. Cancel
            // notifies the listener and then always dismisses.
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.ll_is_not_show_tip:
                // The current tick state is read from the view itself. The listener is told the
                // new state before the views are updated, so inside the callback the views still
                // show the old state.
                if (tv_is_not_show.isSelected()) {
                    if (optionListener != null) {
                        optionListener.isChoose(this,false);
                    }
                    setOptionSelect(false);
                } else {
                    if (optionListener != null) {
                        optionListener.isChoose(this,true);
                    }
                    setOptionSelect(true);
                }
                break;
        }
    }

    /**
     * Both views are kept in the same selected state, so a selector drawable on either one shows
     * the tick.
     */
    private void setOptionSelect(boolean isSelect) {
        tv_is_not_show.setSelected(isSelect);
        tv_not_tip.setSelected(isSelect);

    }

    /**
     * 设置choose的监听
     *
     * @param optionListener
     */
    public CommonDialog setOptionListener(OnOptionListener optionListener) {
        this.optionListener = optionListener;
        return this;
    }

    /**
     * 设置确定和取消按钮的监听
     */
    public CommonDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This is called with the tick state that results from each tap on the tip row.
     */
    public interface OnOptionListener {
        /**
         * @param isChoose 返回是否进行选中了
         */
        void isChoose(CommonDialog commonDialog,boolean isChoose);
    }

    /**
     * confirm is true for the submit button and false for cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
