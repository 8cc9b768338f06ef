/*
 * Robolectric tests of the app's launch path: the consent popup on SplashActivity, the guide pager
 * that follows it, routing to login or MainActivity, start-up of the push, share and speech SDKs
 * in MainActivity, and the main screen's tabs and back handling. Consent, first-open and the
 * stored wechat id live in IdentSPUtil.INSTANCE, which the tests set or read directly between
 * steps. SDK state is read through reflection on static fields, via field and sdk. Most steps lean
 * on AppTestBase helpers to start activities, wait for a condition and check the next started
 * activity.
 */
package com.privetix.greword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.ui.DealActivity;
import com.privetix.greword.ui.login.LoginIndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

public class LaunchJobsTest extends AppTestBase {

    /**
     * Looks up a declared field, private ones included, and opens it for reflective access; an
     * absent name throws NoSuchFieldException.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Reads a static field, hence the null receiver passed to get.
     */
    private static Object sdk(Class<?> type, String name) throws Exception {
        return field(type, name).get(null);
    }

    /** The guide's pages in the pager (the shown one and its neighbours) show their decoded pictures. */
    private static boolean picturesShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every child is cast to ImageView; a drawable that is not yet a BitmapDrawable means
            // that page's picture has not been decoded.
            if (!(((ImageView) pager.getChildAt(i)).getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
        }
        // The loop passes vacuously when there are no children, so an empty pager counts as not
        // shown.
        return pager.getChildCount() > 0;
    }

    /**
     * Starts a fresh SplashActivity on each call, waits until the popup's agree button exists and
     * checks the popup's agreement text; it needs the consent flag still false.
     */
    private static SplashActivity splashWithPopup() {
        SplashActivity splash = start(SplashActivity.class);
        waitFor("consent popup", () -> splash.findViewById(R.id.tvAgree) != null);
        assertTrue(screen(splash).contains("用户协议和隐私政策"));
        return splash;
    }

    @Test
    public void sdksStartOnlyAfterConsentOrLogin() throws Exception {
        // Resets the SDKs' static state so the assertions below start from nothing started,
        // whatever ran before.
        field(JPushInterface.class, "initialized").set(null, false);
        field(JPushInterface.class, "alias").set(null, null);
        field(MobSDK.class, "policyGranted").set(null, false);
        field(SpeechUtility.class, "utility").set(null, null);
        // With consent not given, creating and resuming MainActivity must leave all three SDKs
        // untouched.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(false, sdk(JPushInterface.class, "initialized"));
        assertEquals(false, sdk(MobSDK.class, "policyGranted"));
        assertNull(sdk(SpeechUtility.class, "utility"));

        IdentSPUtil.INSTANCE.setIsAgreeProtocolNew(true);
        // A pause and resume makes MainActivity see the new flag; the SDKs start on this resume,
        // and the push alias stays null while no user is logged in.
        main.pause().resume();
        assertEquals(true, sdk(JPushInterface.class, "initialized"));
        assertEquals(true, sdk(MobSDK.class, "policyGranted"));
        assertEquals("appid=YOUR_IFLYTEK_APP_ID", field(SpeechUtility.class, "params").get(sdk(SpeechUtility.class, "utility")));
        assertNull(sdk(JPushInterface.class, "alias"));

        loginNewUser();
        main.pause().resume();
        // After login and another resume the alias is the uid with the fixed prefix lgw.
        assertEquals("lgw" + Account.getUid(), sdk(JPushInterface.class, "alias"));
    }

    @Test
    public void consentRefuseBrowseAgree() {
        SplashActivity refuse = splashWithPopup();
        // Disagree finishes the splash outright.
        click(refuse, R.id.tvDisagree);
        assertTrue(refuse.isFinishing());

        SplashActivity browse = splashWithPopup();
        // Browse closes the popup and shows the guide without storing consent, so the next
        // splashWithPopup still finds the popup; agreeing comes last because it is the step that
        // sets the flag.
        click(browse, R.id.tvBrowse);
        assertNull(browse.findViewById(R.id.tvAgree));
        assertNotNull(browse.findViewById(R.id.viewpager));
        assertFalse(IdentSPUtil.INSTANCE.getIsAgreeProtocolNew());

        SplashActivity agree = splashWithPopup();
        click(agree, R.id.tvAgree);
        assertTrue(IdentSPUtil.INSTANCE.getIsAgreeProtocolNew());
        assertNotNull(agree.findViewById(R.id.viewpager));
    }

    @Test
    public void guidePagesThenLoginEntry() {
        IdentSPUtil.INSTANCE.setIsAgreeProtocolNew(true);
        SplashActivity splash = start(SplashActivity.class);
        waitFor("guide", () -> splash.findViewById(R.id.viewpager) != null);
        // Once the guide shows, the splash background image is hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash_bg).getVisibility());
        ViewPager pager = splash.findViewById(R.id.viewpager);
        View btn = splash.findViewById(R.id.btn);
        // One indicator spot per guide page, checked against the adapter count on the next line.
        int[] spots = {R.id.spot_0, R.id.spot_1, R.id.spot_2, R.id.spot_3};
        assertEquals(spots.length, pager.getAdapter().getCount());
        waitFor("the first pictures", () -> picturesShown(pager));
        // Steps through pages 1 to 3: the enter button stays hidden on every page before the last,
        // the new page's spot turns selected and the previous spot clears.
        for (int page = 1; page < spots.length; page++) {
            assertEquals(View.GONE, btn.getVisibility());
            // Without smooth scrolling the page change has no animation to wait for, only the
            // looper to idle.
            pager.setCurrentItem(page, false);
            idle();
            // Pages that become neighbours are new pager children whose pictures may still be
            // loading.
            waitFor("the pictures by page " + page, () -> picturesShown(pager));
            assertTrue(splash.findViewById(spots[page]).isSelected());
            assertFalse(splash.findViewById(spots[page - 1]).isSelected());
        }
        assertEquals(View.VISIBLE, btn.getVisibility());
        btn.performClick();
        idle();
        // Entering from the last page clears the first-open flag, routes to LoginIndexActivity and
        // finishes the splash.
        assertFalse(IdentSPUtil.INSTANCE.isFirstOpen());
        next(splash, LoginIndexActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInSplashGoesToMain() {
        // Logged in, consented and not a first open: the splash shows neither popup nor guide and
        // routes to MainActivity.
        loginNewUser();
        IdentSPUtil.INSTANCE.setIsAgreeProtocolNew(true);
        IdentSPUtil.INSTANCE.setFirstOpen(false);
        SplashActivity splash = start(SplashActivity.class);
        // Waits until the splash has recorded an activity start before checking which one it is.
        waitFor("route", () -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainTabsWechatIdAndDoubleBack() {
        // The stub server answers with this wechat id while the property is set; the finally
        // clears it even if start or the wait fails, so later tests get the default.
        System.setProperty("stubserver.wechat", "gw_assistant_7");
        MainActivity main;
        try {
            loginNewUser();
            main = start(MainActivity.class);
            waitFor("wechat id", () -> "gw_assistant_7".equals(IdentSPUtil.INSTANCE.getWechat()));
        } finally {
            System.clearProperty("stubserver.wechat");
        }
        ViewPager pager = main.findViewById(R.id.noScrollViewPager);
        // The bottom navigation maps my_center to pager page 1 and word to page 0.
        click(main, R.id.navigation_my_center);
        assertEquals(1, pager.getCurrentItem());
        click(main, R.id.navigation_word);
        assertEquals(0, pager.getCurrentItem());
        // The first back only shows the press-again toast and keeps the activity; an immediate
        // second back finishes it.
        main.onBackPressed();
        assertEquals("再点击一次即退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void protocolLinkOpensDealPage() {
        SplashActivity splash = splashWithPopup();
        TextView content = splash.findViewById(R.id.tvContent);
        // The consent text carries exactly two clickable links; the second one opens the privacy
        // protocol.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        DealActivity deal = next(splash, DealActivity.class);
        assertTrue(screen(deal).contains(deal.getString(R.string.str_privacy_protocol)));
        // The deal page loads the privacy protocol address into its WebView.
        assertEquals(NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL, shadowOf((WebView) deal.findViewById(R.id.dealWeb)).getLastLoadedUrl());
    }
}
