package com.selmedor.record.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MemoryUtils {
    /**
     * 创建文件夹
     */
    public static boolean createDirectory(String path) {
        boolean jdug = true;
        // A second try is made only after the first fails, and then its result is returned; an
        // already existing or first-time created folder yields true.
        if (!FileUtil.makeDir(path)) {
            jdug = FileUtil.makeDir(path);
        }
        return jdug;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Only regular files are removed; a directory or missing path returns false.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 拼接 Pcm 文件
     *
     * @param filePath1 被追加文件的路径
     * @param filePath2 追加文件的路径
     * @return 1 成功，0 失败，2 路径为空，3 追加文件不存在
     */
    public static int mergePcmFiles(String filePath1, String filePath2) {
        // Return codes: 2 for an empty path, 3 when the second file is missing, 0 on any copy
        // error, 1 on success.
        if (TextUtils.isEmpty(filePath1) || TextUtils.isEmpty(filePath2)) {
            return 2;
        }
        if (!new File(filePath2).exists()) {
            return 3;
        }
        FileOutputStream fileOutputStream = null;// 文件追加的方式
        BufferedOutputStream outStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            // Opened in append mode, so the second file's bytes go after the first file's; a
            // missing first file is created.
            fileOutputStream = new FileOutputStream(new File(filePath1), true);
            outStream = new BufferedOutputStream(fileOutputStream);
            bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(filePath2)));
            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at end, so the loop stops on that; the bytes are copied as they are
            // with no header handling.
            while ((len = bufferedInputStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, len);
            }
            // The last buffered bytes are written here, so a failed write still returns 0.
            outStream.flush();
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * 数据分区可用空间是否不少于10M
     */
    private boolean isEnoughMem() {
        File sdcardDir = Environment.getDataDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize(); // block的size
        long availCount = sf.getAvailableBlocks(); // 可使用的block
        // Both values are long, so a large partition cannot overflow; e.g. 4096-byte blocks times
        // 2560 free gives exactly 10 MiB.
        long availSize = availCount * blockSize;
        return availSize >= 10 * 1024 * 1024;
    }
}
