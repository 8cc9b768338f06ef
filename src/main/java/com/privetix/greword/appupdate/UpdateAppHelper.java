/*
 * Checks a server for a newer app version, prompts the user, downloads the APK and launches its
 * installer. check stores the activity and listener, then fetches the version info. If the
 * server's number is higher than both the installed version and the last ignored one,
 * UpdateApkDialog is shown. Confirming starts a DownloadHelper download tracked by a
 * DownloadProgressPop, and a successful download leads to downloadOK, which installs the APK or
 * hands the uri to the listener. The shared instance keeps the activity, listener and last uri
 * between these steps.
 */
package com.privetix.greword.appupdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.privetix.common.common.app.Activity;
import com.privetix.common.utils.AppUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.Factory;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.data.VersionBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.listener.IDialogCallBack;

public class UpdateAppHelper {
    private static UpdateAppHelper instance;
    private Activity activity;
    private Uri uri;
    private OnInstallListener mInstallListener;

    /**
     * Creates the single instance lazily, taking the lock only while it is still null.
     */
    public static UpdateAppHelper getInstance() {
        if (null == instance) {
            synchronized (UpdateAppHelper.class) {
                if (null == instance)
                    instance = new UpdateAppHelper();
            }
        }
        return instance;
    }

    /**
     * check the version is update
     */
    public void check(Activity activity, final boolean isShowToast, OnInstallListener installListener) {
        // Each call overwrites the activity and listener that the dialog, download popup and
        // installer use later.
        this.activity = activity;
        this.mInstallListener = installListener;
        getLastAppInfo(isShowToast);
    }

    /**
     * get the appInfo from server
     */
    private void getLastAppInfo(final boolean isShowToast) {
        HttpUtil.getUpdate().subscribe(new BaseObserver<VersionBean>() {
            @Override
            protected void onSuccess(VersionBean verson) {
                int versionCode = AppUtil.getCurrentVersionNum(Factory.app());
                int ignoreVersion = IdentSPUtil.INSTANCE.getIgnoreUpdateVersion();
                // Example: installed 5, server 6 and ignored 0 shows the dialog; after a cancel at
                // 6 the ignored value becomes 6, so 6 > 6 fails and nothing is offered until the
                // server reports 7. Otherwise the toast appears only when the caller asked for it.
                if (versionCode < verson.getNumber() && verson.getNumber() > ignoreVersion) {
                    // update the version
                    showUpdateDialog(verson);
                } else if (isShowToast) {
                    ToastUtils.showShort("已经是最新版本了");
                }
            }
        });
    }

    /**
     * show the update dialog to notify download apk
     */
    private void showUpdateDialog(final VersionBean verson) {
        UpdateApkDialog dialog = new UpdateApkDialog(activity, verson.getContent());
        dialog.setmCallBack(new IDialogCallBack() {
            @Override
            public void onCancel() {
                // Cancelling stores this version number as ignored, which suppresses later prompts
                // for the same version.
                IdentSPUtil.INSTANCE.setIgnoreUpdateVersion(verson.getNumber());
            }

            @Override
            public void onSure() {
                downloadApp(verson.getPath());
            }
        });
        dialog.showPop();
    }

    // 得到downloadId，然后就可以用这个ID和downloadManager对象来操作对应的下载任务了
    private void downloadApp(String url) {
        final DownloadProgressPop progressPop = new DownloadProgressPop(activity);
        progressPop.showPop();
        // The returned id identifies this download for the status query that follows.
        long downloadId = DownloadHelper.getInstance().startDownloading(url,
                "application/vnd.android.package-archive", "gmat.apk");
        DownloadHelper.getInstance().queryDownloadStatusById(downloadId);
        // The listener is set after the download starts. When progress reaches 100 the popup
        // closes, separately from the success callback that triggers installation.
        DownloadHelper.getInstance().setListener(new DownloadHelper.DownloadListener() {
            @Override
            public void downloadSucceed(Uri uri) {
                downloadOK(uri);
            }

            @Override
            public void downloadProgress(int progress) {
                progressPop.setProgress(progress);
                if (progress == 100) {
                    progressPop.dismiss();
                }
            }
        });
    }

    private void downloadOK(Uri uri) {
        this.uri = uri;
        // From Android 8.0 installing needs the unknown-sources permission. Without it, a
        // registered listener receives the uri so it can ask for that permission; if no listener
        // is registered, the installer is launched anyway.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//大于等于8.0使用此方法
            if (Factory.app().getPackageManager().canRequestPackageInstalls()) {
                installApk(uri);//安装应用
            } else {
                if (null != mInstallListener) {
                    mInstallListener.onCheckPermission(uri);
                } else {
                    installApk(uri);//安装应用
                }
            }
        } else {
            installApk(uri);//安装应用
        }
    }

    /**
     * 下载成功后的安装
     *
     * @param uri 地址
     */
    private void installApk(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From 7.0 the uri is passed with temporary read permission; below that, the intent starts
        // in a new task instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否大于等于7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // The request code lets the activity handle the installer's return in its result callback.
        activity.startActivityForResult(intent, Constant.REQUST_CODE_UPDATE);
    }

    /**
     * Implemented by callers of check to obtain install permission on 8.0 and later before
     * installing the given uri.
     */
    public interface OnInstallListener {
        void onCheckPermission(Uri uri);
    }

}
