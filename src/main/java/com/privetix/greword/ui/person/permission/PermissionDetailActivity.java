/*
 * Explains one permission chosen by position, where 0 is camera, 1 location, 2 phone and 3
 * notifications. It fills the title and text from parallel arrays, shows whether the permission is
 * on, and opens system settings on tap. On return from settings it reads the status again and
 * posts a bus event.
 */
package com.privetix.greword.ui.person.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;

/**
 * Explains one system permission (0 camera, 1 location, 2 phone, 3 notifications) and opens its settings.
 */
public class PermissionDetailActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to spot a return from settings.
     */
    private static final int REQUEST_SETTING = 301;
    /**
     * TITLES and INFOS are parallel and indexed by position. PERMISSIONS has only three entries,
     * so position 3 uses the notification check.
     */
    private static final String[] TITLES = {"相机权限", "位置信息权限", "电话权限", "消息推送"};
    private static final String[] INFOS = {
            "用于拍照搜词和设置个性化头像。关闭后将无法使用拍照相关功能。",
            "用于为您推送附近的GMAT相关消息。关闭后不影响背词功能。",
            "用于一键拨打客服电话，方便客服为您服务。关闭后需手动拨号。",
            "用于提醒您每日背词计划和后台播放控制。关闭后将收不到通知。"};
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE};

    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.permission)
    TextView permission;
    private int position;

    /**
     * position travels as an int extra and is clamped when the screen reads it.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, PermissionDetailActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_permission_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Clamps the extra to 0 through 3. For example, 7 becomes min(7, 3) = 3 (notifications),
        // −2 becomes max(0, −2) = 0 (camera), and a missing extra defaults to 0.
        position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), TITLES.length - 1));
        // tv_title comes from the base toolbar lookup and is not null-checked, so the layout must
        // contain it.
        tv_title.setText(TITLES[position]);
        title1.setText("允许访问" + TITLES[position]);
        info1.setText(INFOS[position]);
        refreshStatus();
        permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSetting();
            }
        });
    }

    private void refreshStatus() {
        // Positions 0 to 2 ask RxPermissions about the runtime permission. Position 3 has no entry
        // and asks PermissionUtil about notifications.
        boolean granted = position < PERMISSIONS.length ? rxPermissions.isGranted(PERMISSIONS[position])
                : PermissionUtil.isNotificationEnabled(this);
        permission.setText(granted ? "已开启，去设置" : "未开启，去设置");
    }

    private void openSetting() {
        Intent intent;
        // The app notification settings screen is used only for position 3 on Android 8.0 or
        // later. Every other case opens the app details page.
        if (position == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        }
        // Started for a result so that coming back runs onActivityResult, where any change the
        // user made is picked up.
        startActivityForResult(intent, REQUEST_SETTING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status is read again because the user may have changed it in settings. The bus event
        // carries no data beyond true.
        if (requestCode == REQUEST_SETTING) {
            refreshStatus();
            RxBus.getDefault().post(true, "FRESH_PERMIISION_STATUS");
        }
    }
}
