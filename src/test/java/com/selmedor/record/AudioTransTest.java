/*
 * Drives the speech translation screen through an AppDriver. A generated WAV is loaded into the
 * microphone, a side's button is tapped, and the test polls until the recognised words appear and
 * a conversation row is added. text and rows read the current screen state, speak and turn chain
 * these into one utterance, and decoders counts python child processes so a test can see
 * recognition start and stop. The tests cover a from-side turn and its save to the database and a
 * .txt file, translation from the other side, saving an empty conversation, and back pressed
 * mid-listening.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.record.activity.AudioTransActivity;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Issue L: speech translation between two languages, the conversation saved as a text document. */
@RunWith(RobolectricTestRunner.class)
public class AudioTransTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver and screen
     * state.
     */
    private final AppDriver driver = new AppDriver();

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    private int rows() {
        return ((RecyclerView) driver.find("rvItem")).getAdapter().getItemCount();
    }

    /** The microphone hears the words; the side's speak button is tapped. */
    private void speak(String side, String words) {
        // The same cache file is reused, so each utterance overwrites the last; it is loaded
        // before the tap so the audio is ready when listening begins.
        driver.mic(TestAudio.wav(words, new File(driver.app.getCacheDir(), "speech.wav")));
        driver.tap(side);
    }

    /** Speaks the words on that side, sees them come in, taps done and waits for the new row. */
    private void turn(String side, String words) {
        int before = rows();
        speak(side, words);
        assertTrue(driver.find("wavesfv").isShown());
        // Polls at most 100 times at 100 ms, about ten seconds, until the text ends in ". "; if it
        // never does, the assertEquals below reports the text actually seen.
        for (int i = 0; i < 100 && !text("etInfo").endsWith(". "); i++) driver.waitMs(100);
        assertEquals(words + ". ", text("etInfo"));
        driver.tap(side + "Done");
        // At most 50 polls of 100 ms, five seconds, for the list to grow by one row after done is
        // tapped.
        for (int i = 0; i < 50 && rows() == before; i++) driver.waitMs(100);
        assertEquals(before + 1, rows());
        // After done the screen is back in its idle layout: the speak button shows and the wave
        // area is hidden.
        assertTrue(driver.find("llFrom").isShown());
        assertFalse(driver.current().findViewById(R.id.llWavesfv).isShown());
    }

    private long decoders() {
        // Counts every descendant whose command line contains python; the tests compare against a
        // count taken earlier rather than an absolute number.
        return ProcessHandle.current().descendants().filter(p -> p.info().command().orElse("").contains("python")).count();
    }

    @Test
    public void fromSideSpeechIsAddedWithItsTranslationAndSaved() throws Exception {
        driver.start(AudioTransActivity.class);
        assertEquals("中文", text("tvFrom"));
        assertEquals("英语", text("tvTo"));
        turn("llFrom", "good morning everyone");
        // texts() lines read "[viewId] text"; the translation is the recognised text behind a
        // language tag.
        assertTrue(driver.texts().contains("[tvText] good morning everyone."));
        assertTrue(driver.texts().contains("[tvTrans] [en] good morning everyone."));

        driver.tap("tvSave");
        assertTrue(driver.toasts().contains("保存成功"));
        List<DocumentEntity> saved = DatabaseUtils.getInstance(driver.app).getAllData();
        assertEquals(1, saved.size());
        DocumentEntity doc = saved.get(0);
        // Type 0 is what this screen saves; the .txt under SbRecord is named after the document
        // and holds the original and the translation separated by a blank line.
        assertEquals(0, doc.getType());
        assertEquals("good morning everyone.", doc.getDes());
        assertEquals("[en] good morning everyone.", doc.getDestranslate());
        assertEquals(U.DATA_DIRECTORY + "SbRecord/" + doc.getName() + ".txt", doc.getPathnative());
        assertEquals("good morning everyone.\n\n[en] good morning everyone.",
                new String(Files.readAllBytes(new File(doc.getPathnative()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void toSideTranslatesIntoTheFromLanguage() {
        driver.start(AudioTransActivity.class);
        // Picking another from-language updates both its label and the title; speech on the to
        // side is then translated into it, tagged [fra].
        driver.tap("tvFrom");
        driver.tapText("法语");
        assertEquals("法语", text("tvFrom"));
        assertEquals("法语", text("tvFromTitle"));
        turn("llTo", "good morning everyone");
        assertTrue(driver.texts().contains("[tvTrans] [fra] good morning everyone."));
    }

    @Test
    public void emptyConversationIsNotSaved() {
        driver.start(AudioTransActivity.class);
        driver.tap("tvSave");
        assertTrue(driver.toasts().contains("没有可保存的内容"));
        assertTrue(DatabaseUtils.getInstance(driver.app).getAllData().isEmpty());
    }

    @Test
    public void backWhileListeningStopsListening() {
        driver.start(AudioTransActivity.class);
        long before = decoders();
        speak("llFrom", "good morning everyone");
        driver.waitMs(1500);
        // One extra python process after 1.5 s shows recognition is running.
        assertEquals(before + 1, decoders());
        driver.back();
        assertTrue(driver.current() instanceof AudioTransActivity);
        assertTrue(driver.find("llFrom").isShown());
        TextView info = driver.current().findViewById(R.id.etInfo);
        String heard = info.getText().toString();
        // Three seconds later the process count is back to its start and the text has not grown,
        // so listening really stopped.
        driver.waitMs(3000);
        assertEquals(before, decoders());
        assertEquals(heard, info.getText().toString());
        assertEquals(0, rows());
        // The second back leaves the screen; current() is null when no activity remains.
        driver.back();
        assertTrue(driver.current() == null);
    }
}
