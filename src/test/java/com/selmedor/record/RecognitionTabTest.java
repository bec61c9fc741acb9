/*
 * Covers the recognition tab of MainActivity and the device audio list in AudioortextActivity.
 * Documents are WAVs of "this is <name>" stored by the driver with type 2 and listed by name.
 * Rename and delete go through a row's popup and are checked on screen, in DatabaseUtils and on
 * disk under U.DATA_DIRECTORY. The audio-list test builds files with ffmpeg and serves their
 * folder as the media store. Screen text comes from driver.texts(), whose lines read "[id] text".
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.gz.baselibrary.utls.PreferencesRepository;
import com.selmedor.record.activity.AudioortextActivity;
import com.selmedor.record.activity.MainActivity;
import com.selmedor.record.activity.RecordRecognitionActivity;
import com.selmedor.record.activity.RecordRecognitionDetailActivity;
import com.selmedor.record.activity.RecordingActivity;
import com.selmedor.record.activity.TranslateActivity;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.activity.WXLoginActivity;
import com.selmedor.record.base.Cons;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 识别 tab (RecognitionFragment) and the device's audio list (AudioortextActivity), issue H. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTabTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();

    /** An audio file made by ffmpeg from a lavfi source. */
    private static File audio(File out, String source, int seconds) throws Exception {
        // -t cuts the output at the given number of seconds, and a nonzero ffmpeg exit fails the
        // test.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", source,
                "-t", String.valueOf(seconds), out.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return out;
    }

    /** The visible texts with this id. */
    private List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        for (String line : driver.texts()) {
            // The prefix "[" + id + "] " is id.length() + 3 characters, so "[name] alpha" gives
            // "alpha".
            if (line.startsWith("[" + id + "] ")) out.add(line.substring(id.length() + 3));
        }
        return out;
    }

    private List<String> rows() {
        return texts("name");
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    private void openTab() {
        driver.start(MainActivity.class);
        driver.tap("tab_recognition");
    }

    /** Taps the button and checks the screen it opens, then closes that screen. */
    private void opens(String button, Class<? extends Activity> screen) {
        driver.tap(button);
        assertEquals(screen, driver.current().getClass());
        // Finishing the opened screen and settling returns to MainActivity, so the next button is
        // tapped on the tab again.
        driver.current().finish();
        driver.settle();
        assertTrue(driver.current() instanceof MainActivity);
    }

    private DocumentEntity recording(String name) {
        return driver.storeDocument(TestAudio.wav("this is " + name, new File(tmp.getRoot(), name + ".wav")), 2);
    }

    @Test
    public void buttonsOpenTheirScreensOncePermissionsAreGranted() {
        openTab();
        driver.grantPermissions = false;
        // With permissions refused, the tap leaves the tab showing.
        driver.tap("home_recording");
        assertTrue(driver.current() instanceof MainActivity);

        driver.grantPermissions = true;
        opens("home_recording", RecordingActivity.class);
        opens("iv_lysb", RecordRecognitionActivity.class);
        opens("home_audioortext", AudioortextActivity.class);
        opens("text_translation", TranslateActivity.class);
        opens("iv_to_vip", WXLoginActivity.class);
        // The login record has no vip flag; with it stored, iv_to_vip opens VipActivity instead of
        // WXLoginActivity.
        PreferencesRepository.getDefaultInstance().setString(Cons.PREFERENCE_LOGIN_DATA, "{\"id\":\"1\",\"account\":\"a\"}");
        opens("iv_to_vip", VipActivity.class);
    }

    /** Empty at first; a document stored while another screen is open shows on coming back. */
    @Test
    public void listShowsStoredDocumentsAndRefreshesOnResume() {
        openTab();
        assertEquals(View.VISIBLE, driver.find("fl_nothing").getVisibility());
        // The documents are stored while TranslateActivity covers the tab, so coming back must
        // reload the list, newest first.
        driver.tap("text_translation");
        recording("alpha");
        recording("beta");
        driver.back();
        assertEquals(Arrays.asList("beta", "alpha"), rows());
        assertEquals(View.GONE, driver.current().findViewById(R.id.fl_nothing).getVisibility());

        driver.tapText("alpha");
        assertTrue(driver.current() instanceof RecordRecognitionDetailActivity);
        assertEquals("alpha", text("title"));
    }

    /** A text saved from 文本翻译 is listed, and reopens in the translation screen with its texts. */
    @Test
    public void textDocumentOpensInTranslateWithItsTexts() {
        openTab();
        driver.tap("text_translation");
        driver.type("et_source", "你好");
        driver.tap("translate");
        // Polls up to 50 times at 100 ms for the translation result before saving.
        for (int i = 0; i < 50 && !"[en] 你好".equals(text("tv_result")); i++) driver.waitMs(100);
        // save asks for a name in et_des, and yes stores the text document under that name.
        driver.tap("save");
        driver.type("et_des", "问候");
        driver.tap("yes");
        driver.back();
        assertEquals(Arrays.asList("问候"), rows());

        driver.tapText("问候");
        assertTrue(driver.current() instanceof TranslateActivity);
        assertEquals("问候", text("title"));
        assertEquals("你好", text("et_source"));
        assertEquals("[en] 你好", text("tv_result"));
    }

    @Test
    public void rowWhoseFileIsGoneSaysFileLost() {
        // The file is deleted before the tab opens; tapping its row must show only the 文件丢失 toast
        // and stay on MainActivity.
        assertTrue(new File(recording("alpha").getPathnative()).delete());
        openTab();
        driver.tapText("alpha");
        assertEquals(Arrays.asList("文件丢失"), driver.toasts());
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void renameAndDeleteThroughThePopup() {
        recording("alpha");
        recording("beta");
        openTab();
        // tapNear taps the arrow view of the row that holds the given text.
        driver.tapNear("arrow", "alpha");
        driver.tapText("重命名");
        assertEquals("alpha", text("et_des"));
        driver.type("et_des", "gamma");
        driver.tap("yes");
        assertEquals(Arrays.asList("beta", "gamma"), rows());
        // Renaming moves the file to SbRecord/gamma.wav under the data directory and updates the
        // stored path, read here from index 1 of getAllData.
        String renamed = U.DATA_DIRECTORY + "SbRecord/gamma.wav";
        assertTrue(new File(renamed).isFile());
        assertEquals(renamed, DatabaseUtils.getInstance(driver.app).getAllData().get(1).getPathnative());

        driver.tapNear("arrow", "beta");
        driver.tapText("删除");
        // Delete asks for confirmation in tx_des; confirming with yes removes the row, the
        // database entry and the renamed file.
        assertEquals("是否确定删除？", text("tx_des"));
        driver.tap("yes");
        driver.tapNear("arrow", "gamma");
        driver.tapText("删除");
        driver.tap("yes");
        assertEquals(Arrays.asList(), rows());
        assertTrue(DatabaseUtils.getInstance(driver.app).getAllData().isEmpty());
        assertEquals(View.VISIBLE, driver.find("fl_nothing").getVisibility());
        assertFalse(new File(renamed).exists());
    }

    /** Also: a duration over an hour keeps its hours (as minutes). */
    @Test
    public void audioListShowsTheMediaFolderAndPlaysTheTappedFile() throws Exception {
        File folder = tmp.newFolder("Music");
        audio(new File(folder, "short.mp3"), "sine=frequency=440", 2);
        // Silence at 1000 samples per second in mono keeps the 3725 s file small; 3725 s is 62 min
        // 5 s, shown as 62:05 with the hour folded into the minutes.
        audio(new File(folder, "long.wav"), "anullsrc=r=1000:cl=mono", 3725);
        driver.media(folder);
        driver.start(AudioortextActivity.class);
        assertEquals("音频列表", text("title"));
        // The list reads long before short.
        assertEquals(Arrays.asList("long", "short"), rows());
        List<String> times = texts("time");
        assertTrue(times.toString(), times.get(0).endsWith("kb 62:05") && times.get(1).endsWith("kb 00:02"));

        driver.tapText("short");
        assertTrue(driver.current() instanceof RecordRecognitionDetailActivity);
        assertEquals("short", text("title"));
        driver.tap("iv_play");
        driver.waitMs(1000);
        // Reads the detail screen's private mMediaPlayer by reflection; after waiting 1 s it must
        // be playing and at least 900 ms in.
        MediaPlayer player = ReflectionHelpers.getField(driver.current(), "mMediaPlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 900);
        // tv_end shows the full duration as hh:mm:ss, 00:00:02 for the 2 s file.
        assertEquals("00:00:02", text("tv_end"));
    }
}
