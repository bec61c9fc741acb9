package com.selmedor.record;

import static org.junit.Assert.assertTrue;

import com.selmedor.record.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
