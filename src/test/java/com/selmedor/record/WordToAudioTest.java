/*
 * Runs the text-to-speech screen end to end under Robolectric: synthesize types text, taps the
 * button and waits until the button label returns, then reads the audio the engine wrote into the
 * cache. Login state comes from a JSON record in preferences, and the VIP flag decides whether
 * synthesis starts or the VIP page opens. Saving names the script and waits for DataHelper to hold
 * it, and the saved WAV is checked for header, length and loudness. The music test creates a real
 * MP3 with ffmpeg, points the media store at its folder and picks it through MusicActivity.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.gz.baselibrary.utls.PreferencesRepository;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.activity.WordToAudioActivity;
import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.db.DataHelper;
import com.selmedor.record.music.MusicActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/** Text to speech: synthesis through the engine stand-in, its settings, the VIP gate, saving a script, background music. */
@RunWith(RobolectricTestRunner.class)
public class WordToAudioTest {
    /**
     * Twelve characters, which the save test expects back as the script's text count.
     */
    private static final String TEXT = "你好，欢迎使用文字转语音";
    private final AppDriver driver = new AppDriver();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void login(boolean vip) {
        PreferencesRepository.getDefaultInstance().setString(Cons.PREFERENCE_LOGIN_DATA,
                "{\"id\":\"1\",\"account\":\"a\",\"vip\":" + vip + "}");
    }

    /**
     * Polls up to 400 times with 50 ms waits, about 20 seconds, and on failure reports the
     * driver's screen dump.
     */
    private void until(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) driver.waitMs(50);
        assertTrue(driver.screen(), done.getAsBoolean());
    }

    private String button() {
        return ((TextView) driver.find("butSynthesis")).getText().toString();
    }

    /** Types the text, taps 开始合成 and waits until it has been played; returns what the engine wrote. */
    private byte[] synthesize(String text) throws Exception {
        driver.type("etInfo", text);
        driver.tap("butSynthesis");
        // While speaking, the button shows the cancel label; it returns to 开始合成 once playback is
        // over.
        assertEquals("试听中，点击取消", button());
        until(() -> button().equals("开始合成"));
        // Despite its extension, the tests treat this file as a WAV with a 44-byte header.
        return Files.readAllBytes(new File(driver.current().getExternalCacheDir(), "outfile.pcm").toPath());
    }

    private static int peak(byte[] wav) {
        int peak = 0;
        // Skips the 44-byte header and reads little-endian 16-bit samples; bytes 0x18, 0xFC give
        // 0xFC18, the short -1000, so a peak of 1000. A trailing odd byte is ignored.
        for (int i = 44; i + 1 < wav.length; i += 2) peak = Math.max(peak, Math.abs((short) ((wav[i] & 0xff) | (wav[i + 1] << 8))));
        return peak;
    }

    private ScriptBean save(String name) {
        driver.tap("btnSave");
        driver.type("etName", name);
        driver.tapText("确定");
        // Saving finishes asynchronously, so it waits for the first stored script and returns it.
        until(() -> !DataHelper.Companion.getScriptData(driver.app).isEmpty());
        return DataHelper.Companion.getScriptData(driver.app).get(0);
    }

    private static void assertPlayableWav(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(bytes, 8, 4, "US-ASCII"));
        // Over one second long and with a peak above 1000, so not silent.
        assertTrue(MediaProvider.durationMs(file) > 1000);
        assertTrue(peak(bytes) > 1000);
    }

    @Test
    public void vipUserHearsChineseTextSpoken() throws Exception {
        login(true);
        AtomicLong played = new AtomicLong();
        // Counts every byte the app writes to an AudioTrack.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        driver.start(WordToAudioActivity.class);
        assertTrue(driver.texts().containsAll(Arrays.asList("[tvName] 思琪", "[tvName] 小云", "[tvName] 方言")));

        byte[] wav = synthesize(TEXT);
        // 16 kHz mono 16-bit: more than a second of loud speech, all of it sent to the speaker
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // Bytes 24 and 25 are the low half of the little-endian sample rate; 16000 is 0x3E80,
        // which fits in two bytes.
        assertEquals(16000, (wav[24] & 0xff) | (wav[25] & 0xff) << 8);
        // At 16000 samples of 2 bytes, one second is 32000 bytes after the header.
        assertTrue(wav.length > 32000 + 44);
        assertTrue(peak(wav) > 1000);
        // Every byte of the file, header included, must have been written to the speaker.
        assertEquals(wav.length, played.get());
    }

    @Test
    public void settingsSpeedReachesTheEngine() throws Exception {
        login(true);
        driver.start(WordToAudioActivity.class);
        int normal = synthesize(TEXT).length;

        driver.tap("voiceSet");
        ((SeekBar) driver.find("sbSpeechSize")).setProgress(500);
        driver.tap("rt_ok");
        int fast = synthesize(TEXT).length;
        assertTrue(normal + " -> " + fast, fast < normal * 0.7);
    }

    @Test
    public void nonVipUserIsSentToTheVipPage() {
        login(false);
        driver.start(WordToAudioActivity.class);
        driver.type("etInfo", TEXT);
        driver.tap("butSynthesis");
        // A non-VIP user is sent to the VIP page instead of starting synthesis.
        assertTrue(driver.current() instanceof VipActivity);
    }

    @Test
    public void saveWithoutMusicStoresTheScriptUnderTheTypedNameOnce() throws Exception {
        login(true);
        driver.start(WordToAudioActivity.class);
        synthesize(TEXT);
        ScriptBean script = save("我的配音");

        assertEquals("我的配音.wav", script.getTitle());
        // The text count is stored as a string, here "12".
        assertEquals("" + TEXT.length(), script.getTextCount());
        assertTrue(script.getDurationMs() > 1000);
        // The duration is formatted as hours, minutes and seconds, between 1 and 9 seconds.
        assertTrue(script.getDuration().matches("00:00:0[1-9]"));
        assertPlayableWav(new File(script.getPath()));

        // its speech has been moved out of the cache: a second save asks for a new synthesis
        driver.tap("btnSave");
        // The toast list is the failure message; the one saved script stays the only row.
        assertTrue(driver.toasts().toString(), driver.toasts().contains("音频未完成转写～"));
        assertEquals(1, DataHelper.Companion.getScriptData(driver.app).size());
    }

    @Test
    public void pickedMusicIsMixedUnderTheSavedSpeech() throws Exception {
        File media = tmp.newFolder("Music");
        File bgm = new File(media, "bgm.mp3");
        // ffmpeg writes 3 seconds of a 440 Hz tone as MP3; a non-zero exit fails the test.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=3",
                bgm.getPath()).inheritIO().start().waitFor());
        // Points the media store at this folder so MusicActivity lists bgm.mp3.
        driver.media(media);
        login(true);
        driver.start(WordToAudioActivity.class);

        driver.tap("tvMusic");
        assertTrue(driver.current() instanceof MusicActivity);
        // The 3-second tone is shown as 00:03.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("[tvName] bgm.mp3", "[tvDuration] 00:03")));
        driver.tapText("bgm.mp3");
        assertTrue(driver.current() instanceof WordToAudioActivity);
        assertEquals("bgm.mp3", ((TextView) driver.find("tvMusic")).getText().toString());

        synthesize(TEXT);
        ScriptBean script = save("配乐");
        assertEquals("配乐.wav", script.getTitle());
        File mixed = new File(script.getPath());
        // The plain speech is kept under the typed name in the external files folder, apart from
        // the saved mix.
        File speech = new File(driver.current().getExternalFilesDir(""), "配乐.wav");
        assertPlayableWav(mixed);
        assertFalse(Arrays.equals(Files.readAllBytes(speech.toPath()), Files.readAllBytes(mixed.toPath())));
        // The mix differs from the speech but stays within 300 ms of its length, so the speech's
        // length sets the result, not the tone's.
        assertTrue(Math.abs(MediaProvider.durationMs(mixed) - MediaProvider.durationMs(speech)) < 300);
    }

    @Test
    public void backArrowLeavesAndAsksFirstWhenSpeechIsUnsaved() throws Exception {
        login(true);
        driver.start(WordToAudioActivity.class);
        driver.tap("ivBack");
        // With nothing synthesized, the back arrow leaves at once.
        assertNull(driver.current());

        driver.start(WordToAudioActivity.class);
        synthesize(TEXT);
        driver.tap("ivBack");
        // With unsaved speech it asks first, and 退出 then leaves.
        assertNotNull(driver.findText("音频还未保存，确定要退出吗？"));
        driver.tapText("退出");
        assertNull(driver.current());
    }
}
