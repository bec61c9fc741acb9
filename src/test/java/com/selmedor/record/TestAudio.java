package com.selmedor.record;

import java.io.File;
import java.io.IOException;

/**
 * English speech for the tests, spoken by Debian's flite (voice slt, which pocketsphinx
 * understands well) and made 16 kHz mono 16-bit by ffmpeg, after half a second of silence (so a
 * microphone that starts hearing it a moment late still gets the first word): as a WAV, or as
 * raw PCM (no header).
 */
public class TestAudio {

    /** The text spoken into out, a 16 kHz mono 16-bit WAV; returns out. */
    public static File wav(String text, File out) {
        return speak(text, out, "wav");
    }

    /** The text spoken into out as raw 16 kHz mono 16-bit PCM (little-endian); returns out. */
    public static File pcm(String text, File out) {
        return speak(text, out, "s16le");
    }

    private static File speak(String text, File out, String format) {
        try {
            File voice = File.createTempFile("flite", ".wav");
            // flite writes into a temporary file, which ffmpeg then converts into out.
            run("flite", "-voice", "slt", "-t", text, "-o", voice.getPath());
            File dir = out.getAbsoluteFile().getParentFile();
            // The parent folder is made first, so the ffmpeg write has a folder to go into.
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no folder " + dir);
            // adelay=500 with all=1 delays every channel by 500 ms. -y overwrites an existing out.
            run("ffmpeg", "-loglevel", "error", "-y", "-i", voice.getPath(), "-af", "adelay=500:all=1", "-ar", "16000", "-ac", "1",
                    "-sample_fmt", "s16", "-f", format, out.getPath());
            // The temporary file is removed only when both tools succeeded.
            voice.delete();
            return out;
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void run(String... command) throws IOException, InterruptedException {
        // inheritIO sends tool output to the test console. A nonzero exit becomes an IOException,
        // which speak() wraps in a RuntimeException.
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed");
        }
    }
}
