/*
 * Plays a three-word list in ReadAloudActivity and steers it through
 * PlayWordService.onStartCommand with the code extra that the notification buttons carry. The
 * shown word, the play button's selected state and the foreground notification are checked after
 * each press.
 */
package com.privetix.greword.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.ui.word.ReadAloudActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class PlayWordServiceJobsTest extends AppTestBase {

    private static String word(ReadAloudActivity a) {
        return ((TextView) a.findViewById(R.id.tv_word)).getText().toString();
    }

    /**
     * What Android hands the service when a notification button is tapped: the button's intent.
     * (Robolectric keeps a PendingIntent's Intent by reference, so the service's reused Intent would
     * carry the last code for every button.)
     */
    private static void press(PlayWordService service, int code) {
        // A new Intent on each press, so every call carries its own code.
        service.onStartCommand(new Intent(service, PlayWordService.class).putExtra("code", code), 0, 1);
        idle();
    }

    @Test
    public void notificationControlsSteerThePlayback() {
        // Clears the shared player so no playback from another test carries over.
        MediaPlayerHelp.getInstance().destory();
        // Every source reports a 60 s duration and no preparation delay, so no word finishes on
        // its own during the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        loginNewUser();
        PlayWordService service = bindable(PlayWordService.class);
        ReadAloudActivity a = start(ReadAloudActivity.class,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("3", "4", "5"))));
        waitFor("the first word", () -> word(a).equals("abstruse"));
        // The foreground notification uses channel lgw and the remote view layout.
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("lgw", n.getChannelId());
        assertEquals(R.layout.notification_remote_view, n.contentView.getLayoutId());

        // Code 2 on the first word stays on it, code 3 moves to the next word, and code 1 toggles
        // between pause and play.
        press(service, 2);
        waitFor("the first word again", () -> word(a).equals("abstruse"));
        press(service, 3);
        waitFor("the next word", () -> word(a).equals("acerbic"));
        press(service, 1);
        waitFor("paused", () -> !a.findViewById(R.id.iv_play_and_pause).isSelected());
        press(service, 1);
        waitFor("playing", () -> a.findViewById(R.id.iv_play_and_pause).isSelected());

        // Code 4 removes every notification and ends the foreground state.
        press(service, 4);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
