/*
 * Checks ImportAudioActivity against a fake phone storage laid out in a temporary folder. Before
 * each test, ffmpeg makes a one-second 440 Hz MP3 and copies it into two app download folders
 * under Android/data and into Music. The driver then serves that folder as the device storage.
 * Tests read the tab titles from the screen texts and the file names from the RecyclerView of the
 * page the ViewPager currently shows.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selmedor.record.activity.ImportAudioActivity;
import com.selmedor.record.activity.RecordRecognitionDetailActivity;
import com.selmedor.record.db.DataHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Import audio: the device's audio in four tabs (all, WeChat, QQ, other), search, the system picker. */
@RunWith(RobolectricTestRunner.class)
public class ImportAudioTest {
    private final AppDriver driver = new AppDriver();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File sound;

    /** The phone's storage: a file WeChat received, one QQ received and a song. */
    @Before
    public void storage() throws Exception {
        sound = tmp.newFile("tone.mp3");
        // ffmpeg must be on the PATH; a nonzero exit fails the setup before any test runs.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=1",
                sound.getPath()).inheritIO().start().waitFor());
        File phone = tmp.newFolder("phone");
        for (String path : Arrays.asList("Android/data/com.tencent.mm/MicroMsg/Download/wx_voice.mp3",
                "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/qq_voice.mp3", "Music/song.mp3")) {
            File file = new File(phone, path);
            file.getParentFile().mkdirs();
            // Files.copy without options fails if the target exists, and every path here is new.
            Files.copy(sound.toPath(), file.toPath());
        }
        driver.storage(phone);
    }

    private static List<String> tabs(int wx, int qq) {
        // The two app tabs carry their file counts in parentheses, e.g. tabs(1, 1) gives "微信(1)"
        // and "QQ(1)".
        return Arrays.asList("[tv_tab_title] 全部音频", "[tv_tab_title] 微信(" + wx + ")", "[tv_tab_title] QQ(" + qq + ")", "[tv_tab_title] 其他");
    }

    /** The file names the shown tab lists. */
    private List<String> listed() {
        ViewPager pager = (ViewPager) driver.find("viewPager");
        // Takes the fragment of the current page from the adapter and looks into its view;
        // requireView throws if that page has no view yet.
        RecyclerView rows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .requireView().findViewById(R.id.rvItem);
        List<String> names = new ArrayList<>();
        // Only the attached children are read, which are the laid-out rows, and that is every row
        // for the few files here.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    @Test
    public void tabsCountAndListTheDeviceAudio() {
        driver.start(ImportAudioActivity.class);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(tabs(1, 1)));
        List<String> all = listed();
        // The order of the all tab is not fixed by the test, so the names are sorted before
        // comparing.
        Collections.sort(all);
        assertEquals(Arrays.asList("qq_voice.mp3", "song.mp3", "wx_voice.mp3"), all);

        driver.tap("ivWx");
        assertEquals(Arrays.asList("wx_voice.mp3"), listed());
        driver.tap("ivQQ");
        assertEquals(Arrays.asList("qq_voice.mp3"), listed());
        driver.tap("ivOther");
        // The ivOther tab lists all three files, not just the song.
        assertEquals(3, listed().size());

        // Tapping a row opens the detail screen titled with the file's name.
        driver.tapText("song.mp3");
        assertTrue(driver.current() instanceof RecordRecognitionDetailActivity);
        assertEquals("song.mp3", ((TextView) driver.find("title")).getText().toString());
    }

    @Test
    public void searchFiltersTheShownTabOnly() {
        driver.start(ImportAudioActivity.class);
        driver.type("etSearch", "voice");
        // Search keeps the rows whose names contain the text: "voice" matches both messenger
        // files.
        assertEquals(2, listed().size());
        driver.type("etSearch", "song");
        assertEquals(Arrays.asList("song.mp3"), listed());

        driver.tap("ivWx");
        // The ivWx tab ignores the "song" filter typed on the all tab, and "nothing" typed there
        // leaves the all tab still showing song.mp3.
        assertEquals(Arrays.asList("wx_voice.mp3"), listed());
        driver.type("etSearch", "nothing");
        assertEquals(0, listed().size());
        driver.tap("ivAll");
        assertEquals(Arrays.asList("song.mp3"), listed());
    }

    @Test
    public void importThroughThePickerAddsTheFileToTheListAndTheStore() throws Exception {
        driver.start(ImportAudioActivity.class);
        driver.tap("ivImport");
        // The last system request is the picker intent for any audio type.
        Intent request = driver.systemRequests.get(driver.systemRequests.size() - 1).intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("audio/*", request.getType());

        File meeting = tmp.newFile("meeting.mp3");
        Files.copy(sound.toPath(), meeting.toPath(), StandardCopyOption.REPLACE_EXISTING);
        driver.pick(meeting);
        // The picked file goes first in the list, making four rows, and is stored as the only row
        // of the audio table, with its name and path.
        assertEquals("meeting.mp3", listed().get(0));
        assertEquals(4, listed().size());
        try (Cursor row = new DataHelper(driver.app).getReadableDatabase().query("audio", new String[]{"name", "path"},
                null, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("meeting.mp3", row.getString(0));
            assertEquals(meeting.getPath(), row.getString(1));
            assertEquals(1, row.getCount());
        }
        // the WeChat tab keeps only what WeChat received
        driver.tap("ivWx");
        // The file imported through the picker does not appear in the ivWx tab.
        assertEquals(Arrays.asList("wx_voice.mp3"), listed());
    }

    @Test
    public void refusedStorageStillShowsTheTabsWithZeroCounts() {
        // With storage refused, both counts are 0 and a toast says the list is incomplete.
        driver.grantPermissions = false;
        driver.start(ImportAudioActivity.class);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(tabs(0, 0)));
        assertTrue(driver.toasts().contains("无存储权限，无法获取完整音频列表"));
    }
}
