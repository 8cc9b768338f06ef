/*
 * Offers three choices: log in, register, or go straight to the main screen. Going to the main
 * screen finishes this activity at once, while login and register leave it on the stack. It then
 * closes when a true value is posted on the RxBus tag "RXBUS_CLOSE_LOGIN_REWORD_ACTIVITY".
 * initWidget makes that subscription and onDestroy releases it.
 */
package com.privetix.greword.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;

public class LoginIndexActivity extends BaseActivity {

    @BindView(R.id.tv_to_login)
    TextView tvToLogin;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.tv_to_main)
    TextView tvToMain;

    public static void show(Context context) {
        context.startActivity(new Intent(context, LoginIndexActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        logPage("进入了登陆奖励界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logPage("离开了登录奖励界面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering drops the subscription, so the bus no longer holds this activity or calls
        // finish on it.
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_reward;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        RxBus.getDefault().subscribe(this, "RXBUS_CLOSE_LOGIN_REWORD_ACTIVITY", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                // A false value is ignored; only true closes the screen.
                if (aBoolean) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    @OnClick({R.id.tv_to_login, R.id.tv_to_main,R.id.tv_to_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_login:
                LoginAndRegistActivity.show(this, LoginAndRegistActivity.FROM_LOGIN);
                break;
            case R.id.tv_to_register:
                RegisterActivity.show(this,RegisterActivity.class);
                break;
            case R.id.tv_to_main:
                MainActivity.show(this, MainActivity.class);
                // Finishing here removes this screen, so pressing back from the main screen does
                // not return to it.
                finish();
                break;
        }
    }

}
