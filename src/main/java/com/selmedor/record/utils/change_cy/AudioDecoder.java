/*
 * Decodes the first track of a media file with MediaExtractor and MediaCodec and writes the raw
 * decoded bytes to a fixed PCM file on external storage. startPlay opens the source, the output
 * stream and the decoder on the caller's thread, then hands them to a background thread. That
 * thread feeds samples in, drains decoded buffers to the file, and finally releases the codec, the
 * extractor and the stream. The extractor, decoder and stream fields are shared between the two
 * threads, and stop() asks the worker to end through a volatile flag.
 */
package com.selmedor.record.utils.change_cy;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioDecoder {
    private static final String TAG = "AudioDecoder ";
    /**
     * Every run writes to this one path, and FileOutputStream without append truncates the
     * previous result.
     */
    private String outputpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zzz.pcm";
    private MediaExtractor mExtractor;

    private int mSampleRate = 0;
    private MediaCodec mDecoder;
    /**
     * Written by stop() on the caller's thread and read by the decoding thread, hence volatile.
     */
    private volatile boolean eosReceived;
    private FileOutputStream fos;

    /**
     * Each dequeue waits at most 1 ms, so the loop keeps polling and rechecks the stop flag often.
     */
    private static final int TIMEOUT_US = 1000;

    int channel = 0;


    public void startPlay(String aacpath) throws IOException {
        eosReceived = false;

        // init
        mExtractor = new MediaExtractor();
        // A failed setDataSource is passed on to the caller.
        mExtractor.setDataSource(aacpath);

        // The output file is opened before the track checks, so an early return or a failure
        // there closes it again and leaves an empty file behind.
        fos = new FileOutputStream(new File(outputpath));
        try {
            // get format & mime
            MediaFormat format = mExtractor.getTrackFormat(0);
            if (format == null) {
                fos.close();
                return;
            }
            String mime = format.getString(MediaFormat.KEY_MIME);
            // Only an audio track is selected and has its sample rate and channel count read;
            // otherwise those fields keep their earlier values.
            if (mime.startsWith("audio/")) {
                mExtractor.selectTrack(0);
                mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                long durationUs = format.getLong(MediaFormat.KEY_DURATION);
            }

            // create the actual decoder, using the mime to select
            mDecoder = MediaCodec.createDecoderByType(mime);
            mDecoder.configure(format, null,null, 0);
            if (mDecoder == null) {
                fos.close();
                return;
            }
            mDecoder.start();
        } catch (IOException | RuntimeException e) {
            fos.close();
            throw e;
        }

        // From here on, decoding errors surface on the worker thread, not in startPlay.
        new Thread(AACDecoderAndPlayRunnable).start();
    }

    Runnable AACDecoderAndPlayRunnable = new Runnable() {

        @Override
        public void run() {
            AACDecoderAndPlay();
        }
    };

    private void AACDecoderAndPlay() {
        ByteBuffer[] codecInputBuffers = mDecoder.getInputBuffers();
        ByteBuffer[] codecOutputBuffers = mDecoder.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        while (!eosReceived) {
            // read a buffer before feeding it to the decoder
            int inputBufIndex = mDecoder.dequeueInputBuffer(TIMEOUT_US);
            // decoder is not ready yet when negative: its pending output is still drained below
            if (inputBufIndex >= 0) {
                ByteBuffer buffer = codecInputBuffers[inputBufIndex];
                int sampleSize = mExtractor.readSampleData(buffer, 0);
                // With no sample left, an empty buffer flagged end of stream makes the decoder
                // flush and later emit output carrying that flag, which ends the loop below.
                if (sampleSize < 0) {
                    mDecoder.queueInputBuffer(inputBufIndex, 0, 0, 0L,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    mDecoder.queueInputBuffer(inputBufIndex, 0, sampleSize,
                            mExtractor.getSampleTime(), 0);
                    mExtractor.advance();
                }
            }
            int outputBufIndex = mDecoder.dequeueOutputBuffer(info, TIMEOUT_US);
            switch (outputBufIndex) {
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    // Indices refer to the new array after this signal, so the cached one must be
                    // replaced.
                    codecOutputBuffers = mDecoder.getOutputBuffers();
                    break;

                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    break;

                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    break;

                default:
                    ByteBuffer outBuffer = codecOutputBuffers[outputBufIndex];

                    // 分配数组
                    byte[] chunk = new byte[info.size];
                    outBuffer.get(chunk); // 将Buffer内的数据取出到字节数组中
                    outBuffer.clear();
                    try {
                        fos.write(chunk);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The buffer goes back to the codec without rendering; without this the
                    // decoder runs out of output buffers and stalls.
                    mDecoder.releaseOutputBuffer(outputBufIndex, false);

                    break;
            }

            // stop as soon as the output carries any flag (e.g. end of stream)
            if (info.flags != 0) {
                break;
            }
        }

        mDecoder.stop();
        mDecoder.release();
        mDecoder = null;

        mExtractor.release();
        mExtractor = null;

        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only requests the end: the worker sees the flag at its next loop check and then does the
     * same teardown as at end of stream.
     */
    public void stop() {
        eosReceived = true;
    }

}
