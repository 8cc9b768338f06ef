/*
 * Account-settings screen. Each time it resumes, it fetches the user's profile and fills the
 * avatar, username, phone, email, nickname and password rows. A single click handler routes row
 * taps to other screens, popups, clipboard copies, the dialer, logout or an update check. Avatar
 * changes go from a camera or gallery pick through path lookup and compression to a multipart
 * upload, after which the stored photo and the image view are refreshed. The update check can send
 * the user to the system unknown-sources screen; the APK Uri is kept in a field so that
 * onActivityResult can start the install when the user returns.
 */
package com.privetix.greword.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privetix.common.common.share.bean.UploadImageBean;
import com.privetix.common.utils.AppUtil;
import com.privetix.common.utils.CopyUtil;
import com.privetix.common.utils.ImageUtil;
import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.PhoneUtils;
import com.privetix.common.utils.ToastUtils;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.Factory;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.data.login.User;
import com.privetix.factory.data.login.UserInfoData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.R;
import com.privetix.greword.appupdate.UpdateAppHelper;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.pop.CommonTextTipAndClickPop;
import com.privetix.greword.ui.DealActivity;
import com.privetix.greword.ui.feedback.FeedbackActivity;
import com.privetix.greword.ui.login.ForgetPassActivity;
import com.privetix.greword.ui.person.permission.SystemPermissionActivity;
import com.privetix.greword.ui.person.pop.ModifyUserHelp;
import com.privetix.greword.ui.person.pop.ModifyUserPop;
import com.privetix.greword.ui.person.pop.SelectImageBottomPop;
import com.privetix.greword.ui.word.FontSizeSettingActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功能：个人中心 - 账号设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.center_user_img)
    CircleImageView centerUserImg;
    @BindView(R.id.setting_user_name_tv)
    TextView settingUserNameTv;
    @BindView(R.id.setting_user_name_container)
    RelativeLayout settingUserNameContainer;
    @BindView(R.id.user_name_next)
    ImageView userNameNext;
    @BindView(R.id.setting_phone_tv)
    TextView settingPhoneTv;
    @BindView(R.id.setting_email_tv)
    TextView settingEmailTv;
    @BindView(R.id.setting_nick_name_tv)
    TextView settingNickNameTv;

    @BindView(R.id.setting_password_tv)
    TextView settingPasswordTv;
 @BindView(R.id.tv_lgw_weixin)
    TextView tvLgwWeixin;
    @BindView(R.id.tv_lgw_qq)
    TextView tvLgwQq;
    @BindView(R.id.tv_lgw_url)
    TextView tvLgwUrl;



    @BindView(R.id.phone_next)
    ImageView phoneNext;
    @BindView(R.id.email_next)
    ImageView emailNext;

    @BindView(R.id.nick_name_next)
    ImageView nickNameNext;

    @BindView(R.id.pwd_next)
    ImageView pwdNext;

    @BindView(R.id.rl_service_phone)
    RelativeLayout rlServicePhone;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.version_check)
    RelativeLayout versionCheck;
    @BindView(R.id.version_right_icon)
    ImageView versionRightIcon;
    @BindView(R.id.current_version)
    TextView currentVersion;
    @BindView(R.id.set_head_container)
    RelativeLayout setHeadContainer;

    @BindView(R.id.set_modify_phone_container)
    RelativeLayout setModifyPhoneContainer;
    @BindView(R.id.set_modify_email_container)
    RelativeLayout setModifyEmailContainer;
    @BindView(R.id.set_nick_name_container)
    RelativeLayout setNickNameContainer;
    @BindView(R.id.set_modify_pwd_container)
    RelativeLayout setModifyPwdContainer;
    @BindView(R.id.set_wexin_container)
    RelativeLayout setWexinContainer;
    @BindView(R.id.set_tencent_qq_container)
    RelativeLayout setTencentQqContainer;
    @BindView(R.id.set_gov_container)
    RelativeLayout setGovContainer;
    @BindView(R.id.feed_back_container)
    RelativeLayout feedBackContainer;
    @BindView(R.id.messageSwitch)
    Switch messageSwitch;
    @BindView(R.id.set_about_we)
    RelativeLayout setAboutWe;
    @BindView(R.id.tvQuitAccount)
    TextView tvQuitAccount;
    @BindView(R.id.rl_copyright)
    RelativeLayout rlCopyright;
    @BindView(R.id.setting_font_size)
    RelativeLayout settingFontSize;
    @BindView(R.id.font_size_right_icon)
    ImageView fontSizeRightIcon;
    @BindView(R.id.setting_net_iv)
    ImageView settingNetIv;
/**
 * Popups are created on first use and then reused, so later calls only reset their content and
 * listeners.
 */
private CommonTextTipAndClickPop callServicePop;
    private SelectImageBottomPop selectImageBottomPop;
    private final int REQUEST_CODE_CHIP = 410;
    private ModifyUserPop modifyUserPop;
    /**
     * Holds the resolved file path of the latest camera or gallery pick; each pick overwrites it
     * before compression.
     */
    private String imagePath;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("账号设置");
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Refetches the profile on every resume, so edits made in child screens such as the nickname
     * editor show up once the user comes back here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logPage("进入了账号设置界面");
        HttpUtil.getUserInfo().subscribe(new BaseObserver<UserInfoData>() {
            @Override
            protected void onSuccess(UserInfoData data) {
                setUi(data.getData());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the entry log in onResume, so each visit records both an enter and a leave.
        logPage("离开了账号设置界面");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The version label is read from the app itself rather than from the server profile.
        currentVersion.setText(AppUtil.getCurrentVersion(this));
        // The switch starts from the stored preference, and each toggle writes straight back, so
        // no separate save step is needed.
        messageSwitch.setChecked(IdentSPUtil.INSTANCE.getSystemMessageNotifyEnable());
        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IdentSPUtil.INSTANCE.setSystemMessageNotifyEnable(isChecked);
            }
        });
    }

    /**
     * 初始化设置页面的UI
     */
    private void setUi(User user) {
        // When the reply carries no user, returns without touching the rows, leaving whatever was
        // shown before.
        if (user == null) {
            return;
        }

        // The user record holds only a relative image path. The fixed host is prefixed here and
        // again in uploadHeader, so both places must change together.
        GlideUtil.loadCircleImage(centerUserImg,"https://img.example"+user.getImage());
        settingUserNameTv.setText(user.getUsername());
        settingPhoneTv.setText(user.getPhone());

        // An empty or null email shows the "set now" prompt in red; a present one shows the
        // address in the normal text colour. The nickname row below follows the same rule.
        if (TextUtils.isEmpty(user.getEmail())) {
            settingEmailTv.setText(R.string.str_setting_now);
            settingEmailTv.setTextColor(getResources().getColor(R.color.bg_red));
        } else {
            settingEmailTv.setText(user.getEmail());
            settingEmailTv.setTextColor(getResources().getColor(R.color.font_dark_light));
        }

        if (TextUtils.isEmpty(user.getNickname())) {
            settingNickNameTv.setText(R.string.str_setting_now);
            settingNickNameTv.setTextColor(getResources().getColor(R.color.bg_red));
        } else {
            settingNickNameTv.setText(user.getNickname());
            settingNickNameTv.setTextColor(getResources().getColor(R.color.font_dark_light));
        }

        // The password itself is never displayed; the row always shows a fixed masked string.
        settingPasswordTv.setText(R.string.str_set_no_see_pwd);
        settingPasswordTv.setTextColor(getResources().getColor(R.color.font_dark_light));
    }

    /**
     * Each id listed here also needs a case in the switch below; without one, the tap is delivered
     * but does nothing.
     */
    @OnClick({R.id.set_head_container, R.id.set_modify_phone_container, R.id.set_modify_email_container,
            R.id.set_nick_name_container, R.id.set_modify_pwd_container, R.id.set_wexin_container,
            R.id.set_tencent_qq_container, R.id.set_gov_container, R.id.feed_back_container,
            R.id.set_about_we, R.id.setting_font_size,R.id.rl_service_phone,R.id.setting_user_name_container,R.id.tvQuitAccount,R.id.rl_copyright,
            R.id.rl_user_protocol,R.id.rl_private_protocol,R.id.rl_destory_account,R.id.rl_system_permission,R.id.version_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_destory_account://账号注销
                AccountDestoryActivity.show(this,AccountDestoryActivity.class);
                break;
            case R.id.rl_user_protocol://用户协议
                DealActivity.show(this,"用户协议", NetWorkUrl.DOCUMENT_USER_PROTOCOL);
                break;
            case R.id.rl_system_permission://系统权限
                SystemPermissionActivity.start(this);
                break;
            case R.id.rl_private_protocol://隐私协议
                DealActivity.show(this,"隐私协议",NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL);
                break;
            case R.id.version_check://版本检测
                // When the update helper reports that install permission is needed, it hands the
                // APK Uri back, and goToSetting opens the system permission screen for it.
                UpdateAppHelper.getInstance().check(this,true, new UpdateAppHelper.OnInstallListener() {
                    @Override
                    public void onCheckPermission(Uri uri) {
                        goToSetting(uri);
                    }
                });
                break;
            case R.id.rl_copyright:
                DealActivity.show(this,"版权说明", NetWorkUrl.DOCUMENT_COPYRIGHT);
                break;
            case R.id.tvQuitAccount:
                showPop();
                break;
            case R.id.setting_user_name_container:
                // The username cannot be edited; tapping its row only shows a toast saying so.
                ToastUtils.showShort(getResources().getString(R.string.str_set_modify_user_name_fail_tip));
                break;
            case R.id.rl_service_phone://客服联系方式
                callService();
                break;
            case R.id.set_head_container:
                showSelectImage();
                break;
            case R.id.set_modify_phone_container:
                modifyUserPop(ModifyUserHelp.TYPE_PHONE);
                break;
            case R.id.set_modify_email_container:
                modifyUserPop(ModifyUserHelp.TYPE_EMAIL);
                break;
            case R.id.set_nick_name_container:
                SetNickNameActivity.show(this, SetNickNameActivity.class);
                break;
            case R.id.set_modify_pwd_container:
                ForgetPassActivity.show(this, true);
                break;
            case R.id.set_wexin_container:
                // The three contact rows copy whatever text their label currently shows, so
                // changing a label's text in the layout changes what is copied.
                CopyUtil.copyText(this, tvLgwWeixin.getText().toString());
                ToastUtils.showShort(R.string.str_set_copy_success);
                break;
            case R.id.set_tencent_qq_container:
                CopyUtil.copyText(this, tvLgwQq.getText().toString());
                ToastUtils.showShort(R.string.str_set_copy_success);
                break;
            case R.id.set_gov_container:
                CopyUtil.copyText(this, tvLgwUrl.getText().toString());
                ToastUtils.showShort(R.string.str_set_copy_success);
                break;
            case R.id.feed_back_container:
                FeedbackActivity.show(this,FeedbackActivity.class);
                break;
            case R.id.set_about_we:
                DealActivity.show(this,"关于我们", NetWorkUrl.DOCUMENT_ABOUT_US);
                break;
            case R.id.setting_font_size:
                FontSizeSettingActivity.show(this, FontSizeSettingActivity.class);
                break;
        }
    }

    /**
     * 联系客服
     */
    private void callService(){
        if (callServicePop==null){
            callServicePop=new CommonTextTipAndClickPop(this);
        }
        callServicePop.setTitleAndContent("联系客服",tvServicePhone.getText().toString())
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dashes are stripped before dialing, so "400-123-4567" becomes
                        // "4001234567". The number comes from the label, not from a constant.
                        PhoneUtils.dial(tvServicePhone.getText().toString().replace("-", ""));
                    }
                })
                .showPop();
    }

    /**
     * 显示修改头像的popwindow
     * 系统相机和系统图片选择
     */
    private void showSelectImage() {
        if (selectImageBottomPop == null) {
            selectImageBottomPop = new SelectImageBottomPop(this);
        }
        // The listener is set again on each call, replacing the earlier one on the reused popup.
        // The camera and album choices both end in gotoCamera, which picks the source by its flag.
        selectImageBottomPop.setOnSelectListener(new SelectImageBottomPop.OnSelectListener() {
            @Override
            public void onSelected(int type) {
                if (type == SelectImageBottomPop.TYPE_CAMERA) {
                    gotoCamera(true);//系统照相
                } else if (type == SelectImageBottomPop.TYPE_ALBUM) {
                    gotoCamera(false);
                }
            }
        }).showPop();
    }

    /**
     * Both branches run the same pipeline: take the Uri from the picker's Result, resolve it to a
     * file path, compress that file, and upload the compressed path. Only the source method
     * differs.
     */
    private void gotoCamera(boolean isCamera) {
        if (isCamera) {
            // RxImagePicker builds the MyImagePicker implementation, and the Consumer runs once
            // the picker emits a Result.
            RxImagePicker.create(MyImagePicker.class)
                    .openCamera(this)
                    .subscribe(new Consumer<Result>() {
                        @Override
                        public void accept(Result result) throws Exception {
                            Uri uri = result.getUri();
                            // imagePath is assigned inside the subscriber, so it reflects the
                            // latest pick only after the picker has emitted.
                            imagePath=ImageUtil.getRealFilePathFromUri(SettingActivity.this, uri);
                            LogUtil.i("测试测试" + imagePath);
                            // The compressed copy's path, not the original, is what gets uploaded.
                            String compressImgPath = ImageUtil.compressImage(SettingActivity.this, imagePath);
                            uploadHeader(compressImgPath);

                        }
                    });
        } else {
            RxImagePicker.create(MyImagePicker.class)
                    .openGallery(this)
                    .subscribe(new Consumer<Result>() {
                        @Override
                        public void accept(Result result) throws Exception {
                            Uri uri = result.getUri();
                            imagePath=ImageUtil.getRealFilePathFromUri(SettingActivity.this, uri);
                            LogUtil.i("测试测试" + imagePath);
                            String compressImgPath = ImageUtil.compressImage(SettingActivity.this, imagePath);
                            uploadHeader(compressImgPath);

                        }
                    });
        }
    }

    /**
     * 上传头像
     *
     * @param cropImagePath
     */
    private void uploadHeader(final String cropImagePath) {
        // A missing file ends the upload silently: no loading dialog is shown and no request is
        // made.
        final File file = new File(cropImagePath);
        if (!file.exists()) return;
        // The loading dialog shown here is hidden in both onSuccess and onFail, so each path must
        // keep its hideLoading call.
        showLoading("上传图片中");
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file);
        // The file is sent as the form part named "upload" under its own file name; the reply
        // supplies the new relative image path.
        HttpUtil.modifyHeadImage(MultipartBody.Part.createFormData("upload", file.getName(), requestFile)).subscribe(new BaseObserver<UploadImageBean>() {
            @Override
            protected void onSuccess(UploadImageBean data) {
                // The stored photo is updated first so that screens reading Account see the new
                // avatar; the view is then reloaded from the returned path.
                Account.setPhoto(data.getImage());
                hideLoading();
                ToastUtils.showShort("修改成功");
                GlideUtil.load("https://img.example" + data.getImage(), centerUserImg);
            }

            @Override
            public void onFail(ResponseThrowable e) {
                // Hides the dialog before the base handler runs its own failure handling.
                hideLoading();
                super.onFail(e);
            }
        });
    }

    /**
     * 弹窗修改联系方式 type101手机号 type102邮箱
     * @param type
     */
    private void modifyUserPop(int type) {
        if (modifyUserPop == null) {
            modifyUserPop = new ModifyUserPop(this);
        }
        // The single popup instance is reused; setModifyType switches it between phone and email
        // before each show.
        modifyUserPop.setModifyType(type).showPop();
    }
    private void showPop(){
        // The dialog has an empty title. Only onConfirm leads to logOut, so dismissing the dialog
        // keeps the user signed in.
        new XPopup.Builder(this).asConfirm("", "点击确定退出当前账户",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logOut();
                    }
                }).show();
    }
    //退出账号
    private void logOut(){
        // Clears the stored login through Account and closes this screen; where the user lands
        // next depends on the activities beneath it.
        Account.setLogout();
        finish();
    }


    /**
     * Set by goToSetting and read by onActivityResult, carrying the APK Uri across the round trip
     * to the system settings screen.
     */
    private Uri installApkUri;//临时的安装apk 包路径

    /**
     * 设置安装权限跳转
     *
     * @param uri
     */
    private void goToSetting(Uri uri) {
        // Opens the per-app "install unknown apps" screen for this package; installation continues
        // in onActivityResult under request code REQUEST_INSTALL_APK.
        installApkUri = uri;
        Uri packageUri = Uri.parse("package:" + Factory.app().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, Constant.REQUEST_INSTALL_APK);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install starts whenever this request code returns, without checking resultCode.
        if (requestCode == Constant.REQUEST_INSTALL_APK) {
            installApk(installApkUri);
        }
    }

    private void installApk(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // On API 24 and above, the installer is granted read access to the Uri; below that, the
        // intent is flagged as a new task instead. Both branches set the APK MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//进行版本识别，7.0添加了FLAG_GRANT_READ_URI_PERMISSION属性

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // Launched with REQUST_CODE_UPDATE, but onActivityResult in this class reacts only to
        // REQUEST_INSTALL_APK.
        startActivityForResult(intent, Constant.REQUST_CODE_UPDATE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler declared in this class to the
        // inflated layout.
        ButterKnife.bind(this);
    }
}
