/*
 * Drives the older recording screens through the shared AppDriver: the welcome screen, the
 * documents list backed by DatabaseUtils, the recognition detail screen and the microphone screen.
 * Each test starts a screen and taps views by id or by text. It then checks the screen reached,
 * the toasts, a view's text, the database rows or a written file. The helpers build a WAV of
 * English speech with TestAudio, store it as a document of a given type, and open the detail
 * screen with that document as the "entity" extra.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvelio.recording.activity.AudioTextActivity;
import com.elvelio.recording.activity.DocumentActivity;
import com.elvelio.recording.activity.RecordRecognitionDetailActivity;
import com.elvelio.recording.sqlite.DatabaseUtils;
import com.selmedor.record.activity.MainActivity;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The older variant's screens are built; opened by intent, its welcome screen goes on to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ElvelioTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void olderWelcomeStartsTheTabs() {
        driver.start(com.elvelio.recording.WelcomeActivity.class);
        driver.tap("btn");
        assertTrue(driver.current() instanceof MainActivity);
    }

    /**
     * The older documents screen (its own database) with a record: manage mode opens; all selected,
     * then 完成, the record opened and closed: delete with nothing selected deletes nothing.
     */
    @Test
    public void olderDocumentsManageModeDeletesOnlyWhatIsSelected() {
        // DatabaseUtils holds a static instance and context; clearing both makes getInstance build
        // a fresh one against this test's application instead of reusing one left by an earlier
        // test.
        ReflectionHelpers.setStaticField(DatabaseUtils.class, "mDu", null);
        ReflectionHelpers.setStaticField(DatabaseUtils.class, "mContext", null);
        DocumentEntity entity = new DocumentEntity();
        entity.setName("hello");
        entity.setType(2);
        DatabaseUtils.getInstance(driver.app).insertData(entity);
        driver.start(DocumentActivity.class);
        driver.tap("tv_manage");
        driver.tap("tv_select_all");
        driver.tap("tv_manage");
        driver.tapText("hello");
        driver.back();
        // Manage mode is entered again after the record was opened and closed, so the earlier
        // select-all must no longer count for the delete.
        driver.tap("tv_manage");
        driver.tap("tv_delete_item");
        assertTrue(driver.toasts().toString(), driver.toasts().contains("请选择要删除的内容"));
        // One row was inserted above, so a count of 1 shows the delete removed nothing.
        assertEquals(1, DatabaseUtils.getInstance(driver.app).getAllData().size());
    }

    /**
     * Every call writes the same speech.wav in the cache dir, then stores it as a document of the
     * given type.
     */
    private DocumentEntity speech(String text, int type) {
        return driver.storeDocument(TestAudio.wav(text, new File(driver.app.getCacheDir(), "speech.wav")), type);
    }

    private void openDetail(DocumentEntity entity) {
        driver.start(new Intent(driver.app, RecordRecognitionDetailActivity.class).putExtra("entity", entity));
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    @Test
    public void olderDetailRecognizesOnFromWherePlaybackWasPaused() {
        openDetail(speech("good morning everyone. one two three four five six seven eight nine ten", 2));
        // Plays for 2 s, pauses for 3 s, then resumes, so recognition has to pick up from the
        // paused position.
        driver.tap("ll_paly");
        driver.waitMs(2000);
        driver.tap("ll_paly");
        driver.waitMs(3000);
        driver.tap("ll_paly");
        // Polls up to 150 times at 100 ms, about 15 s, until the recognized text ends with the
        // last spoken word.
        for (int i = 0; i < 150 && !text("ettresult").endsWith("ten. "); i++) driver.waitMs(100);
        String result = text("ettresult");
        assertTrue(result, result.endsWith("ten. "));
        // Splitting on "morning" with limit -1 gives 2 parts only when the word occurs exactly
        // once, so the resumed run must not recognize the start of the speech a second time.
        assertEquals(result, 2, result.split("morning", -1).length);
    }

    @Test
    public void olderDetailPlaysAfterTheScreenComesBack() {
        openDetail(speech("good morning everyone", 1));
        // Another screen covers the detail screen and is closed again, so playback is checked
        // after the detail screen has been stopped and resumed.
        driver.start(AudioTextActivity.class);
        driver.back();
        driver.tap("ll_paly");
        driver.waitMs(1300);
        // After 1.3 s of playback the clock shows whole seconds, 00:00:01.
        assertEquals("00:00:01", text("time"));
    }

    @Test
    public void olderDetailReportsALostOrUnplayableRecording() throws Exception {
        DocumentEntity lost = speech("hello", 2);
        // With its file deleted, the recording has no recognized text, so the copy button shows
        // the nothing-to-copy toast.
        assertTrue(new File(lost.getPathnative()).delete());
        openDetail(lost);
        driver.tap("copy");
        assertTrue(driver.toasts().contains("没有识别内容"));
        driver.back();
        DocumentEntity empty = speech("hello", 2);
        // Opening and closing the stream truncates the file to zero bytes, leaving a recording
        // that cannot be played.
        new java.io.FileOutputStream(empty.getPathnative()).close();
        openDetail(empty);
        assertTrue(driver.toasts().contains("录音文件丢失"));
    }

    @Test
    public void olderAudioTextRecordsTheMicrophone() {
        driver.start(AudioTextActivity.class);
        driver.mic(TestAudio.wav("hello", new File(driver.app.getCacheDir(), "mic.wav")));
        driver.tap("start");
        driver.waitMs(1000);
        driver.tap("stop");
        // More than 16000 bytes after about one second of recording shows that samples were
        // written to temp.pcm, not just an empty file.
        assertTrue(new File(U.DATA_DIRECTORY + "SbPCM/temp.pcm").length() > 16000);
    }
}
