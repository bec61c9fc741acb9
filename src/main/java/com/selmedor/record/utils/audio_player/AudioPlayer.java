package com.selmedor.record.utils.audio_player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays 16 kHz mono 16-bit PCM as it is fed (setAudioData) on an AudioTrack, from a thread of its
 * own, and reports the loudness of each chunk. Once the sender says it is done (isFinishSend(true))
 * and every chunk has been played, it reports playOver and its thread ends; startThread starts it
 * again for the next run.
 */
public class AudioPlayer {
    private static final int SAMPLE_RATE = 16000;

    private final AudioPlayerCallback callback;
    private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    private final AudioTrack audioTrack;
    private Thread playThread;
    private volatile boolean playing;
    private volatile boolean paused;
    private volatile boolean finishSend;
    private volatile boolean ended;
    private volatile boolean released;

    public AudioPlayer(AudioPlayerCallback callback) {
        this.callback = callback;
        // The smallest buffer the track accepts for 16 kHz mono 16-bit audio, which plays 32000
        // bytes per second.
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    /** Starts the thread that feeds the track, unless it is running. */
    public synchronized void startThread() {
        // Reset first so a new thread's loop runs; pause, stop, release and playOver set it, which
        // ends the thread.
        ended = false;
        if (playThread != null && playThread.isAlive()) {
            return;
        }
        playThread = new Thread(this::run, "AudioPlayer");
        // A daemon thread does not keep the JVM from exiting.
        playThread.setDaemon(true);
        playThread.start();
    }

    /** Starts playing what is and will be fed, or goes on after a pause. */
    public void play() {
        if (released) {
            return;
        }
        boolean resume = paused;
        paused = false;
        // A new play forgets an earlier end of sending; the sender must call isFinishSend(true)
        // again after feeding.
        finishSend = false;
        playing = true;
        audioTrack.play();
        if (resume) {
            callback.playResume();
        } else {
            callback.playStart();
        }
    }

    public void setAudioData(byte[] data) {
        // The queue is unbounded, so offer never blocks or drops; chunks play in the order fed.
        audioQueue.offer(data);
    }

    /** Whether the sender has sent its last chunk. */
    public void isFinishSend(boolean finish) {
        finishSend = finish;
    }

    public void pause() {
        if (released) {
            return;
        }
        playing = false;
        paused = true;
        // The thread ends here as well; after a pause, startThread must run again before chunks
        // reach the track.
        ended = true;
        audioTrack.pause();
        callback.playPause();
    }

    /** Stops and drops whatever has not been played. */
    public void stop() {
        if (released) {
            return;
        }
        playing = false;
        paused = false;
        ended = true;
        // The queue is cleared before the flush so no old chunk is queued behind it.
        audioQueue.clear();
        audioTrack.pause();
        audioTrack.flush();
        callback.playStop();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void releaseAudioTrack() {
        // After this, play, pause and stop return at once, and the thread sees released and ends.
        released = true;
        playing = false;
        ended = true;
        audioQueue.clear();
        audioTrack.release();
    }

    private void run() {
        while (!released && !ended) {
            if (!playing) {
                sleep();
                continue;
            }
            byte[] data;
            try {
                // The 20 ms timeout lets the loop notice pause, stop, release and end of sending
                // while nothing is queued.
                data = audioQueue.poll(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (data == null) {
                // End is reported only when the queue is empty and the sender is done, and only
                // once, since playing is cleared.
                if (finishSend && playing) {
                    playing = false;
                    ended = true;
                    callback.playOver();
                }
                continue;
            }
            // A stop or release during the poll drops the chunk instead of writing it to a paused
            // or released track.
            if (!playing || released) {
                continue;
            }
            // In stream mode write blocks until the track takes the data, which paces the loop to
            // playback.
            audioTrack.write(data, 0, data.length);
            callback.dbResult(db(data));
        }
    }

    /** Loudness of 16-bit little-endian samples: 10·log10 of the mean square. */
    private static int db(byte[] data) {
        long sum = 0;
        int n = data.length / 2;
        for (int i = 0; i < n; i++) {
            short s = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            sum += s * s;
        }
        // If all samples are 100, the mean square is 10000 and this gives 40. Silence or an empty
        // chunk gives 0.
        return sum > 0 ? (int) (10 * Math.log10((double) sum / n)) : 0;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException ignored) {
            // Restores the interrupt flag; the next poll then throws, and run returns.
            Thread.currentThread().interrupt();
        }
    }
}
