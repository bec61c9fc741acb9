/*
 * Covers the smaller screens and helpers: the ad splash moving on without an ad, the full-screen
 * text view, two dialogs checked through their listener and LiveData, and the audio similarity
 * score. The similarity test writes its own 4-second WAV files into a JUnit temporary folder. It
 * expects a file to score higher against itself than against a sweep in the opposite direction.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.selmedor.record.activity.FullScreenActivity;
import com.selmedor.record.activity.MainActivity;
import com.selmedor.record.activity.SplashTencentActivity;
import com.selmedor.record.utils.MusicSimilarityUtil;
import com.selmedor.record.widget.FinishDialog;
import com.selmedor.record.window.CancelDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Issue N: the ad splash, the full-screen text, the small dialogs and the audio similarity. */
@RunWith(RobolectricTestRunner.class)
public class RestTest {
    private final AppDriver driver = new AppDriver();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void adSplashGoesOnToTabsWithoutAd() {
        driver.start(SplashTencentActivity.class);
        driver.waitMs(300);
        // screen() supplies the failure message that describes what is showing.
        assertTrue(driver.screen(), driver.current() instanceof MainActivity);
        assertTrue(driver.toasts().contains("no ad"));
    }

    @Test
    public void fullScreenShowsContentAndClosesOnTap() {
        Activity screen = driver.start(new Intent(driver.app, FullScreenActivity.class).putExtra("content", "hello"));
        assertTrue(driver.texts().contains("[tvContent] hello"));
        driver.tap("tvContent");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelDialogReportsCancelAndNotice() {
        Activity host = driver.start(MainActivity.class);
        List<String> events = new ArrayList<>();
        // Theme 0 is passed, and the listener records events in order, so the check covers both
        // which callbacks fire and their order.
        CancelDialog dialog = new CancelDialog(host, 0, new CancelDialog.OnDialogEventListener() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onShow() {
                events.add("show");
            }
        });
        dialog.show();
        driver.settle();
        driver.tap("xuzhi");
        // Tapping the notice view leaves the dialog open.
        assertTrue(dialog.isShowing());
        driver.tap("btnCancel");
        assertFalse(dialog.isShowing());
        assertEquals("[show, cancel]", events.toString());
    }

    @Test
    public void finishDialogShowsSuccessThenAsksToHide() {
        Activity host = driver.start(MainActivity.class);
        MutableLiveData<Boolean> hide = new MutableLiveData<>();
        new FinishDialog(host, hide).show();
        driver.settle();
        assertTrue(driver.texts().contains("[tv_loading_tx] 转换成功"));
        driver.waitMs(1000);
        // After one second the dialog has not yet asked to be hidden.
        assertEquals(null, hide.getValue());
        driver.waitMs(1000);
        // By two seconds it has set the LiveData to true.
        assertEquals(Boolean.TRUE, hide.getValue());
    }

    @Test
    public void wavIsMoreLikeItselfThanAnotherSound() throws IOException {
        File rising = wav("rising.wav", 300, 3000);
        File falling = wav("falling.wav", 2500, 400);
        float self = MusicSimilarityUtil.getSimByCompareFile(rising.getPath(), rising.getPath());
        float other = MusicSimilarityUtil.getSimByCompareFile(rising.getPath(), falling.getPath());
        // Both scores appear in the failure message.
        assertTrue(self + " vs " + other, self > other);
    }

    /** 4 s of 16-bit mono 16 kHz audio: a tone sweeping from one frequency to another, twice. */
    private File wav(String name, double fromHz, double toHz) throws IOException {
        // 16000 × 4 = 64000 samples, which is 128000 bytes of 16-bit audio.
        int rate = 16000, samples = rate * 4;
        File file = tmp.newFile(name);
        // DataOutputStream writes big-endian, so each number is byte-reversed to get the
        // little-endian order WAV needs.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // The RIFF size counts the 36 header bytes after this field plus the data: 36 +
            // 128000.
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            // The fmt chunk holds 16 bytes: format 1 (PCM), 1 channel, the sample rate, a byte
            // rate of rate × 2, a block size of 2 and 16 bits.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            double phase = 0;
            for (int i = 0; i < samples; i++) {
                // t rises from 0 to 1 over each half of 32000 samples, so the sweep runs twice.
                // For example, at sample 16000, t = 0.5 and the rising file is at 300 + 2700 × 0.5
                // = 1650 Hz.
                double t = (i % (samples / 2)) / (double) (samples / 2);
                // Summing the frequency into the phase keeps the wave continuous as the frequency
                // changes.
                phase += 2 * Math.PI * (fromHz + (toHz - fromHz) * t) / rate;
                // An amplitude of 12000 stays well inside the 16-bit range.
                out.writeShort(Short.reverseBytes((short) (Math.sin(phase) * 12000)));
            }
        }
        return file;
    }
}
