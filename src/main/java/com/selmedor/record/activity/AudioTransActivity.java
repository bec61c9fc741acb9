/*
 * One recognizer, made in onCreate, serves both sides. speaking records which side started it, and
 * heard gathers its final results. listen starts the recognizer in the speaking side's language,
 * and onEvent turns partial results into the text box and audio data into the wave's volume. On
 * exit, onEvent translates the utterance from the speaking side's language into the other's on a
 * worker thread. Each translated turn is added to the adapter, and save joins the adapter's turns
 * into the document's texts.
 */
package com.selmedor.record.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;
import com.gz.baselibrary.utls.Tt;
import com.selmedor.record.R;
import com.selmedor.record.adapter.AudioTransAdapter;
import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.AudioTransBean;
import com.selmedor.record.databinding.ActivityAudioTransBinding;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.entity.TranslateBean;
import com.selmedor.record.translate.TransApi;
import com.selmedor.record.window.LanguageDialog;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Speech translation between two languages: a speak button for each side; while one side speaks
 * the words show as they are recognized, over the listening wave, and when it is done the
 * utterance and its translation into the other side's language join the conversation. Save keeps
 * the conversation as a text document (type 0: des what was said, destranslate the translations).
 */
public class AudioTransActivity extends AppCompatActivity implements EventListener {
    private static final int NONE = 0, FROM = 1, TO = 2;

    private ActivityAudioTransBinding binding;
    private final AudioTransAdapter adapter = new AudioTransAdapter();
    private EventManager asr;
    /**
     * The sides start with the first two entries of the language list, and the dialogs replace
     * them.
     */
    private TranslateBean from = TranslateBean.languages(false).get(0);
    private TranslateBean to = TranslateBean.languages(false).get(1);
    /** The side speaking now, NONE when not listening. */
    private int speaking = NONE;
    /** The final results of this utterance so far. */
    private String heard = "";
    private DocumentEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_trans);
        binding.rvItem.setLayoutManager(new LinearLayoutManager(this));
        binding.rvItem.setAdapter(adapter);
        showLanguages();
        asr = EventManagerFactory.create(this, "asr");
        asr.registerListener(this);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.tvSave.setOnClickListener(v -> save());
        binding.tvFrom.setOnClickListener(v -> new LanguageDialog(this, R.style.customer_service_dialog, TranslateBean.languages(false), bean -> {
            from = bean;
            showLanguages();
        }).show());
        binding.tvTo.setOnClickListener(v -> new LanguageDialog(this, R.style.customer_service_dialog, TranslateBean.languages(false), bean -> {
            to = bean;
            showLanguages();
        }).show());
        binding.llFrom.setOnClickListener(v -> listen(FROM));
        binding.llTo.setOnClickListener(v -> listen(TO));
        // Stopping ends the utterance; the recognizer then sends its exit event, which does the
        // translation.
        binding.llFromDone.setOnClickListener(v -> asr.send(SpeechConstant.ASR_STOP, null, null, 0, 0));
        binding.llToDone.setOnClickListener(v -> asr.send(SpeechConstant.ASR_STOP, null, null, 0, 0));
    }

    private void showLanguages() {
        binding.tvFromTitle.setText(from.getName());
        binding.tvFrom.setText(from.getName());
        binding.tvToTitle.setText(to.getName());
        binding.tvTo.setText(to.getName());
    }

    /** Starts recognizing the microphone in the language of that side. */
    private void listen(int side) {
        // speaking is set before the start so that onEvent does not drop the events of this run.
        speaking = side;
        heard = "";
        binding.etInfo.setText("");
        showListening(true);
        JSONObject params = new JSONObject();
        try {
            // Asks for the audio data, which the ASR_AUDIO case turns into the wave's volume.
            params.put("accept-audio-data", true);
            // long speech: it goes on over pauses until done is tapped
            params.put("vad.endpoint-timeout", 0);
            // The pid follows the language code of the speaking side: one value for "en", another
            // for any other code.
            params.put("pid", "en".equals((side == FROM ? from : to).getCode()) ? 1737 : 15373);
        } catch (JSONException e) {
            // Putting fixed keys and values is not expected to fail, so a failure is thrown as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
        asr.send(SpeechConstant.ASR_START, params.toString(), null, 0, 0);
    }

    private void showListening(boolean listening) {
        binding.llWavesfv.setVisibility(listening ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the language row's space while the wave is shown.
        binding.clFromAndTo.setVisibility(listening ? View.INVISIBLE : View.VISIBLE);
        // Only the done button of the speaking side shows, so speaking must be set before this
        // call.
        binding.llFromDone.setVisibility(listening && speaking == FROM ? View.VISIBLE : View.GONE);
        binding.llToDone.setVisibility(listening && speaking == TO ? View.VISIBLE : View.GONE);
        // The wave starts from silence each time.
        binding.wavesfv.setVolume(0);
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Events after a cancel by back, or before any listen, are dropped, so a cancelled
        // utterance is never translated.
        if (speaking == NONE) {
            return;
        }
        switch (name) {
            case SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL:
                try {
                    JSONObject result = new JSONObject(params);
                    String best = result.optString("best_result");
                    // Example: with heard "good ", a partial "mor" shows "good mor", and a final
                    // "morning" makes heard "good morning". Other result types change nothing.
                    if ("final_result".equals(result.optString("result_type"))) {
                        heard += best;
                        binding.etInfo.setText(heard);
                    } else if ("partial_result".equals(result.optString("result_type"))) {
                        binding.etInfo.setText(heard + best);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_AUDIO:
                binding.wavesfv.setVolume(level(data, offset, length));
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_EXIT:
                String text = heard.trim();
                // The sides are read before speaking is reset, since the reset loses which side
                // spoke.
                TranslateBean source = speaking == FROM ? from : to;
                TranslateBean target = speaking == FROM ? to : from;
                speaking = NONE;
                showListening(false);
                // An utterance with no final text, or only spaces, is not translated.
                if (!text.isEmpty()) {
                    translate(text, source.getCode(), target.getCode());
                }
                break;
        }
    }

    /** The loudness of 16-bit PCM, 0 to 100 (RMS against full scale). */
    private static int level(byte[] data, int offset, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            // Samples are little-endian: the low byte is masked to 0..255 and the high byte keeps
            // its sign, so bytes 0x00 0x80 give -32768.
            int sample = (short) ((data[offset + 2 * i] & 0xff) | (data[offset + 2 * i + 1] << 8));
            sum += (long) sample * sample;
        }
        // Example: an RMS of 4096 gives 4096 × 100 / 32768 × 4 = 50. An empty buffer gives 0, and
        // an odd last byte is ignored.
        return samples == 0 ? 0 : (int) (Math.sqrt((double) sum / samples) * 100 / 32768 * 4);
    }

    /** Asks the translate API off the main thread and adds the turn to the conversation. */
    private void translate(String text, String fromCode, String toCode) {
        new Thread(() -> {
            String result = new TransApi(Cons.baiduTransAPPKEY, Cons.baiduTransSECRET).getTransResult(text, fromCode, toCode);
            runOnUiThread(() -> {
                // The result can arrive after the screen is closed, and it is then dropped.
                if (isDestroyed()) {
                    return;
                }
                if (result == null) {
                    Tt.show(this, "翻译失败，请检查网络");
                } else {
                    adapter.addData(new AudioTransBean(text, result));
                    // Scrolls to the new turn at the end of the list.
                    binding.rvItem.scrollToPosition(adapter.getItemCount() - 1);
                }
            });
        }).start();
    }

    /**
     * Stores the conversation as a text document, the first time under a new name, then updating
     * it; the texts are also written to the document's file.
     */
    private void save() {
        if (adapter.getData().isEmpty()) {
            Tt.show(this, "没有可保存的内容");
            return;
        }
        StringBuilder des = new StringBuilder(), translations = new StringBuilder();
        for (AudioTransBean item : adapter.getData()) {
            // Each text gets one line per turn, so line n of the translations belongs to line n of
            // what was said.
            des.append(des.length() > 0 ? "\n" : "").append(item.getText());
            translations.append(translations.length() > 0 ? "\n" : "").append(item.getTranslation());
        }
        entity = TranslateActivity.storeText(this, entity, "语音翻译" + System.currentTimeMillis(),
                des.toString(), translations.toString());
        Tt.show(this, "保存成功");
    }

    /** Back while listening stops listening and drops what was heard. */
    @Override
    public void onBackPressed() {
        if (speaking != NONE) {
            // speaking is cleared before the cancel so that any event still coming from the
            // recognizer is ignored.
            speaking = NONE;
            asr.send(SpeechConstant.ASR_CANCEL, "{}", null, 0, 0);
            showListening(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer lives as long as the screen; cancelling and unregistering stops any run
        // and its callbacks.
        asr.send(SpeechConstant.ASR_CANCEL, "{}", null, 0, 0);
        asr.unregisterListener(this);
    }
}
