/*
 * Drives the live recognition screen through AppDriver under Robolectric. Each test opens the
 * screen on an emptied segment folder, feeds synthesized speech to the microphone and taps views
 * by resource id, then checks the texts shown, the PCM segment files on disk and the rows stored
 * in the database. The helpers share the driver and the SbRecordPcm/ folder, so open must run
 * before segments is read. The @After method finishes every open screen so that no recognition
 * keeps running into the next test.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.gz.baselibrary.utls.PreferencesRepository;
import com.selmedor.record.activity.RecordRecognitionActivity;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.base.Cons;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Issue F: live speech recognition with the 2-minute trial for non-VIP users; translate, save, back. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    /**
     * The text of the trial-over window; tests locate that window by searching for this exact text
     * with findText.
     */
    private static final String TRIAL_OVER = "免费试用时长已用完，开通VIP继续使用";
    /**
     * JUnit builds a new instance for each test, so every test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    private String text(String id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) driver.find(id)).getText().toString();
    }

    /** Says the words into the microphone while recording, until their final result shows; the texts shown meanwhile. */
    private Set<String> speak(String words) {
        // The microphone source must be set before the tap that starts recording, so the recording
        // hears these words.
        driver.mic(TestAudio.wav(words, new File(driver.app.getCacheDir(), "speech.wav")));
        driver.tap("recording_centre");
        Set<String> shown = new HashSet<>();
        // Polls up to 150 times at 100 ms, about 15 s, until the final result, ending in the words
        // plus ". ", appears. On timeout the loop just ends, and the caller's assertions report
        // the failure.
        for (int i = 0; i < 150 && !text("txtresult").endsWith(words + ". "); i++) {
            driver.waitMs(100);
            // Collects every intermediate text, so callers can check that partial results appeared
            // before the final one.
            shown.add(text("txtresult"));
        }
        return shown;
    }

    /** A fresh screen, with no PCM segments left from before. */
    private void open() {
        // Clears segments left by earlier tests so that segments() counts only this test's files.
        U.deleteDirs("SbRecordPcm/");
        driver.start(RecordRecognitionActivity.class);
    }

    /** Closes what is open, so no recognition goes on after the test. */
    @After
    public void closeAll() {
        // Finishing one screen can reveal another beneath it, so the loop settles after each
        // finish and repeats until no screen remains.
        while (driver.current() != null) {
            driver.current().finish();
            driver.settle();
        }
    }

    private File[] segments() {
        // listFiles returns null when the folder does not exist, and callers then fail with a
        // NullPointerException on length.
        return new File(U.DATA_DIRECTORY + "SbRecordPcm/").listFiles();
    }

    @Test
    public void speechShowsItsWordsAsSpokenAndTheirCount() {
        open();
        // The count label begins at zero characters.
        assertEquals("0字", text("ch_num"));
        Set<String> shown = speak("good morning everyone");
        assertEquals("good morning everyone. ", text("txtresult"));
        // 23 is the full length of "good morning everyone. ": 4 + 1 + 7 + 1 + 9 + 1, counting the
        // trailing space.
        assertEquals("23字", text("ch_num"));
        assertFalse(driver.find("txtresult").getRootView().findViewById(R.id.tv_hint).isShown());
        // Removing empty and final texts leaves only partial results; an empty set would mean the
        // screen showed nothing until the end.
        shown.removeIf(s -> s.isEmpty() || s.endsWith(". "));
        assertFalse("no partial result", shown.isEmpty());
        driver.tap("recording_centre");
        assertEquals("···暂停录音···", text("state_tv"));
        assertEquals(1, segments().length);
        // The segment must exceed 64000 bytes, which at 32000 bytes a second is more than two
        // seconds of audio.
        assertTrue(segments()[0].length() > 32000 * 2);
    }

    @Test
    public void pauseAndResumeKeepTheTextAndReRecordingDropsIt() {
        open();
        speak("good morning everyone");
        // Pausing is what makes the save button visible.
        driver.tap("recording_centre");
        assertTrue(driver.find("save").isShown());
        speak("thank you very much");
        assertEquals("good morning everyone. thank you very much. ", text("txtresult"));
        // 44 = 23 for the first sentence plus 21 for "thank you very much. ".
        assertEquals("44字", text("ch_num"));
        driver.tap("recording_centre");
        // One segment is written for each recording stretch, so two stretches give two files.
        assertEquals(2, segments().length);
        driver.tap("rerecording"); // starts anew: the text and the segments so far are dropped
        driver.waitMs(500);
        assertEquals("", text("txtresult"));
        assertEquals("0字", text("ch_num"));
        assertEquals("···正在录音···", text("state_tv"));
        // After re-recording, only the segment of the new recording started by re-record remains.
        assertEquals(1, segments().length);
    }

    /** Records with the elapsed time the screen banked set to just under two minutes. */
    private void recordPastTwoMinutes() {
        open();
        // Writes the screen's private elapsed-time field before recording starts: 120000 − 3000 =
        // 117000 ms. The 4 s of recording that follow then cross the two-minute mark.
        ReflectionHelpers.setField(driver.current(), "pause_time_out", 2 * 60 * 1000 - 3000);
        driver.tap("recording_centre");
        driver.waitMs(4000);
    }

    @Test
    public void nonVipGetsTheTrialWindowAtTwoMinutes() {
        recordPastTwoMinutes();
        assertTrue(driver.findText(TRIAL_OVER) != null);
        assertEquals("···暂停录音···", text("state_tv"));
        driver.tap("no");
        // Tapping record again after dismissing shows the window again at once and leaves
        // recording paused.
        driver.tap("recording_centre");
        assertTrue(driver.findText(TRIAL_OVER) != null);
        assertEquals("···暂停录音···", text("state_tv"));
        driver.tap("yes");
        assertTrue(driver.current() instanceof VipActivity);
    }

    @Test
    public void vipRecordsOnPastTwoMinutes() {
        // Storing login data with vip true before the screen opens makes the user count as VIP.
        PreferencesRepository.getDefaultInstance().setString(Cons.PREFERENCE_LOGIN_DATA, "{\"id\":\"1\",\"account\":\"a\",\"vip\":true}");
        recordPastTwoMinutes();
        // A single window means no trial dialog was shown.
        assertEquals(1, driver.windows().size());
        assertEquals("···正在录音···", text("state_tv"));
        // The zero-padded HH:MM:SS form lets a string comparison stand in for comparing durations.
        assertTrue(text("time"), text("time").compareTo("00:02:00") >= 0);
    }

    @Test
    public void saveStoresATextDocumentWithItsRecording() {
        open();
        speak("good morning everyone");
        driver.tap("recording_centre");
        driver.tap("save");
        // The name field is prefilled with a default that starts with this prefix.
        assertTrue(text("et_des").startsWith("转文字"));
        driver.type("et_des", "3/5会议"); // no such folder: the WAV cannot be written, nothing is stored
        driver.tap("yes");
        // Waits at most 40 × 50 ms for the failure toast, because the WAV is written off the main
        // thread.
        for (int i = 0; i < 40 && !driver.toasts().contains("录音文件生成失败"); i++) driver.waitMs(50);
        assertTrue(driver.toasts().contains("录音文件生成失败"));
        assertTrue(DatabaseUtils.getInstance(driver.app).getAllData().isEmpty());
        driver.tap("save");
        driver.type("et_des", "会议");
        driver.tap("yes");
        // Saving with a valid name closes the screen, and the loop waits up to 5 s for that.
        for (int i = 0; i < 50 && driver.current() != null; i++) driver.waitMs(100);
        List<DocumentEntity> rows = DatabaseUtils.getInstance(driver.app).getAllData();
        assertEquals(1, rows.size());
        DocumentEntity row = rows.get(0);
        assertEquals(1, row.getType());
        assertEquals("会议", row.getName());
        assertEquals("good morning everyone. ", row.getDes());
        assertEquals("23字", row.getTextsize());
        assertEquals(U.DATA_DIRECTORY + "SbRecord/会议.wav", row.getPathnative());
        // The stored file is a 44-byte WAV header plus the single PCM segment, which is still on
        // disk after saving.
        assertEquals(44 + segments()[0].length(), new File(row.getPathnative()).length());
    }

    @Test
    public void withoutNetworkNothingRecordsAndTheScreenStillCloses() {
        ConnectivityManager manager = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network makes the screen see no connection when it opens; the original
        // info is kept for restoring.
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        assertTrue(driver.toasts().contains("当前手机没有连接网络"));
        // With no network, this tap starts no recording.
        driver.tap("recording_centre");
        shadowOf(manager).setActiveNetworkInfo(network); // back before the screen closes
        driver.back();
        assertTrue(driver.current() == null);
    }

    @Test
    public void translateShowsTheTranslation() {
        open();
        speak("good morning everyone");
        driver.tap("recording_centre");
        driver.tap("translate");
        // Waits up to 5 s for the translation window to open on top of the screen.
        for (int i = 0; i < 50 && driver.windows().size() < 2; i++) driver.waitMs(100);
        assertEquals("[en] good morning everyone. ", text("translate_text"));
    }

    @Test
    public void backWithTextAsksFirst() {
        open();
        speak("good morning everyone");
        driver.back();
        // Back while text is shown pauses recording and asks for confirmation before leaving.
        assertTrue(driver.findText("内容尚未保存，确定退出吗？") != null);
        assertEquals("···暂停录音···", text("state_tv"));
        driver.tap("yes");
        assertTrue(driver.current() == null);
    }
}
