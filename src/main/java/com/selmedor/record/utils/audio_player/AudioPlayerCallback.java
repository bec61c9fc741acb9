package com.selmedor.record.utils.audio_player;

/**
 * What AudioPlayer reports. The calls come from the player's own thread, not the main thread.
 */
public interface AudioPlayerCallback {
    /**
     * playStart, playResume, playPause and playStop run on the thread calling AudioPlayer;
     * dbResult and playOver run on the player's thread.
     */
    void playStart();

    /** The loudness of the chunk just played, in dB. */
    void dbResult(int db);

    void playResume();

    void playStop();

    void playPause();

    /** Everything sent has been played and no more will come. */
    void playOver();
}
