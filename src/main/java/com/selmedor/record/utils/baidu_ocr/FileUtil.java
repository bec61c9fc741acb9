/*
 * Loads a whole file into memory in 8 KB reads. The stream closes even on failure, and IOException
 * reaches the caller.
 */
package com.selmedor.record.utils.baidu_ocr;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the image files sent to Baidu's OCR.
 */
public class FileUtil {

    /** The whole file's bytes. */
    public static byte[] readFileByBytes(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // A read of -1 marks the end of the file.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }
}
