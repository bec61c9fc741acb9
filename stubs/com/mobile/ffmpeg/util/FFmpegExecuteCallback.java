package com.mobile.ffmpeg.util;

/**
 * Stand-in for the FFmpeg wrapper's callback (com.mobile.ffmpeg.util.FFmpegExecuteCallback):
 * FFmpegAsyncUtils calls onFFmpegStart on the caller's thread, the others on the main thread.
 */
public interface FFmpegExecuteCallback {
    void onFFmpegStart();

    void onFFmpegSucceed(String message);

    void onFFmpegFailed(String message);

    void onFFmpegProgress(Integer progress);

    void onFFmpegCancel();
}
