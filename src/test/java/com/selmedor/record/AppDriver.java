package com.selmedor.record;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.MediaProvider;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.db.DataHelper;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubservers.StubServers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Stream;

/**
 * Plays the user and the device for the app under Robolectric: starts activities as the system
 * would (following every startActivity, finish and result), grants the permissions the app asks
 * for, taps, types, goes back, waits in real time, and reports and draws what is on the screen.
 * The start (AppMain) and the tests both drive the app through it.
 */
public class AppDriver {

    /** An activity on the back stack, with who started it for a result. */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity requester;
        /**
         * -1 when the activity was not started for a result.
         */
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Activity requester, int requestCode) {
            this.controller = controller;
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    /** An intent no activity of the app answers (a picker, a share sheet, a web page). */
    public static class SystemRequest {
        public final Intent intent;
        public final Activity requester;
        public final int requestCode;

        SystemRequest(Intent intent, Activity requester, int requestCode) {
            this.intent = intent;
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Keyed by identity, so each request object is answered once, even when another request holds
     * the same permissions.
     */
    private final Map<Object, Boolean> answeredPermissions = new IdentityHashMap<>();
    /**
     * Oldest first; pick answers the newest one started for a result.
     */
    public final List<SystemRequest> systemRequests = new ArrayList<>();
    /** Whether a permission request is allowed (true) or refused. */
    public boolean grantPermissions = true;
    /** Print the screen after each step. */
    public boolean verbose;
    /**
     * How many toasts newToasts has already returned.
     */
    private int toastsSeen;
    private int shots;
    /**
     * Set by the screenshot.dir property, target/screenshots by default.
     */
    private File shotDir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
    /**
     * The activity last drawn by shotIfNew.
     */
    private Activity lastShown;
    /** The device's media store: empty until media(folder). */
    private final MediaProvider mediaStore = Robolectric.setupContentProvider(MediaProvider.class, "media");

    /**
     * A fresh install on a device with mounted storage and a network; the stand-in servers
     * (stubs/stubservers) answer for the outside servers the app calls.
     */
    public AppDriver() {
        StubServers.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The app's database helper is a singleton that would keep the last test's database.
        ReflectionHelpers.setStaticField(DatabaseUtils.class, "mDu", null);
        ReflectionHelpers.setStaticField(DatabaseUtils.class, "mContext", null);
        // U keeps the first test's storage folder for good: a new device has nothing in it.
        U.deleteDirs("");
        mic(new short[0]); // a new device: its microphone hears silence
    }

    // ---- steps ----

    /** Starts the app from its launcher, as a tap on its icon does; what ran before is closed. */
    public Activity launch() {
        // Top first, so each closing screen's result goes to a requester not yet destroyed.
        while (!stack.isEmpty()) {
            close(stack.size() - 1);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher's screen has no requester and returns no result.
        push(intent, null, -1);
        settle();
        return current();
    }

    /** Opens a screen by intent, as the system would. */
    public Activity start(Intent intent) {
        // An intent here must name its class.
        if (intent.getComponent() == null) throw new IllegalArgumentException("no class: " + intent);
        Activity top = current();
        // Started through the top activity, so followStarts pushes it with that activity as
        // requester, as it does the app's own starts.
        if (top != null) top.startActivity(intent);
        else push(intent, null, -1);
        settle();
        return current();
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(app, cls));
    }

    public void tap(String idName) {
        click(find(idName));
    }

    public void tapText(String text) {
        View view = findText(text);
        if (view == null) throw new AssertionError("no visible text \"" + text + "\"\n" + screen());
        click(view);
    }

    /** Taps the view with this id that sits with this text (in a list: that row's button). */
    public void tapNear(String idName, String text) {
        View view = findText(text);
        if (view == null) throw new AssertionError("no visible text \"" + text + "\"\n" + screen());
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // Walks from the text up through its parents, searching each one whole, so the nearest
        // container holding a view with this id decides.
        for (View group = view; group != null; group = group.getParent() instanceof View ? (View) group.getParent() : null) {
            View found = findShown(group, id);
            if (found != null) {
                click(found);
                return;
            }
        }
        throw new AssertionError("no visible view with id " + idName + " near \"" + text + "\"\n" + screen());
    }

    public void type(String idName, String text) {
        View view = find(idName);
        ((EditText) view).setText(text);
        settle();
    }

    /** The back key, to the top-most window. */
    public void back() {
        shadowOf(Looper.getMainLooper()).idle(); // the key comes after what is already posted
        View top = topWindow();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The activity gets the key when no other window is over it; otherwise the top dialog or
        // popup does.
        if (top == null || top == current().getWindow().getDecorView()) {
            current().dispatchKeyEvent(down);
            current().dispatchKeyEvent(up);
        } else {
            top.dispatchKeyEvent(down);
            top.dispatchKeyEvent(up);
        }
        settle();
    }

    /** Lets ms of real time pass, running the main looper and background threads alike. */
    public void waitMs(long ms) {
        // The looper's clock follows the real time that passed (on a busy machine a round takes
        // longer than its sleep), so it advances by ms in all.
        long start = System.currentTimeMillis(), end = start + ms, advanced = 0;
        // Rounds of at most 50 ms. Each moves the looper on by at least 1 ms, so the loop ends
        // even when the clock does not move. For 120 ms the sleeps are 50, 50 and 20.
        while (advanced < ms) {
            long step = Math.min(50, end - System.currentTimeMillis());
            try {
                Thread.sleep(Math.max(step, 1));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            long now = Math.min(ms, System.currentTimeMillis() - start);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(now - advanced, 1)));
            advanced = Math.max(now, advanced + 1);
            // Each round follows the starts, finishes and permission requests it caused.
            settle();
        }
    }

    /**
     * Answers the latest pending picker with this file: PictureSelector's gallery when it is on
     * top (its picker screen hands the image on as when the user chooses it there: whole,
     * uncropped, then compressed as the app asked), else the latest system request for a result.
     */
    public void pick(File file) {
        Activity gallery = current();
        if (gallery instanceof PictureBaseActivity) {
            MediaExtraInfo size = MediaUtils.getImageSize(file.getPath());
            // path: a uri, as on Android 10 and later (the file's own: the media store opens no files)
            LocalMedia media = LocalMedia.parseLocalMedia(0, Uri.fromFile(file).toString(), file.getAbsolutePath(), file.getName(),
                    file.getParentFile().getName(), 0, PictureSelectionConfig.getInstance().chooseMode,
                    URLConnection.guessContentTypeFromName(file.getName()), size.getWidth(), size.getHeight(),
                    file.length(), 0, file.lastModified() / 1000);
            // Then the driver waits up to 200 times 50 ms, 10 s in all, for the gallery to close.
            ReflectionHelpers.callInstanceMethod(PictureBaseActivity.class, gallery, "handlerResult",
                    ReflectionHelpers.ClassParameter.from(List.class, new ArrayList<>(Collections.singletonList(media))));
            // it compresses on a thread of its own, then hands the image on and closes
            for (int i = 0; i < 200 && current() == gallery; i++) waitMs(50);
            return;
        }
        for (int i = systemRequests.size() - 1; i >= 0; i--) {
            SystemRequest request = systemRequests.get(i);
            // Only requests for a result can take a file; a share sheet or web page is passed
            // over.
            if (request.requestCode >= 0) {
                systemRequests.remove(i);
                shadowOf(request.requester).receiveResult(request.intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(file)));
                settle();
                return;
            }
        }
        throw new AssertionError("no picker is waiting for a file");
    }

    /**
     * What the microphone hears from now on: this WAV (16 kHz, mono, 16-bit), then silence. Every
     * AudioRecord hears it at its real pace: a read waits until its samples have been "spoken". A
     * recorder that was stopped (read nothing for half a second) hears, started again, what is
     * spoken from then on, not what it missed.
     */
    public void mic(File wav) {
        short[] samples;
        try (DataInputStream in = new DataInputStream(new FileInputStream(wav))) {
            byte[] bytes = new byte[(int) wav.length()];
            in.readFully(bytes);
            ByteBuffer buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // Skips the 12-byte RIFF header. Each chunk after it is a 4-byte id, a 4-byte length
            // and its body.
            buf.position(12);
            while (buf.getInt(buf.position()) != 0x61746164) { // "data"
                // In the fmt chunk, counted from its id: channels at 10, sample rate at 12, bits
                // per sample at 22.
                if (buf.getInt(buf.position()) == 0x20746d66 // "fmt "
                        && (buf.getShort(buf.position() + 10) != 1 || buf.getInt(buf.position() + 12) != 16000
                        || buf.getShort(buf.position() + 22) != 16)) {
                    throw new IllegalArgumentException(wav + " is not 16 kHz mono 16-bit");
                }
                buf.position(buf.position() + 8 + buf.getInt(buf.position() + 4));
            }
            // Held to the bytes the file has, in case the data length runs past its end.
            int size = Math.min(buf.getInt(buf.position() + 4), buf.remaining() - 8);
            buf.position(buf.position() + 8);
            // An odd last byte is dropped.
            samples = new short[size / 2];
            // The short view keeps the buffer's little-endian order.
            buf.asShortBuffer().get(samples);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        mic(samples);
    }

    private static void mic(final short[] samples) {
        // Sample i of the clip is spoken at start + i / 16000 s.
        final long start = System.nanoTime();
        // Weak keys, so a recorder's place is forgotten once the recorder itself is gone.
        final Map<Object, long[]> positions = new WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Two bytes a sample, so an odd last byte of size is not filled.
                short[] got = new short[size / 2];
                int n = readInShortArray(got, 0, got.length, blocking);
                ByteBuffer.wrap(data, offset, n * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(got, 0, n);
                return n * 2;
            }

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                long pos;
                long[] at;
                synchronized (positions) {
                    // now is the number of samples spoken so far, e.g. 24000 after 1.5 s.
                    long nanos = System.nanoTime(), now = (nanos - start) * 16000 / 1_000_000_000L;
                    // A recorder's first read starts at the present, not at the clip's start: one
                    // made 2 s in hears from sample 32000.
                    at = positions.computeIfAbsent(record, r -> new long[]{now, nanos});
                    // a recorder that read nothing for half a second was stopped: it hears from now on
                    if (nanos - at[1] > 500_000_000L) at[0] = now;
                    pos = Math.max(at[0], now - 16000); // a reader a second behind lost what overflowed
                    // A non-blocking read gets only what has been spoken, which may be nothing.
                    if (!blocking) size = (int) Math.max(0, Math.min(size, now - pos));
                    // The place moves on under the lock and before the wait, so the wait holds no
                    // lock and two reads of one recorder never hear the same samples.
                    at[0] = pos + size;
                }
                // A read returns when its last sample is due: from pos 16000 with 1600 samples,
                // 1.1 s after start.
                long due = start + (pos + size) * 1_000_000_000L / 16000;
                long wait = (due - System.nanoTime()) / 1_000_000;
                try {
                    if (wait > 0) Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                synchronized (positions) {
                    // When this read ended, for the half-second rule.
                    at[1] = System.nanoTime();
                }
                for (int i = 0; i < size; i++) {
                    long index = pos + i;
                    // Past the clip's end, silence.
                    data[offset + i] = index < samples.length ? samples[(int) index] : 0;
                }
                return size;
            }
        });
    }

    /** The device's media store lists the audio and image files under this folder from now on. */
    public void media(File folder) {
        mediaStore.setFolder(folder);
    }

    /**
     * The device's shared storage (/storage/emulated/0 on a phone) holds a copy of this folder's
     * files at the same relative paths (e.g. Android/data/com.tencent.mm/MicroMsg/Download/a.mp3,
     * a file WeChat received), and the media store lists that storage.
     */
    public void storage(File folder) {
        Path from = folder.toPath(), to = Environment.getExternalStorageDirectory().toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Only files are copied; their folders are made as needed.
                if (Files.isDirectory(file)) continue;
                Path copy = to.resolve(from.relativize(file).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        media(to.toFile());
    }

    /**
     * The app holds a document made from this audio file, as a saved recording is kept: its WAV in
     * SbRecord/ and its 16 kHz mono PCM in SbPCM/ (both by ffmpeg), and a row in the database.
     */
    public DocumentEntity storeDocument(File audio, int type) {
        String name = U.getFileName(audio.getPath());
        U.createDirectory();
        String wav = U.DATA_DIRECTORY + "SbRecord/" + name + ".wav";
        String pcm = U.DATA_DIRECTORY + "SbPCM/" + name + ".pcm";
        try {
            ffmpeg(audio.getPath(), wav, "wav");
            ffmpeg(audio.getPath(), pcm, "s16le");
            int seconds = DevicePlayer.durationMs(new File(wav)) / 1000;
            DocumentEntity entity = new DocumentEntity();
            entity.setName(name);
            entity.setPathnative(wav);
            entity.setPathserver(pcm);
            entity.setType(type);
            entity.setFname(name + ".wav");
            // hh:mm:ss, so 3725 s gives 01:02:05.
            entity.setTime(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            entity.setTextsize("");
            entity.setDes("");
            entity.setDestranslate("");
            DatabaseUtils.getInstance(app).insertData(entity);
            return entity;
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The app holds a script made from this audio file, as text to speech keeps one: a 16 kHz mono
     * WAV of it (by ffmpeg) in the app's files, titled with the file's name and extension ".wav",
     * and a row in the app's store (DataHelper), newer than the ones before.
     */
    public ScriptBean storeScript(File audio) {
        File wav = new File(app.getExternalFilesDir(""), U.getFileName(audio.getPath()) + ".wav");
        try {
            ffmpeg(audio.getPath(), wav.getPath(), "wav");
            int ms = DevicePlayer.durationMs(wav), seconds = ms / 1000;
            long id = System.currentTimeMillis();
            // The present time, raised past every stored id, so a new script's id is unique and
            // newer than the rest, even for two made in one millisecond.
            for (ScriptBean script : DataHelper.Companion.getScriptData(app)) id = Math.max(id, script.getId() + 1);
            ScriptBean script = new ScriptBean(id, "", wav.getName(), "0", "" + id,
                    String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60), wav.getPath(), "", "5", ms);
            DataHelper.Companion.putScriptData(app, script);
            return script;
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void ffmpeg(String in, String out, String format) throws IOException, InterruptedException {
        // -y overwrites out and -v error prints only errors. The output is 16 kHz mono signed
        // 16-bit little-endian, as WAV or as bare samples (s16le). inheritIO shows ffmpeg's
        // messages in this process's output.
        Process process = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-i", in, "-ar", "16000", "-ac", "1",
                "-acodec", "pcm_s16le", "-f", format, out).inheritIO().start();
        // Any nonzero exit fails the step.
        if (process.waitFor() != 0) throw new IOException("ffmpeg could not read " + in);
    }

    // ---- what is on the screen ----

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The visible windows, bottom first: the activity, then its dialogs and popups. */
    public List<View> windows() {
        List<View> views = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()) {
                Activity owner = activityOf(root);
                // Keeps the top activity's windows and windows of no activity, unless such a
                // window is a lower activity's own. Dialogs of lower activities are left out.
                if ((owner == null && !isDecorBelow(root)) || owner == current()) views.add(root);
            }
        }
        return views;
    }

    /** Whether root is the window of an activity under the top one (still attached, not shown). */
    private boolean isDecorBelow(View root) {
        for (Entry entry : stack) {
            Activity activity = entry.controller.get();
            // peekDecorView does not make a window that was never made.
            if (activity != current() && activity.getWindow().peekDecorView() == root) return true;
        }
        return false;
    }

    public View topWindow() {
        List<View> views = windows();
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    /** The visible view with this id name, looked for from the top-most window down. */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> views = windows();
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = findShown(views.get(i), id);
            if (view != null) return view;
        }
        throw new AssertionError("no visible view with id " + idName + "\n" + screen());
    }

    private static View findShown(View root, int id) {
        // Depth-first, a parent before its children, in child order.
        if (root.getId() == id && onScreen(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Shown, and not on a page of a pager other than the one it shows. */
    private static boolean onScreen(View view) {
        if (!view.isShown()) return false;
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) child.getParent();
                // A pager shows the children between scrollX and scrollX + width: at width 1080
                // and scrollX 1080, a child with right <= 1080 is on another page. A pager not yet
                // laid out (width 0) hides nothing.
                if (pager.getWidth() > 0 && (child.getRight() <= pager.getScrollX()
                        || child.getLeft() >= pager.getScrollX() + pager.getWidth())) return false;
            }
        }
        return true;
    }

    /** The top-most visible text view whose text is this. */
    public TextView findText(String text) {
        List<View> views = windows();
        for (int i = views.size() - 1; i >= 0; i--) {
            List<TextView> texts = new ArrayList<>();
            collectTexts(views.get(i), texts);
            for (TextView view : texts) {
                // Compares characters only, so styled text matches its plain form.
                if (text.contentEquals(view.getText())) return view;
            }
        }
        return null;
    }

    /** The visible texts of every window, with their id names, top window last. */
    public List<String> texts() {
        List<String> lines = new ArrayList<>();
        for (View root : windows()) {
            List<TextView> texts = new ArrayList<>();
            collectTexts(root, texts);
            for (TextView view : texts) {
                lines.add(idName(view) + view.getText());
            }
        }
        return lines;
    }

    private static void collectTexts(View view, List<TextView> out) {
        // A hidden view hides its whole subtree; empty texts are left out.
        if (!onScreen(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) return "";
        try {
            return "[" + app.getResources().getResourceEntryName(view.getId()) + "] ";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Toasts shown since the last call. */
    public List<String> newToasts() {
        List<String> all = toasts();
        // min guards against a list that shrank below the count already seen.
        List<String> out = new ArrayList<>(all.subList(Math.min(toastsSeen, all.size()), all.size()));
        toastsSeen = all.size();
        return out;
    }

    /** Every toast text shown so far. */
    public List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            // A toast with its own view reports its first text view; a plain one reports the text
            // its shadow kept.
            if (toast.getView() != null) {
                List<TextView> texts = new ArrayList<>();
                collectAll(toast.getView(), texts);
                out.add(texts.isEmpty() ? "" : texts.get(0).getText().toString());
            } else {
                out.add(String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text")));
            }
        }
        return out;
    }

    private static void collectAll(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectAll(group.getChildAt(i), out);
        }
    }

    /** A report of the screen: activity, windows, texts and the toasts since the last report. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = current();
        out.append("screen: ").append(top == null ? "(none)" : top.getClass().getName()).append('\n');
        List<View> views = windows();
        for (View root : views) {
            // The activity's own window is the screen line, so only dialogs and popups are listed.
            if (top != null && root == top.getWindow().getDecorView()) continue;
            Object lp = root.getLayoutParams();
            out.append("window: ").append(lp instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) lp).getTitle() : root.getClass().getSimpleName()).append('\n');
        }
        // One line per text; line breaks become spaces.
        for (String line : texts()) out.append("  ").append(line.replace('\n', ' ')).append('\n');
        // Toasts reported here are not returned again by newToasts.
        for (String toast : newToasts()) out.append("toast: ").append(toast).append('\n');
        for (SystemRequest request : systemRequests) out.append("system: ").append(request.intent).append('\n');
        return out.toString();
    }

    /** Draws the visible windows, as placed on the screen, into a PNG. */
    public File shot(String name) {
        Activity top = current();
        // Needs a current activity, whose window sets the picture's size.
        View decor = top.getWindow().getDecorView();
        int width = decor.getWidth(), height = decor.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            // A window never laid out is measured within the screen and laid out at that size.
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            int x = 0, y = 0;
            if (root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                // A dimming window darkens everything drawn before it, as the windows below it are
                // dimmed.
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                int h = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK, v = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // Placed by gravity. Left or top counts lp.x or lp.y from that edge, right or
                // bottom from the far edge, and otherwise the window is centred plus the offset.
                // An 800-wide window centred on 1080 lands at x = 140.
                x = h == Gravity.LEFT || h == Gravity.START ? lp.x
                        : h == Gravity.RIGHT || h == Gravity.END ? width - root.getWidth() - lp.x : (width - root.getWidth()) / 2 + lp.x;
                y = v == Gravity.TOP ? lp.y : v == Gravity.BOTTOM ? height - root.getHeight() - lp.y : (height - root.getHeight()) / 2 + lp.y;
            }
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        shotDir.mkdirs();
        // Numbered in the order taken, e.g. 03-Name.png.
        File png = new File(shotDir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return png;
    }

    /** A PNG of the current screen, once for each screen that comes up. */
    public File shotIfNew() {
        Activity top = current();
        // Once per activity instance; coming back to the same one takes no picture.
        if (top == null || top == lastShown) return null;
        lastShown = top;
        return shot(top.getClass().getSimpleName());
    }

    // ---- the system ----

    private void click(View view) {
        // As on a device, the tap comes after what background threads have already posted.
        shadowOf(Looper.getMainLooper()).idle();
        View target = view;
        // Climbs to the first clickable ancestor, stopping at a list row, the direct child of an
        // AdapterView.
        while (target != null && !target.isClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        ViewParent parent = target.getParent();
        // A row that is not clickable itself gets an item click at its position.
        if (!target.isClickable() && parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
        settle();
    }

    /** Runs the main looper and answers the system's part until nothing more happens. */
    public void settle() {
        // At most 20 rounds, stopping at the first that changed nothing.
        for (int round = 0; round < 20; round++) {
            for (View root : windows()) drawScrolls(root);
            shadowOf(Looper.getMainLooper()).idle();
            // The non-short-circuit | runs all three every round.
            boolean changed = followStarts() | closeFinished() | answerPermissions();
            if (!changed) return;
        }
    }

    /**
     * What drawing a frame does for scrolling views (a pager turning its page, a fling): each takes
     * its scroller's place at the current time. The host draws no frames by itself.
     */
    private static void drawScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) drawScrolls(group.getChildAt(i));
        }
    }

    private boolean followStarts() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            Activity requester = current();
            int requestCode = -1;
            if (requester != null) {
                // Peeked first: the request code is taken only when this intent is the one started
                // for a result, so a plain start leaves another start's code in place.
                ShadowActivity.IntentForResult forResult = shadowOf(requester).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(intent)) {
                    requestCode = shadowOf(requester).getNextStartedActivityForResult().requestCode;
                }
            }
            // The permission dialog gets no screen; answerPermissions answers it.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                changed = true; // the permission dialog: answered by answerPermissions
                continue;
            }
            ComponentName component = intent.getComponent();
            // An implicit intent, or one for another package, is resolved. What resolves to a
            // class present here is pushed; anything else becomes a system request.
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                component = intent.resolveActivity(app.getPackageManager());
            }
            if (component != null && classExists(component.getClassName())) {
                push(intent.setComponent(component), requester, requestCode);
            } else {
                systemRequests.add(new SystemRequest(intent, requester, requestCode));
            }
            changed = true;
        }
        return changed;
    }

    private static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, Activity requester, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        Activity below = current();
        // The order the system keeps: the one below pauses, the new one is created, started and
        // resumed, then the one below stops. A finishing one is left to closeFinished.
        if (below != null && !below.isFinishing()) stack.get(stack.size() - 1).controller.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(controller, requester, requestCode));
        controller.setup();
        if (below != null && !below.isFinishing()) {
            for (Entry entry : stack) {
                if (entry.controller.get() == below) entry.controller.stop();
            }
        }
    }

    private boolean closeFinished() {
        boolean changed = false;
        // From the top down, because removing entry i leaves the indices below it unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                close(i);
                // Only when the top one closed does the one now on top come back to the front.
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).controller.restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    private void close(int index) {
        Entry entry = stack.remove(index);
        Activity activity = entry.controller.get();
        // An activity already destroyed is not taken through its lifecycle again.
        if (!activity.isDestroyed()) {
            entry.controller.pause().stop().destroy();
        }
        // A result goes back only for a start with a request code, and only to a requester still
        // alive.
        if (entry.requester != null && entry.requestCode >= 0 && !entry.requester.isDestroyed()) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(entry.requester).receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private boolean answerPermissions() {
        boolean changed = false;
        for (Entry entry : new ArrayList<>(stack)) {
            Activity activity = entry.controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // The last request stays the same object until a new one is made, and each is answered
            // once.
            if (request == null || answeredPermissions.containsKey(request)) continue;
            answeredPermissions.put(request, true);
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                // All granted or all denied, as grantPermissions says.
                results[i] = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // Granted ones are also held by the app from then on, so later permission checks pass.
            if (grantPermissions) shadowOf(app).grantPermissions(request.requestedPermissions);
            // as the system delivers it: the request is over first, so one made from the answer is asked too
            ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            changed = true;
        }
        return changed;
    }

    private static Activity activityOf(View root) {
        android.content.Context context = root.getContext();
        // Unwraps context wrappers until an activity turns up; null if the chain ends without one.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
