/*
 * Turns a view into a shareable image and sends it to one of four platforms. The view is drawn
 * into a bitmap and saved as a timestamped JPEG in a shareImg folder under the app's external
 * files directory. That file path is wrapped in a ShareBean and sent to the chosen platform. Each
 * platform method fills image-type share parameters from the bean and passes them to a private
 * helper, which looks up the platform, attaches the listener and starts the share. Results reach
 * the ShareCallback through that listener: completion becomes onSuccess, an error becomes onFail,
 * and a cancel is dropped.
 */
package com.privetix.greword.ui.word.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.privetix.common.common.share.bean.ShareBean;
import com.privetix.common.utils.FileUtils;
import com.privetix.common.utils.ViewToBitmapUtil;
import com.privetix.greword.LgwApplication;
import com.privetix.greword.listener.ShareCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ShareProxy {

    /**
     * 将视图截屏并分享到微信等其他App
     *
     * @param context
     * @param scrollView
     */
    public static void shareViewImageWithPlat(final Context context, final ViewGroup scrollView, final String platForm, final ShareCallback callback) {
        // The whole view group is captured, so with a scroll view the image can be taller than the
        // screen.
        Bitmap bitmap = ViewToBitmapUtil.getBitmapByView(scrollView);
        // The image goes to the app's own external files directory, which needs no storage
        // permission on current Android.
        String rootPath = LgwApplication.getInstance().getExternalFilesDir(null).getPath();
        String shareImgPath = rootPath + "/shareImg/";
        FileUtils.createOrExistsDir(shareImgPath);
        // The file name is the current time in milliseconds, such as 1234567890123.jpg, so each
        // share writes a new file and no earlier image is overwritten.
        File appDir = new File(shareImgPath, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(appDir)) {
            // The image is written as a JPEG at quality 90 out of 100. A write error is logged,
            // told to the callback, and nothing is shared.
            //压缩图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        // The same listener object is handed to whichever platform is chosen below, so success and
        // failure reach the caller in the same way on every platform.
        PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onFail();
                }
            }

            // A cancelled share calls neither onSuccess nor onFail, so the caller hears nothing in
            // that case.
            @Override
            public void onCancel(Platform platform, int i) {

            }
        };
        ShareBean shareBean = new ShareBean();
        shareBean.setImagePath(appDir.getPath());
        // The platform string is matched against the SDK's own NAME constants. Any other value
        // leaves the image saved on disk, shares nothing and never invokes the callback.
        if (platForm.equals(Wechat.NAME)) {
            shareToWechat(shareBean, listener);
        } else if (platForm.equals(WechatMoments.NAME)) {
            shareWechatMoments(shareBean, listener);
        } else if (platForm.equals(QQ.NAME)) {
            shareToQQ(shareBean, listener);
        } else if (platForm.equals(QZone.NAME)) {
            shareToQzone(shareBean, listener);
        }
    }

    /**
     * @Description: 分享到微信
     */
    public static void shareToWechat(ShareBean shareBean, PlatformActionListener platformActionListener) {

        // The share type is fixed to image, so the platform sends the file at the image path.
        // Title, text and URL are passed along as given and may be null when the bean came from
        // shareViewImageWithPlat.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setTitle(shareBean.getTitle());
        sp.setText(shareBean.getText());
        sp.setImagePath(shareBean.getImagePath());
        sp.setUrl(shareBean.getUrl());
        share(sp, Wechat.NAME, platformActionListener);

    }

    /**
     * @Description: 分享到朋友圈
     */
    public static void shareWechatMoments(ShareBean shareBean, PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setTitle(shareBean.getTitle());
        sp.setText(shareBean.getText());
        sp.setUrl(shareBean.getUrl());
        sp.setImagePath(shareBean.getImagePath());

        share(sp, WechatMoments.NAME, platformActionListener);
    }

    /**
     * @Description: 分享到空间
     */
    public static void shareToQzone(ShareBean shareBean, PlatformActionListener platformActionListener) {

        // The bean's single URL is copied into the URL, title URL, site and site URL fields, so
        // all of the links in the share point at the same address.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setTitle(shareBean.getTitle());
        sp.setText(shareBean.getText());
        sp.setImagePath(shareBean.getImagePath());
        sp.setUrl(shareBean.getUrl());
        sp.setTitleUrl(shareBean.getUrl());
        sp.setSite(shareBean.getUrl());
        sp.setSiteUrl(shareBean.getUrl());

        share(sp, QZone.NAME, platformActionListener);

    }

    /**
     * @Description: 分享到QQ
     */
    public static void shareToQQ(ShareBean shareBean, PlatformActionListener platformActionListener) {
        // QQ receives the bean's URL only as the title URL. Unlike the WeChat methods, it is not
        // set as the plain share URL.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setTitle(shareBean.getTitle());
        sp.setText(shareBean.getText());
        sp.setImagePath(shareBean.getImagePath());
        sp.setTitleUrl(shareBean.getUrl());
        share(sp, QQ.NAME, platformActionListener);

    }

    /**
     * The listener is attached before share is called, so callbacks from this share reach it.
     * Because it is set on the platform object, a later call for the same platform may replace it.
     */
    private static void share(Platform.ShareParams shareParams, String platformName, PlatformActionListener platformActionListener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        platform.share(shareParams);
    }
}
