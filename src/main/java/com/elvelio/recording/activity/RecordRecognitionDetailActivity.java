/*
 * Shows one saved recording: its local audio file plays with a seek bar and elapsed and total
 * time, and for entries not of type 1 the com.baidu.speech recognizer reads an audio file through
 * InFileStream while the user plays, building text in an edit box. Recognized text can be copied,
 * shared, translated on a background thread, or saved back to the database, with an optional
 * rename of the audio file. isStart mirrors the play button, canSbA marks whether recognition is
 * enabled for this entry, and canSb whether it should keep running. str_results accumulates final
 * results and gates every text action. initView must run first: it reads the entity, creates the
 * recognizer when the network allows, then prepares the player and seek bar; a play tap starts a
 * timer that moves the seek bar every 50 ms.
 */
package com.elvelio.recording.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.Tt;
import com.elvelio.recording.R;
import com.selmedor.record.RecordEntity;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.inputstream.InFileStream;
import com.selmedor.record.okhttp.NetWorkUtils;
import com.elvelio.recording.sqlite.DatabaseUtils;
import com.selmedor.record.translate.TransApi;
import com.selmedor.record.utils.ShareUtil;
import com.selmedor.record.utils.U;
import com.elvelio.recording.window.SaveRNWindow;
import com.elvelio.recording.window.TranslateWindow;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Receives recognizer callbacks through onEvent as the registered EventListener of asr.
 */
public class RecordRecognitionDetailActivity extends BaseActivity implements EventListener {
    /**
     * Intent extra key shared by start and initView, so both sides must use this constant.
     */
    private static final String ENTITY = "entity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.rb_repeat)
    RadioButton rbRepeat;
    @BindView(R.id.rb_save)
    RadioButton rbSave;

    @BindView(R.id.ll_paly)
    LinearLayout ll_paly;
    @BindView(R.id.ch_num)
    TextView chNum;
    @BindView(R.id.ettresult)
    EditText ettresult;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.fl_coperation)
    FrameLayout fl_coperation;
    /**
     * Stays null when the entity is missing, when the file cannot be prepared, and after
     * onDestroy; every use checks for null first.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Created on the first play tap and reused; it is cancelled and cleared only by back, the back
     * key and onPause.
     */
    private Timer timer;
    /**
     * isSeekbarChaning is true while the user drags, so the timer does not overwrite the dragged
     * position; canSb is read after each final result to decide whether to stop the recognizer.
     */
    private boolean isStart, isSeekbarChaning, canSb, canSbA;
    /**
     * Remains null when the entry is of type 1 or either network check fails, in which case start
     * and pause send nothing.
     */
    private EventManager asr;
    /**
     * str_results holds only final results; partial text is shown in the edit box but never stored
     * here.
     */
    private String mFileName, str_results = "", baiduPcm;
    private String outfileW, ms;
    private DocumentEntity entity;
    /**
     * Written to the database on save; it starts as the entity's type and becomes 1 as soon as
     * recognition is started.
     */
    private int saveType;

    /**
     * The entity travels as a serializable extra under ENTITY and is read back in initView.
     */
    public static void start(Activity activity, DocumentEntity entity) {
        Intent intent = new Intent();
        intent.setClass(activity, RecordRecognitionDetailActivity.class);
        intent.putExtra(ENTITY, entity);
        activity.startActivity(intent);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without the extra, or without the audio file on disk, only a toast is shown: no player,
        // seek bar listener or recognizer is set up.
        entity = (DocumentEntity) getIntent().getSerializableExtra(ENTITY);
        if (null != entity) {
            title.setText(entity.getName());
            if (U.existsFile(entity.getPathnative())) {
                time.setText("00:00:00");
                mFileName = entity.getName();
                // Type 1 entries restore their stored text and character count and show the extra
                // actions; recognition stays off for them.
                if (entity.getType() == 1) {
                    ettresult.setText(entity.getDes());
                    str_results = entity.getDes();
                    chNum.setText(entity.getTextsize());
                    canSbA = false;
                    fl_coperation.setVisibility(View.VISIBLE);
                } else {
                    str_results = "";
                    // Recognition is enabled here even when the network checks below fail, so play
                    // taps still call start, which then finds asr null.
                    canSbA = true;
                    fl_coperation.setVisibility(View.GONE);
                    // Both network checks must pass before a recognizer is created.
                    if (NetWorkUtils.isNetWorkAvailable(this)) {
                        if (NetWorkUtils.isNetWorkCAvailable(this)) {
                            //load pcm file
                            baiduPcm = entity.getPathserver();
                            // Points InFileStream at the entity's server path; the recognizer
                            // reads that stream through the infile parameter from getParams_2.
                            InFileStream.setContext(this, entity.getPathserver());
                            asr = EventManagerFactory.create(this, "asr");
                            asr.registerListener(this);
                            // Only checks the recognizer setup; recognition itself begins on the
                            // first play tap.
                            initstartRecord();
                        } else {
                            Tt.show(this, "当前手机网络不可用");
                        }
                    } else {
                        Tt.show(this, "当前手机没有连接网络");
                    }
                }
                // Taken after the branch, so it reflects the stored type until start changes it.
                saveType = entity.getType();
                initAudio();
                initSeekBar();
            } else {
                Tt.show(this, "录音文件丢失");
            }
        } else {
            Tt.show(this, "录音文件丢失");
        }
    }

    private void initSeekBar() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires both for timer updates and user drags, and reads the player's real
                // position in whole seconds rather than the seek bar progress.
                int total = 0;
                if (mMediaPlayer != null) {
                    total = mMediaPlayer.getDuration() / 1000;
                }

                int current = 0;
                if (mMediaPlayer != null) {
                    current = mMediaPlayer.getCurrentPosition() / 1000;
                }
                if (time != null) {
                    time.setText(calculateTime(current));
                }

                if (tvEnd != null) {
                    tvEnd.setText(calculateTime(total));
                }
                // Whole seconds are compared, so for a 65 400 ms file total is 65 and the play
                // icon resets as soon as the position reaches 65 000 ms.
                if (current == total) {
                    if (mMediaPlayer != null) {
                        iv_play.setImageResource(R.mipmap.start_play);
                        isStart = false;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = false;
                if (mMediaPlayer != null) {
                    // The seek bar maximum is set to the duration in milliseconds on play, so
                    // progress is already in milliseconds and goes straight to seekTo.
                    mMediaPlayer.seekTo(seekBar.getProgress());
                }
                if (time != null && mMediaPlayer != null) {
                    time.setText(calculateTime(mMediaPlayer.getCurrentPosition() / 1000));
                }
            }
        });
    }

    /**
     * Does nothing if a player exists, so repeat must release and null it first to get a fresh
     * player.
     */
    private void initAudio() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(entity.getPathnative());
                // prepare runs synchronously, so duration and position are valid right after it.
                mMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // A file that cannot be played leaves no player, so play and repeat do nothing.
                mMediaPlayer.release();
                mMediaPlayer = null;
                Tt.show(this, "录音文件丢失");
                return;
            }
            int total = mMediaPlayer.getDuration() / 1000;
            // Position is in milliseconds and is divided only when formatted.
            int current = mMediaPlayer.getCurrentPosition();
            time.setText(calculateTime(current / 1000));
            tvEnd.setText(calculateTime(total));
        }
    }

    /**
     * Turns a count of seconds into a label; each case returns, so the null at the end is never
     * reached. Under a minute gives "00:00:ss" (7 gives "00:00:07"), from one minute up to an hour
     * gives "mm:ss" with no hour field (75 gives "01:15"), and an hour or more gives "hh:mm:ss"
     * (3725 gives min 62, then hour 1, min 2, so "01:02:05"). Hours from 10 up are not padded
     * further, and a negative input falls into the first-minute branch, giving "00:00:-3" for -3.
     */
    public String calculateTime(int time) {
        if (time >= 60) {
            int min = time / 60;
            int secound = time % 60;
            if (min >= 60) {
                int hour = min / 60;
                min = min % 60;
                if (hour >= 0 && hour < 10) {
                    if (min >= 0 && min < 10) {
                        if (secound >= 0 && secound < 10) {
                            return "0" + hour + ":0" + min + ":0" + secound;
                        } else {
                            return "0" + hour + ":0" + min + ":" + secound;
                        }
                    } else {
                        if (secound >= 0 && secound < 10) {
                            return "0" + hour + ":" + min + ":0" + secound;
                        } else {
                            return "0" + hour + ":" + min + ":" + secound;
                        }
                    }
                } else {
                    if (min >= 0 && min < 10) {
                        if (secound >= 0 && secound < 10) {
                            return hour + ":0" + min + ":0" + secound;
                        } else {
                            return hour + ":0" + min + ":" + secound;
                        }
                    } else {
                        if (secound >= 0 && secound < 10) {
                            return hour + ":" + min + ":0" + secound;
                        } else {
                            return hour + ":" + min + ":" + secound;
                        }
                    }
                }
            } else {
                if (min >= 0 && min < 10) {
                    if (secound >= 0 && secound < 10) {
                        return "0" + min + ":0" + secound;
                    } else {
                        return "0" + min + ":" + secound;
                    }
                } else {
                    if (secound >= 0 && secound < 10) {
                        return min + ":0" + secound;
                    } else {
                        return min + ":" + secound;
                    }
                }
            }
        } else if (time < 60) {
            if (time >= 0 && time < 10) {
                return "00:00:0" + time;
            } else {
                return "00:00:" + time;
            }
        }
        return null;
    }

    private void initstartRecord() {
        if (!U.hasSDCard()) {
            Tt.show(this, "SD卡未就绪，请检查");
        } else {
            // The SbRecord subfolder created next is where initWindow moves a renamed recording.
            if (!FileUtil.makeDir(U.DATA_DIRECTORY)) {
                Tt.show(this, "文件目录创建失败，录音文件将无法保存");
            }
            if (!FileUtil.makeDir(U.DATA_DIRECTORY + "SbRecord/")) {
                Tt.show(this, "文件目录创建失败，录音文件将无法保存");
            }
        }
        Map<String, Object> params = getParams_2();
        // The Handler is bound to the calling thread's looper, here the main thread, so the toast
        // can be shown from handleMessage.
        new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only message 100 is handled; it carries the AutoCheck itself, whose error text
                // is shown when not empty.
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        if (!TextUtils.isEmpty(message)) {
                            Tt.show(RecordRecognitionDetailActivity.this, message + "\n");
                        }
                    }
                }
            }
        }, false).checkAsr(params);
    }

    /**
     * The same map configures both the setup check and every asr.start in start, so changes here
     * affect both.
     */
    private Map<String, Object> getParams_2() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        // The infile value makes the recognizer pull audio from InFileStream.create16kStream()
        // rather than the microphone.
        params.put("vad.endpoint-timeout", 0);
        params.put("infile", "#com.selmedor.record.inputstream.InFileStream.create16kStream()");
        params.put("vad", "dnn");
        params.put("pid", 15372);
        return params;
    }

    @OnClick({R.id.back, R.id.iv_play, R.id.rb_repeat, R.id.rb_save, R.id.copy, R.id.translate, R.id.share, R.id.ll_paly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The timer is stopped before finishing so its task no longer runs against this
                // screen.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                finish();
                break;
            case R.id.ll_paly:
                // isStart is the toggle: false means this tap plays, true means it pauses.
                if (!isStart) {
                    if (mMediaPlayer != null) {
                        iv_play.setImageResource(R.mipmap.stop_play);
                        isStart = true;
                        if (!mMediaPlayer.isPlaying()) {
                            // Max becomes the duration in milliseconds, matching the positions the
                            // timer task writes.
                            int duration = mMediaPlayer.getDuration();
                            seekbar.setMax(duration);
                            if (timer == null) {
                                timer = new Timer();
                            }
                            mMediaPlayer.start();
                            // Schedules a task at once and then every 50 ms that copies the player
                            // position into the seek bar unless the user is dragging; the timer is
                            // kept between play taps.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (!isSeekbarChaning) {
                                        if (seekbar != null && mMediaPlayer != null) {
                                            seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                                        }
                                    }
                                }
                            }, 0, 50);
                        }
                        // When recognition is enabled for this entry, it is marked as wanted and
                        // started 50 ms after playback, on the main thread.
                        if (canSbA) {
                            canSb = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    start();
                                }
                            }, 50);
                        }
                    }
                } else {
                    // Pausing also stops the recognizer and clears canSb, so a final result
                    // arriving later sends another stop.
                    if (mMediaPlayer != null) {
                        iv_play.setImageResource(R.mipmap.start_play);
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                        isStart = false;
                        if (canSbA) {
                            canSb = false;
                            pause();
                        }
                    }
                }
                break;
            // Recognition is left as it is; only playback restarts, and isStart is set only if the
            // new player could be prepared.
            case R.id.rb_repeat:
                if (mMediaPlayer != null) {
                    // The old player is released and replaced, so playback starts again from the
                    // beginning.
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    initAudio();
                    if (mMediaPlayer != null) {
                        iv_play.setImageResource(R.mipmap.stop_play);
                        mMediaPlayer.start();
                        isStart = true;
                    }
                }
                break;
            case R.id.rb_save:
                // str_results stays empty until there is text, for a lost file too, and every
                // action here needs it.
                if (str_results.isEmpty()) {
                    Tt.show(this, "没有识别内容");
                } else {
                    // Playback and recognition are paused before the save popup so neither keeps
                    // running behind it.
                    if (mMediaPlayer != null) {
                        iv_play.setImageResource(R.mipmap.start_play);
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                        isStart = false;
                        if (canSbA) {
                            canSb = false;
                            pause();
                        }
                    }
                    initWindow();
                }
                break;
            case R.id.copy:
                if (str_results.isEmpty()) {
                    Tt.show(this, "没有识别内容");
                } else {
                    // Copies only the final text in str_results, not a partial hypothesis still
                    // shown in the edit box.
                    copy(str_results);
                }
                break;
            case R.id.share:
                if (str_results.isEmpty()) {
                    Tt.show(this, "没有识别内容");
                } else {
                    // Playback and recognition are paused before sharing, the same way as for save
                    // and translate.
                    if (mMediaPlayer != null) {
                        iv_play.setImageResource(R.mipmap.start_play);
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                        isStart = false;
                        if (canSbA) {
                            canSb = false;
                            pause();
                        }
                    }
                    share(str_results);
                }
                break;
            case R.id.translate:
                if (str_results.isEmpty()) {
                    Tt.show(this, "没有识别内容");
                } else {
                    if (mMediaPlayer != null) {
                        iv_play.setImageResource(R.mipmap.start_play);
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                        isStart = false;
                        if (canSbA) {
                            canSb = false;
                            pause();
                        }
                    }
                    translate(str_results);
                }
                break;
            default:
                break;
        }

    }

    //语音开始==============================================================
    private void start() {
        // Sends the params as a JSON string with asr.start; when asr is null nothing starts, but
        // saveType still becomes 1.
        Map<String, Object> params = getParams_2();
        String json = new JSONObject(params).toString();
        if (asr != null) {
            asr.send("asr.start", json, null, 0, 0);
        }
        // Attaches a counter to the edit box, so the character count follows the text as results
        // arrive.
        setch_num();
        // From here on a save records this entry as type 1, so reopening it restores the text
        // instead of recognizing again.
        saveType = 1;
    }

    //语音暂停==============================================================
    private void pause() {
        if (asr != null) {
            asr.send("asr.stop", null, null, 0, 0);
        }
    }

    /**
     * 这里刷新editText和字数显示的实时动态
     */
    private void setch_num() {
        // Each callback sets the label to the edit box's current length followed by 字, so after a
        // change to a 12-character text it shows "12字".
        ettresult.addTextChangedListener(new TextWatcher() {
            int current_Length = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changedCH();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changedCH();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changedCH();
            }

            private void changedCH() {
                current_Length = ettresult.getText().length();
                chNum.setText(current_Length + "字");
            }
        });
    }

    /**
     * 重写接口EventListener，处理识别过程中的回调事件
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Any callback that carries bytes first goes through mock, which drains InFileStream
        // before the event name is looked at.
        try {
            if (data != null && data.length > 0) {
                mock(data, offset, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (name.equals("asr.partial")) {
            // 识别相关的结果都在这里
            if (params == null || params.isEmpty()) {
                return;
            }
            // Checked in this order: results containing nlu_result are ignored, then partial and
            // final results go to jsonparams with type 0 and 1.
            if (params.contains("\"nlu_result\"")) {
            } else if (params.contains("\"partial_result\"")) {
                jsonparams(params,0);
            } else if (params.contains("\"final_result\"")) {
                jsonparams(params,1);
            }
            try {
                // Holds the callback thread for 30 ms after each result event; an interruption is
                // ignored.
                Thread.sleep(30);
            } catch (Exception e) {
            }
        } else if (name.equals("asr.audio")) {
        } else if (name.equals("asr.exit")) {
            try {
                // When the recognizer exits at the end of the file, the file stream is closed and
                // InFileStream is reset, so another run reads the file from its start. A run
                // stopped by a pause leaves the stream where it was, and the next run goes on there.
                if (InFileStream.getInputStream() != null && InFileStream.getInputStream().available() == 0) {
                    InFileStream.getInputStream().close();
                    InFileStream.reset();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (name.equals("asr.ready")) {
        }
    }

    /**
     * 带音频数据的回调
     */
    public void mock(byte[] data, int offset, int length) throws IOException {
        // 读取输入流直到结束
        int sent = 0;
        // Loops until read returns a negative value, the end of the stream, writing each chunk
        // into the callback's buffer; a read of 0 just loops again.
        while (sent >= 0) {
            sent = InFileStream.getInputStream().read(data, offset, length);
        }
        Log.i("TAG__", "-1::" + sent);
        // With the stream drained, the recognizer is told to stop.
        asr.send("asr.stop", null, null, 0, 0);
    }

    /**
     * 解析语音识别回调结果
     */
    private void jsonparams(String params, int type) {
        // Parses the callback JSON into a RecordEntity and uses its best result.
        switch (type) {
            case 0:
                RecordEntity entity0 = new Gson().fromJson(params, new TypeToken<RecordEntity>() {
                }.getType());
                ms = entity0.getBest_result();
                // A partial result is shown after the stored final text without being kept, so the
                // next partial or final result replaces it. Every literal "null" is removed,
                // including a null best result that string concatenation turns into "null".
                ettresult.setText(str_results + ms.replace("null", ""));
                break;
            case 1:
                RecordEntity entity = new Gson().fromJson(params, new TypeToken<RecordEntity>() {
                }.getType());
                // Final results are appended to str_results, so text from separate runs between
                // pauses keeps accumulating.
                str_results += entity.getBest_result();
                str_results = str_results.replace("null", "");
                ettresult.setText(str_results);
                // If the user paused in the meantime, the recognizer is stopped again after this
                // result.
                if (!canSb) {
                    asr.send("asr.stop", null, null, 0, 0);
                }
                break;
        }
    }
    //语音开始结束==============================================================

    /**
     * 文本翻译
     */
    private void translate(final String result) {
        // Runs on a worker thread; the result reaches the main thread only through TransHandler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                TransApi api = new TransApi("YOUR_APP_ID", "YOUR_SECRET_KEY");
                // The source language is detected automatically and the target is English; a null
                // result shows nothing.
                String transResult = api.getTransResult(result, "auto", "en");
                if (transResult != null) {
                    TransHandler.obtainMessage(0, transResult).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 文本翻译结果
     */
    String Stringtranslate = "";
    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs there and
     * can open the popup.
     */
    private Handler TransHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String translation = (String) msg.obj;
                Stringtranslate = translation;
                initTranWindow(translation);
            }
        }
    };
    //文本翻译
    TranslateWindow mwindow;

    private void initTranWindow(String v) {
        // A new popup is built for every translation and anchored to the time view.
        mwindow = new TranslateWindow(this, v);
        mwindow.setOnItemClick(new TranslateWindow.OnItemClick() {
            @Override
            public void setonClick(View v) {
                mwindow.dismiss();
            }

            @Override
            public void setCopy(String v) {
                // The copy and share callbacks refuse empty translated text with a toast.
                if (!v.isEmpty()) {
                    copy(v);
                } else {
                    Tt.show(RecordRecognitionDetailActivity.this, "没有翻译的文字，不能复制");
                }
            }

            @Override
            public void setShare(String v) {
                if (!v.isEmpty()) {
                    share(v);
                } else {
                    Tt.show(RecordRecognitionDetailActivity.this, "没有翻译的文本信息，不能分享文本");
                }
            }

            // The out action does nothing on this screen.
            @Override
            public void setOut(String v) {

            }
        });
        mwindow.showPop(time);
    }

    private void copy(String v) {
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, only the plain text.
        ClipData myClip = ClipData.newPlainText(null, v);
        cm.setPrimaryClip(myClip);
        Tt.show(RecordRecognitionDetailActivity.this, "复制成功");
    }

    private void share(String v) {
        // Hands the text to ShareUtil with a fixed caption string.
        ShareUtil.shareText(RecordRecognitionDetailActivity.this, v, "来自录音转文字APP的分享");
    }

    //保存
    private void initWindow() {
        // The popup gets the current name and last translation; the yes button decides between
        // saving in place and renaming.
        SaveRNWindow savewindow = new SaveRNWindow(this);
        savewindow.setOnItemClick(new SaveRNWindow.OnItemClick() {
            @Override
            public void setonClick(View v, String name, boolean check_record, boolean check_text, boolean check_tra_text) {
                switch (v.getId()) {
                    case R.id.no:
                        savewindow.dismiss();
                        break;
                    case R.id.yes:
                        savewindow.dismiss();
                        // An unchanged name keeps the current file path and saves at once.
                        if (mFileName.equals(name)) {
                            outfileW = entity.getPathnative();
                            save();
                        } else {
                            // mFileName changes before the rename, so even when the rename fails
                            // the record is saved under the new name with the old path.
                            mFileName = name;
                            // A name such as memo becomes DATA_DIRECTORY plus "SbRecord/memo.wav".
                            outfileW = U.DATA_DIRECTORY + "SbRecord/" + mFileName + ".wav";
                            if (U.renameFile(entity.getPathnative(), outfileW)) {
                                save();
                            } else {
                                outfileW = entity.getPathnative();
                                save();
                            }
                        }
                        break;
                }
            }
        });
        savewindow.showPop(addText, mFileName, Stringtranslate, "");
    }

    /**
     * 保存
     */
    private void save() {
        // A new entity with the same id is passed to updateData, so the stored row is matched by
        // that id.
        DocumentEntity entity = new DocumentEntity();
        entity.setId(this.entity.getId());
        entity.setName(mFileName);
        entity.setPathnative(outfileW);
        entity.setType(saveType);
        entity.setFname(mFileName + ".wav");
        // Stores the elapsed-time label as shown, so a recording paused at 00:00:12 is saved with
        // "00:00:12".
        entity.setTime(time.getText().toString());
        // The count label is saved as displayed, suffix included.
        entity.setTextsize(chNum.getText().toString().trim());
        entity.setDes(str_results);
        entity.setDestranslate(Stringtranslate);
        DatabaseUtils.getInstance(this).updateData(entity);
        // The screen closes right after the update.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down back press: the timer is stopped before finishing, and false
        // is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback, stops recognition and drops the timer, so a new play
        // tap is needed and recreates it.
        if (mMediaPlayer != null) {
            iv_play.setImageResource(R.mipmap.start_play);
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            isStart = false;
        }
        if (canSbA) {
            canSb = false;
            pause();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and released so its resources are freed; later code sees null.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
