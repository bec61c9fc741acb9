/*
 * Runs the app headless under Robolectric from a plain main method. main packs the step list into
 * the app.steps system property, then JUnitCore runs the one test method, which reads the property
 * back and splits it on newlines. It feeds each step to a single AppDriver, prints the screen and
 * reports any saved PNG. step maps each verb:argument pair to a driver call, and intent and
 * storedDocument build the Intent for start steps. The process exits with 0 only when the JUnit
 * run succeeds.
 */
package com.selmedor.record;

import android.content.Intent;

import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app under Robolectric and plays the user through the steps given as arguments
 * (README: "Start the app"). With no steps: the launcher, the welcome screen's start button, then
 * a second launch. After each step it prints the screen; each screen that comes up is saved as a
 * PNG in target/screenshots (or -Dscreenshot.dir). Not named *Test: no test of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppMain {

    /**
     * Each entry is one step in verb or verb:argument form; the wait:2000 after each launch gives
     * the launched screen two seconds before it is printed and captured.
     */
    private static final List<String> DEFAULT_STEPS = Arrays.asList("launch", "wait:2000", "tap:btn", "launch", "wait:2000");

    public static void main(String[] args) {
        // Set before JUnitCore starts, so the Robolectric runner created below sees it while it
        // sets up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A system property holds one string, so the steps are joined with newlines and the test
        // splits them on the same separator; a step containing a newline would therefore become
        // two steps.
        System.setProperty("app.steps", String.join("\n", args.length > 0 ? Arrays.asList(args) : DEFAULT_STEPS));
        // Running through JUnitCore is what applies the @RunWith runner and its config; calling
        // run() directly would have no Robolectric environment.
        Result result = new JUnitCore().run(AppMain.class);
        // Traces are only printed here; the exit code below is what tells the caller the run
        // failed.
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        AppDriver driver = new AppDriver();
        // The fallback covers a run started by an ordinary JUnit runner, where main never set the
        // property.
        for (String step : System.getProperty("app.steps", String.join("\n", DEFAULT_STEPS)).split("\n")) {
            System.out.println("== " + step);
            step(driver, step);
            // Captured after the step but before the screen is printed; a null result means no new
            // image was saved, and then no path is printed.
            File png = driver.shotIfNew();
            System.out.print(driver.screen());
            if (png != null) System.out.println("png: " + png.getPath());
        }
    }

    private static void step(AppDriver driver, String step) {
        // Only the first colon splits verb from argument, so an argument may itself hold colons; a
        // step with no colon gets an empty argument.
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "launch":
                driver.launch();
                break;
            case "start":
                driver.start(intent(driver, arg));
                break;
            case "tap":
                // tap:arrow@beta calls tapNear("arrow", "beta"), the form the documents tests use
                // to hit the arrow in the row named beta; the split is at the first @.
                if (arg.contains("@")) driver.tapNear(arg.substring(0, arg.indexOf('@')), arg.substring(arg.indexOf('@') + 1));
                else driver.tap(arg);
                break;
            case "tapText":
                driver.tapText(arg);
                break;
            case "type":
                // Split at the first '=', so the typed text may contain '='; with no '=' indexOf
                // gives -1 and substring throws.
                driver.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                break;
            case "back":
                driver.back();
                break;
            case "wait":
                // A missing or non-numeric argument throws NumberFormatException and ends the run.
                driver.waitMs(Long.parseLong(arg));
                break;
            case "shot":
                System.out.println("png: " + driver.shot(arg).getPath());
                break;
            case "pick":
                driver.pick(new File(arg));
                break;
            case "mic":
                driver.mic(new File(arg));
                break;
            case "media":
                driver.media(new File(arg));
                break;
            case "storage":
                driver.storage(new File(arg));
                break;
            case "doc":
                // doc:path[,type=N]; for example doc:a.wav,type=0 splits into [a.wav, 0], while
                // doc:a.wav alone has one part and takes type 2, the value the documents tests
                // store recordings with.
                String[] doc = arg.split(",type=");
                DocumentEntity entity = driver.storeDocument(new File(doc[0]), doc.length > 1 ? Integer.parseInt(doc[1]) : 2);
                System.out.println("stored document id=" + entity.getId() + " name=" + entity.getName());
                break;
            case "script":
                ScriptBean script = driver.storeScript(new File(arg));
                System.out.println("stored script id=" + script.getId() + " title=" + script.getTitle());
                break;
            default:
                // An unknown verb fails the test, so main exits with 1.
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * start:<Activity>[,key=value...]: a class name (in com.selmedor.record.activity unless it has a
     * dot) and string extras; an "entity" extra is a stored document (its id, or its name), passed
     * as the DocumentEntity the app's screens take.
     */
    private static Intent intent(AppDriver driver, String arg) {
        // Extras are separated by commas, so no value can contain a comma.
        String[] parts = arg.split(",");
        // For example start:AudioTransActivity becomes
        // com.selmedor.record.activity.AudioTransActivity; a name with a dot is used unchanged.
        String name = parts[0].contains(".") ? parts[0] : "com.selmedor.record.activity." + parts[0];
        Intent intent = new Intent().setClassName(driver.app, name);
        for (int i = 1; i < parts.length; i++) {
            // An extra without '=' gives eq = -1, and substring(0, -1) throws.
            int eq = parts[i].indexOf('=');
            String key = parts[i].substring(0, eq), value = parts[i].substring(eq + 1);
            // Only the entity key is resolved to an object; every other value is put as a String.
            if (key.equals("entity")) intent.putExtra(key, storedDocument(driver, value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    private static DocumentEntity storedDocument(AppDriver driver, String idOrName) {
        // Walks every stored row and returns the first whose id or name equals the argument.
        for (DocumentEntity entity : DatabaseUtils.getInstance(driver.app).getAllData()) {
            if (idOrName.equals(entity.getId()) || idOrName.equals(entity.getName())) return entity;
        }
        // Stops the run rather than starting the screen without its document.
        throw new IllegalArgumentException("no stored document " + idOrName);
    }
}
