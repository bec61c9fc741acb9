/*
 * Drives TranslateActivity through AppDriver under Robolectric, typing into fields, tapping views
 * by id or visible text, and checking the result text, toasts, window count, clipboard and saved
 * database rows. The translate helper types, taps and then polls until the expected answer
 * appears, so each test that translates depends on it finishing first. The save test then reopens
 * the saved DocumentEntity in a new activity and saves again, checking that the same row is
 * updated. The last test builds a BottomDialog by hand on top of the activity.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selmedor.record.activity.TranslateActivity;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;
import com.selmedor.record.window.BottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue G: text translation with language choice, saved as a text document; the bottom chooser. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    /**
     * JUnit makes a new test-class instance per test method, so every test gets its own driver and
     * app state.
     */
    private final AppDriver driver = new AppDriver();

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    /** Translates what is typed and waits for the stand-in server's answer. */
    private void translate(String source, String expected) {
        driver.type("et_source", source);
        driver.tap("translate");
        // Polls up to 50 times with 100 ms waits, so about 5 seconds at most, and stops early once
        // the result matches; the assertion after it then reports the last text shown if it never
        // did.
        for (int i = 0; i < 50 && !expected.equals(text("tv_result")); i++) driver.waitMs(100);
        assertEquals(expected, text("tv_result"));
    }

    private List<DocumentEntity> documents() {
        // Reads every stored document through the database singleton of the test's app, so an
        // empty list means nothing was saved.
        return DatabaseUtils.getInstance(driver.app).getAllData();
    }

    @Test
    public void translatesFromAutoToEnglishAndCopies() {
        driver.start(TranslateActivity.class);
        assertEquals("自动检测", text("tv_from"));
        assertEquals("英语", text("tv_to"));
        // The answer is the source text prefixed with the target code in brackets, here "en" for
        // 英语.
        translate("你好", "[en] 你好");
        driver.tap("copy");
        assertTrue(driver.toasts().contains("复制成功"));
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[en] 你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyTextIsRefusedForTranslationAndSave() {
        driver.start(TranslateActivity.class);
        driver.type("et_source", "   ");
        driver.tap("translate");
        driver.tap("save");
        // A whitespace-only source counts as empty: both taps give the same prompt, no save dialog
        // opens and no document is stored.
        assertEquals(Arrays.asList("请输入要翻译的文字", "请输入要翻译的文字"), driver.toasts());
        assertEquals("", text("tv_result"));
        assertEquals(1, driver.windows().size());
        assertTrue(documents().isEmpty());
    }

    @Test
    public void changingTheTargetLanguageChangesTheRequest() {
        driver.start(TranslateActivity.class);
        driver.tap("tv_to");
        // The target chooser must not offer auto-detect, which is only a source choice.
        assertFalse(driver.texts().contains("[tv_name] 自动检测"));
        driver.tapText("日语");
        assertEquals(1, driver.windows().size());
        assertEquals("日语", text("tv_to"));
        translate("你好", "[jp] 你好");
    }

    @Test
    public void saveStoresTextDocumentThatReopensAndUpdates() {
        driver.start(TranslateActivity.class);
        translate("早上好", "[en] 早上好");
        driver.tap("save");
        driver.type("et_des", "问候");
        driver.tap("yes");
        assertTrue(driver.toasts().contains("保存成功"));
        List<DocumentEntity> saved = documents();
        assertEquals(1, saved.size());
        DocumentEntity doc = saved.get(0);
        assertEquals(0, doc.getType());
        assertEquals("问候", doc.getName());
        assertEquals("早上好", doc.getDes());
        assertEquals("[en] 早上好", doc.getDestranslate());
        // The size is the source's character count: 早上好 has 3 characters, giving "3字".
        assertEquals("3字", doc.getTextsize());
        assertTrue(U.existsFile(doc.getPathnative()));
        assertEquals("问候", U.getFileName(doc.getPathnative()));
        driver.back();

        // Passing the saved entity in the "entity" extra makes the activity open with its name as
        // title and its texts filled in.
        Activity reopened = driver.start(new Intent(driver.app, TranslateActivity.class).putExtra("entity", doc));
        assertTrue(reopened instanceof TranslateActivity);
        assertEquals("问候", text("title"));
        assertEquals("早上好", text("et_source"));
        assertEquals("[en] 早上好", text("tv_result"));
        translate("晚上好", "[en] 晚上好");
        driver.tap("save");
        // Saving a reopened document opens no name dialog and updates the same row (same id, one
        // row) instead of adding one.
        assertEquals(1, driver.windows().size());
        saved = documents();
        assertEquals(1, saved.size());
        assertEquals(doc.getId(), saved.get(0).getId());
        assertEquals("晚上好", saved.get(0).getDes());
        assertEquals("[en] 晚上好", saved.get(0).getDestranslate());
    }

    @Test
    public void bottomDialogReportsTheTappedRow() {
        Activity host = driver.start(TranslateActivity.class);
        List<Integer> taps = new ArrayList<>();
        // The listener receives the tapped row's index, so tapping the second label 删除 must record
        // 1.
        BottomDialog dialog = new BottomDialog(host, R.style.customer_service_dialog, Arrays.asList("分享", "删除"), taps::add);
        dialog.show();
        // Lets the dialog finish showing before its rows are looked up.
        driver.settle();
        driver.tapText("删除");
        assertEquals(Arrays.asList(1), taps);
        assertFalse(dialog.isShowing());
        dialog.show();
        driver.settle();
        driver.tap("rt_close");
        assertFalse(dialog.isShowing());
    }
}
