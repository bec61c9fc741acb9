// Stand-in for cokus wavelibrary's Pcm2Wav (com.cokus.wavelibrary.utils): wraps raw PCM (16 kHz,
// mono, 16-bit little-endian) in a WAV file.
package com.cokus.wavelibrary.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Writes a 44-byte RIFF/WAVE header for 16000 Hz, 1 channel, 16 bit, then the PCM bytes. */
public class Pcm2Wav {
    private static final int RATE = 16000, CHANNELS = 1, BITS = 16;

    public void convertAudioFiles(String src, String target) throws Exception {
        File pcm = new File(src);
        if (!pcm.isFile()) {
            throw new IOException("no PCM file " + src);
        }
        long size = pcm.length();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt((int) (36 + size)).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) CHANNELS)
                .putInt(RATE).putInt(RATE * CHANNELS * BITS / 8).putShort((short) (CHANNELS * BITS / 8))
                .putShort((short) BITS);
        header.put("data".getBytes("US-ASCII")).putInt((int) size);
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcm));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            out.write(header.array());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
