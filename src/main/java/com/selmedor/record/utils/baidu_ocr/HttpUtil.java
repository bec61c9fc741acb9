package com.selmedor.record.utils.baidu_ocr;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls Baidu's REST APIs: a form POST with the access token as a query parameter.
 */
public class HttpUtil {

    /**
     * Posts params (an url-encoded form, e.g. "image=...") to url?access_token=accessToken and
     * returns the answer's body (JSON; an API error comes as error_code and error_msg).
     */
    public static String post(String url, String accessToken, String params) throws Exception {
        // The token is appended as given, not url-encoded; params must come already url-encoded.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?access_token=" + accessToken).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(params.getBytes(StandardCharsets.UTF_8));
        }
        // A status of 400 or above makes getInputStream throw, so an HTTP error reaches the caller
        // as an exception, not as a body.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs after the read, whether it failed or not.
            connection.disconnect();
        }
    }
}
