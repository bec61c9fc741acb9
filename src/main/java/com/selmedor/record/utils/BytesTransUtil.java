package com.selmedor.record.utils;

/**
 * Byte order conversions of 16-bit PCM samples.
 */
public class BytesTransUtil {
    private static final BytesTransUtil INSTANCE = new BytesTransUtil();

    public static BytesTransUtil getInstance() {
        return INSTANCE;
    }

    /** Little-endian byte pairs to samples; an odd last byte is dropped. */
    public short[] Bytes2Shorts(byte[] buf) {
        short[] shorts = new short[buf.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            // The low byte is masked so its sign does not spread; the high byte keeps its sign.
            // Bytes 0x34, 0x12 give 0x1234, and 0x00, 0x80 give -32768.
            shorts[i] = (short) ((buf[2 * i] & 0xff) | (buf[2 * i + 1] << 8));
        }
        return shorts;
    }
}
