/*
 * Runs the photo-to-speech path as separate steps against the live OCR service, so these tests
 * need network access. A PNG of printed lines is drawn, a token is fetched with the app's key and
 * secret, and the image is posted as a url-encoded base64 form field. The JSON answer is parsed
 * into OcrResultBean. The joined words go to PictureToAudioActivity as the "ocr" extra, where
 * synthesis is started and checked by the size of its output file.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gz.baselibrary.utls.PreferencesRepository;
import com.selmedor.record.activity.PictureToAudioActivity;
import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.OcrResultBean;
import com.selmedor.record.utils.baidu_ocr.Base64Util;
import com.selmedor.record.utils.baidu_ocr.FileUtil;
import com.selmedor.record.utils.baidu_ocr.HttpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Issue K: photo to text to speech. The calls HomeFragment_new makes after the pick (the token URL,
 * then HttpUtil.post to accurate_basic, parsed into OcrResultBean), and PictureToAudioActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {
    private static final String OCR = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic";
    private final AppDriver driver = new AppDriver();

    /** A photo of printed lines: black text on white, as a PNG. */
    private File photo(String... lines) throws Exception {
        // The height is 80 px plus 90 per line, so two lines make 900x260; the baselines sit at
        // 100 + 90*i, giving 100 and 190.
        Bitmap bitmap = Bitmap.createBitmap(900, 80 + 90 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(56);
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 40, 100 + 90 * i, paint);
        File png = new File(driver.app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** HomeFragment_new's token request: GET of the token URL with the app's OCR key and secret. */
    private static String token() throws Exception {
        URL url = new URL("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id="
                + Cons.baiduOcrAPPKEY + "&client_secret=" + Cons.baiduOcrSECRET);
        // With the "\\A" delimiter, next() returns the whole response body as a single token.
        try (Scanner in = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
            // Only access_token is read; an answer without it makes getString throw, and the test
            // fails.
            return new JSONObject(in.next()).getString("access_token");
        }
    }

    /** HomeFragment_new's OCR request: the image as an url-encoded base64 form field. */
    private static String ocr(File image, String token) throws Exception {
        // URLEncoder escapes the '+', '/' and '=' of the base64 text so they reach the service
        // unchanged inside the form field.
        String param = "image=" + URLEncoder.encode(Base64Util.encode(FileUtil.readFileByBytes(image.getPath())), "UTF-8");
        return HttpUtil.post(OCR, token, param);
    }

    @Test
    public void photoTextComesBackAndIsReadyToSpeak() throws Exception {
        OcrResultBean result = new Gson().fromJson(ocr(photo("HELLO WORLD", "GOOD MORNING"), token()), OcrResultBean.class);
        StringBuilder text = new StringBuilder();
        // Each recognized line gets a trailing newline, so two lines give "HELLO WORLD\nGOOD
        // MORNING\n", the exact text etInfo must show.
        for (OcrResultBean.WordsResult words : result.getWordsResult()) text.append(words.getWords()).append("\n");
        assertEquals("HELLO WORLD\nGOOD MORNING\n", text.toString());

        // what HomeFragment_new opens with it
        PreferencesRepository.getDefaultInstance().setString(Cons.PREFERENCE_LOGIN_DATA, "{\"id\":\"1\",\"account\":\"a\",\"vip\":true}");
        driver.start(new Intent(driver.app, PictureToAudioActivity.class).putExtra("ocr", text.toString()).putExtra("title", "图片转语音"));
        assertEquals("图片转语音", ((TextView) driver.find("tvTitle")).getText().toString());
        assertEquals(text.toString(), ((TextView) driver.find("etInfo")).getText().toString());
        TextView button = (TextView) driver.find("butSynthesis");
        driver.tap("butSynthesis");
        assertEquals("试听中，点击取消", button.getText().toString());
        // While synthesizing, the button reads 试听中，点击取消; the poll waits up to 400 times 50 ms,
        // about 20 s, for it to read 开始合成 again.
        for (int i = 0; i < 400 && !button.getText().toString().equals("开始合成"); i++) driver.waitMs(50);
        // More than 16000 bytes in outfile.pcm shows that synthesized audio was written.
        assertTrue(new File(driver.current().getExternalCacheDir(), "outfile.pcm").length() > 16000);
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        String answer = ocr(photo("HELLO"), "24.not-issued");
        // A token that was never issued must be answered with error_code 110, and the parsed bean
        // then has a null words list, not an empty one.
        assertEquals(110, new Gson().fromJson(answer, JsonObject.class).get("error_code").getAsInt());
        assertNull(new Gson().fromJson(answer, OcrResultBean.class).getWordsResult());
    }
}
