/*
 * Callback that receives recorded audio as a byte array plus begin and end positions.
 */
package com.elvelio.recording.audio;

/**
 * 录音流监听器
 */
public interface RecordStreamListener {
    void recordOfByte(byte[] data, int begin, int end);
}
