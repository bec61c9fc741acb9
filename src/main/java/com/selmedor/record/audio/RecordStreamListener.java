/*
 * Callback that hands a listener a byte array along with begin and end positions.
 */
package com.selmedor.record.audio;

public interface RecordStreamListener {
    void recordOfByte(byte[] data, int begin, int end);

}
