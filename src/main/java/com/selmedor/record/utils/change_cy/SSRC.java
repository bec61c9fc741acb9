package com.selmedor.record.utils.change_cy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Sample-rate converter for raw little-endian PCM, run whole in the constructor: it reads
 * interleaved samples of bps bytes (1 unsigned, 2 to 4 signed) in nch channels at sfrq Hz from in
 * and writes them at dfrq Hz, dbps bytes a sample, to out. Each output sample is the input
 * band-limited below the lower of the two Nyquist frequencies by a Kaiser-windowed sinc (window
 * from I0Bessel), taken at that sample's time in the input.
 * length: input bytes to read at most (Integer.MAX_VALUE: to the end); att: attenuation in dB;
 * dither: 0 none, otherwise triangular dither of one output step; quiet: no report on System.err.
 */
public class SSRC {
    /** Zero crossings of the sinc on each side of its centre. */
    private static final int ZEROS = 48;
    /** Table entries from one zero crossing to the next (linear in between). */
    private static final int STEPS = 256;
    /** Kaiser window for about 100 dB of stopband attenuation. */
    private static final double BETA = 0.1102 * (100 - 8.7);
    /** The cutoff, as a fraction of the lower Nyquist frequency. */
    private static final double CUTOFF = 0.92;
    /** Input frames read at a time. */
    private static final int BLOCK = 4096;

    private final InputStream in;
    private final int bps;
    private final int nch;
    private long remaining;
    private double[][] buf;
    /** Frame number of buf[c][0], and how many frames buf holds. */
    private long bufStart;
    private int bufLen;

    public SSRC(InputStream in, OutputStream out, int sfrq, int dfrq, int bps, int dbps, int nch, int length,
                double att, int dither, boolean quiet) throws IOException {
        if (sfrq <= 0 || dfrq <= 0 || nch <= 0 || bps < 1 || bps > 4 || dbps < 1 || dbps > 4) {
            throw new IllegalArgumentException("unsupported format");
        }
        this.in = in;
        this.bps = bps;
        this.nch = nch;
        this.remaining = length;
        // Room for four blocks of frames per channel at first; fill grows it when another block
        // would not fit.
        this.buf = new double[nch][BLOCK * 4];

        // Entries 0 to ZEROS*STEPS run from the sinc's centre to its last zero crossing; the slot
        // after them stays 0.
        double[] table = new double[ZEROS * STEPS + 2];
        double i0Beta = I0Bessel.value(BETA);
        for (int i = 0; i <= ZEROS * STEPS; i++) {
            double x = (double) i / STEPS;
            double sinc = i == 0 ? 1.0 : Math.sin(Math.PI * x) / (Math.PI * x);
            double r = x / ZEROS;
            // Max(0, ...) keeps rounding from putting a negative under the root at the window's
            // edge; table[0] is 1.
            table[i] = sinc * I0Bessel.value(BETA * Math.sqrt(Math.max(0.0, 1 - r * r))) / i0Beta;
        }
        // rho: the cutoff relative to the input's Nyquist frequency; the sinc's zero crossings lie
        // 1/rho input frames apart.
        double rho = CUTOFF * Math.min(sfrq, dfrq) / sfrq;
        // Input frames the filter reaches on each side of ti. For 44100 to 16000 Hz, rho = 0.92 *
        // 16000 / 44100 = 0.334 and half = ceil(143.8) = 144. Going up in rate, rho = 0.92 and
        // half = 53.
        int half = (int) Math.ceil(ZEROS / rho);
        // A sinc stretched by 1/rho sums to about 1/rho over the input frames, so rho gives unit
        // gain at 0 Hz. att then lowers it: 6 dB gives about half.
        double gain = rho * Math.pow(10, -att / 20);
        // Output full scale, 32768 for dbps 2.
        double full = Math.pow(2, 8 * dbps - 1);
        // A fixed seed gives the same dither, and so the same output, on every run.
        Random random = new Random(0);
        byte[] frameOut = new byte[nch * dbps];
        boolean eof = false;
        long written = 0;

        for (long n = 0; ; n++) {
            // Output frame n falls at input time n * sfrq / dfrq, kept exact in longs: ti is its
            // whole frame and frac the rest. For 44100 to 16000 Hz, n = 1 gives ti = 2 and frac =
            // 12100 / 16000.
            long pos = n * sfrq;
            long ti = pos / dfrq;
            double frac = (double) (pos % dfrq) / dfrq;
            // Reads until frame ti + half + 1 is buffered. ti never goes back, so frames before ti
            // - half - 1 can be dropped.
            while (!eof && bufStart + bufLen <= ti + half + 1) {
                eof = !fill(ti - half - 1);
            }
            // Ends once the output time is past the last input frame.
            if (eof && ti >= bufStart + bufLen) {
                break;
            }
            // Frames outside the buffer, before the start or past the end, count as silence.
            long first = Math.max(ti - half, bufStart);
            long last = Math.min(ti + half + 1, bufStart + bufLen - 1);
            for (int c = 0; c < nch; c++) {
                double sum = 0;
                for (long k = first; k <= last; k++) {
                    double x = Math.abs(ti - k + frac) * rho * STEPS;
                    int at = (int) x;
                    // Taps past the last zero crossing add nothing.
                    if (at >= ZEROS * STEPS) {
                        continue;
                    }
                    double w = table[at] + (table[at + 1] - table[at]) * (x - at);
                    sum += buf[c][(int) (k - bufStart)] * w;
                }
                double v = sum * gain * full;
                if (dither != 0) {
                    // The difference of two uniform values gives triangular dither of up to one
                    // output step either way.
                    v += random.nextDouble() - random.nextDouble();
                }
                long s = Math.round(v);
                // Clamped to the output range, -32768..32767 for dbps 2.
                s = Math.max((long) -full, Math.min((long) full - 1, s));
                if (dbps == 1) {
                    // 8-bit output is unsigned, centred on 128.
                    s += 128;
                }
                for (int b = 0; b < dbps; b++) {
                    // Little-endian, low byte first; the byte cast keeps the two's-complement
                    // bits.
                    frameOut[c * dbps + b] = (byte) (s >> (8 * b));
                }
            }
            out.write(frameOut);
            written++;
        }
        out.flush();
        if (!quiet) {
            System.err.println("SSRC: " + (bufStart + bufLen) + " frames at " + sfrq + " Hz -> " + written
                    + " frames at " + dfrq + " Hz, " + nch + " channel(s)");
        }
    }

    /**
     * Reads up to BLOCK more frames onto the buffer, first dropping the frames before keepFrom;
     * false at the end of the input (or of length), where a partial frame is dropped.
     */
    private boolean fill(long keepFrom) throws IOException {
        // Drop is held to 0..bufLen, so a keepFrom at or before bufStart drops nothing.
        int drop = (int) Math.max(0, Math.min(keepFrom - bufStart, bufLen));
        if (drop > 0) {
            for (int c = 0; c < nch; c++) {
                System.arraycopy(buf[c], drop, buf[c], 0, bufLen - drop);
            }
            bufStart += drop;
            bufLen -= drop;
        }
        if (bufLen + BLOCK > buf[0].length) {
            double[][] bigger = new double[nch][(bufLen + BLOCK) * 2];
            for (int c = 0; c < nch; c++) {
                System.arraycopy(buf[c], 0, bigger[c], 0, bufLen);
            }
            buf = bigger;
        }
        int frameBytes = nch * bps;
        // Only whole frames are asked for: with 2 channels of 2 bytes, 10 remaining bytes are read
        // as 8.
        byte[] bytes = new byte[(int) Math.min((long) BLOCK * frameBytes, remaining - remaining % frameBytes)];
        int got = 0;
        // A read may return less than asked, so this loops until the block is full or the stream
        // ends.
        while (got < bytes.length) {
            int n = in.read(bytes, got, bytes.length - got);
            if (n < 0) {
                break;
            }
            got += n;
        }
        remaining -= got;
        int frames = got / frameBytes;
        for (int f = 0; f < frames; f++) {
            for (int c = 0; c < nch; c++) {
                int o = f * frameBytes + c * bps;
                long s = 0;
                for (int b = 0; b < bps; b++) {
                    s |= (long) (bytes[o + b] & 0xff) << (8 * b);
                }
                double full = 1L << (8 * bps - 1);
                // Shifting the value to the top of the long and back extends its sign: for bps 3,
                // 0xFFFFFF gives -1 / 8388608.
                buf[c][bufLen + f] = bps == 1 ? (s - 128) / full : ((s << (64 - 8 * bps)) >> (64 - 8 * bps)) / full;
            }
        }
        bufLen += frames;
        // A short read means the stream ended, so the caller stops reading. An empty block, once
        // remaining is used up, also gives false.
        return frames > 0 && got == bytes.length;
    }
}
