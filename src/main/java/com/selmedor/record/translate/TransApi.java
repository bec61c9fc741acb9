/*
 * Sends one text to the translate service as a form POST, signed from the app id and key, and
 * joins the translated lines of its JSON answer. getTransResult makes a salt and a sign, encodes
 * the form body, posts it with 10-second connect and read timeouts, then reads the whole body and
 * takes the dst of each trans_result entry. An instance holds only its two final credentials, and
 * each call opens its own connection.
 */
package com.selmedor.record.translate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The Baidu translate API (general text translation): a signed request for one text, answered
 * with its translation. Call it off the main thread.
 */
public class TransApi {
    private static final String TRANS_API_HOST = "http://api.fanyi.baidu.com/api/trans/vip/translate";

    private final String appid;
    private final String securityKey;

    public TransApi(String appid, String securityKey) {
        this.appid = appid;
        this.securityKey = securityKey;
    }

    /**
     * Translates query from one language to another ("auto", "zh", "en", ...). Returns the
     * translated text (one line for each line of the query), or null when the request fails or
     * the service answers an error.
     */
    public String getTransResult(String query, String from, String to) {
        // The same salt string goes into both the sign and the body; the service checks one
        // against the other, so they must come from this one value.
        String salt = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of appid, the raw (not encoded) query, salt and key joined in that
        // order: appid "A", query "hi", salt "1" and key "K" hash the text "Ahi1K". Only the sign
        // is sent, never the key.
        String sign = md5(appid + query + salt + securityKey);
        // Salt is all digits and sign is hex, so only the other values need form encoding.
        String body = "q=" + encode(query) + "&from=" + encode(from) + "&to=" + encode(to)
                + "&appid=" + encode(appid) + "&salt=" + salt + "&sign=" + sign;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(TRANS_API_HOST).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 returns null before the body is read, so an error page is
            // never parsed as JSON.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            String json;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, len);
                }
                // The bytes are gathered first and decoded once, so a multi-byte UTF-8 character
                // split across two reads still decodes whole.
                json = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            JsonObject result = JsonParser.parseString(json).getAsJsonObject();
            // An error answer has no trans_result member; Gson then gives null here, and the
            // method returns null.
            JsonArray lines = result.getAsJsonArray("trans_result");
            if (lines == null) {
                return null;
            }
            StringBuilder text = new StringBuilder();
            // Entries are joined with '\n' and no trailing newline: the entries "Hello" and
            // "World" give "Hello\nWorld".
            for (JsonElement line : lines) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line.getAsJsonObject().get("dst").getAsString());
            }
            return text.toString();
        } catch (Exception e) {
            // Network errors, timeouts, malformed JSON and an entry without dst all end here, so
            // callers only have to check for null.
            e.printStackTrace();
            return null;
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The MD5 of the text's UTF-8 bytes, in lower-case hex (the request's sign). */
    private static String md5(String text) {
        try {
            // The digest has 16 bytes, giving 32 hex digits; b & 0xff stops a negative byte from
            // being sign-extended (-1 prints "ff"), and %02x pads, so 0x0a prints "0a".
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
