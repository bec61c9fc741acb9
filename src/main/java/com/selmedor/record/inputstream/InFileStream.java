package com.selmedor.record.inputstream;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Feeds a saved PCM file (16 kHz, mono, 16-bit) to speech recognition in place of the microphone:
 * the recognizer's "infile" parameter names create16kStream() ("#<this class>.create16kStream()"),
 * which it calls to get the stream.
 */
public class InFileStream {
    /**
     * Static: one file at a time for the whole process.
     */
    private static String filename;
    private static InputStream is;

    /** The file the next stream reads. */
    public static void setContext(Context context, String filename) {
        // context is not kept; only the file name is.
        InFileStream.filename = filename;
        is = null;
    }

    /** The stream of the file, opened on the first call after setContext or reset. */
    public static InputStream create16kStream() {
        // Opened once and returned on later calls, so every caller shares one read position in the
        // file.
        if (is == null && filename != null) {
            try {
                is = new BufferedInputStream(new FileInputStream(filename));
            } catch (FileNotFoundException e) {
                // A missing file is only logged: null is returned, and the next call tries to open
                // it again.
                e.printStackTrace();
            }
        }
        return is;
    }

    /** The stream create16kStream opened, or null. */
    public static InputStream getInputStream() {
        return is;
    }

    /** Forgets the stream (closed by the caller), so the next create16kStream reads the file again. */
    public static void reset() {
        is = null;
    }
}
