package com.selmedor.record.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Files of the app: the storage root and its folders (SbRecord/ the saved WAV files, SbPCM/ and
 * SbRecordPcm/ the PCM parts and merged PCM files), and helpers for files and folders.
 */
public class U {
    /** The app's folder on the external storage, ending in "/". */
    public static final String DATA_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/录音转文字/";

    /** Whether the external storage is mounted and writable. */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Creates the storage root and its folders; true when all of them exist. */
    public static boolean createDirectory() {
        boolean ok = true;
        // The empty entry makes the root itself first.
        for (String dir : new String[]{"", "SbRecord/", "SbPCM/", "SbRecordPcm/"}) {
            File file = new File(DATA_DIRECTORY + dir);
            // &= goes on after a failure, so every folder is tried; the result is false if any one
            // is missing.
            ok &= file.isDirectory() || file.mkdirs();
        }
        return ok;
    }

    public static boolean existsFile(String path) {
        // A folder at path counts as missing.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Deletes one file; false when it is no file or cannot be deleted. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Deletes a folder of the storage root (e.g. "SbPCM/") with everything in it. */
    public static boolean deleteDirs(String dir) {
        // Only the folder's own deletion decides the result; a child left behind makes that fail.
        return deleteAll(new File(DATA_DIRECTORY + dir));
    }

    private static boolean deleteAll(File file) {
        // listFiles is null for a plain file or an unreadable folder, so a file is just deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        return file.delete();
    }

    /** Moves a file to a new path (its folder is created); false when it could not. */
    public static boolean renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return false;
        }
        File from = new File(oldPath);
        File to = new File(newPath);
        if (!from.isFile()) {
            return false;
        }
        // Moving a file onto itself counts as done.
        if (from.getAbsolutePath().equals(to.getAbsolutePath())) {
            return true;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            // A failed mkdirs is not checked here; renameTo then fails and gives false.
            parent.mkdirs();
        }
        return from.renameTo(to);
    }

    /** The file's name without folder and extension: ".../SbRecord/会议.wav" gives "会议". */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: ".nomedia" stays ".nomedia", while
        // "a.b.wav" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The file's size in kB (rounded down); 0 for a missing file. */
    public static long sizeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        // length() is 0 for a missing file, so no check is needed; 1500 bytes give 1.
        return new File(path).length() / 1024;
    }

    /**
     * Writes the PCM parts one after another into target (replacing it).
     *
     * @return 1 done, 0 a read or write failed, 2 no target path or its folder cannot be made,
     * 3 no parts or a part is missing
     */
    public static int mergeAllPcmFiles(File target, List<File> parts) {
        if (target == null || TextUtils.isEmpty(target.getPath())) {
            return 2;
        }
        // getAbsoluteFile gives a bare name such as "out.pcm" a parent folder.
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent == null || (!parent.isDirectory() && !parent.mkdirs())) {
            return 2;
        }
        if (parts == null || parts.isEmpty()) {
            return 3;
        }
        // Every part is checked before target is opened, so a missing part leaves an existing
        // target untouched.
        for (File part : parts) {
            if (part == null || !part.isFile()) {
                return 3;
            }
        }
        // Opening truncates target; a failure midway leaves it partly written.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            // No header is written: the result is raw PCM, its length the sum of the parts.
            byte[] buffer = new byte[8192];
            for (File part : parts) {
                try (InputStream in = new BufferedInputStream(new FileInputStream(part))) {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        return 1;
    }
}
