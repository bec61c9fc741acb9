/*
 * Exercises the recording detail screen. Each test stores a document through the driver, usually
 * from an ffmpeg-generated sine tone, and opens the screen with that document as its "entity"
 * extra. The tests then check playback position and speed, speech-to-text for VIP and non-VIP
 * users, translation with copy and share, renaming on save, and the reports for damaged or missing
 * audio files. Private fields are read by reflection to check the media player and the waveform
 * data directly.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.gz.baselibrary.utls.PreferencesRepository;
import com.selmedor.record.activity.RecordRecognitionDetailActivity;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.base.Cons;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** The recording detail: play, seek, speed, recognition (VIP), translate, save; the lost file. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest {
    private final AppDriver driver = new AppDriver();

    /** A stored document of a 12 s tone. */
    private DocumentEntity toneDocument(String name, int type) throws Exception {
        // The default tone lasts 12 seconds.
        return toneDocument(name, type, 12);
    }

    private DocumentEntity toneDocument(String name, int type, int seconds) throws Exception {
        File wav = new File(driver.app.getCacheDir(), name + ".wav");
        // Needs an ffmpeg executable on the PATH. It renders a 440 Hz sine of the given length,
        // and inheritIO sends ffmpeg's errors to the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                wav.getPath()).inheritIO().start();
        // A non-zero exit code fails the test before any document is stored.
        assertEquals(0, ffmpeg.waitFor());
        return driver.storeDocument(wav, type);
    }

    private void open(DocumentEntity entity) {
        driver.start(new Intent(driver.app, RecordRecognitionDetailActivity.class).putExtra("entity", entity));
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    @Test
    public void recordingPlaysSeeksFiveSecondsAndChangesSpeed() throws Exception {
        open(toneDocument("tone", 2));
        assertEquals("tone", text("title"));
        // The end label shows the full 12-second length.
        assertEquals("00:00:12", text("tv_end"));
        driver.tap("iv_play");
        // 1.3 s of playback shows as one whole second.
        driver.waitMs(1300);
        assertEquals("00:00:01", text("time"));
        driver.tap("tv_five_seconds_ahead");
        driver.waitMs(200);
        // Seeking ahead adds five seconds: 1 + 5 = 6.
        assertEquals("00:00:06", text("time"));
        driver.tap("tv_back_up_five_seconds");
        driver.waitMs(200);
        assertEquals("00:00:01", text("time"));
        driver.tap("ll_multiple");
        // One tap on the speed control moves the speed to 1.5x.
        assertEquals("1.5x", text("tv_multiple"));
        MediaPlayer player = ReflectionHelpers.getField(driver.current(), "mMediaPlayer");
        // Reads the screen's private player to confirm that the speed was applied, not only the
        // label.
        assertEquals(1.5f, player.getPlaybackParams().getSpeed(), 0f);
        assertTrue(player.isPlaying());
        int[] gains = ReflectionHelpers.getField(driver.find("mb_type2"), "datas");
        // Expects one gain value per 1024 samples at 16000 samples a second, plus one: 12 × 16000
        // = 192000, divided by 1024 is 187 in integer division, so 188 entries.
        assertEquals(12 * 16000 / 1024 + 1, gains.length);
    }

    @Test
    public void vipConvertsTheRecordingsSpeechToText() throws Exception {
        PreferencesRepository.getDefaultInstance().setString(Cons.PREFERENCE_LOGIN_DATA, "{\"id\":\"1\",\"account\":\"a\",\"vip\":true}");
        File speech = TestAudio.wav("good morning everyone", new File(driver.app.getCacheDir(), "speech.wav"));
        open(driver.storeDocument(speech, 2));
        driver.tap("tv_turn_text");
        assertTrue(driver.find("ll_cz").isShown());
        // Polls up to 100 × 100 ms for a result that ends in ". ".
        for (int i = 0; i < 100 && !text("ettresult").endsWith(". "); i++) driver.waitMs(100);
        assertEquals("good morning everyone. ", text("ettresult"));
        // The count label is the character count of the whole result, trailing space included.
        assertEquals(text("ettresult").length() + "字", text("ch_num"));
    }

    @Test
    public void nonVipIsOfferedVip() throws Exception {
        open(toneDocument("tone", 2));
        driver.tap("tv_turn_text");
        // Without VIP, the turn-to-text tap shows the VIP offer instead of converting.
        assertTrue(driver.find("ll_no_vip").isShown());
        driver.tap("tv_go_vip");
        assertTrue(driver.current() instanceof VipActivity);
    }

    @Test
    public void translateShowsTheTranslationAndCopiesIt() throws Exception {
        DocumentEntity entity = toneDocument("note", 1);
        entity.setDes("你好世界");
        entity.setTextsize("4字");
        // The changed text is written to the database before opening, so the screen shows the
        // stored text.
        DatabaseUtils.getInstance(driver.app).updateData(entity);
        open(entity);
        assertEquals("你好世界", text("ettresult"));
        driver.tap("translate");
        for (int i = 0; i < 50 && driver.findText("[en] 你好世界") == null; i++) driver.waitMs(100);
        // texts() lists entries as "[id] text", so this entry ties the translation to the
        // translate_text view.
        assertTrue(driver.texts().contains("[translate_text] [en] 你好世界"));
        driver.tap("copy");
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[en] 你好世界", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(driver.toasts().contains("复制成功"));
        driver.tap("share");
        // The first system request wraps the share intent in EXTRA_INTENT. Its text is the
        // original text, not the translation.
        Intent share = driver.systemRequests.get(0).intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("你好世界", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveRenamesTheRecordingAndUpdatesItsRow() throws Exception {
        DocumentEntity entity = toneDocument("tone", 2);
        // Reads the stored add time now, so the test can check later that saving leaves it
        // unchanged.
        String saved = DatabaseUtils.getInstance(driver.app).queryData(entity.getId()).getAddTime();
        open(entity);
        driver.tap("add_text");
        // The rename field is prefilled with the current name.
        assertEquals("tone", text("et_des"));
        driver.type("et_des", "会议");
        driver.tap("yes");
        assertTrue(driver.current() == null);
        DocumentEntity row = DatabaseUtils.getInstance(driver.app).queryData(entity.getId());
        assertEquals("会议", row.getName());
        assertEquals(U.DATA_DIRECTORY + "SbRecord/会议.wav", row.getPathnative());
        assertTrue(new File(row.getPathnative()).isFile());
        // Saving moves the file, so the old path no longer exists.
        assertFalse(new File(entity.getPathnative()).exists());
        assertEquals(entity.getPathserver(), row.getPathserver());
        assertEquals("00:00:12", row.getTime());
        // Saving keeps the original add time instead of writing a new one.
        assertEquals(saved, row.getAddTime());
        assertTrue(saved.startsWith("20"));
    }

    @Test
    public void minuteLongRecordingWithoutTextShowsItsLengthAndHasNothingToShare() throws Exception {
        open(toneDocument("minute", 3, 60));
        // This document shows its length as MM:SS, unlike the HH:MM:SS label of the 12-second type
        // 2 tone.
        assertEquals("01:00", text("tv_end"));
        driver.tap("share");
        driver.tap("copy");
        driver.tap("translate");
        // Share, copy and translate each show the no-content toast when there is no text, three
        // toasts in all.
        assertEquals(3, Collections.frequency(driver.toasts(), "没有识别内容"));
    }

    @Test
    public void damagedRecordingFileIsReported() throws Exception {
        DocumentEntity entity = toneDocument("damaged", 2);
        // Replaces the audio with 4096 zero bytes, so the file exists but cannot be played.
        Files.write(new File(entity.getPathnative()).toPath(), new byte[4096]);
        open(entity);
        assertTrue(driver.toasts().contains("录音文件无法播放"));
        driver.tap("iv_play");
        driver.waitMs(300);
        // The play tap does not start playback, so the position stays at zero.
        assertEquals("00:00:00", text("time"));
    }

    @Test
    public void missingRecordingFileIsReported() throws Exception {
        DocumentEntity entity = toneDocument("gone", 2);
        assertTrue(new File(entity.getPathnative()).delete());
        open(entity);
        assertTrue(driver.toasts().contains("录音文件丢失"));
        // With the file gone, the turn-to-text button is hidden.
        assertEquals(View.GONE, driver.current().findViewById(R.id.tv_turn_text).getVisibility());
    }
}
