package com.selmedor.record;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.android.providers.media.MediaProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.EnumSet;

/**
 * The device's media player (registered in robolectric.properties): plays any audio file, given by
 * path or as an open file, for its real length (ffprobe), fails on a missing one as a device does, and takes playback speeds (a
 * speed above 0 on a prepared or paused player starts it, as on a device).
 */
@Implements(MediaPlayer.class)
public class DevicePlayer extends ShadowMediaPlayer {
    /**
     * Starts at speed 1 and pitch 1; getPlaybackParams returns this until setPlaybackParams
     * replaces it.
     */
    private PlaybackParams params = new PlaybackParams().setSpeed(1f).setPitch(1f);

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        File file = new File(path);
        // A missing path or a directory fails here, before any media info is registered, as
        // setDataSource fails on a device.
        if (!file.isFile()) throw new IOException("setDataSource failed: " + path);
        // The length goes in under the same DataSource key before super.setDataSource, so the
        // shadow reports this file's real duration; 0 is the preparation delay.
        addMediaInfo(DataSource.toDataSource(path), new MediaInfo(durationMs(file), 0));
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        // The descriptor is turned back into a path so its length can be probed; if that fails,
        // pathOf returns fd.toString(), which is no file, and the next line throws.
        File file = new File(pathOf(fd));
        if (!file.isFile()) throw new IOException("setDataSource failed: " + fd);
        addMediaInfo(DataSource.toDataSource(fd, offset, length), new MediaInfo(durationMs(file), 0));
        super.setDataSource(fd, offset, length);
    }

    /** The file an open descriptor reads (Linux: /proc/self/fd/N), or its plain name if unknown. */
    private static String pathOf(FileDescriptor fd) {
        try {
            // Reads the descriptor number from FileDescriptor's private field "fd" through
            // sun.misc.Unsafe; any failure on the way falls to the catch below.
            java.lang.reflect.Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            int number = unsafe.getInt(fd, unsafe.objectFieldOffset(FileDescriptor.class.getDeclaredField("fd")));
            // On Linux /proc/self/fd/N is a link to the file opened under number N.
            return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number)).toString();
        } catch (Exception e) {
            return fd.toString();
        }
    }

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
        // Only a prepared, paused or completed player starts; speed 0, or any other state, just
        // stores the params.
        if (params.getSpeed() > 0 && EnumSet.of(State.PREPARED, State.PAUSED, State.PLAYBACK_COMPLETED).contains(getState())) {
            start();
        }
    }

    /** The length of an audio file in ms, as the media store reads it (ffprobe). */
    static int durationMs(File file) throws IOException {
        // A result of 0 is taken as "not audio", so an empty or unreadable file fails as on a
        // device.
        long ms = MediaProvider.durationMs(file);
        if (ms == 0) throw new IOException("not an audio file: " + file);
        // The cast keeps the length intact up to Integer.MAX_VALUE ms, about 596 hours.
        return (int) ms;
    }
}
