/*
 * Records microphone audio in segments and saves them as one WAV file with a database entry. Each
 * microphone tap alternates between start() and pause(). start shows the recording state, starts a
 * 100 ms Timer whose ticks reach the UI-thread handler to update the clock, and opens a new PCM
 * segment file through WaveRecorder. pause banks the elapsed time, stops the ticker and the
 * recorder, and shows the re-record and save buttons. Saving merges every segment in filePaths
 * into mPcm on a worker thread and converts it to WAV at outfileW; save() then stores a
 * DocumentEntity, posts it on EventBus and opens the detail screen. isStart, timer, pause_time_out
 * and filePaths are shared by these steps and change together.
 */
package com.selmedor.record.activity;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.cokus.wavelibrary.utils.Pcm2Wav;
import com.gyf.immersionbar.ImmersionBar;
import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.Tt;
import com.selmedor.record.R;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.okhttp.NetWorkUtils;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.JumpingSpan;
import com.selmedor.record.utils.U;
import com.selmedor.record.view.WaveRecorder;
import com.selmedor.record.window.SaveRNWindow;
import com.selmedor.record.window.SaveWarnWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import jaygoo.widget.wlv.WaveLineView;

import org.greenrobot.eventbus.EventBus;

public class RecordingActivity extends BaseActivity {

    private static String TAG = "RecordingActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_text)
    TextView add_text;

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.microphone)
    ImageView microphone;
    @BindView(R.id.time)
    TextView mtime;
    @BindView(R.id.wavesfv)
    WaveLineView waveSfv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.rerecording)
    LinearLayout rerecording;
    @BindView(R.id.save)
    LinearLayout save;

    SaveRNWindow savewindow;
    private WaveRecorder waveRecorder;

    /**
     * True while not recording, so the next microphone tap calls start(); setcontrol sets it false
     * on START_IN and true on STOP_IN.
     */
    private boolean isStart = true;
    /**
     * Animated spans on the status text; they are cancelled and emptied on each pause, so the next
     * start builds a fresh set.
     */
    private List<JumpingSpan> spans = new ArrayList<>();
    /**
     * Non-null only while the clock is ticking: setTime and setTasKTime use null as the stopped
     * state, and the handler ignores ticks once it is null.
     */
    Timer timer;
    /**
     * Milliseconds recorded before the current run, banked from elapsedTime on each pause and
     * reset to 0 by re-recording.
     */
    private long pause_time_out;
    private long elapsedTime;
    /**
     * Last formatted clock text, stored as the entity's time on save.
     */
    private String timeStr;

    private String saveType = "2";

    /**
     * Target of the merged PCM data, fixed once per activity instance from its creation time; it
     * is also stored as the entity's server path.
     */
    private String mPcm = U.DATA_DIRECTORY+"SbPCM/" + "录音机" +
            System.currentTimeMillis() + ".pcm";
    private String mFileName;
    private String outfileW;//wav文件路径
    /**
     * One PCM file per recording run, in start order; all are merged on save and cleared on
     * re-record.
     */
    private List<File> filePaths = new ArrayList<>();
    /**
     * Capture settings are 16 kHz mono; the buffer size is computed for 16-bit PCM.
     */
    private static final int FREQUENCY = 16000;
    private static final int CHANNELCONGIFIGURATION = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIOENCODING = AudioFormat.ENCODING_PCM_16BIT;
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    private AudioRecord audioRecord;
    /**
     * Selectors for setcontrol's start and pause branches.
     */
    private static final int START_IN = 0;
    private static final int STOP_IN = 1;
    /**
     * Minimum buffer size reported by AudioRecord, shared by the AudioRecord and by every
     * WaveRecorder.Start call.
     */
    private int recBufSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_recording;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init();
        // initset names the file and resets the clock text before audio and directories are set
        // up, and initWindow must run before any save click uses savewindow.
        initset();
        initNeedPermission();
        initWindow();
        // The wave view animates at zero volume until recording feeds it.
        waveSfv.setVolume(0);
        waveSfv.startAnim();
    }

    private void initNeedPermission() {
        // Creates the AudioRecord first, then checks storage and creates the data directories.
        initAudio();
        initstartRecord();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initset() {
        title.setText("录音机");
        mtime.setText("00:00:00");
        microphone.setVisibility(View.VISIBLE);
        // Default file name built from the current time; the save dialog may replace it.
        mFileName = "录音机" +
                System.currentTimeMillis();
    }

    private void initstartRecord() {
        //sd卡判读
        if (!U.hasSDCard()){
            Tt.show(this,"SD卡未就绪，请检查");
        }else {
           if (!FileUtil.makeDir(U.DATA_DIRECTORY)){
               Tt.show(this,"文件目录创建失败，录音文件将无法保存");
           }
            if (!FileUtil.makeDir(U.DATA_DIRECTORY+"SbRecord/")){
                Tt.show(this,"文件目录创建失败，录音文件将无法保存");
            }
            if (!FileUtil.makeDir(U.DATA_DIRECTORY+"SbPCM/")){
                Tt.show(this,"文件目录创建失败，录音文件将无法保存");
            }
        }
    }

    public void initAudio() {
        // getMinBufferSize gives the smallest buffer for 16 kHz mono 16-bit, and that size is
        // passed to the AudioRecord constructor.
        recBufSize = AudioRecord.getMinBufferSize(FREQUENCY,CHANNELCONGIFIGURATION,AUDIOENCODING);
        audioRecord = new AudioRecord(
                AUDIO_SOURCE, FREQUENCY,CHANNELCONGIFIGURATION,AudioFormat.ENCODING_DEFAULT, recBufSize);
        //创建保存音频文件的根目录
        U.createDirectory();
    }
    /**
     * Built with the no-argument Handler constructor on the UI thread, so messages sent from the
     * Timer thread are handled on the UI thread, where mtime can be changed.
     */
    @SuppressLint("HandlerLeak")
     Handler handler = new Handler() {//创建Handler对象用来跟新时间
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (timer == null) break; // a tick queued before the pause banked the time
                    long time = System.currentTimeMillis();
                    // Total time is the current run plus the banked time: 5,000 ms into a run
                    // after 12,000 ms banked gives 17,000 ms, shown as 00:00:17.
                    elapsedTime = (time - firstTime) + pause_time_out;
                    timeStr = parseDate(elapsedTime);
                    mtime.setText(timeStr);
                    break;
            }
        }
        public String parseDate(long date) {
            // SimpleDateFormat formats in the default time zone, so subtracting its raw offset
            // prints the duration as time since midnight; for example, 3,723,000 ms becomes
            // 01:02:03.
            date = date - TimeZone.getDefault().getRawOffset();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            return sdf.format(date);
        }
    };
    long firstTime;
    private void initWindow() {
        savewindow = new SaveRNWindow(this);
        // The dialog is built once. On yes it adopts the entered name, derives the WAV path under
        // SbRecord/ (name test gives DATA_DIRECTORY + SbRecord/test.wav) and starts merging.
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
                        outfileW = U.DATA_DIRECTORY+"SbRecord/" + mFileName + ".wav";
                       // Merging and conversion work on files, so they run on a new thread, and
                       // WriteRunnable posts its UI work back with runOnUiThread.
                       new Thread(new WriteRunnable()).start();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void initBackWindow() {
        // A clock still at 00:00:00 means nothing was recorded, so the activity finishes without
        // asking.
        if (!"00:00:00".equals(mtime.getText().toString().trim())) {
            // Recording pauses before the dialog opens, so time and audio stop while the user
            // decides; yes finishes without saving, and no only closes the dialog.
            pause();
            SaveWarnWindow saveWarnWindow = new SaveWarnWindow(this);
            saveWarnWindow.setOnItemClick(new SaveWarnWindow.OnItemClick() {
                @Override
                public void setonClick(View view) {
                    switch (view.getId()) {
                        case R.id.yes:
                            saveWarnWindow.dismiss();
                            finish();
                            break;
                        case R.id.no:
                            saveWarnWindow.dismiss();
                            break;
                        default:
                            break;
                    }

                }
            });
            saveWarnWindow.showPop(back, "");
        } else {
            finish();
        }
    }


    @OnClick({R.id.back, R.id.microphone, R.id.rerecording, R.id.save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The recorder is stopped first; initBackWindow then calls pause only if time has
                // been recorded.
                if (waveRecorder !=null){
                    waveRecorder.Stop();
                }
                initBackWindow();
                break;
            case R.id.save:
                showsave();
                break;
            case R.id.microphone:
                if (isStart) {
                    start();
                } else {
                    pause();
                }
                break;
            case R.id.rerecording:
                // Re-recording resets the banked time, deletes the old segment files and starts a
                // new first segment. waveRecorder is assumed set here, since the button only shows
                // after a pause.
                pause_time_out = 0;
                U.deleteDirs("SbPCM/");
                filePaths.clear();
                mtime.setText("00:00:00");
                initstartRecord();
                // start() then adds the first segment to the now empty filePaths list.
                waveRecorder.clearBuf();
                start();
                break;
            default:
                break;
        }
    }

    private void start() {
        // The UI switches to recording and the clock starts before any audio; setTime keeps a
        // timer that is already running.
        setcontrol(START_IN);
        setTime();
        setpser();
        try {
            // Blocks the calling UI thread for 300 ms before the recorder state is checked.
            Thread.sleep(300);
        }catch (Exception e){
        }
        // A new segment starts only when no recorder exists or it is not recording, so a repeated
        // start does not open a second file.
        if(waveRecorder ==null || !waveRecorder.isRecording) {
            waveSfv.setVisibility(View.VISIBLE);
            startAudio();
        }
    }

    private void pause() {
        setcontrol(STOP_IN);
        // Works before any recording, when waveRecorder is still null.
        if (waveRecorder != null) {
            waveRecorder.Stop();
        }
    }

    private void setcontrol(int getcontrol) {
        switch (getcontrol) {
            case START_IN:
                rerecording.setVisibility(View.GONE);
                save.setVisibility(View.GONE);
                isStart = false;
                microphone.setImageDrawable(getDrawable(R.mipmap.icon_on_recording));
                break;
            case STOP_IN:
                microphone.setImageDrawable(getDrawable(R.mipmap.icon_pause));
                // Stops the ticker and banks the elapsed time, so the next start continues the
                // clock from this value.
                setTasKTime();
                if (spans !=null){
                    for (int i = 0; i < spans.size(); i++) {
                        if (spans.get(i) != null) {
                            spans.get(i).oncancel();
                        }
                    }
                    spans.clear();
                }
                state_tv.setText("···暂停录音···");
                isStart = true;
                rerecording.setVisibility(View.VISIBLE);
                save.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setTime() {
        // Only one timer runs: a call while it is ticking keeps the old timer and the old
        // firstTime.
        if (timer == null) {
            firstTime = System.currentTimeMillis();
            timer = new Timer();
            // Fires at once and then every 100 ms, each time posting message 1 to the handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 0, 100);
        }
    }

    private void setpser() {
        state_tv.setText("···正在录音···");
        state_tv.setVisibility(View.VISIBLE);
        // The text is read back as a spannable so spans can be attached to single characters and
        // the result set back on the view.
        SpannableStringBuilder textSp = new SpannableStringBuilder(state_tv.getText());
        buildWavingSpans(textSp, state_tv);
        state_tv.setText(textSp);
    }

    private void buildWavingSpans(SpannableStringBuilder textSp, TextView tvAttract) {
        // Animates the first three characters and every character from index 7 to the end; each
        // span gets its index within its group and a delay.
        int lengthWave = 1300;
        int spanks = 3;
        int delayBase = 144;
        float floatDistance = 0.65f;
        for (int i = 0; i < spanks; i++) {
            final JumpingSpan waveSpan =
                    new JumpingSpan(tvAttract, lengthWave, i, delayBase,
                            floatDistance);
            textSp.setSpan(waveSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.add(waveSpan);

        }
        int lengLast = tvAttract.getText().length();
        // With the 10-character status text, indices 7 to 9 are animated and delayLast is 1300 /
        // ((10 - 7) * 3) = 144, the same as delayBase; the divisor needs text longer than 7
        // characters.
        int delayLast = lengthWave / ((lengLast - 7) * spanks);
        for (int i = 7; i < lengLast; i++) {
            JumpingSpan waveSpan =
                    new JumpingSpan(tvAttract, lengthWave, i - 7, delayLast,
                            floatDistance);
            textSp.setSpan(waveSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.add(waveSpan);
        }
    }

    /**
     * Runs on a worker thread and merges the segments into mPcm. Only result 1 goes on to WAV
     * conversion and save; results 0, 2 and 3 call hide and show an error toast, and other values
     * do nothing. Every UI call goes through runOnUiThread.
     */
    class WriteRunnable implements Runnable {
        @Override
        public void run() {
            int re = U.mergeAllPcmFiles(new File(mPcm),filePaths);
            switch (re){
                case 3:
                    runOnUiThread(() -> {
                        hide(-1,"");
                        Tt.show(RecordingActivity.this,"录音文件生成失败");
                    });
                    break;
                case 2:
                    runOnUiThread(() -> {
                        hide(-1,"");
                        Tt.show(RecordingActivity.this,"录音文件保存地址有误");
                    });
                    break;
                case 1:
                    //转换WAV格式
                    Pcm2Wav pcm2Wav = new Pcm2Wav();
                    try {
                        // A conversion exception is caught, so a failure shows a toast instead of
                        // escaping the worker thread.
                        pcm2Wav.convertAudioFiles(mPcm, outfileW);
                        runOnUiThread(() -> {
                            hide(-1,"");
                            save();
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            hide(-1,"");
                            Tt.show(RecordingActivity.this,"录音文件生成失败");
                        });
                    }
                    break;
                case 0:
                    runOnUiThread(() -> {
                        hide(-1,"");
                        Tt.show(RecordingActivity.this,"录音文件生成失败");
                    });
                    break;
                default:
                    break;
            }
        }
    }
    private void startAudio() {
        // One WaveRecorder serves every segment, and clear() runs only when it is first made.
        if (waveRecorder == null){
            waveRecorder = new WaveRecorder();
            waveRecorder.clear();
        }
        // Each run writes a new file named by the current time, added to filePaths so the merge
        // keeps start order.
        String fn = U.DATA_DIRECTORY+"SbPCM/"+ System.currentTimeMillis()+".pcm";
        filePaths.add(new File(fn));
        waveRecorder.Start(audioRecord,
                recBufSize,waveSfv,mFileName,fn,true,new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        return true;
                    }
                });
    }
    private void setTasKTime() {
        // The null check lets this run more than once; elapsedTime is banked even when no timer
        // was running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pause_time_out = elapsedTime;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground while recording pauses, which banks the time and stops the
        // recorder.
        if (!isStart) {
            pause();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (NetWorkUtils.isNetWorkAvailable(this)){
            NetWorkUtils.isNetWorkCAvailable(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ticker and the recorder stop before the AudioRecord they use is released.
        setTasKTime();
        if (waveRecorder!=null){
            waveRecorder.Stop();
            waveRecorder = null;
        }
        audioRecord.release();
    }

    private void showsave() {
        // Saving needs a non-zero clock; the current file name is passed to the dialog.
        if (!"00:00:00".equals(mtime.getText().toString().trim())) {
            savewindow.showPop(add_text, mFileName, "", "");
        } else {
            Tt.show(this, "没有录音结果不能保存");
        }
    }

    private void save() {
        // Runs on the UI thread after conversion. The entity's local path is the WAV file, its
        // server path is the merged PCM and its type is 2. It is inserted, posted on EventBus and
        // shown in the detail screen, and then this activity finishes.
        DocumentEntity entity = new DocumentEntity();
        entity.setName(mFileName);
        entity.setPathnative(outfileW);
        entity.setType(2);
        entity.setPathserver(mPcm);
        entity.setFname(mFileName+".wav");
        entity.setTime(timeStr);
        entity.setTextsize("");
        entity.setDes("");
        entity.setDestranslate("");
        Tt.show(RecordingActivity.this,"已保存");
        DatabaseUtils.getInstance(this).insertData(entity);
        EventBus.getDefault().post(entity);
        RecordRecognitionDetailActivity.start(this, entity);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press goes to initBackWindow, which either finishes or asks first; super is
        // skipped for that event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            initBackWindow();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


}
