package com.selmedor.record.utils;

/**
 * FFmpeg command lines (arguments without the program name) for FFmpegAsyncUtils.
 */
public class FFmpegUtil {

    /**
     * Mixes a voice track with background music, the music looped for as long as the voice lasts,
     * into a 16 kHz mono WAV file.
     */
    public static String[] mixAudio(String voicePath, String musicPath, String outPath) {
        // -y overwrites outPath; -stream_loop -1 loops only the music input; duration=first ends
        // the output with the voice.
        return new String[]{"-y", "-i", voicePath, "-stream_loop", "-1", "-i", musicPath,
                "-filter_complex", "amix=inputs=2:duration=first:dropout_transition=0",
                "-ar", "16000", "-ac", "1", outPath};
    }
}
