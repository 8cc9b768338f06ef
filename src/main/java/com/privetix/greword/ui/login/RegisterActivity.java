/*
 * Runs registration as fragments swapped in one container: a mainland form, an overseas form and a
 * verification-code step, each created lazily, cached in map under a tag and shown through one
 * animated transaction helper. curTag records which one is current and drives the toolbar's right
 * button, which toggles between the two forms. An "RX_JUMP_CODE" event on RxBus carrying a phone
 * number switches to the code step and hides the toggle. The subscription is made in initWidget
 * and removed in onDestroy.
 */
package com.privetix.greword.ui.login;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.rxbus.RxBus;
import com.privetix.common.utils.AnimationHelper;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.ui.login.fragment.RegisterMainLandFragment;
import com.privetix.greword.ui.login.fragment.RegisterOverSeaFragment;
import com.privetix.greword.ui.login.fragment.RegisterVerifyCodeFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class RegisterActivity extends BaseActivity {

    private static final String TAG_MAINLAND = "TAG_MAINLAND";
    private static final String TAG_OVERSEA = "TAG_OVERSEA";
    private static final String TAG_CODE = "TAG_CODE";
    /**
     * Tag-to-fragment cache, filled the first time a tag is shown, so each fragment is built at
     * most once per activity instance.
     */
    private Map<String, Fragment> map;
    /**
     * Starts as the mainland form, which initWidget shows first; rightClick reads it to decide
     * which form to switch to.
     */
    private String curTag = TAG_MAINLAND;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_resgister;
    }

    @Override
    protected int getToolBarLayoutId() {
        return R.layout.title_layout_base_white;
    }

    /**
     * Default time zone IDs for which the overseas toggle stays hidden.
     */
    private String[] zoneIds = new String[]{"Asia/Urumqi", "Asia/Shanghai"};

    @Override
    protected void initToolbar() {
        super.initToolbar();
        String id = TimeZone.getDefault().getID();
        // Exact match on the device's default zone ID: a device set to "Asia/Shanghai" hides the
        // toggle, and any ID not in the array shows it.
        if (Arrays.asList(zoneIds).contains(id)) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
        }
        // The label starts as the overseas option, matching curTag's mainland start, whether or
        // not the button is visible.
        tv_right.setText(R.string.user_oversea);
        tv_title.setText(R.string.register);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        map = new HashMap<>();
        // map must exist before this call, because showMainLandUI stores the fragment into it.
        showMainLandUI();
        RxBus.getDefault().subscribe(this, "RX_JUMP_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String phone) {
                showCodeInputUI(phone);
                tv_right.setVisibility(View.GONE);//隐藏切换国内国外选项
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        logPage("离开注册界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logPage("进入注册界面");
    }

    @Override
    protected void rightClick() {
        super.rightClick();
        // From mainland it switches to overseas and relabels the button to offer mainland back,
        // and from overseas the reverse. On the code step neither tag matches, so the label is
        // only cleared.
        if (curTag.equals(TAG_MAINLAND)) {
            tv_right.setText(R.string.user_mainland);
            showOverSeaUI();
        } else if (curTag.equals(TAG_OVERSEA)) {
            tv_right.setText(R.string.user_oversea);
            showMainLandUI();
        } else {
            tv_right.setText("");
        }
    }

    private void showOverSeaUI() {
        curTag = TAG_OVERSEA;
        if (!map.containsKey(TAG_OVERSEA)) {
            map.put(TAG_OVERSEA, new RegisterOverSeaFragment());
        }
        showFragment(TAG_OVERSEA, TAG_MAINLAND);
    }

    private void showMainLandUI() {
        curTag = TAG_MAINLAND;
        if (!map.containsKey(TAG_MAINLAND)) {
            map.put(TAG_MAINLAND, new RegisterMainLandFragment());
        }
        showFragment(TAG_MAINLAND, TAG_OVERSEA);
    }

    private void showCodeInputUI(String phone) {
        curTag = TAG_CODE;
        if (!map.containsKey(TAG_CODE)) {
            // Created only when no code fragment is cached, so the phone passed to newInstance is
            // the one from the first event; later events reuse that instance.
            map.put(TAG_CODE, RegisterVerifyCodeFragment.newInstance(phone));
        }
        showFragment(TAG_CODE, TAG_MAINLAND);
    }

    /**
     * Looks the tag up in the fragment manager: the first call for a tag adds the cached map
     * instance to fl_container under that tag, and later calls just show the existing one. The map
     * must therefore hold showTag before its first show. If the hide tag was never added, nothing
     * is hidden.
     */
    public void showFragment(String showTag, String hideTag) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        AnimationHelper.setUpRotate3dAnimation(tx);
        Fragment showFragment = getSupportFragmentManager().findFragmentByTag(showTag);
        if (showFragment == null) {
            tx.add(R.id.fl_container, map.get(showTag), showTag);
        } else {
            tx.show(showFragment);
        }
        Fragment hideFragment = getSupportFragmentManager().findFragmentByTag(hideTag);
        if (hideFragment != null) {
            tx.hide(hideFragment);
        }
        // commit is asynchronous, so the add, show and hide take effect on a later pass of the
        // main thread.
        tx.commit();
    }


}
