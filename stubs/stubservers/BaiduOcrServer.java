// Stand-in for Baidu's OAuth and OCR servers (https://aip.baidubce.com: /oauth/2.0/token and
// /rest/2.0/ocr/v1/accurate_basic): issues access tokens for the app's OCR key and secret, and
// reads the posted image with Debian's tesseract (chi_sim+eng), answering in the API's JSON.
package stubservers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selmedor.record.base.Cons;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

/**
 * HTTPS on 127.0.0.1:443 with the JVM's default SSL context: its key store and trust store are
 * src/build/stand-ins.p12 (-Djavax.net.ssl.keyStore/trustStore, set by start.sh and surefire),
 * which holds the stand-in's own certificate for aip.baidubce.com.
 * The token endpoint takes client_id and client_secret (query or form) and answers access_token
 * and expires_in, or HTTP 401 with error and error_description.
 * accurate_basic takes access_token (query) and the form field image (base64) and answers
 * words_result:[{words}] (one per line of text) and words_result_num, or error_code/error_msg.
 */
public class BaiduOcrServer {

    /** Tokens issued so far. */
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    static void start() throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        server.createContext("/oauth/2.0/token", exchange -> {
            JsonObject answer = token(params(exchange));
            answer(exchange, answer.has("error") ? 401 : 200, answer);
        });
        server.createContext("/rest/2.0/ocr/v1/accurate_basic", exchange -> answer(exchange, 200, ocr(params(exchange))));
        StubServers.serve(server, "baidu-ocr-server");
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        TranslateServer.readParams(exchange.getRequestURI().getRawQuery(), params);
        TranslateServer.readParams(new String(TranslateServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        return params;
    }

    private static JsonObject token(Map<String, String> params) {
        if (!Cons.baiduOcrAPPKEY.equals(params.get("client_id"))) {
            return oauthError("unknown client id");
        }
        if (!Cons.baiduOcrSECRET.equals(params.get("client_secret"))) {
            return oauthError("Client authentication failed");
        }
        String token = "24." + UUID.randomUUID().toString().replace("-", "") + ".2592000";
        // Tokens are held only in memory until the process ends and are never expired here, though
        // expires_in is sent; Baidu's tokens lapse after that many seconds.
        TOKENS.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 2592000);
        return answer;
    }

    private static JsonObject ocr(Map<String, String> params) {
        if (!TOKENS.contains(params.get("access_token"))) {
            return ocrError(110, "Access token invalid or no longer valid");
        }
        String image = params.get("image");
        if (image == null || image.isEmpty()) {
            return ocrError(216101, "not enough param");
        }
        String text;
        try {
            text = tesseract(Base64.getMimeDecoder().decode(image));
        } catch (IllegalArgumentException | IOException e) {
            return ocrError(216201, "image format error");
        }
        JsonArray lines = new JsonArray();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                JsonObject words = new JsonObject();
                words.addProperty("words", line.trim());
                lines.add(words);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", System.nanoTime());
        answer.add("words_result", lines);
        answer.addProperty("words_result_num", lines.size());
        return answer;
    }

    /** The text tesseract reads in the image, one line of text a line. */
    private static String tesseract(byte[] image) throws IOException {
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(TranslateServer.readAll(process.getInputStream()), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("tesseract cannot read the image");
            }
            return text;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            file.delete();
        }
    }

    private static JsonObject oauthError(String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", "invalid_client");
        answer.addProperty("error_description", description);
        return answer;
    }

    private static JsonObject ocrError(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", code);
        answer.addProperty("error_msg", message);
        return answer;
    }

    private static void answer(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
