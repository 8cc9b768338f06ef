/*
 * Checks that pushes delivered through the push SDK's broadcast actions reach the local inbox and
 * the unread badge on the home. push builds the intent the SDK would deliver, either as a custom
 * message or as a notification. It then idles the main looper so receivers run before the next
 * step. The test expects the inbox to leave out pushes that arrive while no one is logged in and
 * pushes with empty content.
 */
package com.privetix.greword.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privetix.greword.AppTestBase;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

public class MessageJobsTest extends AppTestBase {

    /** A push as the push service hands it to the app. */
    private static void push(boolean message, String title, String content, String extras) {
        Context app = RuntimeEnvironment.getApplication();
        // Message and notification intents carry title and body under different extras; only the
        // extras key is shared.
        Intent intent = new Intent(message ? JPushInterface.ACTION_MESSAGE_RECEIVED : JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory(app.getPackageName())
                .putExtra(message ? JPushInterface.EXTRA_TITLE : JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(message ? JPushInterface.EXTRA_MESSAGE : JPushInterface.EXTRA_ALERT, content)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void pushesFillTheInboxAndTheHomeBadge() {
        push(true, "系统消息", "无人登录时的消息", null);
        loginNewUser();
        plan("101", 10, 5);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = home.get().findViewById(R.id.tv_msg_count);
        push(true, "背词提醒", "今天的单词还没背完哦", "{\"type\":\"1\"}");
        push(false, "活动通知", "雷豆翻倍活动开始了", "{\"type\":\"abc\"}");
        push(true, "空消息", "", null);
        // Pausing and resuming makes the home reread the count: two of the four pushes count,
        // since the first came before login and the last has empty content.
        home.pause().resume();
        waitFor("badge", () -> badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText()));

        click(home.get(), R.id.ly_msg);
        MessageActivity inbox = next(home.get(), MessageActivity.class);
        waitFor("inbox", () -> screen(inbox).contains("今天的单词还没背完哦"));
        String s = screen(inbox);
        assertTrue(s, s.contains("消息") && s.contains("背词提醒") && s.contains("活动通知") && s.contains("雷豆翻倍活动开始了"));
        assertFalse(s, s.contains("无人登录时的消息") || s.contains("空消息"));
        // Opening the inbox marks the messages read, so the next resume hides the badge.
        home.pause().resume();
        waitFor("badge cleared", () -> badge.getVisibility() == View.GONE);
    }
}
