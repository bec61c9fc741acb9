/*
 * Loads the script named by the extra and prepares a MediaPlayer on its file. The tick runnable
 * keeps the seek bar and time labels in step, reposting itself every 200 ms while the audio plays.
 * Text recognition feeds the file through InFileStream to a recognizer created for each run. Its
 * partial events rebuild the text box from recognized plus the latest partial, and its exit event
 * closes the stream and clears asr so another run can start.
 */
package com.selmedor.record.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.base.BaseActivity;
import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.databinding.ActivityAudioToWordBinding;
import com.selmedor.record.db.DataHelper;
import com.selmedor.record.inputstream.InFileStream;
import com.selmedor.record.utils.toast_utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Locale;

/**
 * A saved script (extra "id", the script's id): its title and text, its audio played and paused
 * with the position and times, the text copied. ivStartZwz turns the audio into text with the
 * speech recognizer (VIP members; others see the VIP reminder); btnSave keeps the text with the
 * script.
 */
public class AudioShowActivity extends BaseActivity<ActivityAudioToWordBinding> implements EventListener {
    private ScriptBean script;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler();
    /**
     * Non-null only while a recognition runs; toText ignores taps during that time.
     */
    private EventManager asr;
    /** The final results of the recognition so far. */
    private String recognized = "";

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showPosition();
            if (mediaPlayer.isPlaying()) {
                // The tick stops rescheduling once playback pauses or completes, and a play tap
                // posts it again.
                handler.postDelayed(this, 200);
            }
        }
    };

    @Override
    protected void initView() {
        // A missing extra reads as id 0.
        script = DataHelper.Companion.getScriptData(this, getIntent().getLongExtra("id", 0));
        viewBinding.tvTitle.setText(script.getTitle());
        viewBinding.etInfo.setText(script.getContent());
        try {
            mediaPlayer.setDataSource(script.getPath());
            mediaPlayer.prepare();
        } catch (IOException e) {
            ToastUtils.show("音频文件无法播放");
        }
        // The seek bar works in milliseconds, the same unit as the player's positions, so its
        // progress can be passed straight to seekTo.
        viewBinding.sbPosition.setMax(mediaPlayer.getDuration());
        viewBinding.tvEndTime.setText(time(mediaPlayer.getDuration()));
        viewBinding.tvEndTime0.setText(time(mediaPlayer.getDuration()));
        mediaPlayer.setOnCompletionListener(mp -> {
            // On completion the icon goes back to the not-playing image and the position is shown
            // once more, since the tick has stopped.
            viewBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
            showPosition();
        });
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.ivPlay.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                viewBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
            } else {
                mediaPlayer.start();
                viewBinding.ivPlay.setImageResource(R.mipmap.icon_playing);
                handler.post(tick);
            }
        });
        viewBinding.sbPosition.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // showPosition also changes the progress, which calls back here with fromUser
                // false. Only user drags seek, so the player is not sent back to where it already
                // is.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    showPosition();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        viewBinding.tvCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", viewBinding.etInfo.getText().toString()));
            ToastUtils.show("已复制");
        });
        viewBinding.ivStartZwz.setOnClickListener(v -> toText());
        viewBinding.remindVip.tvOpenVip.setOnClickListener(v -> {
            if (RecordApplication.getInstance().isLogin()) {
                VipActivity.start(this);
            } else {
                WXLoginActivity.startActiviy(this);
            }
        });
        viewBinding.btnSave.setOnClickListener(v -> {
            // Builds a copy of the script with the same id and fields, with its content taken from
            // the text box.
            DataHelper.Companion.putScriptData(this, new ScriptBean(script.getId(), script.getAccount(),
                    script.getTitle(), script.getTextCount(), script.getTime(), script.getDuration(),
                    script.getPath(), viewBinding.etInfo.getText().toString(), script.getType(), script.getDurationMs()));
            ToastUtils.show("保存成功");
        });
    }

    private void showPosition() {
        viewBinding.sbPosition.setProgress(mediaPlayer.getCurrentPosition());
        viewBinding.tvStartTime.setText(time(mediaPlayer.getCurrentPosition()));
        viewBinding.tvStartTime0.setText(time(mediaPlayer.getCurrentPosition()));
    }

    private static String time(int ms) {
        // Seconds wrap at 60 but minutes do not: 125000 ms gives 02:05, and 65 minutes shows as
        // 65:00.
        return String.format(Locale.getDefault(), "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /** Recognizes the script's audio file (16 kHz mono WAV) for a VIP member; the text replaces the shown one. */
    private void toText() {
        if (!RecordApplication.getInstance().isVip()) {
            // Non-VIP members get the reminder, whose button opens VipActivity when logged in and
            // the login screen otherwise.
            viewBinding.remindVip.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        if (asr != null) {
            return;
        }
        recognized = "";
        viewBinding.etInfo.setText("");
        // The start parameters name InFileStream.create16kStream() as the input, so the file is
        // set on InFileStream before the recognizer starts.
        InFileStream.setContext(this, script.getPath());
        asr = EventManagerFactory.create(this, "asr");
        asr.registerListener(this);
        asr.send("asr.start", "{\"infile\":\"#com.selmedor.record.inputstream.InFileStream.create16kStream()\"}", null, 0, 0);
        ToastUtils.show("正在转文字");
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if (name.equals("asr.partial")) {
            try {
                JSONObject result = new JSONObject(params);
                // Final results are kept in recognized; a partial is shown after them but not
                // kept, so the next event replaces it. Example: with recognized "Hello ", a
                // partial "wor" shows "Hello wor", and a final "world" makes it "Hello world".
                if ("final_result".equals(result.optString("result_type"))) {
                    recognized += result.optString("best_result");
                    viewBinding.etInfo.setText(recognized);
                } else {
                    viewBinding.etInfo.setText(recognized + result.optString("best_result"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (name.equals("asr.exit")) {
            try {
                // Closes the file stream once the recognizer has exited.
                if (InFileStream.getInputStream() != null) {
                    InFileStream.getInputStream().close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            InFileStream.reset();
            asr.unregisterListener(this);
            // Clearing asr lets toText start another run.
            asr = null;
            ToastUtils.show("转换完成");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the tick first keeps it from reading the player after release.
        handler.removeCallbacks(tick);
        mediaPlayer.release();
        if (asr != null) {
            asr.unregisterListener(this);
            // A recognition that is still running is detached and cancelled, so its events do not
            // reach the closed screen.
            asr.send("asr.cancel", null, null, 0, 0);
        }
    }
}
