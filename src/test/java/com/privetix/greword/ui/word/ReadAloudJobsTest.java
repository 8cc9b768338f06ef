/*
 * Tests the read-aloud screen: playing words in turn, the play-interval and sentence dialogs,
 * previous and next, the progress bar, and collecting words while offline and online. Before each
 * test, audio makes every MediaPlayer report a 1000 ms clip and records the newest player's
 * shadow, so tests can check its state and data source. collected reads a word's collect flag back
 * from the server.
 */
package com.privetix.greword.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.service.PlayWordService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class ReadAloudJobsTest extends AppTestBase {
    /**
     * A one-element array so the create listener's lambda can store the shadow of the most
     * recently created player.
     */
    private final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];

    @Before
    public void audio() {
        // Resets the shared MediaPlayerHelp before the listener is installed, so the players
        // created in this test are the ones captured.
        MediaPlayerHelp.getInstance().destory();
        // Every data source reports a duration of 1000 ms and a preparation delay of 0 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
    }

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean collected(String id) {
        // null means no reply yet, and waitFor loops until the subscriber sets the value.
        Boolean[] collect = {null};
        HttpUtil.getSimpleWordInfo(id).subscribe(r -> collect[0] = r.getData().isCollect());
        waitFor("word " + id, () -> collect[0] != null);
        return collect[0];
    }

    @Test
    public void readAloudPlaysTheWordsInTurnAsSetInItsDialogs() {
        // Without a data extra the screen finishes at once.
        ReadAloudActivity empty = start(ReadAloudActivity.class, new Intent());
        assertTrue(empty.isFinishing());

        loginNewUser();
        bindable(PlayWordService.class);
        ReadAloudActivity a = start(ReadAloudActivity.class,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("1", "2"))));
        waitFor("the first word", () -> text(a, R.id.tv_word).equals("abate"));
        assertEquals("1/2", text(a, R.id.tv_progress));
        assertEquals("The storm showed no signs of abating.", text(a, R.id.tv_sentence_en));
        assertTrue(a.findViewById(R.id.iv_play_and_pause).isSelected());

        click(a, R.id.tv_play_time);
        // Choosing interval option 2 closes the dialog. The player must then be started, and
        // further looper time must bring the second word, shown as 2/2.
        click(a, R.id.tv_time_2);
        assertNull(a.findViewById(R.id.tv_time_2));
        play(1100);
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        play(1100);
        waitFor("the second word", () -> text(a, R.id.tv_word).equals("aberrant"));
        assertEquals("2/2", text(a, R.id.tv_progress));

        click(a, R.id.tv_play_sentence);
        // With sentence playback on, going back to the first word must load the sentence's speech
        // URL as the player's data source.
        click(a, R.id.tv_sentence_yes);
        click(a, R.id.iv_play_pre);
        waitFor("the first word again", () -> text(a, R.id.tv_word).equals("abate"));
        play(10);
        assertEquals(DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=The storm showed no signs of abating."),
                player[0].getDataSource());

        // Collect is a toggle. Each state is checked on the button and on the server.
        click(a, R.id.ivWordCollect);
        waitFor("collected", () -> a.findViewById(R.id.ivWordCollect).isSelected());
        assertTrue(collected("1"));
        click(a, R.id.ivWordCollect);
        waitFor("no longer collected", () -> !a.findViewById(R.id.ivWordCollect).isSelected());
        assertFalse(collected("1"));

        // Pause clears the selected state. Pressing next twice from word 1 passes word 2 and
        // reaches the end, which shows the finished toast.
        click(a, R.id.iv_play_and_pause);
        assertFalse(a.findViewById(R.id.iv_play_and_pause).isSelected());
        click(a, R.id.iv_play_next);
        click(a, R.id.iv_play_next);
        waitFor("the end", () -> "朗读完毕".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectWaitsForAWordAndTheBarsEndPlaysTheLastWord() throws Exception {
        loginNewUser();
        bindable(PlayWordService.class);
        // While offline no word loads, so a collect tap changes nothing.
        ReadAloudActivity a = offline(() -> {
            ReadAloudActivity started = start(ReadAloudActivity.class,
                    new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("1", "2", "3"))));
            callsDone();
            click(started, R.id.ivWordCollect);
            assertFalse(started.findViewById(R.id.ivWordCollect).isSelected());
            return started;
        });
        SeekBar bar = a.findViewById(R.id.seek_bar);
        // A touch down and up at the bar's right edge seeks to the end, which must jump to the
        // third word, shown as 3/3.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
        }
        waitFor("the last word", () -> text(a, R.id.tv_word).equals("abstruse"));
        assertEquals("3/3", text(a, R.id.tv_progress));
    }
}
