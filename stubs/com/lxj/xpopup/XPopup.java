// Stand-in for XPopup (com.lxj.xpopup): Builder of popup options, custom popups and a confirm popup.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            info.autoOpenSoftInput = open;
            return this;
        }

        public Builder popupType(PopupType type) {
            info.popupType = type;
            return this;
        }

        public Builder popupHeight(int height) {
            info.popupHeight = height;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        /**
         * The confirm popup is built in code rather than from XPopup's own confirm layout, so its
         * look differs from the library's.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return asCustom(new ConfirmPopupView(context, title, content, listener));
        }
    }

    private static class ConfirmPopupView extends CenterPopupView {
        private final CharSequence title;
        private final CharSequence content;
        private final OnConfirmListener listener;

        ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener listener) {
            super(context);
            this.title = title;
            this.content = content;
            this.listener = listener;
        }

        @Override
        protected int getImplLayoutId() {
            return 0;
        }

        @Override
        protected View createImplView() {
            int dp = (int) getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            box.setPadding(20 * dp, 20 * dp, 20 * dp, 8 * dp);
            box.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = text(title, 18, Color.BLACK);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setPadding(0, 0, 0, 12 * dp);
                box.addView(tvTitle);
            }
            box.addView(text(content, 16, Color.DKGRAY));
            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, 12 * dp, 0, 0);
            TextView cancel = text("取消", 16, Color.GRAY);
            TextView confirm = text("确定", 16, Color.rgb(0x21, 0x96, 0xF3));
            cancel.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
            confirm.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            buttons.addView(cancel);
            buttons.addView(confirm);
            box.addView(buttons);
            return box;
        }

        private TextView text(CharSequence s, int sp, int color) {
            TextView tv = new TextView(getContext());
            tv.setText(s);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            return tv;
        }
    }
}
