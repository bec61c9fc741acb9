package com.alibaba.idst.nui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Alibaba NUI SDK's engine (com.alibaba.idst.nui.NativeNui), text to speech only:
 * it speaks the text for real with Debian's espeak-ng (the Mandarin voice "cmn" when the text has
 * Chinese characters, else English), turned by Debian's ffmpeg into 16-bit mono PCM at the
 * "sample_rate" parameter (16000 by default). Parameters honoured: "speed_level" and
 * "pitch_level" (-500..500, 0 = normal; speed -500 is half, 500 double the normal rate) and
 * "encode_type" ("wav" puts a WAV header before the first chunk, otherwise raw PCM). Each task runs
 * on its own thread: TTS_EVENT_START, the audio in 100 ms chunks through onTtsDataCallback, then
 * TTS_EVENT_END (TTS_EVENT_CANCEL after cancelTts, TTS_EVENT_ERROR if the tools fail).
 */
public class NativeNui {
    private static final int SUCCESS = 0;
    private static final int ERROR_NOT_INITIALIZED = 140001;
    private static final int ERROR_SYNTHESIS = 140002;

    private final Constants.ModeType mode;
    private final Map<String, String> params = new HashMap<>();
    private volatile INativeTtsCallback callback;
    private volatile Task task;

    public NativeNui(Constants.ModeType mode) {
        this.mode = mode;
    }

    /** Keeps the callback; the ticket (app key, token, workspace) is not checked here. */
    public synchronized int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return SUCCESS;
    }

    public synchronized int setparamTts(String name, String value) {
        params.put(name, value);
        return SUCCESS;
    }

    /** Starts speaking text (a running task is cancelled first); the result comes through the callback. */
    public synchronized int startTts(String priority, String taskId, String text) {
        if (callback == null) return ERROR_NOT_INITIALIZED;
        if (task != null) task.cancelled = true;
        task = new Task(taskId == null || taskId.isEmpty() ? UUID.randomUUID().toString() : taskId, text,
                new HashMap<>(params), callback);
        Thread thread = new Thread(task, "nui-tts");
        thread.setDaemon(true);
        thread.start();
        return SUCCESS;
    }

    public synchronized int cancelTts(String taskId) {
        if (task != null) task.cancelled = true;
        return SUCCESS;
    }

    public synchronized int tts_release() {
        cancelTts("");
        callback = null;
        return SUCCESS;
    }

    private static int level(Map<String, String> params, String name) {
        try {
            return Math.max(-500, Math.min(500, Integer.parseInt(params.get(name))));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static class Task implements Runnable {
        final String id;
        final String text;
        final Map<String, String> params;
        final INativeTtsCallback callback;
        volatile boolean cancelled;

        Task(String id, String text, Map<String, String> params, INativeTtsCallback callback) {
            this.id = id;
            this.text = text;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void run() {
            byte[] pcm;
            int rate;
            try {
                rate = Integer.parseInt(params.containsKey("sample_rate") ? params.get("sample_rate") : "16000");
                pcm = synthesize(rate);
            } catch (Exception e) {
                callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR, id, ERROR_SYNTHESIS);
                return;
            }
            if (cancelled) {
                callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL, id, SUCCESS);
                return;
            }
            callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, id, SUCCESS);
            int chunk = rate / 10 * 2;
            for (int off = 0; off < pcm.length; off += chunk) {
                if (cancelled) {
                    callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL, id, SUCCESS);
                    return;
                }
                int len = Math.min(chunk, pcm.length - off);
                byte[] data = new byte[off == 0 && "wav".equals(params.get("encode_type")) ? 44 + len : len];
                if (data.length > len) System.arraycopy(wavHeader(rate, pcm.length), 0, data, 0, 44);
                System.arraycopy(pcm, off, data, data.length - len, len);
                callback.onTtsDataCallback("", 0, data);
            }
            callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, id, SUCCESS);
        }

        /** espeak-ng speaks the text into a WAV file; ffmpeg makes it 16-bit mono PCM at rate. */
        private byte[] synthesize(int rate) throws Exception {
            File dir = new File(System.getProperty("java.io.tmpdir"));
            File txt = File.createTempFile("nui", ".txt", dir);
            File wav = File.createTempFile("nui", ".wav", dir);
            try {
                try (FileOutputStream out = new FileOutputStream(txt)) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
                String voice = text.matches("(?s).*\\p{IsHan}.*") ? "cmn" : "en";
                long wpm = Math.round(175 * Math.pow(2, level(params, "speed_level") / 500.0));
                int pitch = Math.max(0, Math.min(99, 50 + level(params, "pitch_level") / 10));
                run(new ProcessBuilder("espeak-ng", "-v", voice, "-s", "" + wpm, "-p", "" + pitch,
                        "-w", wav.getAbsolutePath(), "-f", txt.getAbsolutePath()));
                return run(new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin", "-i", wav.getAbsolutePath(),
                        "-f", "s16le", "-acodec", "pcm_s16le", "-ac", "1", "-ar", "" + rate, "pipe:1"));
            } finally {
                txt.delete();
                wav.delete();
            }
        }

        private static byte[] run(ProcessBuilder builder) throws Exception {
            Process p = builder.redirectError(ProcessBuilder.Redirect.INHERIT).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            if (p.waitFor() != 0) throw new IllegalStateException(builder.command() + " failed");
            return out.toByteArray();
        }

        private static byte[] wavHeader(int rate, int dataLength) {
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength).put("WAVE".getBytes(StandardCharsets.US_ASCII));
            b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
            b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
            return b.array();
        }
    }
}
