package com.selmedor.record.utils.baidu_ocr;

import android.util.Base64;

/**
 * Base64 for the images sent to Baidu's OCR.
 */
public class Base64Util {

    /** The bytes as Base64 text on one line. */
    public static String encode(byte[] data) {
        // NO_WRAP leaves out the line breaks that otherwise come every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
