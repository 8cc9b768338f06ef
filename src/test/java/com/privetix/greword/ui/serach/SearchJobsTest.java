/*
 * Robolectric tests drive the word search screen end to end: typed queries, voice input, photo
 * text recognition and the search history. Each test starts SearchMainActivity, acts on its views
 * and then advances the main looper until the result list shows the expected word. Voice input
 * gets its recognized text from the greword.speech system property. The photo test renders a word
 * into a PNG at the file path that the search screen passes to the camera screen, then feeds that
 * screen's result back.
 */
package com.privetix.greword.ui.serach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.ui.word.recite.WordDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * NATIVE graphics mode makes Bitmap, Canvas and Paint in photo draw real pixels, so the camera
 * screen has actual text to read from the saved picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobsTest extends AppTestBase {

    @After
    public void silence() {
        // Clears the canned speech set in the voice test, so later tests never see recognized text
        // they did not set.
        System.clearProperty("greword.speech");
    }

    private static void settle() {
        // Advances the paused main looper's virtual clock by 600 ms and runs every task that falls
        // due. Callers repeat this inside waitFor because one step may not cover a whole search
        // round trip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static RecyclerView results(Activity a) {
        return a.findViewById(R.id.rvSearchResult);
    }

    /**
     * Each poll settles first, so delayed searches and adapter updates run before the list text is
     * read.
     */
    private static void waitForResult(Activity a, String word) {
        waitFor("result " + word, () -> {
            settle();
            return texts(results(a)).contains(word);
        });
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // tap rows that are already shown.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void typedTextShowsResultsAndAResultOpensTheWord() throws Exception {
        loginNewUser();
        SearchMainActivity a = start(SearchMainActivity.class);
        EditText box = a.findViewById(R.id.etWordSearch);
        // With an empty query the result list must be GONE and the history area must show its
        // empty message, because a new user has no history yet.
        box.setText("");
        settle();
        assertEquals(View.GONE, results(a).getVisibility());
        assertTrue(screen(a).contains("没有历史搜索记录"));

        // Inside offline, the query "abe" must end in the network-failure toast instead of
        // results. The next query runs after offline returns, with the network back.
        offline(() -> {
            box.setText("abe");
            waitFor("the network error", () -> {
                settle();
                return "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast());
            });
            return null;
        });
        box.setText("aberr");
        waitForResult(a, "aberrant");
        assertEquals(View.GONE, a.findViewById(R.id.recordView).getVisibility());
        // "abate" does not start with "aberr", so its absence shows that the list is filtered and
        // does not hold every word.
        assertFalse(texts(results(a)).contains("abate"));

        tap(results(a), 0);
        WordDetailActivity detail = next(a, WordDetailActivity.class);
        waitFor("the word's details", () -> screen(detail).contains("aberrant"));
    }

    @Test
    public void voiceSearchNeedsTheMicrophoneAndFillsTheBox() {
        SearchMainActivity a = start(SearchMainActivity.class);
        // This test does not log in. Denying RECORD_AUDIO must show the permission toast, and the
        // microphone panel (ivMic) must never open.
        click(a, R.id.ivSound);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("该功能需要获取麦克风权限", ShadowToast.getTextOfLatestToast());
        assertNull(a.findViewById(R.id.ivMic));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(a, R.id.ivSound);
        // Once the permission is granted, pressing the mic with no canned speech shows the
        // no-speech hint.
        click(a, R.id.ivMic);
        assertTrue(screen(a).contains("您好像没有说话哦"));

        System.setProperty("greword.speech", "abate");
        // The first press shows the recognized word in tvWordTip. The second press closes the
        // panel and copies the word into the search box, which starts a search.
        click(a, R.id.ivMic);
        assertEquals("abate", ((TextView) a.findViewById(R.id.tvWordTip)).getText().toString());
        click(a, R.id.ivMic);
        assertNull(a.findViewById(R.id.ivMic));
        assertEquals("abate", ((EditText) a.findViewById(R.id.etWordSearch)).getText().toString());
        waitForResult(a, "abate");
    }

    private static void photo(String path, String word) throws Exception {
        // The word is drawn in black 110 px text at (40, 140) on a white 640x200 bitmap. An empty
        // word leaves a blank white page.
        Bitmap bitmap = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(110);
        canvas.drawText(word, 40, 140, paint);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the photo screen with the given picture (null: blank page) and returns its result. */
    private static ShadowActivity takePhoto(Intent toCamera, String word) throws Exception {
        CameraActivity camera = start(CameraActivity.class, toCamera);
        // The camera screen must at once request ACTION_IMAGE_CAPTURE for a result. The picture is
        // written to the outputFilePath extra before RESULT_OK is delivered with no data intent.
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        photo(toCamera.getStringExtra("outputFilePath"), word);
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        // The camera screen finishes only after it has handled the picture, so its result code and
        // result intent are read after that.
        waitFor("the text of the photo", camera::isFinishing);
        return shadowOf(camera);
    }

    @Test
    public void photoOfAWordPutsTheWordInTheSearchBox() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SearchMainActivity a = start(SearchMainActivity.class);
        click(a, R.id.ivPhoto);
        ShadowActivity.IntentForResult toCamera = shadowOf(a).getNextStartedActivityForResult();
        // receiveResult finds this request by matching the intent, so the code checked here is the
        // one the search screen's result handler sees.
        assertEquals(105, toCamera.requestCode);

        // The same camera intent is reused, so both runs write to the same output path. A blank
        // page must cancel and show the no-English-word toast.
        ShadowActivity blank = takePhoto(toCamera.intent, "");
        assertEquals(Activity.RESULT_CANCELED, blank.getResultCode());
        assertEquals("未识别到英文单词", ShadowToast.getTextOfLatestToast());

        ShadowActivity camera = takePhoto(toCamera.intent, "abate");
        assertEquals(Activity.RESULT_OK, camera.getResultCode());
        // Hands the camera's result and data back to the search screen, which must fill the box
        // and search.
        shadowOf(a).receiveResult(toCamera.intent, camera.getResultCode(), camera.getResultIntent());
        assertEquals("abate", ((EditText) a.findViewById(R.id.etWordSearch)).getText().toString());
        waitForResult(a, "abate");
    }

    @Test
    public void historyKeepsOpenedWordsUntilClearedWithConfirmation() {
        SearchMainActivity a = start(SearchMainActivity.class);
        ((EditText) a.findViewById(R.id.etWordSearch)).setText("ban");
        waitForResult(a, "banal");
        // Opening a result is what records "banal" in the history.
        tap(results(a), 0);

        // A fresh screen instance must read back the history saved by the previous one.
        SearchMainActivity again = start(SearchMainActivity.class);
        settle();
        RecyclerView history = again.findViewById(R.id.rvSearchRecord);
        assertTrue(texts(history).contains("banal"));
        tap(history, 0);
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Clearing asks for confirmation first. Cancel keeps the entry, and only the OK button
        // empties the list.
        click(again, R.id.tvRecordDelete);
        assertTrue(screen(again).contains("确定要清空全部搜索记录吗？"));
        click(again, com.privetix.common.R.id.tv_cancel);
        assertTrue(texts(history).contains("banal"));
        click(again, R.id.tvRecordDelete);
        click(again, R.id.tv_ok);
        settle();
        assertTrue(texts(history).contains("没有历史搜索记录"));
        // Another new instance checks that the clear was saved, and not just removed from the
        // view.
        SearchMainActivity later = start(SearchMainActivity.class);
        settle();
        assertFalse(screen(later).contains("banal"));
    }
}
