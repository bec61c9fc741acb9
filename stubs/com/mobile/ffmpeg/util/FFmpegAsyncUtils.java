package com.mobile.ffmpeg.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FFmpeg wrapper's background runner (com.mobile.ffmpeg.util.FFmpegAsyncUtils):
 * runs each given command (ffmpeg's arguments, without the program name) with Debian's ffmpeg on
 * a background thread, one after the other. Progress is the share of commands done (0-100); a
 * command that exits non-zero stops the run with onFFmpegFailed(its output), otherwise
 * onFFmpegSucceed(the last command's output). Results are posted to the main thread.
 */
public class FFmpegAsyncUtils {
    private final Handler main = new Handler(Looper.getMainLooper());
    private FFmpegExecuteCallback callback;

    public void setCallback(FFmpegExecuteCallback callback) {
        this.callback = callback;
    }

    public void execute(String[]... commands) {
        final FFmpegExecuteCallback cb = callback;
        if (cb != null) cb.onFFmpegStart();
        Thread thread = new Thread(() -> {
            String output = "";
            for (int i = 0; i < commands.length; i++) {
                List<String> argv = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin"));
                int code;
                try {
                    for (String arg : commands[i]) argv.add(String.valueOf(arg));
                    Process p = new ProcessBuilder(argv).redirectErrorStream(true).start();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = p.getInputStream()) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    }
                    code = p.waitFor();
                    output = new String(out.toByteArray(), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    code = -1;
                    output = String.valueOf(e);
                }
                if (code != 0) {
                    final String message = output;
                    if (cb != null) main.post(() -> cb.onFFmpegFailed(message));
                    return;
                }
                final int progress = (i + 1) * 100 / commands.length;
                if (cb != null) main.post(() -> cb.onFFmpegProgress(progress));
            }
            final String message = output;
            if (cb != null) main.post(() -> cb.onFFmpegSucceed(message));
        }, "ffmpeg");
        thread.setDaemon(true);
        thread.start();
    }
}
