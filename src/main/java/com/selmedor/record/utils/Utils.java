/*
 * Reads the device's audio entries from the media store into AudioBean lists, turns a Uri into a
 * filesystem path, and copies or deletes files by path. All four methods are static and share no
 * state, so they can be called in any order.
 */
package com.selmedor.record.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.selmedor.record.bean.AudioBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The device's audio files (media store) and small file helpers.
 */
public class Utils {

    /** Every audio file the media store lists, newest first; time is when it was added, duration "mm:ss". */
    public static List<AudioBean> getAudioList(Context context) {
        List<AudioBean> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_ADDED};
        // The query has no selection, so every row is returned, and the media store sorts it by
        // DATE_ADDED descending.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list rather than an exception.
        if (cursor == null) {
            return list;
        }
        // One formatter is built here and reused for every row.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        while (cursor.moveToNext()) {
            long durationMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
            // Integer division drops the milliseconds, and minutes are not capped at 59: for
            // example, 3,725,900 ms becomes 3725 s and then "62:05".
            long seconds = durationMs / 1000;
            // DATE_ADDED is stored in seconds since the epoch, hence the multiplication by 1000
            // before building the Date.
            list.add(new AudioBean(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)),
                    timeFormat.format(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)) * 1000)),
                    String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))));
        }
        cursor.close();
        return list;
    }

    /** The file path behind a file:// or content:// Uri (null if the provider has none). */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme is asked for its DATA column; a null cursor or an empty result leaves
        // the path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /** Copies a file; returns whether it worked. */
    public static boolean copyFile(String srcPath, String dstPath) {
        // The output file is created or truncated, and both streams close even when a read or
        // write throws.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dstPath)) {
            byte[] buffer = new byte[8192];
            int n;
            // A read of -1 (end of file) ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Any IOException, including a missing source file, gives false instead of
            // propagating.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false both when nothing exists at the path and when deletion fails; it returns true
     * only if the file existed and was removed.
     */
    public static boolean delFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
