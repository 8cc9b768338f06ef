/*
 * Centered, non-cancellable popup that shows APK download progress as a bar and a percentage text;
 * the caller creates it, calls showPop, then passes each progress update to setProgress.
 */
package com.privetix.greword.appupdate;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class DownloadProgressPop extends CenterPopupView {
    ProgressBar pbProgress;
    TextView tvProgress;
    private BasePopupView show;
    private Context context;

    public DownloadProgressPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        pbProgress = (ProgressBar) findViewById(R.id.pbProgress);
        // A max of 100 lets setProgress take a percentage directly, so a value of 42 fills 42% of
        // the bar.
        pbProgress.setMax(100);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_update_apk_progress_layout;
    }

    public void setProgress(int progress) {
        if (tvProgress != null)
            tvProgress.setText("正在下载:" + progress + "%");
        pbProgress.setProgress(progress);
    }

    /**
     * The first call builds an XPopup that ignores outside touches and the back key, so only code
     * can close it; later calls reuse that popup and just show it again.
     */
    public void showPop() {
        if (show != null) {
            show();
        } else {
            show = new XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(this)
                    .show();
        }
    }
}
