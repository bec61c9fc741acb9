/*
 * Answers media-store queries from the audio and image files under one folder, building an
 * in-memory SQLite table on each query and copying the rows into a MatrixCursor.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the device's media store (authority "media", MediaStore.Audio/Images/Files): it
 * lists the audio and image files found under one folder (and its subfolders), read anew at each
 * query, with their real length and picture size (Debian's ffprobe). Queries take the usual
 * projection, selection with ? arguments and sort order; rows are answered for
 * content://media/external/audio/media, .../images/media and .../file (each also with /<id>).
 * With no folder set, the store is empty. The start driver registers it (AppDriver.media).
 */
public class MediaProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "duration", "size",
            "date_added", "date_modified", "mime_type", "media_type", "artist", "album", "width", "height",
            "orientation", "bucket_id", "bucket_display_name"};
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_AUDIO = 2;
    private static final Map<String, long[]> PROBED = new HashMap<>();

    private volatile File folder;

    /** The folder whose files the store lists; null empties the store. */
    public void setFolder(File folder) {
        this.folder = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        int type = segments.contains("audio") ? MEDIA_TYPE_AUDIO : segments.contains("images") ? MEDIA_TYPE_IMAGE : 0;
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            StringBuilder create = new StringBuilder("CREATE TABLE files (_id INTEGER PRIMARY KEY");
            for (int i = 1; i < COLUMNS.length; i++) create.append(", ").append(COLUMNS[i]);
            db.execSQL(create.append(')').toString());
            List<File> files = new ArrayList<>();
            if (folder != null) collect(folder, files);
            files.sort((a, b) -> a.getPath().compareTo(b.getPath()));
            for (int i = 0; i < files.size(); i++) {
                ContentValues row = row(i + 1, files.get(i));
                // Files that are neither audio nor image are never listed, even for the .../file
                // URI, whereas Android's store also lists other files there.
                if (row != null && (type == 0 || row.getAsInteger("media_type") == type)) db.insert("files", null, row);
            }
            String where = selection;
            String[] args = selectionArgs;
            if (last.matches("\\d+")) {
                where = "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
                args = new String[(selectionArgs == null ? 0 : selectionArgs.length) + 1];
                args[0] = last;
                if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            Cursor c = db.query("files", projection, where, args, null, null, sortOrder);
            MatrixCursor out = new MatrixCursor(c.getColumnNames());
            while (c.moveToNext()) {
                Object[] values = new Object[c.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: values[i] = c.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: values[i] = c.getDouble(i); break;
                        case Cursor.FIELD_TYPE_NULL: values[i] = null; break;
                        default: values[i] = c.getString(i);
                    }
                }
                out.addRow(values);
            }
            c.close();
            return out;
        } finally {
            db.close();
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, out);
            else out.add(f);
        }
    }

    private static ContentValues row(long id, File f) {
        String mime = mimeType(f.getName());
        if (mime == null) return null;
        boolean audio = mime.startsWith("audio/");
        long[] probe = probe(f);
        String name = f.getName();
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("_data", f.getAbsolutePath());
        v.put("_display_name", name);
        v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put("duration", audio ? probe[0] : 0);
        v.put("size", f.length());
        v.put("date_added", f.lastModified() / 1000);
        v.put("date_modified", f.lastModified() / 1000);
        v.put("mime_type", mime);
        v.put("media_type", audio ? MEDIA_TYPE_AUDIO : MEDIA_TYPE_IMAGE);
        v.put("artist", "<unknown>");
        v.put("album", f.getParentFile().getName());
        v.put("width", probe[1]);
        v.put("height", probe[2]);
        // Always 0, whereas Android reads an image's orientation from its metadata.
        v.put("orientation", 0);
        v.put("bucket_id", f.getParentFile().getAbsolutePath().hashCode());
        v.put("bucket_display_name", f.getParentFile().getName());
        return v;
    }

    /** The MIME type of an audio or image file name, or null for any other file. */
    public static String mimeType(String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/x-wav";
            case "m4a": case "mp4": return "audio/mp4";
            case "aac": return "audio/aac";
            case "amr": return "audio/amr";
            case "ogg": return "audio/ogg";
            case "flac": return "audio/flac";
            case "pcm": return null;
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "webp": return "image/webp";
            case "gif": return "image/gif";
            case "bmp": return "image/bmp";
            default: return null;
        }
    }

    /** A media file's length in milliseconds (0 when unknown), read with ffprobe. */
    public static long durationMs(File f) {
        return probe(f)[0];
    }

    /** {length ms, width, height} of a media file, read with ffprobe (zeros when unknown). */
    private static synchronized long[] probe(File f) {
        String key = f.getAbsolutePath() + ":" + f.lastModified() + ":" + f.length();
        long[] known = PROBED.get(key);
        if (known != null) return known;
        long[] out = new long[3];
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=width,height",
                    "-of", "default=nw=1", f.getAbsolutePath()).redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    String[] kv = line.split("=", 2);
                    if (kv.length < 2) continue;
                    try {
                        if (kv[0].equals("duration")) out[0] = Math.round(Double.parseDouble(kv[1]) * 1000);
                        else if (kv[0].equals("width") && out[1] == 0) out[1] = Long.parseLong(kv[1]);
                        else if (kv[0].equals("height") && out[2] == 0) out[2] = Long.parseLong(kv[1]);
                    } catch (NumberFormatException ignored) {
                        // "N/A" for a still image's duration
                    }
                }
            }
            p.waitFor();
        } catch (Exception e) {
            return out;
        }
        PROBED.put(key, out);
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, unlike Android's MediaProvider, which returns a MIME type for its
        // URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores nothing and returns null, unlike Android, which returns the new row's URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Changes nothing and reports 0 rows, unlike Android's provider.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
