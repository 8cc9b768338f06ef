/*
 * Hosts two login screens as swipeable tabs, an account login fragment and a phone login fragment,
 * titled from string resources in the same order. initArgs reads the launch code passed to show
 * into from, with -1 when the extra is absent. The back view simply closes the screen.
 */
package com.privetix.greword.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.privetix.common.common.app.Fragment;
import com.privetix.common.common.widget.adapter.ViewPagerAdapter;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.ui.login.fragment.LoginAccountFragment;
import com.privetix.greword.ui.login.fragment.LoginPhoneFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginAndRegistActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private ViewPagerAdapter adapter;
    private int from;
    /**
     * Launch codes that callers pass to show; LoginIndexActivity passes FROM_LOGIN.
     */
    public static final int FROM_REGISTER = 1000;
    public static final int FROM_LOGIN = 1001;


    public static void show(Context context ,int from) {
        Intent intent = new Intent(context, LoginAndRegistActivity.class);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        logPage("进入了登录注册界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logPage("离开了登录注册界面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_and_regist;
    }

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    @Override
    protected BaseContract.Presenter initPresenter() {
        return null;
    }

    @Override
    protected boolean needRegister() {
        return true;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Without an intent, from keeps its field default of 0 rather than -1.
        if (getIntent() == null){
            return super.initArgs(bundle);
        }
        from = getIntent().getIntExtra("from",-1);
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The fragment list and the title list are matched by index, so a new tab must be added to
        // both lists at the same position.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new LoginAccountFragment());
        fragmentList.add(new LoginPhoneFragment());
        List<String> titleList = new ArrayList<>();
        titleList.add(getResources().getString(R.string.account_login));
        titleList.add(getResources().getString(R.string.phone_login));
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);

        viewPage.setAdapter(adapter);
        // The limit equals the page count, so neither fragment's view is destroyed while the user
        // switches tabs.
        viewPage.setOffscreenPageLimit(fragmentList.size());

        // The tabs take their labels from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPage);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
