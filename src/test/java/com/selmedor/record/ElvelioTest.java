package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvelio.recording.activity.DocumentActivity;
import com.elvelio.recording.sqlite.DatabaseUtils;
import com.selmedor.record.activity.MainActivity;
import com.selmedor.record.entity.DocumentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The older variant's screens are built; opened by intent, its welcome screen goes on to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ElvelioTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void olderWelcomeStartsTheTabs() {
        driver.start(com.elvelio.recording.WelcomeActivity.class);
        driver.tap("btn");
        assertTrue(driver.current() instanceof MainActivity);
    }

    /**
     * The older documents screen (its own database) with a record: manage mode opens; all selected,
     * then 完成, the record opened and closed: delete with nothing selected deletes nothing.
     */
    @Test
    public void olderDocumentsManageModeDeletesOnlyWhatIsSelected() {
        ReflectionHelpers.setStaticField(DatabaseUtils.class, "mDu", null);
        ReflectionHelpers.setStaticField(DatabaseUtils.class, "mContext", null);
        DocumentEntity entity = new DocumentEntity();
        entity.setName("hello");
        entity.setType(2);
        DatabaseUtils.getInstance(driver.app).insertData(entity);
        driver.start(DocumentActivity.class);
        driver.tap("tv_manage");
        driver.tap("tv_select_all");
        driver.tap("tv_manage");
        driver.tapText("hello");
        driver.back();
        driver.tap("tv_manage");
        driver.tap("tv_delete_item");
        assertTrue(driver.toasts().toString(), driver.toasts().contains("请选择要删除的内容"));
        assertEquals(1, DatabaseUtils.getInstance(driver.app).getAllData().size());
    }
}
