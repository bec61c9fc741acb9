/*
 * Tests the recorder screen. Each microphone tap toggles recording, and each recording stretch
 * leaves one PCM file named by its start time in SbPCM/. Saving joins those files, in order,
 * behind a 44-byte WAV header in SbRecord/ and stores a type 2 row before opening the detail
 * screen. The main test checks the WAV header fields and checks its data byte for byte against the
 * concatenated segments. Other tests cover re-recording, and back and save with and without a
 * recording.
 */
package com.selmedor.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selmedor.record.activity.RecordRecognitionDetailActivity;
import com.selmedor.record.activity.RecordingActivity;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The recorder: record in segments, pause, re-record, save as WAV, then its detail (issue D). */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private final AppDriver driver = new AppDriver();

    /** Starts the recorder with speech at the microphone. */
    private void startWithSpeech() {
        // The speech file is made before the screen starts, and the microphone is set only after
        // start and before the first tap.
        File speech = TestAudio.wav("one two three four five six seven eight nine ten", new File(driver.app.getCacheDir(), "mic.wav"));
        driver.start(RecordingActivity.class);
        driver.mic(speech);
    }

    /** Taps the microphone, lets ms of recording pass, taps it again (pause). */
    private void record(long ms) {
        driver.tap("microphone");
        driver.waitMs(ms);
        driver.tap("microphone");
    }

    /** The segment files, oldest first (their names are the start times). */
    private static File[] segments() {
        // Files whose names start with the recorder prefix are excluded, leaving only the segment
        // files.
        File[] files = new File(U.DATA_DIRECTORY + "SbPCM/").listFiles((dir, name) -> !name.startsWith("录音机"));
        // File sorting compares paths as strings, which matches start order when the time-based
        // names have equal length. A missing folder gives null and fails here.
        Arrays.sort(files);
        return files;
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    @Test
    public void twoSegmentsAreSavedInOrderAsOneWavAndTheDetailOpens() throws IOException {
        startWithSpeech();
        record(1500);
        assertEquals("···暂停录音···", text("state_tv"));
        // The gap between the two stretches makes them separate segments with distinct start
        // times.
        driver.waitMs(700);
        record(1500);
        File[] parts = segments();
        assertEquals(2, parts.length);
        // The time label before saving, later compared with the stored length.
        String length = text("time");

        driver.tap("save");
        // Cancelling the save window and tapping save again checks that the reused window reopens.
        driver.tap("no");
        driver.tap("save"); // the reused window opens again after a cancel
        // The slash points into a folder that does not exist, so writing the WAV fails and no row
        // is stored.
        driver.type("et_des", "3/5会议"); // no such folder: the WAV cannot be written, nothing is stored
        driver.tap("yes");
        for (int i = 0; i < 40 && !driver.toasts().contains("录音文件生成失败"); i++) driver.waitMs(50);
        assertTrue(driver.toasts().contains("录音文件生成失败"));
        assertTrue(driver.current() instanceof RecordingActivity);
        assertTrue(DatabaseUtils.getInstance(driver.app).getAllData().isEmpty());
        driver.tap("save");
        driver.type("et_des", "会议");
        driver.tap("yes");
        // Waits up to 100 × 50 ms for the detail screen to replace the recorder.
        for (int i = 0; i < 100 && !(driver.current() instanceof RecordRecognitionDetailActivity); i++) {
            driver.waitMs(50);
        }
        assertTrue(driver.current() instanceof RecordRecognitionDetailActivity);
        assertTrue(driver.toasts().contains("已保存"));

        byte[] wav = Files.readAllBytes(new File(U.DATA_DIRECTORY + "SbRecord/会议.wav").toPath());
        // WAV fields are little-endian: the channel count at offset 22, the sample rate at offset
        // 24, the bits per sample at offset 34 and the data size at offset 40.
        ByteBuffer header = ByteBuffer.wrap(wav, 0, 44).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(16000, header.getInt(24));
        assertEquals(1, header.getShort(22));
        assertEquals(16, header.getShort(34));
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (File part : parts) {
            byte[] bytes = Files.readAllBytes(part.toPath());
            // 32000 bytes is one second of 16-bit mono audio at 16000 samples a second.
            assertTrue(bytes.length >= 16000 * 2); // at least a second each
            // A peak above 1000 shows that the segment holds the speech, not silence.
            assertTrue(part + " " + peak(bytes), peak(bytes) > 1000); // the speech was heard
            joined.write(bytes);
        }
        assertEquals(joined.size(), header.getInt(40));
        // The data section must equal the segments joined oldest first, with nothing between them.
        assertArrayEquals(joined.toByteArray(), Arrays.copyOfRange(wav, 44, wav.length));

        List<DocumentEntity> rows = DatabaseUtils.getInstance(driver.app).getAllData();
        assertEquals(1, rows.size());
        DocumentEntity row = rows.get(0);
        assertEquals(2, row.getType());
        assertEquals("会议", row.getName());
        assertEquals(U.DATA_DIRECTORY + "SbRecord/会议.wav", row.getPathnative());
        assertEquals(length, row.getTime());
        // The detail screen receives the saved row as its "entity" extra.
        DocumentEntity shown = (DocumentEntity) driver.current().getIntent().getSerializableExtra("entity");
        assertEquals("会议", shown.getName());
    }

    private static int peak(byte[] pcm) {
        int peak = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            // Builds a signed little-endian 16-bit sample: the low byte is masked to be unsigned
            // and the high byte keeps its sign through the shift. A trailing odd byte is skipped,
            // and the int abs of −32768 stays 32768.
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return peak;
    }

    @Test
    public void rerecordDeletesTheOldSegmentsAndStartsAgain() {
        startWithSpeech();
        record(2500);
        String before = text("time");
        File old = segments()[0];
        // Re-recording deletes the old segment at once and starts recording again without another
        // tap.
        driver.tap("rerecording");
        assertFalse(old.exists());
        assertEquals("···正在录音···", text("state_tv"));
        driver.waitMs(400);
        // This tap pauses the new recording after about 0.4 s.
        driver.tap("microphone");
        assertEquals(1, segments().length);
        // Zero-padded times compare correctly as strings; the 0.4 s recording must read shorter
        // than the 2.5 s one.
        assertTrue(text("time") + " after " + before, text("time").compareTo(before) < 0);
    }

    @Test
    public void backWithSomethingRecordedAsksFirst() {
        startWithSpeech();
        driver.tap("microphone");
        driver.waitMs(1200);
        driver.back();
        // Back while recording pauses before it asks for confirmation.
        assertEquals("···暂停录音···", text("state_tv"));
        assertTrue(driver.texts().contains("[tx_des] 内容尚未保存，确定退出吗？"));
        driver.tap("no");
        // Choosing no keeps the recorder open and not finishing.
        assertTrue(driver.current() instanceof RecordingActivity);
        assertFalse(driver.current().isFinishing());
        // The toolbar back view asks the same question as the system back key.
        driver.tap("back");
        driver.tap("yes");
        // The screen may already be removed or only marked as finishing, so either state is
        // accepted.
        assertTrue(driver.current() == null || driver.current().isFinishing());
    }

    @Test
    public void backWithNothingRecordedJustCloses() {
        driver.start(RecordingActivity.class);
        driver.back();
        assertTrue(driver.current() == null || driver.current().isFinishing());
        // At most one window means no confirmation dialog was shown.
        assertTrue(driver.windows().size() <= 1);
    }

    @Test
    public void saveWithNothingRecordedSaysSo() {
        driver.start(RecordingActivity.class);
        driver.tap("save");
        // Exactly this one toast, and no save window.
        assertEquals(Arrays.asList("没有录音结果不能保存"), driver.toasts());
        assertEquals(1, driver.windows().size());
    }
}
