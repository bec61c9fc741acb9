// Stand-in for cokus wavelibrary's SoundFile (com.cokus.wavelibrary.utils): reads a WAV file
// (PCM, 8 or 16 bit, any rate and channel count) and gives its loudness frame by frame.
package com.cokus.wavelibrary.utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A decoded sound file: one gain (the RMS of the samples, 0..32767) for every frame of
 * SAMPLES_PER_FRAME samples.
 */
public class SoundFile {
    public static final int SAMPLES_PER_FRAME = 1024;

    /** Told how far reading has come (0..1); returning false stops it (create then gives null). */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    /** The file is no PCM WAV. */
    public static class InvalidInputException extends Exception {
        public InvalidInputException(String message) {
            super(message);
        }
    }

    private final int[] frameGains;

    private SoundFile(int[] frameGains) {
        this.frameGains = frameGains;
    }

    /** Reads the file; null for a file that is no ".wav" or when the listener stops it. */
    public static SoundFile create(String path, ProgressListener listener)
            throws FileNotFoundException, IOException, InvalidInputException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        // This stub decodes only .wav files, while the library's SoundFile also decodes mp3, m4a,
        // aac, amr, 3gp and ogg files and returns null only for other extensions.
        if (!path.toLowerCase().endsWith(".wav")) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (!"RIFF".equals(tag(in))) {
                throw new InvalidInputException("no RIFF file: " + path);
            }
            readIntLE(in);
            if (!"WAVE".equals(tag(in))) {
                throw new InvalidInputException("no WAVE file: " + path);
            }
            int format = 0, channels = 0, bits = 0;
            while (true) {
                String chunk;
                int size;
                try {
                    chunk = tag(in);
                    size = readIntLE(in);
                } catch (EOFException e) {
                    throw new InvalidInputException("no data chunk: " + path);
                }
                if ("fmt ".equals(chunk)) {
                    format = readShortLE(in);
                    channels = readShortLE(in);
                    // sample rate, byte rate, block align
                    readIntLE(in);
                    readIntLE(in);
                    readShortLE(in);
                    bits = readShortLE(in);
                    in.skipBytes(size - 16 + (size & 1));
                } else if ("data".equals(chunk)) {
                    if (format != 1 || channels < 1 || (bits != 8 && bits != 16)) {
                        throw new InvalidInputException("not 8/16-bit PCM: " + path);
                    }
                    int[] gains = readGains(in, size, channels, bits, listener);
                    return gains == null ? null : new SoundFile(gains);
                } else {
                    in.skipBytes(size + (size & 1));
                }
            }
        }
    }

    private static int[] readGains(DataInputStream in, int size, int channels, int bits,
                                   ProgressListener listener) throws IOException {
        int bytesPerSample = bits / 8;
        int samples = size / (bytesPerSample * channels);
        int frames = (samples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        int[] gains = new int[frames];
        for (int frame = 0; frame < frames; frame++) {
            int count = Math.min(SAMPLES_PER_FRAME, samples - frame * SAMPLES_PER_FRAME);
            double sum = 0;
            for (int i = 0; i < count; i++) {
                int mix = 0;
                for (int c = 0; c < channels; c++) {
                    mix += bits == 16 ? (short) readShortLE(in) : (in.readUnsignedByte() - 128) << 8;
                }
                mix /= channels;
                sum += (double) mix * mix;
            }
            // This stub stores each frame's RMS (0..32767), while the library's SoundFile stores
            // the square root of the frame's largest mixed sample, about 0..181, so the gains
            // differ in scale and shape.
            gains[frame] = (int) Math.sqrt(sum / Math.max(count, 1));
            if (listener != null && !listener.reportProgress((frame + 1) / (double) frames)) {
                return null;
            }
        }
        return gains;
    }

    private static String tag(DataInputStream in) throws IOException {
        byte[] bytes = new byte[4];
        in.readFully(bytes);
        return new String(bytes, "US-ASCII");
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShortLE(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }

    public int[] getFrameGains() {
        return frameGains;
    }
}
