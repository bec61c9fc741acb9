package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.gz.baselibrary.utls.PreferencesRepository;
import com.selmedor.record.activity.AudioShowActivity;
import com.selmedor.record.activity.FilesActivity;
import com.selmedor.record.activity.WXLoginActivity;
import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.db.DataHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home page, its saved scripts, the all-files screen and a script's own screen (issue M). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();

    private void login(boolean vip) {
        PreferencesRepository.getDefaultInstance().setString(Cons.PREFERENCE_LOGIN_DATA,
                "{\"id\":\"1\",\"account\":\"a\",\"vip\":" + vip + "}");
    }

    /** A saved script "<name>.wav" of this English speech; returns its id. */
    private long script(String name, String speech) {
        return driver.storeScript(TestAudio.wav(speech, new File(tmp.getRoot(), name + ".wav"))).getId();
    }

    private List<String> stored() {
        List<String> titles = new ArrayList<>();
        for (ScriptBean script : DataHelper.Companion.getScriptData(driver.app)) titles.add(script.getTitle());
        return titles;
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (String line : driver.texts()) if (line.startsWith("[tvTitle] ")) titles.add(line.substring(10));
        return titles;
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    private void until(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) driver.waitMs(50);
        assertTrue(driver.screen(), done.getAsBoolean());
    }

    private void open(long id) {
        driver.start(new Intent(driver.app, AudioShowActivity.class).putExtra("id", id));
    }

    @Test
    public void filesManageModeSelectsAllAndDeletesTheSelected() {
        script("a", "one");
        script("b", "two");
        script("c", "three");
        driver.start(FilesActivity.class);
        assertEquals("全部文件(3)", text("tvNumb"));
        assertEquals(Arrays.asList("c.wav", "b.wav", "a.wav"), rows());

        driver.tap("tvDeal");
        assertEquals("取消", text("tvDeal"));
        driver.tapNear("checkbox", "b.wav");
        driver.tapText("删除");
        assertEquals(Arrays.asList("c.wav", "a.wav"), stored());
        assertEquals(Arrays.asList("c.wav", "a.wav"), rows());
        assertEquals("管理", text("tvDeal"));
        assertEquals(View.GONE, driver.current().findViewById(R.id.clDeal).getVisibility());

        driver.tap("tvDeal");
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
        assertEquals("00:0" + DevicePlayer.durationMs(new File(driver.app.getExternalFilesDir(""), "a.wav")) / 1000, text("tvEndTime"));

        driver.tap("ivPlay");
        driver.waitMs(1300);
        driver.tap("ivPlay");
        assertEquals("00:01", text("tvStartTime"));
        driver.waitMs(1000);
        assertEquals("00:01", text("tvStartTime"));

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
        driver.tap("ivStartZwz");
        until(() -> driver.toasts().contains("转换完成"));
        String words = text("etInfo");
        assertTrue(words, words.startsWith("good morning everyone"));

        driver.tap("btnSave");
        assertEquals(words, DataHelper.Companion.getScriptData(driver.app, id).getContent());
        driver.back();
        open(id);
        assertEquals(words, text("etInfo"));
    }

    @Test
    public void othersGetTheVipReminderInstead() {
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
        DataHelper.Companion.putScriptData(driver.app, new ScriptBean(a.getId(), a.getAccount(), a.getTitle(), a.getTextCount(),
                a.getTime(), a.getDuration(), a.getPath(), "the text", a.getType(), a.getDurationMs()));
        driver.start(FilesActivity.class);
        driver.tapNear("ivSetting", "a.wav");
        driver.tapText("分享");
        driver.waitMs(400);
        assertNotNull(driver.findText("该功能为会员专享，请先登录"));
        assertTrue(driver.systemRequests.isEmpty());

        driver.back();
        login(true);
        driver.tapNear("ivSetting", "a.wav");
        driver.tapText("分享");
        driver.waitMs(400);
        Intent chooser = driver.systemRequests.get(0).intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("the text", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.selmedor.record.fileprovider/files/a.wav", uri.toString());
    }
}
