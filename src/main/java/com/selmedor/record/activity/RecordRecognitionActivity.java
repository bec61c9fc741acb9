/*
 * Runs a speech-to-text recording screen: it requests permissions, prepares an AudioRecord and a
 * speech recognition EventManager, then toggles between recording and paused states from the
 * centre button. Each start sends ASR_START with a fresh PCM outfile added to filePaths, starts
 * the 100 ms timer, the label animation and the waveform, while onEvent feeds partial and final
 * results through jsonparams into txtresult, keeping finals in Str_results. Pausing sends
 * ASR_STOP, folds elapsed time into pause_time_out and cancels the label animation. Saving merges
 * all segment PCM files into allPcm on a worker thread, converts them to the WAV at outfileW,
 * inserts a DocumentEntity row and posts it on EventBus. Non-VIP users are stopped by a trial
 * window once recorded time reaches two minutes.
 */
package com.selmedor.record.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;
import com.cokus.wavelibrary.utils.Pcm2Wav;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.Tt;
import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.RecordEntity;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.okhttp.NetWorkUtils;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.translate.TransApi;
import com.selmedor.record.utils.JumpingSpan;
import com.selmedor.record.utils.ShareUtil;
import com.selmedor.record.utils.U;
import com.selmedor.record.view.WaveRecorder;
import com.selmedor.record.window.SaveRNWindow;
import com.selmedor.record.window.SaveWarnWindow;
import com.selmedor.record.window.TranslateWindow;
import com.selmedor.record.window.TryWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import jaygoo.widget.wlv.WaveLineView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 语音识别界面
 */

public class RecordRecognitionActivity extends BaseActivity implements EventListener {
    /**
     * Views below are injected by ButterKnife, matched by id against the layout that bindLayout
     * names.
     */
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.microphone)
    ImageView microphone;
    @BindView(R.id.txtresult)
    TextView txtresult;
    @BindView(R.id.wavesfv)
    WaveLineView waveSfv;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ch_num)
    TextView ch_num;
    @BindView(R.id.fl_coperation)
    FrameLayout fl_coperation;
    @BindView(R.id.recording_centre)
    LinearLayout recordingCentre;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.rerecording)
    LinearLayout rerecording;
    @BindView(R.id.save)
    LinearLayout save;
    @BindView(R.id.ll_try_warn)
    LinearLayout ll_try_warn;
    @BindView(R.id.time)
    TextView mtime;

    @Override
    protected int bindLayout() {
        return R.layout.activity_record_recognition;
    }

    /**
     * Created once, in initNeedPermission, and only when both network checks pass; while it is
     * null, start() returns at once and nothing is recognised.
     */
    private EventManager asr;

    /**
     * Only passed to AutoCheck.checkAsr.
     */
    protected boolean enableOffline = false;   //测试离线命令词，需要改成true

    private static String TAG = "RecordRecognitionActivity";

    /**
     * True while not recording: the centre button starts a run when it is true and pauses when it
     * is false; setcontrol flips it in both directions.
     */
    private boolean isStart = true;

    /**
     * Base name for the WAV file and the database row; initset gives it a timestamped default, and
     * the save window replaces it with the typed name.
     */
    private String mFileName;// 文件名

    /**
     * Concatenation of every final recognition result; partial results are shown after it but
     * never stored. Empty means nothing was recognised, which blocks share, copy, translate and
     * save and skips the back warning.
     */
    private String Str_results = "";

    /**
     * Wall-clock ms when the current timer run began; set only when setTime creates a new Timer.
     */
    long firstTime;

    /**
     * Total recorded ms shown on screen, recomputed on each tick as the current run's elapsed time
     * plus pause_time_out.
     */
    private long isPause_time_out; //辅助时间

    /**
     * Recorded ms from all finished runs; setTasKTime copies isPause_time_out into it on pause so
     * the next run continues the count, and rerecording resets it to 0.
     */
    private long pause_time_out; //辅助时间

    /**
     * Refreshed in onResume; only a logged-in VIP lifts the two-minute limit.
     */
    private boolean isVip = false;

    /**
     * Jumping spans added by each setpser call; STOP_IN cancels and clears them so animations from
     * earlier runs do not pile up.
     */
    private List<JumpingSpan> spans = new ArrayList<>();

    /**
     * True only after the centre button started a run while an engine existed; onPause pauses only
     * when it is set, and the button's pause branch clears it.
     */
    private boolean canSb; //用来标记controlsb 是否能被执行

    /**
     * Null whenever time is not being counted; setTime only creates one when it is null, so a
     * single Timer ticks at a time.
     */
    Timer timer;

    /**
     * Last formatted HH:mm:ss value; save() stores it as the duration.
     */
    private String timeStr;

    /**
     * Parsed with Integer.parseInt in save(), so it must stay numeric; the save window sets it to
     * "1" before each save.
     */
    private String saveType = "1";

    /**
     * Merged PCM of all segments, rebuilt by each save; initAudio deletes any leftover copy at
     * startup.
     */
    private String allPcm = U.DATA_DIRECTORY + "outfile.pcm";

    /**
     * One PCM file per start() call, in call order; WriteRunnable merges them into allPcm, and
     * rerecording clears the list.
     */
    private List<File> filePaths = new ArrayList<>();

    /**
     * Target of the PCM to WAV conversion; recomputed in initstartRecord and again from the typed
     * name in the save window.
     */
    private String outfileW; //保存wav 的文件

    /**
     * Credentials handed to TransApi for each translation request.
     */
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String SECURITY_KEY = "YOUR_SECURITY_KEY";

    /**
     * Latest translation text, empty until a translation arrives; prefilled in the save window and
     * stored in the row.
     */
    String Stringtranslate = "";

    /**
     * mwindow is recreated for every translation result in TransHandler; savewindow is built once
     * in initWindow.
     */
    TranslateWindow mwindow;
    SaveRNWindow savewindow;

    /**
     * Created lazily in startAudio and reused across runs; it draws the waveform from audioRecord.
     */
    private WaveRecorder waveRecorder;

    /**
     * 16 kHz mono 16-bit values used by initAudio for getMinBufferSize; the AudioRecord itself is
     * opened with ENCODING_DEFAULT at the same rate and channel.
     */
    private static final int AUDIOENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNELCONGIFIGURATION = AudioFormat.CHANNEL_IN_MONO;
    private static final int FREQUENCY = 16000;
    /**
     * 音频输入-麦克风
     */
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * Computed in initAudio and passed again to waveRecorder.Start.
     */
    private int recBufSize;

    private AudioRecord audioRecord;

    /**
     * Arguments to setcontrol: START_IN switches the controls to the recording state, STOP_IN
     * stops recognition and shows the paused state.
     */
    private final static int START_IN = 0;
    private final static int STOP_IN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Transparent status and navigation bars with dark status-bar icons, letting the layout
        // draw behind them.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init();

        // Permissions are requested before the engine is set up; when any are missing,
        // onRequestPermissionsResult runs initNeedPermission again after the user answers.
        initset(); //设置权限
        initNeedPermission(); //开启录音线程相关参数初始化
        initWindow(); //自定点弹窗初始化

    }

    /**
     * Rebuilds the AudioRecord, then creates and registers the engine only when both network
     * checks pass. It can run twice, from initView and after the permission result, and the null
     * check keeps a single engine and a single listener registration.
     */
    private void initNeedPermission() {
        initAudio();
        if (NetWorkUtils.isNetWorkAvailable(this)) {
            if (NetWorkUtils.isNetWorkCAvailable(this)) {
                if (asr == null) {
                    asr = EventManagerFactory.create(this, "asr");
                    asr.registerListener(this);
                }
                // Runs on every call that passes the network checks, recomputing outfileW and
                // re-checking the directories.
                initstartRecord();
            } else {
                Tt.show(this, "当前手机网络不可用");
            }

        } else {
            Tt.show(this, "当前手机没有连接网络");
        }
    }

    /**
     * Sets the title, a zero time label and a default file name, requests missing permissions and
     * starts the waveform idle at volume 0.
     */
    private void initset() {
        title.setText("语音识别");
        mtime.setText("00:00:00");
        initPermission();
        microphone.setVisibility(View.VISIBLE);
        txtresult.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The default name is 转文字 followed by the current epoch milliseconds, so each visit gets a
        // distinct WAV name unless the user types another.
        mFileName = "转文字" + System.currentTimeMillis();
        waveSfv.setVolume(0);
        waveSfv.startAnim();
    }

    /**
     * Restarts the idle waveform at volume 0 when the activity returns after being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (waveSfv != null) {
            waveSfv.setVolume(0);
            waveSfv.startAnim();
        }
    }
    /**
     * isVip ends up true only when the user is both logged in and VIP; every other combination
     * sets it false.
     */
    private void initVipView() {
        if (RecordApplication.getInstance().isLogin()) {
            if (RecordApplication.getInstance().isVip()) {
                isVip = true;
            } else {
                isVip = false;
            }
        } else {
            isVip = false;
        }
    }

    /**
     * Makes sure the data, WAV and segment PCM directories exist, toasting each failure without
     * stopping, and sets outfileW; then runs AutoCheck on the recognition parameters, and its
     * handler toasts any non-empty error message delivered with what == 100.
     */
    private void initstartRecord() {
        if (!U.hasSDCard()) {
            Tt.show(this, "SD卡未就绪，请检查");
        } else {
            if (!FileUtil.makeDir(U.DATA_DIRECTORY)) {
                Tt.show(this, "文件目录创建失败，录音文件将无法保存");
            }
            // Set even when the data directory could not be created, so a later save still targets
            // this path.
            outfileW = U.DATA_DIRECTORY + "SbRecord/" + mFileName + ".wav";
            if (!FileUtil.makeDir(U.DATA_DIRECTORY + "SbRecord/")) {
                Tt.show(this, "文件目录创建失败，录音文件将无法保存");
            }
            if (!FileUtil.makeDir(U.DATA_DIRECTORY + "SbRecordPcm/")) {
                Tt.show(this, "文件目录创建失败，录音文件将无法保存");
            }
        }
        // Checked without an outfile; start() adds its own per segment.
        final Map<String, Object> params = getParams_2();
        new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        if (!TextUtils.isEmpty(message)) {
                            Tt.show(RecordRecognitionActivity.this, (message + "\n"));
                        }
                    }
                }
            }
        }, enableOffline).checkAsr(params);
    }

    /**
     * Returns a new map on every call, so start() can add an outfile without affecting other
     * callers; LinkedHashMap keeps insertion order in the JSON sent to the engine.
     */
    private Map<String, Object> getParams_2() {
        final Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-data", true);    // 设置获取音频后，用onEvent(),返回音频数据
        params.put("vad.endpoint-timeout", 0);
        params.put("vad", "dnn");//dnn
        params.put("pid", 15373); //上传此参数,将按照此PID对应的语言模型识别
        params.put("accept-audio-volume", false);
        return params;
    }

    /**
     * Releases any earlier AudioRecord before building a new one, because this runs on every
     * initNeedPermission call; then deletes the old merged PCM and calls U.createDirectory.
     */
    public void initAudio() {
        recBufSize = AudioRecord.getMinBufferSize(FREQUENCY, CHANNELCONGIFIGURATION, AUDIOENCODING);
        if (audioRecord != null) {
            audioRecord.release();
        }
        audioRecord = new AudioRecord(AUDIO_SOURCE, FREQUENCY, CHANNELCONGIFIGURATION, AudioFormat.ENCODING_DEFAULT, recBufSize);
        U.deleteFile(allPcm);
        U.createDirectory();
    }

    /**
     * The save window's yes button takes the typed name, recomputes outfileW from it and starts
     * WriteRunnable on a new thread behind a loading dialog; no only dismisses.
     */
    private void initWindow() {
        savewindow = new SaveRNWindow(this);
        savewindow.setOnItemClick(new SaveRNWindow.OnItemClick() {
            @Override
            public void setonClick(View v, String name, boolean record, boolean text, boolean traText) {
                switch (v.getId()) {
                    case R.id.no:
                        savewindow.dismiss();
                        break;
                    case R.id.yes:
                        savewindow.dismiss();
                        mFileName = name;
                        saveType = "1";
                        outfileW = U.DATA_DIRECTORY + "SbRecord/" + mFileName + ".wav";
                        showLoading("正在保存...");
                        new Thread(new WriteRunnable()).start();
                        break;
                }

            }
        });

    }

    /**
     * With recognised text it pauses and asks before leaving: yes finishes, no keeps the screen
     * paused. With no text it finishes immediately. The local savewindow hides the field of the
     * same name, so these handlers dismiss the warning popup, not the save window.
     */
    private void initBackWindow() {
        if (!Str_results.isEmpty()) {
            pause();
            SaveWarnWindow savewindow = new SaveWarnWindow(RecordRecognitionActivity.this);
            savewindow.setOnItemClick(new SaveWarnWindow.OnItemClick() {
                @Override
                public void setonClick(View view) {
                    switch (view.getId()) {
                        case R.id.yes:
                            savewindow.dismiss();
                            finish();
                            break;
                        case R.id.no:
                            savewindow.dismiss();
                            break;
                    }
                }
            });
            savewindow.showPop(back, "");
        } else {
            finish();
        }
    }

    /**
     * Destext is read once on entry, so text actions use what is shown, which can include an
     * unfinished partial result; Str_results only decides whether they are allowed.
     */
    @OnClick({R.id.back, R.id.save, R.id.iv_warn_close, R.id.rerecording, R.id.recording_centre, R.id.share, R.id.copy, R.id.translate, R.id.ll_try_warn})
    public void onClick(View v) {
        String Destext = txtresult.getText().toString();
        switch (v.getId()) {
            case R.id.ll_try_warn:
                startActivity(new Intent(this, VipActivity.class));
                break;
            case R.id.back:
                if (waveRecorder != null) {
                    waveRecorder.Stop();
                }
                initBackWindow();
                break;
            case R.id.iv_warn_close:
                ll_try_warn.setVisibility(View.INVISIBLE);
                break;
            case R.id.recording_centre:
                // 60 * 1000 * 2 = 120000 ms. This checks pause_time_out, so only time folded in by
                // earlier pauses counts; the running total is checked on each timer tick.
                if (pause_time_out >= 60 * 1000 * 2 && !isVip) {  //两分钟
                    tryEndWindow();
                    return;
                }
                if (isStart) {
                    // canSb follows whether start() can really run, since it returns early when
                    // asr is null.
                    canSb = asr != null;
                    start();
                } else {
                    pause();
                    canSb = false;
                }
                break;
            case R.id.rerecording:
                // Resets the count and deletes every segment before starting again, so the next
                // save merges only the new run; mFileName is kept, so outfileW stays the same.
                pause_time_out = 0;
                U.deleteDirs("SbRecordPcm/");
                filePaths.clear();
                mtime.setText("00:00:00");
                initstartRecord();
                Str_results = "";
                txtresult.setText("");
                waveRecorder.clearBuf();
                start();
                break;
            case R.id.save:
                showsave();
                break;
            case R.id.share:
                if (!Str_results.isEmpty()) {
                    share(Destext);
                } else {
                    Tt.show(this, "没有识别的文本信息，不能分享文本");
                }
                break;
            case R.id.copy:
                if (!Str_results.isEmpty()) {
                    copy(Destext);
                } else {
                    Tt.show(this, "没有识别的文字，不能复制");
                }
                break;
            case R.id.translate:
                if (!Str_results.isEmpty()) {
                    // Shown text is empty while Str_results is not: the previous translation
                    // window is reopened instead of sending a new request.
                    if (Destext.equals("")) {
                        mwindow.showPop(v);
                    } else {
                        translate(Destext, v);
                        Destext = txtresult.getText().toString();

                    }
                } else {
                    Tt.show(this, "没有可翻译的文本 ，请先语音识别");
                }
                break;
        }
    }

    /**
     * Each call opens a new PCM segment named by the current ms and records it in filePaths before
     * ASR_START is sent with the params as JSON, so a save merges segments in start order.
     */
    private void start() {
        if (asr == null) {
            return;
        }
        String outfile = U.DATA_DIRECTORY + "SbRecordPcm/" + System.currentTimeMillis() + ".pcm";
        filePaths.add(new File(outfile));
        Map<String, Object> params = getParams_2();
        params.put("outfile", outfile);
        String json = new JSONObject(params).toString();
        asr.send(SpeechConstant.ASR_START, json, null, 0, 0);
        setcontrol(START_IN);
        setTime();//开启计时器
        setpser();  //设置文字动画
        // Each call registers another TextWatcher on txtresult; they all write the same count, so
        // the label shows one value.
        setch_num();  //动态增加文字数量
        // Blocks the calling UI thread for 300 ms before the controls are hidden; any exception is
        // ignored.
        try {
            Thread.sleep(300);
        } catch (Exception e) {
        }
        fl_coperation.setVisibility(View.INVISIBLE);
        //开启波形
        if (waveRecorder == null || !waveRecorder.isRecording) {
            waveSfv.setVisibility(View.VISIBLE);
            startAudio();
        }
    }

    /**
     * Also reached from the back button, the trial window and onPause; it does not itself check
     * whether a run is active.
     */
    private void pause() {
        setcontrol(STOP_IN);
        if (waveRecorder != null) {
            waveRecorder.Stop();
        }
        fl_coperation.setVisibility(View.VISIBLE);

    }

    /**
     * START_IN only changes views and isStart. STOP_IN also sends ASR_STOP, folds the elapsed time
     * through setTasKTime and cancels every label span.
     */
    private void setcontrol(int controlnumber) {
        switch (controlnumber) {
            case START_IN:
                save.setVisibility(View.GONE);
                rerecording.setVisibility(View.GONE);
                isStart = false;
                microphone.setVisibility(View.GONE);
                recordingCentre.setBackground(getDrawable(R.mipmap.pause_record));
                break;
            case STOP_IN:
                asr.send(SpeechConstant.ASR_STOP, null, null, 0, 0);
                recordingCentre.setBackground(getDrawable(R.mipmap.continue_record));
                isStart = true;
                setTasKTime();
                if (spans != null) {
                    for (int i = 0; i < spans.size(); i++) {
                        if (spans.get(i) != null) {
                            spans.get(i).oncancel();
                        }
                    }
                    spans.clear();

                }
                state_tv.setText("···暂停录音···");
                save.setVisibility(View.VISIBLE);
                rerecording.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Ticks every 100 ms on the Timer's thread and posts message 1 to handler, which updates the
     * label on the main thread. firstTime is reset only when a new Timer starts, so calling this
     * while one runs changes nothing.
     */
    private void setTime() {
        if (timer == null) {
            firstTime = System.currentTimeMillis();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 0, 100);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initVipView();
    }

    /**
     * Example: after a 30 s first run pause_time_out is 30000; 5 s into the next run a tick
     * computes 5000 + 30000 = 35000 and shows 00:00:35.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                long time = System.currentTimeMillis();
                isPause_time_out = time - firstTime + pause_time_out;
                timeStr = parseDate(isPause_time_out);
                // From 120000 ms on, a non-VIP tick opens the trial window; tryEndWindow pauses,
                // which cancels the Timer. runOnUiThread runs the call at once because
                // handleMessage is already on the main thread.
                if (isPause_time_out >= 60 * 1000 * 2 && !isVip) {  //两分钟
                    runOnUiThread(() -> {
                        tryEndWindow();
                    });
                }
                mtime.setText(timeStr);
            }
        }

        // Formats a duration as a time of day: subtracting the raw zone offset cancels the local
        // shift SimpleDateFormat applies, so 35000 prints 00:00:35. Values of 24 hours or more
        // wrap around.
        public String parseDate(long time) {
            //减去时区差
            time = time - TimeZone.getDefault().getRawOffset();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            return sdf.format(time);
        }
    };

    /**
     * Each call adds new spans to spans; STOP_IN is what cancels them.
     */
    private void setpser() {
        state_tv.setText("···正在录音···");
        state_tv.setVisibility(View.VISIBLE);;
        SpannableStringBuilder ssb = new SpannableStringBuilder(state_tv.getText());
        buildWavingSpans(ssb, state_tv);
        state_tv.setText(ssb);
    }


    /**
     * Animates characters 0 to 2 and 7 to the end of the label. For ···正在录音··· the length is 10,
     * so the second loop covers indices 7 to 9 and its step is 1300 / ((10 - 7) * 3) = 144, the
     * same as 1300 / 9 in the first loop. It relies on the label being longer than seven
     * characters.
     */
    private void buildWavingSpans(SpannableStringBuilder ssb, TextView textView) {
        int duration = 26 * 50;
        for (int i = 0; i < 3; i++) {
            JumpingSpan jumpingSpan = new JumpingSpan(textView, duration, i + 0, duration / (3 * 3), 0.65f);
            ssb.setSpan(jumpingSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.add(jumpingSpan);

        }
        int length = textView.getText().length();
        duration = duration / ((length - 7) * 3);
        for (int i = 7; i < length; i++) {
            JumpingSpan jumpingSpan = new JumpingSpan(textView, 26 * 50, i - 7, duration, 0.65f);
            ssb.setSpan(jumpingSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.add(jumpingSpan);
        }
    }

    /**
     * The count is txtresult's length plus 字, refreshed before, during and after each change; the
     * hint is shown only while the text is empty.
     */
    private void setch_num() {
        txtresult.addTextChangedListener(new TextWatcher() {

            int current_Length = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changedCH();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changedCH();
                if (txtresult.getText().length() > 0) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                changedCH();
            }

            private void changedCH() {
                current_Length = txtresult.getText().length();
                ch_num.setText(current_Length + "字");
            }
        });
    }

    /**
     * A single WaveRecorder is kept across runs and clear() runs only when it is created; its
     * callback ignores every message and returns true.
     */
    private void startAudio() {
        if (waveRecorder == null) {
            waveRecorder = new WaveRecorder();
            waveRecorder.clear();
        }
        waveRecorder.Start(audioRecord, recBufSize, waveSfv, mFileName, "", false, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                return true;
            }
        });
    }

    /**
     * Stops the ticking and keeps the running total in pause_time_out so the next run resumes from
     * it; onDestroy calls it too.
     */
    private void setTasKTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pause_time_out = isPause_time_out;
    }

    /**
     * Sends the request off the main thread with automatic source detection and English as target;
     * only a non-null result reaches TransHandler, so a failed request shows nothing.
     */
    private void translate(String result, View v) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                TransApi api = new TransApi(APP_ID, SECURITY_KEY);
                String translateString = api.getTransResult(result, "auto", "en");
                if (translateString != null) {
                    TransHandler.obtainMessage(0, translateString).sendToTarget();
                }
            }
        }.start();

    }

    /**
     * Each result replaces Stringtranslate and builds a fresh TranslateWindow anchored on the time
     * label; its copy action copies the translated text, not the recognised one.
     */
    private Handler TransHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String transresult = (String) msg.obj;
                    Stringtranslate = transresult;
                    mwindow = new TranslateWindow(RecordRecognitionActivity.this, transresult);
                    mwindow.setOnItemClick(new TranslateWindow.OnItemClick() {
                        @Override
                        public void setonClick(View view) {
                            mwindow.dismiss();
                        }

                        @Override
                        public void setCopy(String copytext) {
                            if (!copytext.isEmpty()) {
                                copy(copytext);
                            } else {
                                Tt.show(RecordRecognitionActivity.this, "没有翻译的文字，不能复制");
                            }

                        }

                        @Override
                        public void setOut(String outtext) {

                        }

                    });
                    mwindow.showPop(mtime);
                    break;
            }
        }
    };

    //-- 分享
    private void share(String result) {
        ShareUtil.shareText(this, result, "来自录音转文字APP的分享");
    }

    //-- 复制
    private void copy(String result) {
        // Puts the text on the clipboard as plain text with a null label.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, result);
        cm.setPrimaryClip(mClipData);
        Tt.show(this, "复制成功");
    }


    /**
     * Only partial-result events are parsed: payloads containing nlu_result are skipped,
     * partial_result updates the display and final_result is appended. The checks are substring
     * matches on the raw JSON, tested in that order.
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        switch (name) {
            case SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL:  //识别信息返回
                if (params == null || params.isEmpty()) {
                    break;
                }
                if (!params.contains("\"nlu_result\"")) {
                    if(params.contains("\"partial_result\"")){
                        jsonparams(params, 0);//当前识别结果
                    }else if(params.contains("\"final_result\"")){
                        jsonparams(params, 1);//最终识别结果
                    }

                }
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_AUDIO:  //对应的是 asr.audio 事件
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_EXIT:  //对应的是 asr.exit 事件
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_READY: //引擎准备就绪，可以开始说话
                Tt.show(this, "引擎准备就绪，可以开始说话");
                break;
        }
    }

    //获取json数据
    private void jsonparams(String params, int type) {
        // Example: with Str_results 你好, a partial best result 世 shows 你好世 but stores nothing; a
        // final 世界 makes Str_results 你好世界 and shows it.
        switch (type) {
            case 0: //partial_result 当前识别的内容
                RecordEntity de = new Gson().fromJson(params,  new TypeToken<RecordEntity>(){}.getType());
                txtresult.setText(Str_results + de.getBest_result());
                break;
            case 1: //final_result 最终识别内容
                RecordEntity de1 = new Gson().fromJson(params,  new TypeToken<RecordEntity>(){}.getType());
                Str_results += de1.getBest_result();
                txtresult.setText(Str_results);
                break;

        }
    }

    /**
     * Scrolls so the last line sits at the bottom edge: lines times line height gives the text
     * height, minus the view height gives the scroll y.
     */
    private void refreshTextView(String message) {
        int offset = txtresult.getLineCount() * txtresult.getLineHeight();
        txtresult.scrollTo(0, offset - txtresult.getHeight());
    }


    //--集成语音识别需要的权限
    private void initPermission() {
        // Only permissions not yet granted are collected and requested in one batch; when all are
        // granted, nothing is requested and no result callback follows.
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        ArrayList<String> toApplyList = new ArrayList<>();
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                Log.i(TAG, "initPermission:没有检查到音频的相关权限 ");
            }
        }
        String[] tmpList = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores the request code and the grant results and simply retries initNeedPermission,
        // which rebuilds the AudioRecord and re-checks the network.
        initNeedPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a run started from the button and not yet paused there, so leaving the
        // screen stops recognition and timing.
        if (canSb)
            pause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (NetWorkUtils.isNetWorkAvailable(this)) {
            if (NetWorkUtils.isNetWorkCAvailable(this)) {
            }
        }

    }

    /**
     * The engine is released if initNeedPermission created it, whatever the network is now.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asr != null) {
            // Cancels any recognition in progress before the listener is removed.
            asr.send(SpeechConstant.ASR_CANCEL, "{}", null, 0, 0);
            asr.unregisterListener(this);
        }
        // Stops the Timer thread so it posts no further ticks.
        setTasKTime();
        if (waveRecorder != null) {
            waveRecorder.Stop();
            waveRecorder = null;
        }
        audioRecord.release();
    }

    /**
     * Pauses first, so timing and recognition stop before the VIP offer appears; yes dismisses and
     * opens VipActivity, no does nothing here.
     */
    private void tryEndWindow() {
        pause();
        TryWindow trywindow = new TryWindow(this);
        trywindow.setOnItemClick(new TryWindow.OnItemClick() {
            @Override
            public void setonClick(View view) {
                switch (view.getId()) {
                    case R.id.yes:
                        trywindow.dismiss();
                        gotoBuyVip();
                        break;
                    case R.id.no:
                        break;
                }
            }
        });
        trywindow.showPop(back, "设置提示语");
    }

    private void gotoBuyVip() {
        startActivity(new Intent(this, VipActivity.class));
    }

    private void Speechrelease() {
        showsave();

    }

    /**
     * Opens the save window prefilled with the current name and translation, only when something
     * was recognised.
     */
    private void showsave() {
        if (!Str_results.isEmpty()) {
            savewindow.showPop(back, mFileName, Stringtranslate, "");
        } else {
            Tt.show(this, "没有识别结果不能保存");
        }
    }

    /**
     * Runs on the main thread after the WAV is written; stores the name, WAV path, type, duration
     * label, character-count label such as 12字, text and translation, posts the entity on
     * EventBus, then closes the screen.
     */
    private void save() {
        DocumentEntity dbe = new DocumentEntity();
        dbe.setName(mFileName);
        dbe.setPathnative(outfileW);
        dbe.setType(Integer.parseInt(saveType));
        dbe.setFname(mFileName + ".wav");
        dbe.setTime(timeStr);
        dbe.setTextsize(ch_num.getText().toString().trim());
        dbe.setDes(Str_results);
        dbe.setDestranslate(Stringtranslate);
        DatabaseUtils.getInstance(this).insertData(dbe);
        EventBus.getDefault().post(dbe);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key's down event without calling super, so leaving goes through
        // initBackWindow's warning.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            initBackWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Status from U.mergeAllPcmFiles: 1 goes on to WAV conversion; 0 and 3 report a failed file, 2
     * a wrong save path. Each of these branches calls hide(-1, "") on the main thread, and only a
     * successful conversion calls save().
     */
    class WriteRunnable implements Runnable {
        @Override
        public void run() {
            int pcmStatus = U.mergeAllPcmFiles(new File(allPcm), filePaths);
            switch (pcmStatus) {
                case 0:
                    runOnUiThread(() -> {
                        hide(-1, "");
                        Tt.show(RecordRecognitionActivity.this, "录音文件生成失败");
                    });
                    break;
                case 1:
                    Pcm2Wav pcm2Wav = new Pcm2Wav();
                    try {
                        // Conversion runs on this worker thread; any exception is reported as a
                        // failed file instead of saving.
                        pcm2Wav.convertAudioFiles(allPcm, outfileW);
                        runOnUiThread(() -> {
                            hide(-1, "");
                            save();
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            hide(-1, "");
                            Tt.show(RecordRecognitionActivity.this, "录音文件生成失败");
                        });
                    }
                    break;
                case 2:
                    runOnUiThread(() -> {
                        hide(-1, "");
                        Tt.show(RecordRecognitionActivity.this, "录音文件保存地址有误");
                    });
                    break;
                case 3:
                    runOnUiThread(() -> {
                        hide(-1, "");
                        Tt.show(RecordRecognitionActivity.this, "录音文件生成失败");
                    });
                    break;
            }

        }
    }

}
