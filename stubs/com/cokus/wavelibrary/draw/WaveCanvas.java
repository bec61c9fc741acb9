// Stand-in for cokus wavelibrary's WaveCanvas (com.cokus.wavelibrary.draw): records from an
// AudioRecord, shows the sound on a WaveSurfaceView and writes it as raw PCM, written from the
// app's calls.
package com.cokus.wavelibrary.draw;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cokus.wavelibrary.view.WaveSurfaceView;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Start..Stop runs a reading thread; each read is drawn and, when asked, appended to the PCM file. */
public class WaveCanvas {
    /** True from Start until Stop. */
    public volatile boolean isRecording;
    private AudioRecord audioRecord;
    private Thread thread;

    /** Forgets an earlier recording. */
    public void clear() {
        isRecording = false;
    }

    /**
     * Starts recording (nothing happens while one runs), recBufSize bytes a read; with writePcm
     * the 16-bit samples are written to pcmPath (replacing it). Once stopped, the callback gets a
     * message on the main thread whose obj is pcmPath.
     */
    public void Start(AudioRecord audioRecord, int recBufSize, WaveSurfaceView waveSurfaceView, String audioName,
                      String pcmPath, boolean writePcm, Handler.Callback callback) {
        if (isRecording) {
            return;
        }
        this.audioRecord = audioRecord;
        audioRecord.startRecording();
        isRecording = true;
        thread = new Thread(() -> {
            byte[] buffer = new byte[recBufSize];
            try (OutputStream out = writePcm ? new BufferedOutputStream(new FileOutputStream(pcmPath)) : null) {
                while (isRecording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        break;
                    }
                    if (out != null) {
                        out.write(buffer, 0, read);
                    }
                    if (waveSurfaceView != null) {
                        waveSurfaceView.addPeak(peak(buffer, read));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                Message.obtain(new Handler(Looper.getMainLooper(), callback), 1, pcmPath).sendToTarget();
            }
        }, "WaveCanvas " + audioName);
        thread.start();
    }

    /** Stops recording; when it returns, the last read is written and the PCM file closed. */
    public void Stop() {
        isRecording = false;
        Thread reader = thread;
        thread = null;
        if (reader != null && reader != Thread.currentThread()) {
            try {
                reader.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.stop();
        }
    }

    private static float peak(byte[] pcm, int length) {
        int max = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            max = Math.max(max, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return max / 32768f;
    }
}
