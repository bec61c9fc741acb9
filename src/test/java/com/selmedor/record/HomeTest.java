/*
 * Exercises the first tab of MainActivity, FilesActivity and AudioShowActivity against scripts
 * stored through DataHelper. Scripts are WAVs of English speech written to a temporary folder and
 * stored by the driver. Tests read them back from the database with stored() and from the
 * on-screen rows with rows(), and they compare the two. Login is a JSON string in
 * PreferencesRepository under Cons.PREFERENCE_LOGIN_DATA, and its vip flag decides whether
 * conversion and sharing go ahead or the member reminder shows. List loading, recognition and OCR
 * finish after the tap returns, so tests use fixed waits or the until poll.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.gz.baselibrary.utls.PreferencesRepository;
import com.selmedor.record.activity.AudioShowActivity;
import com.selmedor.record.activity.AudioTransActivity;
import com.selmedor.record.activity.FilesActivity;
import com.selmedor.record.activity.ImportAudioActivity;
import com.selmedor.record.activity.MainActivity;
import com.selmedor.record.activity.PictureToAudioActivity;
import com.selmedor.record.activity.RecordRecognitionActivity;
import com.selmedor.record.activity.RecordingActivity;
import com.selmedor.record.activity.TranslateActivity;
import com.selmedor.record.activity.UserActivity;
import com.selmedor.record.activity.WXLoginActivity;
import com.selmedor.record.activity.WordToAudioActivity;
import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.db.DataHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home page, its saved scripts, the all-files screen and a script's own screen (issue M). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Each test gets its own folder for the script WAVs and the photo, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();

    /**
     * Only login(true) is called here; tests that skip it run logged out and get the member
     * reminders.
     */
    private void login(boolean vip) {
        PreferencesRepository.getDefaultInstance().setString(Cons.PREFERENCE_LOGIN_DATA,
                "{\"id\":\"1\",\"account\":\"a\",\"vip\":" + vip + "}");
    }

    /** A saved script "<name>.wav" of this English speech; returns its id. */
    private long script(String name, String speech) {
        // The title of a stored script is the file name with its extension, so script("a", ...)
        // lists as "a.wav".
        return driver.storeScript(TestAudio.wav(speech, new File(tmp.getRoot(), name + ".wav"))).getId();
    }

    private List<String> stored() {
        List<String> titles = new ArrayList<>();
        // Reads the stored scripts in the order getScriptData returns them, which tests compare
        // with the order on screen.
        for (ScriptBean script : DataHelper.Companion.getScriptData(driver.app)) titles.add(script.getTitle());
        return titles;
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        // Lines from driver.texts() have the form "[id] text"; "[tvTitle] " is 10 characters long,
        // so substring(10) leaves the bare title.
        for (String line : driver.texts()) if (line.startsWith("[tvTitle] ")) titles.add(line.substring(10));
        return titles;
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    private void until(BooleanSupplier done) {
        // Polls at most 400 times every 50 ms, about 20 s; if the condition never holds, the
        // assertion fails with the screen dump as its message.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) driver.waitMs(50);
        assertTrue(driver.screen(), done.getAsBoolean());
    }

    private void open(long id) {
        driver.start(new Intent(driver.app, AudioShowActivity.class).putExtra("id", id));
    }

    private String lastRequestedPermission() {
        // Reads the first permission of the latest request made by the current activity, which
        // shows how far the permission chain got.
        return shadowOf(driver.current()).getLastRequestedPermission().requestedPermissions[0];
    }

    /** The home page (MainActivity's first tab) once its list has loaded. */
    private void home() {
        driver.start(MainActivity.class);
        // Gives the home list 600 ms to load before rows are read.
        driver.waitMs(600);
    }

    @Test
    public void homeButtonsOpenTheirScreensAfterThePermissionChain() {
        script("a", "one");
        // With automatic granting off, the first tap asks for RECORD_AUDIO; once that is granted,
        // the next tap asks for WRITE_EXTERNAL_STORAGE and still stays home, so the screen opens
        // only when both are held.
        driver.grantPermissions = false;
        home();
        driver.tap("iv_lysb");
        assertEquals(Manifest.permission.RECORD_AUDIO, lastRequestedPermission());
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        driver.tap("iv_lysb");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, lastRequestedPermission());
        assertTrue(driver.current() instanceof MainActivity);

        driver.grantPermissions = true;
        driver.tap("iv_lysb");
        assertEquals(RecordRecognitionActivity.class, driver.current().getClass());
        assertEquals("录音识别", driver.current().getIntent().getStringExtra("title"));
        Object[][] buttons = {{"home_recording", RecordingActivity.class}, {"home_audioortext", ImportAudioActivity.class},
                {"home_text_zhuan_yuyin", WordToAudioActivity.class}, {"home_fanyi", TranslateActivity.class},
                {"home_file_list", AudioTransActivity.class}, {"home_user_center", UserActivity.class},
                {"ivHomeVip", WXLoginActivity.class}, {"tvAll", FilesActivity.class}};
        // Each pair is a view id and the activity it must open; the screen opened by the previous
        // tap is finished and the driver settles, so every tap lands on MainActivity again.
        for (Object[] button : buttons) {
            driver.current().finish();
            driver.settle();
            driver.tap((String) button[0]);
            assertEquals((String) button[0], button[1], driver.current().getClass());
        }
    }

    @Test
    public void homeListsScriptsOpensOneAndHidesItsSectionsWhenNoneIsLeft() {
        script("a", "good morning everyone");
        home();
        assertEquals(Arrays.asList("a.wav"), rows());
        driver.tapText("a.wav");
        assertEquals(AudioShowActivity.class, driver.current().getClass());
        assertEquals("a.wav", text("tvTitle"));

        driver.back();
        driver.tap("tvAll");
        // The script is deleted through the all-files screen; back home after the reload, the llF
        // and llNest sections are hidden because no script is left.
        driver.tapNear("ivSetting", "a.wav");
        driver.tapText("删除");
        driver.back();
        driver.waitMs(600);
        assertTrue(rows().isEmpty());
        assertEquals(View.GONE, driver.current().findViewById(R.id.llF).getVisibility());
        assertEquals(View.GONE, driver.current().findViewById(R.id.llNest).getVisibility());
    }

    @Test
    public void homeRenameKeepsTheExtensionAndDeleteRemoves() {
        script("a", "one");
        script("b", "two");
        home();
        // Rows list the newest script first: b was stored after a, so b.wav comes before a.wav.
        assertEquals(Arrays.asList("b.wav", "a.wav"), rows());
        driver.tapNear("ivSetting", "a.wav");
        driver.tapText("重命名");
        // The rename field shows the name without ".wav"; typing "c" gives "c.wav", which keeps
        // the row's place and is written through to DataHelper.
        assertEquals("a", text("etName"));
        driver.type("etName", "c");
        driver.tapText("确定");
        assertEquals(Arrays.asList("b.wav", "c.wav"), rows());
        assertEquals(Arrays.asList("b.wav", "c.wav"), stored());

        driver.tapNear("ivSetting", "b.wav");
        driver.tapText("删除");
        assertEquals(Arrays.asList("c.wav"), rows());
        assertEquals(Arrays.asList("c.wav"), stored());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoWordsOpenPictureToAudio() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        canvas.drawText("HELLO WORLD", 40, 120, paint);
        File png = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home();
        driver.tap("home_zhuan_yuyin");
        driver.pick(png);
        // The picked image is recognized before PictureToAudioActivity opens, so the test polls
        // for that screen.
        until(() -> driver.current() instanceof PictureToAudioActivity);
        assertEquals("图片转语音", text("tvTitle"));
        // trim tolerates whitespace around the recognized text, such as a trailing line break.
        assertEquals("HELLO WORLD", text("etInfo").trim());
    }

    @Test
    public void filesManageModeSelectsAllAndDeletesTheSelected() {
        script("a", "one");
        script("b", "two");
        script("c", "three");
        driver.start(FilesActivity.class);
        // tvNumb counts all stored scripts, 3 here, and rows list them newest first: c, b, a.
        assertEquals("全部文件(3)", text("tvNumb"));
        assertEquals(Arrays.asList("c.wav", "b.wav", "a.wav"), rows());

        // tvDeal toggles manage mode: it reads 取消 while managing, and after a delete it reads 管理
        // again with the clDeal bar hidden.
        driver.tap("tvDeal");
        assertEquals("取消", text("tvDeal"));
        driver.tapNear("checkbox", "b.wav");
        driver.tapText("删除");
        assertEquals(Arrays.asList("c.wav", "a.wav"), stored());
        assertEquals(Arrays.asList("c.wav", "a.wav"), rows());
        assertEquals("管理", text("tvDeal"));
        assertEquals(View.GONE, driver.current().findViewById(R.id.clDeal).getVisibility());

        driver.tap("tvDeal");
        // 全选 selects every row, so the delete empties the store, the count drops to 0 and the 暂无文件
        // text shows.
        driver.tapText("全选");
        driver.tapText("删除");
        assertTrue(stored().isEmpty());
        assertEquals("全部文件(0)", text("tvNumb"));
        assertNotNull(driver.findText("暂无文件"));
    }

    @Test
    public void filesRowOpensTheScriptWhichPlaysAndCopies() throws Exception {
        script("a", "good morning everyone");
        driver.start(FilesActivity.class);
        driver.tapText("a.wav");
        assertTrue(driver.current() instanceof AudioShowActivity);
        assertEquals("a.wav", text("tvTitle"));
        // The expected end time is "00:0" plus the file's whole seconds as measured by
        // DevicePlayer; this form only fits durations under ten seconds, e.g. 2400 ms gives
        // "00:02".
        assertEquals("00:0" + DevicePlayer.durationMs(new File(driver.app.getExternalFilesDir(""), "a.wav")) / 1000, text("tvEndTime"));

        driver.tap("ivPlay");
        driver.waitMs(1300);
        // The pause comes after 1.3 s, so the start time reads 00:01 and still reads 00:01 a
        // second later, which shows the clock stopped.
        driver.tap("ivPlay");
        assertEquals("00:01", text("tvStartTime"));
        driver.waitMs(1000);
        assertEquals("00:01", text("tvStartTime"));

        // Copy takes whatever etInfo holds, here typed by hand, and it must be the first item of
        // the primary clip.
        driver.type("etInfo", "hello");
        driver.tap("tvCopy");
        ClipboardManager cm = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vipTurnsTheAudioIntoTextAndSavesIt() {
        login(true);
        long id = script("a", "good morning everyone");
        open(id);
        // For a VIP user ivStartZwz runs audio-to-text; the poll waits for the 转换完成 toast.
        driver.tap("ivStartZwz");
        until(() -> driver.toasts().contains("转换完成"));
        String words = text("etInfo");
        assertTrue(words, words.startsWith("good morning everyone"));

        driver.tap("btnSave");
        // btnSave writes the recognized text into the script's content, and reopening the screen
        // loads it back into etInfo.
        assertEquals(words, DataHelper.Companion.getScriptData(driver.app, id).getContent());
        driver.back();
        open(id);
        assertEquals(words, text("etInfo"));
    }

    @Test
    public void othersGetTheVipReminderInstead() {
        // Logged out, the same button shows the member-only dialog instead, etInfo stays empty,
        // and tvOpenVip leads to WXLoginActivity.
        open(script("a", "good morning everyone"));
        driver.tap("ivStartZwz");
        assertNotNull(driver.findText("音频转文字为会员专享"));
        driver.waitMs(1000);
        assertEquals("", text("etInfo"));
        driver.tap("tvOpenVip");
        assertTrue(driver.current() instanceof WXLoginActivity);
    }

    @Test
    public void shareSendsTheFileAndTextToVipUsersOnly() {
        ScriptBean a = DataHelper.Companion.getScriptData(driver.app, script("a", "one"));
        // Stores a copy of the script with every field kept except its content, set to "the text",
        // so the share carries a known text.
        DataHelper.Companion.putScriptData(driver.app, new ScriptBean(a.getId(), a.getAccount(), a.getTitle(), a.getTextCount(),
                a.getTime(), a.getDuration(), a.getPath(), "the text", a.getType(), a.getDurationMs()));
        driver.start(FilesActivity.class);
        driver.tapNear("ivSetting", "a.wav");
        driver.tapText("分享");
        driver.waitMs(400);
        // Logged out, sharing shows the login reminder and sends no request to the system.
        assertNotNull(driver.findText("该功能为会员专享，请先登录"));
        assertTrue(driver.systemRequests.isEmpty());

        driver.back();
        login(true);
        driver.tapNear("ivSetting", "a.wav");
        driver.tapText("分享");
        driver.waitMs(400);
        // The chooser wraps the share intent in EXTRA_INTENT; that intent carries the script
        // content as EXTRA_TEXT and the WAV as a content URI from the app's file provider.
        Intent chooser = driver.systemRequests.get(0).intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("the text", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.selmedor.record.fileprovider/files/a.wav", uri.toString());
    }
}
