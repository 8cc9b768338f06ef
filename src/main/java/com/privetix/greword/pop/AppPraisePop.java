/*
 * Shows a centered prompt with accept and refuse buttons. Accepting dismisses it and calls
 * AppUtil.goAppPlay with the stored context, and refusing only dismisses it. showPop builds the
 * XPopup host on first use and keeps it in show, which both click handlers dismiss, so the popup
 * has to be opened through showPop. Outside taps do not close it.
 */
package com.privetix.greword.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.common.utils.AppUtil;
import com.privetix.common.utils.LogUtil;
import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

public class AppPraisePop extends CenterPopupView {


    private Context context;
    private TextView tvAccept;
    private TextView tvRefuse;
    /**
     * Handle from the XPopup builder; null until the first showPop call.
     */
    private BasePopupView show;
    private ImageView imageView;
    private int imageRealWidth;
    private int imageRealHeight;

    public AppPraisePop(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findView();
        calculateHeightAndWidth();
    }

    private void findView() {
        tvAccept = (TextView) findViewById(R.id.tv_accept);
        tvRefuse = (TextView) findViewById(R.id.tv_refuse);
        imageView = (ImageView) findViewById(R.id.image_view);


        tvRefuse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                show.dismiss();
            }
        });

        tvAccept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then hands the context passed to the constructor to
                // AppUtil.goAppPlay.
                show.dismiss();
                AppUtil.goAppPlay(context);
            }
        });


    }

    /**
     * Only logs getMaxWidth; no size is applied to the image view.
     */
    private void calculateHeightAndWidth() {
        LogUtil.i("弹窗的宽度：" + getMaxWidth());

    }


    public void showPop() {
        // Later calls reuse this instance instead of building a second XPopup host.
        if (show != null) {
            show();
        } else {
            show = new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .autoOpenSoftInput(false)
                    .popupType(PopupType.Center)
                    .asCustom(AppPraisePop.this)
                    .show();
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_app_praise;
    }
}
