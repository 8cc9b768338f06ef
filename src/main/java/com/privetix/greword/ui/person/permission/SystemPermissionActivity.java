/*
 * Shows four permission rows (camera, fine location, phone calls, notifications) with their
 * current grant state in a SystemPermissionAdapter list. Tapping a row opens
 * PermissionDetailActivity. setData rebuilds the rows from live checks. It runs when the widgets
 * are set up, and again whenever a true Boolean arrives on the RxBus tag FRESH_PERMIISION_STATUS.
 * Notification state comes from isNotificationEnabled, which checks the app-level notification
 * importance and then the hidden notification app-op.
 */
package com.privetix.greword.ui.person.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privetix.common.R;
import com.privetix.greword.base.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SystemPermissionActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private final String PERMISSION_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private final String PERMISSION_CALL = Manifest.permission.CALL_PHONE;
    private final String PERMISSION_PUSH = Manifest.permission.ACCESS_NOTIFICATION_POLICY;

    private List<PermissionBean> permissionList;
    private SystemPermissionAdapter adapter;

    public static void start(Context c) {
        Intent intent = new Intent(c, SystemPermissionActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // The tag must match the posting side character for character. Only a true value triggers
        // a refresh, and that refresh relies on the adapter created in initWidget.
        RxBus.getDefault().subscribe(this, "FRESH_PERMIISION_STATUS", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                if (aBoolean) {
                    setData();
                }
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("系统权限");
        adapter = new SystemPermissionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // setData runs after the adapter is created and attached because it hands the rows to
        // adapter.setList.
        setData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Log.e("获取通知栏权限", isNotificationEnabled(SystemPermissionActivity.this) + "");
                // position is the row index in setData's order: 0 camera, 1 location, 2 phone, 3
                // notifications.
                PermissionDetailActivity.start(SystemPermissionActivity.this, position);
            }
        });
    }

    /**
     * The list object is created once, then cleared and refilled on later calls, so each refresh
     * yields exactly four rows in a fixed order.
     */
    private void setData() {
        if (permissionList == null) {
            permissionList = new ArrayList<>();
        } else {
            permissionList.clear();
        }
        // The three runtime permissions get their state from the inherited rxPermissions. The
        // fourth row uses isNotificationEnabled instead.
        permissionList.add(new PermissionBean("允许访问相机权限", "在您设置个性化头像时需要用到", rxPermissions.isGranted(PERMISSION_CAMERA)));
        permissionList.add(new PermissionBean("允许访问位置信息权限", "为您提供附近的GMAT消息推送等", rxPermissions.isGranted(PERMISSION_LOCATION)));
        permissionList.add(new PermissionBean("允许访问电话权限", "为您提供更便捷的沟通路径,方便客服服务", rxPermissions.isGranted(PERMISSION_CALL)));
        permissionList.add(new PermissionBean("允许打开消息推送", "为您提供更便捷的消息通知", isNotificationEnabled(this)));
        adapter.setList(permissionList);
    }

    public static boolean isNotificationEnabled(Context context) {
        // From API 26, an importance of IMPORTANCE_NONE means notifications are off. In that case
        // the method returns false without consulting app ops.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE)
                return false;
        }

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // OP_POST_NOTIFICATION and checkOpNoThrow are hidden, so they are reached through reflection
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (int) opPostNotificationValue.get(Integer.class);
            // The result is true only when the op mode equals MODE_ALLOWED; any other mode gives
            // false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            // If the hidden method or field cannot be found or invoked, the stack trace is printed
            // and execution falls through to return false.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        // This R is fully qualified because the imported R is com.privetix.common.R, which
        // supplies the recyclerView id.
        return com.privetix.greword.R.layout.activity_system_permission_layout;
    }
}
