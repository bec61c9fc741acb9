package com.baidu.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the Baidu speech SDK's recognizer ("asr" engine), which no registry serves.
 * "asr.start" takes its JSON parameters and opens the audio, 16 kHz mono 16-bit PCM: the "infile"
 * parameter "#<class>.<static method>()" names a method giving an InputStream of it; without
 * "infile" it records the microphone (AudioRecord). The audio is taken at its real pace in 100 ms
 * blocks, written to "outfile" when given, sent as "asr.audio" events when "accept-audio-data" is
 * true, and recognized as it comes by Debian's pocketsphinx (en-us model, through its Python
 * binding, the DECODER script): while an utterance is spoken an "asr.partial" event with
 * result_type "partial_result" comes about every half second the text changes, and when a pause
 * ends it one with "final_result". Results carry best_result (the text; a final one ends with
 * ". ") and results_recognition ([text]). The input ends at the end of the stream or on
 * "asr.stop" (the final result of what was heard still comes); "asr.cancel" drops it. Then come
 * "asr.finish" (not after a cancel) and "asr.exit". Events come on the looper of the thread that
 * sent "asr.start".
 */
class AsrEngine implements EventManager {
    private static final int RATE = 16000;
    /** 100 ms of 16-bit samples, in bytes. */
    private static final int BLOCK = RATE / 10 * 2;
    /** Reads PCM from stdin, prints "partial <text>" and "final <text>" lines. */
    private static final String DECODER = ""
            + "import sys\n"
            + "from pocketsphinx import Decoder\n"
            + "m = '/usr/share/pocketsphinx/model/en-us/'\n"
            + "c = Decoder.default_config()\n"
            + "for k, v in (('-hmm', m + 'en-us'), ('-lm', m + 'en-us.lm.bin'), ('-dict', m + 'cmudict-en-us.dict'), ('-logfn', '/dev/null')):\n"
            + "    c.set_string(k, v)\n"
            + "d = Decoder(c)\n"
            + "def say(kind):\n"
            + "    sys.stdout.write(kind + ' ' + (d.hyp().hypstr if d.hyp() else '') + '\\n')\n"
            + "    sys.stdout.flush()\n"
            + "d.start_utt()\n"
            + "speech, shown, blocks = False, '', 0\n"
            + "while True:\n"
            + "    buf = sys.stdin.buffer.read(" + BLOCK + ")\n"
            + "    if not buf:\n"
            + "        break\n"
            + "    d.process_raw(buf, False, False)\n"
            + "    blocks += 1\n"
            + "    if d.get_in_speech():\n"
            + "        speech = True\n"
            + "        if blocks % 5 == 0 and d.hyp() and d.hyp().hypstr != shown:\n"
            + "            shown = d.hyp().hypstr\n"
            + "            say('partial')\n"
            + "    elif speech:\n"
            + "        d.end_utt()\n"
            + "        say('final')\n"
            + "        d.start_utt()\n"
            + "        speech, shown = False, ''\n"
            + "d.end_utt()\n"
            + "if speech:\n"
            + "    say('final')\n";
    private static final byte[] END = new byte[0];

    private final Context context;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private Session session;

    AsrEngine(Context context) {
        this.context = context;
    }

    @Override
    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            if (session != null) {
                session.end(false);
            }
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            session = new Session(params, new Handler(looper));
            daemon(session);
        } else if ("asr.stop".equals(name) && session != null) {
            session.end(false);
        } else if ("asr.cancel".equals(name) && session != null) {
            session.end(true);
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "asr");
        thread.setDaemon(true);
        thread.start();
    }

    /** One run from "asr.start" to "asr.exit": this thread takes the audio, two more feed the decoder and read it. */
    private class Session implements Runnable {
        private final String params;
        private final Handler handler;
        private final BlockingQueue<byte[]> toDecoder = new LinkedBlockingQueue<>();
        private volatile boolean stopped, cancelled;
        private volatile Process decoder;

        Session(String params, Handler handler) {
            this.params = params;
            this.handler = handler;
        }

        void end(boolean cancel) {
            stopped = true;
            if (cancel) {
                cancelled = true;
                Process process = decoder;
                if (process != null) process.destroy();
            }
        }

        @Override
        public void run() {
            boolean acceptAudio;
            InputStream in = null;
            AudioRecord mic = null;
            OutputStream out = null;
            try {
                JSONObject json = new JSONObject(params == null || params.isEmpty() ? "{}" : params);
                // The pid parameter is never read in this stub, unlike Baidu's recognizer, which
                // picks its language and model by it; here the decoder always uses the en-us
                // model.
                acceptAudio = json.optBoolean("accept-audio-data");
                String infile = json.optString("infile");
                if (!infile.isEmpty()) {
                    in = openInfile(infile);
                } else {
                    mic = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, BLOCK * 4);
                    mic.startRecording();
                }
                String outfile = json.optString("outfile");
                if (!outfile.isEmpty()) out = new FileOutputStream(outfile);
                decoder = new ProcessBuilder("/usr/bin/python3", "-c", DECODER).start();
            } catch (Exception e) {
                if (mic != null) mic.release();
                close(out);
                post("asr.finish", "{\"error\":2,\"desc\":" + JSONObject.quote(String.valueOf(e)) + "}", null);
                post("asr.exit", null, null);
                return;
            }
            daemon(new Runnable() {
                @Override
                public void run() {
                    feed();
                }
            });
            daemon(new Runnable() {
                @Override
                public void run() {
                    readResults();
                }
            });
            post("asr.ready", null, null);
            byte[] block = new byte[BLOCK];
            long start = System.currentTimeMillis(), taken = 0;
            try {
                while (!stopped) {
                    int n = in != null ? readBlock(in, block) : mic.read(block, 0, BLOCK);
                    if (n <= 0) break;
                    taken += n;
                    long wait = start + taken * 1000 / (RATE * 2) - System.currentTimeMillis();
                    if (wait > 0) Thread.sleep(wait);
                    if (out != null) out.write(block, 0, n);
                    toDecoder.add(Arrays.copyOf(block, n));
                    if (acceptAudio) post("asr.audio", null, Arrays.copyOf(block, n));
                }
            } catch (IOException | InterruptedException e) {
                // the input failed: it ends here
            }
            toDecoder.add(END);
            // the infile stream is the caller's: it closes it on asr.exit
            if (mic != null) {
                mic.stop();
                mic.release();
            }
            close(out);
        }

        /** Writes the audio to the decoder as it comes, then closes its input. */
        private void feed() {
            OutputStream stdin = decoder.getOutputStream();
            try {
                for (byte[] block = toDecoder.take(); block != END; block = toDecoder.take()) {
                    stdin.write(block);
                    stdin.flush();
                }
            } catch (IOException | InterruptedException e) {
                // the decoder was stopped (cancel)
            }
            close(stdin);
        }

        /** Each "partial"/"final" line of the decoder is a result; its end is the session's end. */
        private void readResults() {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(decoder.getInputStream()))) {
                String line;
                while ((line = lines.readLine()) != null) {
                    String text = line.substring(line.indexOf(' ') + 1).trim();
                    if (cancelled || text.isEmpty()) continue;
                    if (line.startsWith("partial ")) {
                        post("asr.partial", result(text, "partial_result"), null);
                    } else if (line.startsWith("final ")) {
                        post("asr.partial", result(text + ". ", "final_result"), null);
                    }
                }
            } catch (IOException e) {
                // the decoder was stopped (cancel)
            }
            if (!cancelled) post("asr.finish", "{\"error\":0,\"desc\":\"Speech Recognize success.\"}", null);
            post("asr.exit", null, null);
        }

        private void post(final String name, final String params, final byte[] data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onEvent(name, params, data, 0, data == null ? 0 : data.length);
                    }
                }
            });
        }
    }

    /** Calls the "#<class>.<static method>()" the infile parameter names. */
    private InputStream openInfile(String infile) throws Exception {
        String call = infile.substring(1, infile.length() - 2);
        int dot = call.lastIndexOf('.');
        Class<?> cls = Class.forName(call.substring(0, dot), true, context.getClassLoader());
        InputStream in = (InputStream) cls.getMethod(call.substring(dot + 1)).invoke(null);
        if (in == null) throw new IOException(infile + " gave no stream");
        return in;
    }

    private static String result(String text, String type) {
        try {
            return new JSONObject().put("results_recognition", new JSONArray().put(text))
                    .put("result_type", type).put("best_result", text).put("error", 0).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills the block from the stream; -1 at its end. */
    private static int readBlock(InputStream in, byte[] block) throws IOException {
        int n = 0;
        while (n < block.length) {
            int got = in.read(block, n, block.length - n);
            if (got < 0) break;
            n += got;
        }
        return n > 0 ? n : -1;
    }

    private static void close(OutputStream out) {
        try {
            if (out != null) out.close();
        } catch (IOException e) {
            // nothing more to write
        }
    }
}
