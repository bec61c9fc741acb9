package com.selmedor.record.view;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;

import jaygoo.widget.wlv.WaveLineView;

/**
 * Records from an AudioRecord on a background thread while Start..Stop runs: each read drives the
 * wave view's volume and, when asked, is appended as raw PCM to the given file. The volume shown
 * is the mean of the last few reads' levels, kept in a small buffer.
 */
public class WaveRecorder {
    /** What the callback gets, on the main thread, once a recording has stopped; obj is the PCM path. */
    public static final int MSG_STOPPED = 1;
    /**
     * The volume shown is the mean of the newest 3 reads.
     */
    private static final int LEVELS_KEPT = 3;

    /** True from Start until Stop. */
    public volatile boolean isRecording;
    private AudioRecord audioRecord;
    private Thread thread;
    private final ArrayDeque<Integer> levels = new ArrayDeque<>();

    /** Forgets everything of an earlier recording: the flag and the buffered levels. */
    public void clear() {
        // Unlike Stop, this neither waits for the reading thread nor stops the AudioRecord; the
        // reader ends after its current read.
        isRecording = false;
        clearBuf();
    }

    /** Drops the buffered levels, so the next recording's wave does not carry the last one's volume. */
    public void clearBuf() {
        synchronized (levels) {
            levels.clear();
        }
    }

    /**
     * Starts recording (nothing happens while one runs). recBufSize bytes are read at a time;
     * with writePcm the samples are written to pcmPath (replacing it), otherwise only shown. The
     * reading thread is named after audioName.
     */
    public void Start(AudioRecord audioRecord, int recBufSize, WaveLineView waveLineView, String audioName,
                      String pcmPath, boolean writePcm, Handler.Callback callback) {
        if (isRecording) {
            return;
        }
        this.audioRecord = audioRecord;
        // Started before the flag and the thread, so the first read finds it recording.
        audioRecord.startRecording();
        // Set before the thread starts, or its loop could see false and end at once.
        isRecording = true;
        thread = new Thread(() -> record(recBufSize, waveLineView, pcmPath, writePcm, callback),
                "WaveRecorder " + audioName);
        thread.start();
    }

    /** Stops recording; when it returns, the last read is written and the PCM file closed. */
    public void Stop() {
        isRecording = false;
        // Taken and cleared, so a second Stop does not wait on the same thread.
        Thread reader = thread;
        thread = null;
        // From the reading thread itself, a join would never return, so the stop goes on without
        // waiting.
        if (reader != null && reader != Thread.currentThread()) {
            try {
                reader.join();
            } catch (InterruptedException e) {
                // Keeps the interrupt for the caller; the recorder is still stopped below.
                Thread.currentThread().interrupt();
            }
        }
        // Stopped only after the reader has ended, so no read is running when it stops.
        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.stop();
        }
    }

    private void record(int recBufSize, WaveLineView waveLineView, String pcmPath, boolean writePcm,
                        Handler.Callback callback) {
        byte[] buffer = new byte[recBufSize];
        // A null resource is allowed and not closed, so without writePcm nothing is written.
        // FileOutputStream replaces an existing file.
        try (OutputStream out = writePcm ? new BufferedOutputStream(new FileOutputStream(pcmPath)) : null) {
            while (isRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // A negative count is an AudioRecord error and ends the recording; a read of 0
                // goes round again.
                if (read < 0) {
                    break;
                }
                if (out != null) {
                    out.write(buffer, 0, read);
                }
                if (waveLineView != null) {
                    waveLineView.setVolume(volume(buffer, read));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after an IOException too: the wave flattens and the callback still hears of the
        // stop.
        if (waveLineView != null) {
            waveLineView.setVolume(0);
        }
        if (callback != null) {
            // Delivered on the main thread; obj is pcmPath even when nothing was written to it.
            Message.obtain(new Handler(Looper.getMainLooper(), callback), MSG_STOPPED, pcmPath).sendToTarget();
        }
    }

    /** The level of these 16-bit samples, 0 (-60 dBFS or less) to 100 (full scale), averaged with the buffered ones. */
    private int volume(byte[] pcm, int length) {
        double sum = 0;
        // Two bytes a sample, little-endian; an odd last byte is skipped.
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            // The high byte stays signed: bytes 0x00, 0x80 give -32768.
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        double rms = samples == 0 ? 0 : Math.sqrt(sum / samples);
        // Maps -60..0 dBFS onto 0..100: rms 32768 gives 100, and rms 328 (-40 dBFS) gives 33. An
        // rms below 1 gives 0, which keeps log10 away from 0.
        int level = rms < 1 ? 0 : (int) Math.max(0, Math.min(100, (20 * Math.log10(rms / 32768) + 60) * 100 / 60));
        // Locked because clearBuf may run on another thread.
        synchronized (levels) {
            levels.addLast(level);
            if (levels.size() > LEVELS_KEPT) {
                levels.removeFirst();
            }
            int total = 0;
            for (int kept : levels) {
                total += kept;
            }
            // Never divides by 0, since a level was just added.
            return total / levels.size();
        }
    }
}
