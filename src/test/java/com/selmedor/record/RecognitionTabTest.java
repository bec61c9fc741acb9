package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.selmedor.record.activity.AudioortextActivity;
import com.selmedor.record.activity.RecordRecognitionDetailActivity;
import com.selmedor.record.entity.DocumentEntity;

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

    private static File tone(File out, int seconds) throws Exception {
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, out.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return out;
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (String line : driver.texts()) {
            if (line.startsWith("[name] ")) names.add(line.substring(7));
        }
        return names;
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    @Test
    public void audioListShowsTheMediaFolderAndPlaysTheTappedFile() throws Exception {
        File folder = tmp.newFolder("Music");
        tone(new File(folder, "short.wav"), 2);
        tone(new File(folder, "long.mp3"), 65);
        driver.media(folder);
        driver.start(AudioortextActivity.class);
        assertEquals("音频列表", text("title"));
        assertEquals(Arrays.asList("long", "short"), rows());
        List<String> times = new ArrayList<>();
        for (DocumentEntity entity : ((com.selmedor.record.adapter.DocumentAdapter)
                ReflectionHelpers.getField(driver.current(), "madapter")).getData()) {
            assertEquals(3, entity.getType());
            times.add(entity.getTime());
        }
        assertEquals(Arrays.asList("01:05", "00:02"), times);

        driver.tapText("short");
        assertTrue(driver.current() instanceof RecordRecognitionDetailActivity);
        assertEquals("short", text("title"));
        driver.tap("iv_play");
        driver.waitMs(1000);
        MediaPlayer player = ReflectionHelpers.getField(driver.current(), "mMediaPlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 900);
        assertEquals("00:00:02", text("tv_end"));
    }
}
