package com.elvelio.recording.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.selmedor.record.utils.U;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone (16 kHz, mono, 16-bit) to a raw PCM file, U.DATA_DIRECTORY + "SbPCM/" +
 * the given name + ".pcm": createDefaultAudio, then startRecord; pauseRecord stops reading and a
 * later startRecord appends to the same file; stopRecord ends the recording.
 */
public class AudioRecorder {
    /**
     * The recording is raw 16 kHz mono 16-bit PCM with no header: 32000 bytes per second.
     */
    private static final int FREQUENCY = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord audioRecord;
    private int bufferSize;
    private String pcmPath;
    /**
     * Volatile because the reader thread polls it while pauseRecord clears it from the caller's
     * thread.
     */
    private volatile boolean recording;
    private Thread thread;

    /** Prepares a recorder writing to the PCM file of this name (replaced when recording starts). */
    public void createDefaultAudio(Context context, String fileName) {
        // Releases any earlier AudioRecord first, so that only one of them holds the microphone.
        stopRecord();
        bufferSize = AudioRecord.getMinBufferSize(FREQUENCY, CHANNEL, ENCODING);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, FREQUENCY, CHANNEL, ENCODING, bufferSize);
        new File(U.DATA_DIRECTORY + "SbPCM/").mkdirs();
        pcmPath = U.DATA_DIRECTORY + "SbPCM/" + fileName + ".pcm";
        // The old file is removed here and not in startRecord, because startRecord appends to it
        // after a pause.
        new File(pcmPath).delete();
    }

    /** Starts (or, after a pause, goes on) recording; each read also goes to the listener, if any. */
    public void startRecord(RecordStreamListener listener) {
        // Returns without starting when createDefaultAudio has not run, or when a reader is
        // already running.
        if (audioRecord == null || recording) {
            return;
        }
        audioRecord.startRecording();
        recording = true;
        thread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            // Opened in append mode, so a start after a pause goes on at the end of the same file.
            try (FileOutputStream out = new FileOutputStream(pcmPath, true)) {
                while (recording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    // A negative count is an error code from AudioRecord, and it ends this
                    // recording loop.
                    if (read < 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    if (listener != null) {
                        // The same buffer is filled again on the next read, so a listener that
                        // keeps the bytes must copy them.
                        listener.recordOfByte(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "AudioRecorder");
        thread.start();
    }

    /** Stops reading; the file keeps what was recorded so far. */
    public void pauseRecord() {
        recording = false;
        // The thread field is cleared before the join, so a second pause or stop finds nothing to
        // wait for.
        Thread reader = thread;
        thread = null;
        if (reader != null) {
            try {
                reader.join();
            } catch (InterruptedException e) {
                // Puts the interrupt flag back, because the join swallowed it.
                Thread.currentThread().interrupt();
            }
        }
        // Stopping comes after the join, so the reader's last read and write have finished before
        // the device stops.
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
    }

    /** Ends the recording and frees the microphone. */
    public void stopRecord() {
        pauseRecord();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
