/*
 * Compares two WAV recordings with the musicg library, given either as file paths or as input
 * streams. Each method decodes both inputs into Wave objects, asks the first for its fingerprint
 * similarity to the second, and returns one figure from the result. No state is kept, so every
 * call parses both inputs again.
 */
package com.selmedor.record.utils;

import com.musicg.fingerprint.FingerprintSimilarity;
import com.musicg.wave.Wave;

import java.io.InputStream;

public class MusicSimilarityUtil {


    /**
     * 根据2个文件的路径来评估音乐文件的相似度（针对wav格式的）
     *
     * @param song_path_1 音频文件路径   *.wav
     * @param song_path_2 音频文件路径   *.wav
     * @return float 相似度
     */
    public static float getSimByCompareFile(String song_path_1, String song_path_2) {
        Wave wave_1 = new Wave(song_path_1);
        Wave wave_2 = new Wave(song_path_2);
        FingerprintSimilarity fs = wave_1.getFingerprintSimilarity(wave_2);
        return fs.getSimilarity();
    }

    /**
     * 根据2个文件的导入流来评估音乐文件的相似度（针对wav格式的）
     */
    public static float getSimByCompareFile(InputStream in_1, InputStream in_2) {
        Wave wave_1 = new Wave(in_1);
        Wave wave_2 = new Wave(in_2);
        FingerprintSimilarity fs = wave_1.getFingerprintSimilarity(wave_2);
        return fs.getSimilarity();
    }

    /**
     * Runs the same comparison as getSimByCompareFile but returns the score field of the
     * FingerprintSimilarity instead of its similarity.
     */
    public static float getScoreByCompareFile(String song_path_1, String song_path_2) {
        Wave wave_1 = new Wave(song_path_1);
        Wave wave_2 = new Wave(song_path_2);
        FingerprintSimilarity fs = wave_1.getFingerprintSimilarity(wave_2);
        return fs.getScore();
    }

    public static float getScoreByCompareFile(InputStream in_1, InputStream in_2) {
        Wave wave_1 = new Wave(in_1);
        Wave wave_2 = new Wave(in_2);
        FingerprintSimilarity fs = wave_1.getFingerprintSimilarity(wave_2);
        return fs.getScore();
    }
}
