/*
 * Tests the documents tab of MainActivity against real stored data. Before each test, three spoken
 * WAVs are generated in a temporary folder and stored through the driver as documents of type 2,
 * then the tab is opened. rows reads the names shown in the list from the driver's text dump,
 * stored reads the names in the database, and recording gives the path each document's audio is
 * expected at. Each test can then check that the screen, the database and the files agree after
 * ordering, rename, delete, manage-mode batch delete or opening a detail.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.selmedor.record.activity.MainActivity;
import com.selmedor.record.activity.RecordRecognitionDetailActivity;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The documents tab (文档): list, rename, delete, manage mode and batch delete (issue E). */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * The source WAVs live here and are removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();

    /** Three recordings kept in this order (alpha oldest), then the 文档 tab. */
    @Before
    public void storeAndOpenTab() {
        for (String name : new String[]{"alpha", "beta", "gamma"}) {
            // Stored in the order alpha, beta, gamma, which is why the list shows gamma first.
            driver.storeDocument(TestAudio.wav("this is " + name, new File(tmp.getRoot(), name + ".wav")), 2);
        }
        driver.start(MainActivity.class);
        driver.tap("tab_document");
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (String line : driver.texts()) {
            // Name rows read "[name] text"; substring(7) drops that seven-character prefix.
            if (line.startsWith("[name] ")) names.add(line.substring(7));
        }
        return names;
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        // Database order; the tests expect it to match the order on screen.
        for (DocumentEntity entity : DatabaseUtils.getInstance(driver.app).getAllData()) names.add(entity.getName());
        return names;
    }

    private static File recording(String name) {
        // The place the tests expect a document's audio, named after the document, so a rename or
        // delete can be checked on disk.
        return new File(U.DATA_DIRECTORY + "SbRecord/" + name + ".wav");
    }

    @Test
    public void listShowsStoredDocumentsNewestFirst() {
        assertEquals(Arrays.asList("gamma", "beta", "alpha"), rows());
        String time = ((TextView) driver.find("time")).getText().toString();
        // A date and time, three spaces, a size in kb and a length of under ten seconds, as the
        // short spoken WAVs give.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d   \\d+kb 00:00:0\\d"));
        // With rows present, the empty placeholder is gone and manage mode can be entered.
        assertEquals(View.GONE, driver.current().findViewById(R.id.fl_nothing).getVisibility());
        assertTrue(driver.find("tv_manage").isEnabled());
    }

    @Test
    public void renameThroughPopupRenamesRowAndFile() {
        // Taps the arrow in beta's row; the rename item then opens a dialog prefilled with the
        // current name.
        driver.tapNear("arrow", "beta");
        driver.tapText("重命名");
        assertEquals("beta", ((TextView) driver.find("et_des")).getText().toString());
        driver.type("et_des", "delta");
        driver.tap("yes");

        assertEquals(Arrays.asList("gamma", "delta", "alpha"), rows());
        assertTrue(recording("delta").isFile());
        assertFalse(recording("beta").exists());
        // Index 1 is the middle row, where beta was.
        DocumentEntity renamed = DatabaseUtils.getInstance(driver.app).getAllData().get(1);
        assertEquals("delta", renamed.getName());
        assertEquals(recording("delta").getPath(), renamed.getPathnative());
        // One window left shows both the popup and the dialog closed.
        assertEquals(1, driver.windows().size());
    }

    /** Also: after a removal, the menu of a row below acts on that row (its current position). */
    @Test
    public void deleteAsksAndRemoves() {
        driver.tapNear("arrow", "gamma");
        driver.tapText("删除");
        assertEquals("您确定要删除文件吗？", ((TextView) driver.find("tx_des")).getText().toString());
        // Cancelling leaves every row in place.
        driver.tap("no");
        assertEquals(Arrays.asList("gamma", "beta", "alpha"), rows());

        driver.tapNear("arrow", "gamma");
        driver.tapText("删除");
        driver.tap("yes");
        assertEquals(Arrays.asList("beta", "alpha"), rows());
        assertEquals(Arrays.asList("beta", "alpha"), stored());
        assertFalse(recording("gamma").exists());

        // alpha is now the second row, not the third, so this checks the delete acts on its
        // current position.
        driver.tapNear("arrow", "alpha");
        driver.tapText("删除");
        driver.tap("yes");
        assertEquals(Arrays.asList("beta"), rows());
        assertEquals(Arrays.asList("beta"), stored());
    }

    @Test
    public void manageSelectAllDeleteEmptiesTheList() {
        driver.tap("tv_manage");
        assertEquals("完成", ((TextView) driver.find("tv_manage")).getText().toString());
        assertEquals(View.VISIBLE, driver.find("cb_check").getVisibility());
        driver.tap("tv_select_all");
        assertEquals("取消全选", ((TextView) driver.find("tv_select_all")).getText().toString());
        driver.tap("tv_delete_item");
        assertEquals("您确定要删除这些文件吗？", ((TextView) driver.find("tx_des")).getText().toString());
        driver.tap("yes");

        // Deleting everything empties the list, the database and the files, shows the placeholder
        // and leaves manage mode disabled with its original label.
        assertEquals(Arrays.asList(), rows());
        assertEquals(Arrays.asList(), stored());
        assertEquals(View.VISIBLE, driver.find("fl_nothing").getVisibility());
        assertFalse(driver.find("tv_manage").isEnabled());
        assertEquals("管理", ((TextView) driver.find("tv_manage")).getText().toString());
        assertFalse(recording("alpha").exists());
    }

    /**
     * With nothing selected it says so, also after all were selected and the tab left and shown
     * again; a row tapped in manage mode is selected, and only it goes.
     */
    @Test
    public void manageDeleteDeletesOnlyTheSelected() {
        // Select all, leave manage mode, open beta's detail and come back, then re-enter: the
        // select-all label is reset, so nothing is selected.
        driver.tap("tv_manage");
        driver.tap("tv_select_all");
        driver.tap("tv_manage");
        driver.tapText("beta");
        driver.back();
        driver.tap("tv_manage");
        assertEquals("全选", ((TextView) driver.find("tv_select_all")).getText().toString());
        driver.tap("tv_delete_item");
        driver.tap("yes");
        // Confirming with nothing selected only shows a toast and deletes nothing; the toast list
        // is the failure message.
        assertTrue(driver.toasts().toString(), driver.toasts().contains("请选择要删除的内容"));
        assertEquals(3, stored().size());

        // In manage mode a tap selects the row instead of opening it, so only beta goes.
        driver.tapText("beta");
        driver.tap("tv_delete_item");
        driver.tap("yes");
        assertEquals(Arrays.asList("gamma", "alpha"), rows());
        assertEquals(Arrays.asList("gamma", "alpha"), stored());
    }

    @Test
    public void tapOutsideManageModeOpensTheDetail() {
        // Outside manage mode the same tap opens the detail, titled with the row's name, and back
        // returns to an unchanged list.
        driver.tapText("beta");
        assertTrue(driver.current() instanceof RecordRecognitionDetailActivity);
        assertEquals("beta", ((TextView) driver.find("title")).getText().toString());
        driver.back();
        assertTrue(driver.current() instanceof MainActivity);
        assertEquals(Arrays.asList("gamma", "beta", "alpha"), rows());
    }
}
