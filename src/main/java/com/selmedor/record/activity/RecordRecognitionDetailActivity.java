/*
 * Plays back one saved recording, draws its frame gains on a spectrum bar, and can run speech
 * recognition over the recording's PCM file while it plays, then lets the user copy, share,
 * translate or save the resulting text. The DocumentEntity passed by start is read in initView,
 * and its type decides whether stored text is shown, recognition is prepared, or the convert
 * button is hidden. Playback position flows from the MediaPlayer to the SeekBar, in milliseconds,
 * and to the spectrum bar, in percent, through a 50 ms Timer task; user drags flow back through
 * seekTo. Recognition begins only after a logged-in VIP presses convert, and is then started and
 * stopped alongside playback through the isSb, canSbA and canSb flags, with partial and final
 * results arriving in onEvent. Saving writes the current name, path, text and translation back to
 * the same database row and closes the screen.
 */
package com.selmedor.record.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.caesar.musicspectrumbarlibrary.MusicSpectrumBar;
import com.cokus.wavelibrary.utils.SoundFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.Tt;
import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.RecordEntity;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.inputstream.InFileStream;
import com.selmedor.record.okhttp.NetWorkUtils;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.translate.TransApi;
import com.selmedor.record.utils.ShareUtil;
import com.selmedor.record.utils.U;
import com.selmedor.record.window.SaveRNWindow;
import com.selmedor.record.window.TranslateWindow;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements EventListener so that the speech EventManager created in initView delivers its
 * recognition events to onEvent on this activity.
 */
public class RecordRecognitionDetailActivity extends BaseActivity implements EventListener {
    /**
     * Extra key shared by start, which writes the entity, and initView, which reads it back with
     * getSerializableExtra.
     */
    private static final String ENTITY = "entity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_turn_text)
    TextView tvTurnText;
    /**
     * Null until initAudio prepares the file, null again after a failed prepare or onDestroy, and
     * briefly null while the convert handler rebuilds it; callers check it before use.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Track length in milliseconds from initAudio. It is the SeekBar maximum and the denominator
     * for spectrum percentages, so a position of 30000 in a 120000 track gives 25.0.
     */
    private int duration;
    /**
     * Play-button state rather than the player's own state: set true when the playing icon is
     * shown, false on pause, in onPause, and once the position reaches the last whole second.
     */
    private boolean isStart;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.iv_receiver)
    ImageView ivReceiver;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    /**
     * Fetched lazily on the first receiver toggle and reused afterwards.
     */
    private AudioManager audioManager;
    /**
     * Runs the periodic progress task. It is cancelled and set to null on back and in onPause, and
     * recreated on demand wherever playback starts.
     */
    private Timer timer;
    /**
     * Current playback rate. Only the four values cycled by switchSpeed are ever assigned, so its
     * exact float comparisons there match.
     */
    private float mSpeed = 1.0f;
    /**
     * True while output goes to the speakerphone, which is the starting state; false after
     * switching to the earpiece in communication mode.
     */
    private boolean isY = true;
    /**
     * True while the user drags either bar. Timer tasks skip their updates then, so they do not
     * move the thumb under the finger.
     */
    private boolean isSeekbarChaning;
    @BindView(R.id.tv_five_seconds_ahead)
    TextView tvFiveSecondsAhead;
    @BindView(R.id.tv_back_up_five_seconds)
    TextView tvBackUpFiveSeconds;
    @BindView(R.id.ettresult)
    EditText ettresult;
    @BindView(R.id.ch_num)
    TextView chNum;
    @BindView(R.id.mb_type2)
    MusicSpectrumBar spectrumBar;
    /**
     * Document shown on this screen; null when the intent carried no entity, in which case nothing
     * else is initialised.
     */
    private DocumentEntity entity;
    /**
     * Decoded audio, assigned on the background thread in initViewData and read only after that
     * thread has checked it for null.
     */
    private SoundFile mSoundFile;
    @BindView(R.id.add_text)
    TextView addText;
    /**
     * baiduPcm holds the PCM path taken from getPathserver; outfileW is the wav path that
     * initWindow chooses and save then writes to the row.
     */
    private String baiduPcm, outfileW;
    /**
     * bestResult is the newest partial hypothesis. str_results is the committed text: the stored
     * description for type 1 documents, and the final results appended in jsonparams otherwise.
     */
    private String bestResult, str_results = "";
    TranslateWindow mwindow;
    /**
     * The three flags combine as follows: start is only called when isSb and canSbA are both true,
     * canSb marks a session that is running, and jsonparams sends asr.stop after a final result
     * whenever canSb is false.
     */
    private boolean isSb, canSb, canSbA;//是否开启识别,是否可以正常识别,是否可以插入识别内容
    /**
     * Starts as the entity's type and is forced to 1 by start, so a document that has been
     * recognised is saved as a text document.
     */
    private int saveType;//文字1，pcm2,other3
    /**
     * Created only for documents that are not type 1 or 3 and only when both network checks pass;
     * otherwise it stays null and start and pause send nothing.
     */
    private EventManager asr;
    @BindView(R.id.fl_coperation)
    FrameLayout fl_coperation;
    @BindView(R.id.ll_no_vip)
    LinearLayout llNoVip;
    @BindView(R.id.ll_cz)
    LinearLayout llCz;
    /**
     * Current document name. initWindow compares it with the name the user typed to decide whether
     * the file must be renamed.
     */
    private String mFileName;
    /**
     * Last translation received through TransHandler. It is passed to the save window and stored
     * by save, and stays empty until a translation arrives.
     */
    String Stringtranslate = "";
    /**
     * Built when the activity is constructed, so its messages are handled on the main thread.
     * translate posts what 0 with the translated string from its worker thread.
     */
    private Handler TransHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Stringtranslate = (String) msg.obj;
                // Opens a fresh bottom window for each translation that arrives.
                initTranWindow(Stringtranslate);
            }
        }
    };

    /**
     * Opens this screen for one document. The entity travels as a serializable extra under ENTITY
     * and is read back in initView.
     */
    public static void start(Activity activity, DocumentEntity entity) {
        Intent intent = new Intent(activity, RecordRecognitionDetailActivity.class);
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
        // Transparent status and navigation bars with dark status-bar icons, with the layout not
        // fitted to the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init();
        Intent intent = getIntent();
        entity = (DocumentEntity) intent.getSerializableExtra(ENTITY);
        if (null != entity) {
            title.setText(entity.getName());
            // Player, bars and spectrum are set up only when U.existsFile accepts the native path;
            // otherwise the convert button is hidden and a message is shown.
            boolean existsFile = U.existsFile(entity.getPathnative());
            if (existsFile) {
                time.setText("00:00:00");
                mFileName = entity.getName();
                // Type 1 documents already hold recognised text, so the stored description and
                // count are shown and canSbA stays false, which keeps recognition from ever
                // starting.
                if (entity.getType() == 1) {
                    ettresult.setText(entity.getDes());
                    str_results = entity.getDes();
                    chNum.setText(entity.getTextsize());
                    canSbA = false;
                    fl_coperation.setVisibility(View.VISIBLE);
                } else if (entity.getType() == 3) {
                    tvTurnText.setVisibility(View.GONE);
                    canSbA = false;
                } else {
                    // Every other type starts with empty text and may receive recognition results.
                    str_results = "";
                    canSbA = true;
                    fl_coperation.setVisibility(View.GONE);
                    // Both network checks must pass before the recognition manager exists; with no
                    // network asr stays null and the convert flow only toggles playback.
                    if (NetWorkUtils.isNetWorkAvailable(this)) {
                        if (NetWorkUtils.isNetWorkCAvailable(this)) {
                            baiduPcm = entity.getPathserver();//pcm文件给插件
                            // The infile parameter in getParams_2 names
                            // InFileStream.create16kStream, so InFileStream must be given the PCM
                            // path before any asr.start is sent.
                            InFileStream.setContext(this, entity.getPathserver());
                            asr = EventManagerFactory.create(this, "asr");
                            asr.registerListener(this);
                            // Only runs the parameter check; recognition itself waits for the
                            // convert button.
                            initstartRecord();
                        } else {
                            Tt.show(this, "当前手机网络不可用");
                        }
                    } else {
                        Tt.show(this, "当前手机没有连接网络");
                    }
                }
                // initAudio must come before initSeekBar, because the completion listener there is
                // attached only when a player exists. initViewData comes last and fills the
                // spectrum asynchronously.
                saveType = entity.getType();
                initAudio();
                initSeekBar();
                initViewData();
            } else {
                tvTurnText.setVisibility(View.GONE);
                Tt.show(RecordRecognitionDetailActivity.this, "录音文件丢失");
            }
        } else {
            tvTurnText.setVisibility(View.GONE);
            Tt.show(RecordRecognitionDetailActivity.this, "录音文件丢失");
        }
    }

    /**
     * Decodes the file off the main thread because decoding a whole recording can take a while;
     * the gains are handed to the spectrum bar on the UI thread.
     */
    private void initViewData() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null progress listener means no progress is reported. If decoding throws,
                    // the thread returns and the spectrum stays empty.
                    mSoundFile = SoundFile.create(entity.getPathnative(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (mSoundFile != null) {
                    runOnUiThread(() -> spectrumBar.setDatas(getFrameGains()));
                }
            }
        }.start();
    }

    /**
     * Two bars are kept in step: the SeekBar works in milliseconds, with its maximum set to
     * duration, while the spectrum bar works in percent of duration.
     */
    private void initSeekBar() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both labels are recomputed from the player rather than from the progress
                // argument, so they show the actual position even while the timer drives the bar.
                int totalSecond = 0;
                if (mMediaPlayer != null) {
                    totalSecond = mMediaPlayer.getDuration() / 1000;
                }
                //左边应该显示的时间
                int currentSecond = 0;
                if (mMediaPlayer != null) {
                    currentSecond = mMediaPlayer.getCurrentPosition() / 1000;
                }
                if (time != null) {
                    time.setText(calculateTime(currentSecond));
                }
                if (tvEnd != null) {
                    tvEnd.setText(calculateTime(totalSecond));
                }
                // Whole seconds are compared, so with a 125700 ms track the icon resets once the
                // position reaches 125000 ms, since both values divide to 125.
                if (currentSecond == totalSecond && mMediaPlayer != null) {
                    ivPlay.setImageResource(R.mipmap.icon_pause_0);
                    isStart = false;
                }
                runOnUiThread(() -> {
                    if (spectrumBar != null && mMediaPlayer != null) {
                        // The double cast keeps the division from truncating: 45000 of 120000
                        // gives 37.5, where integer division would give 0.
                        spectrumBar.setCurrent((double) mMediaPlayer.getCurrentPosition() / duration * 100);
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Suspends the timer's updates for the length of the drag.
                isSeekbarChaning = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = false;
                if (mMediaPlayer != null) {
                    // The SeekBar's progress is already in milliseconds, so it is passed to seekTo
                    // unchanged.
                    mMediaPlayer.seekTo(seekBar.getProgress());
                }
                if (time != null && mMediaPlayer != null) {
                    time.setText(calculateTime(mMediaPlayer.getCurrentPosition() / 1000));
                }

            }
        });
        // The spectrum bar reports percent, which is converted to milliseconds only when the drag
        // ends.
        spectrumBar.setOnSeekBarChangeListener(new MusicSpectrumBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(double progress, boolean fromUser) {
                runOnUiThread(() -> {
                    int totalSecond = 0;
                    if (mMediaPlayer != null) {
                        totalSecond = mMediaPlayer.getDuration() / 1000;
                    }

                    //左边应该显示的时间
                    int currentSecond = 0;
                    if (mMediaPlayer != null) {
                        currentSecond = mMediaPlayer.getCurrentPosition() / 1000;
                    }

                    if (time != null) {
                        time.setText(calculateTime(currentSecond));
                    }
                    if (tvEnd != null) {
                        tvEnd.setText(calculateTime(totalSecond));
                    }
                });
            }

            @Override
            public void onStartTrackingTouch() {
                isSeekbarChaning = true;
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                runOnUiThread(() -> {
                    isSeekbarChaning = false;
                    if (mMediaPlayer != null) {
                        // Percent to milliseconds: progress 25 in a 120000 ms track seeks to 25 *
                        // 120000 / 100 = 30000.
                        mMediaPlayer.seekTo(progress * duration / 100);
                    }
                    if (time != null && mMediaPlayer != null) {
                        time.setText(calculateTime(mMediaPlayer.getCurrentPosition() / 1000));
                    }
                    if (seekbar != null && mMediaPlayer != null) {
                        // Moves the SeekBar to the new position so both bars agree.
                        seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                    }
                });
            }
        });
        // Set once during initView, and only when initAudio produced a player.
        if (mMediaPlayer != null) mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Moves both bars to the final position when playback ends.
                if (seekbar != null && mMediaPlayer != null) {
                    seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                }
                runOnUiThread(() -> {
                    if (spectrumBar != null && mMediaPlayer != null) {
                        spectrumBar.setCurrent((double) mMediaPlayer.getCurrentPosition() / duration * 100);
                    }
                });
            }
        });
    }

    /**
     * Builds and synchronously prepares a player only when none exists, so callers that want a
     * fresh one must set the field to null first, as the convert handler does.
     */
    private void initAudio() {
        if (null == mMediaPlayer) {
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(entity.getPathnative());
                mMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // A file that cannot be played leaves no player, as the other calls expect.
                mMediaPlayer.release();
                mMediaPlayer = null;
                Tt.show(RecordRecognitionDetailActivity.this, "录音文件无法播放");
                return;
            }
            // The length is captured here once and reused by every later progress calculation.
            duration = mMediaPlayer.getDuration();
            int totalSecond = mMediaPlayer.getDuration() / 1000;
            int currentPosition = mMediaPlayer.getCurrentPosition();
            //左边应该显示的时间
            time.setText(calculateTime(currentPosition / 1000));
            tvEnd.setText(calculateTime(totalSecond));
        }
    }

    /**
     * Formats a count of seconds. 75 gives "01:15", 3725 gives "01:02:05", and 9 gives "00:00:09".
     * From 60 seconds on minutes are shown, and from 60 minutes on an hour field is added.
     */
    public String calculateTime(int time) {
        // From 60 seconds on, the count is split into minutes and remaining seconds, e.g. 135
        // gives 2 and 15.
        if (time >= 60) {
            int minute = time / 60;
            int second = time % 60;
            //超过60分钟
            if (minute >= 60) {
                // From 60 minutes on, hours are split off, e.g. 3725 seconds gives 62 minutes,
                // then 1 hour and 2 minutes.
                int hour = minute / 60;
                minute = minute % 60;
                // Hours below 10 get a leading zero; larger hours print as they are, e.g. 36000
                // seconds gives "10:00:00".
                if (hour >= 0 && hour < 10) {
                    //判断分钟
                    if (minute >= 0 && minute < 10) {
                        //判断秒
                        if (second >= 0 && second < 10) {
                            return "0" + hour + ":0" + minute + ":0" + second;
                        } else {
                            return "0" + hour + ":0" + minute + ":" + second;
                        }
                    } else {
                        //判断秒
                        if (second >= 0 && second < 10) {
                            return "0" + hour + ":" + minute + ":0" + second;
                        } else {
                            return "0" + hour + ":" + minute + ":" + second;
                        }

                    }
                } else {
                    //判断分钟
                    if (minute >= 0 && minute < 10) {
                        //判断秒
                        if (second >= 0 && second < 10) {
                            return hour + ":0" + minute + ":0" + second;
                        } else {
                            return hour + ":0" + minute + ":" + second;
                        }
                    } else {
                        //判断秒
                        if (second >= 0 && second < 10) {
                            return hour + ":" + minute + ":0" + second;
                        } else {
                            return hour + ":" + minute + ":" + second;
                        }
                    }
                }
            } else {
                // Under an hour only minutes and seconds are printed, each padded to two digits,
                // e.g. 605 gives "10:05".
                if (minute >= 0 && minute < 10) {
                    //判断秒
                    if (second >= 0 && second < 10) {
                        return "0" + minute + ":0" + second;
                    } else {
                        return "0" + minute + ":" + second;
                    }
                } else {
                    //判断秒
                    if (second >= 0 && second < 10) {
                        return minute + ":0" + second;
                    } else {
                        return minute + ":" + second;
                    }
                }
            }
        } else if (time < 60) {
            //判断秒
            if (time >= 0 && time < 10) {
                // Under a minute the hour and minute fields are written out as zeros.
                return "00:00:0" + time;
            } else {
                return "00:00:" + time;
            }
        }
        return null;
    }

    //----------------------------------------------bd百度_开始转换--------------------------------
    private void initstartRecord() {
        // Failures here only produce messages; the parameter check below runs in every case.
        if (!U.hasSDCard()) {
            Tt.show(RecordRecognitionDetailActivity.this, "SD卡未就绪，请检查");
        } else {
            boolean b = FileUtil.makeDir(U.DATA_DIRECTORY);
            if (!b) {
                Tt.show(RecordRecognitionDetailActivity.this, "文件目录创建失败，录音文件将无法保存");
            }
            // SbRecord is the directory initWindow uses when it renames a saved recording.
            boolean b1 = FileUtil.makeDir(U.DATA_DIRECTORY + "SbRecord/");
            if (!b1) {
                Tt.show(RecordRecognitionDetailActivity.this, "文件目录创建失败，录音文件将无法保存");
            }

        }
        // AutoCheck checks the same parameters that start later sends. Its handler receives what
        // 100 carrying the AutoCheck and shows any error message it reports.
        Map<String, Object> params = getParams_2();
        new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage(); // 检测结果
                        if (!TextUtils.isEmpty(message)) {
                            Tt.show(RecordRecognitionDetailActivity.this, message + "\n");
                        }
                    }
                }
            }
        }, false).checkAsr(params);
    }

    /**
     * A new LinkedHashMap on every call keeps the keys in insertion order for the JSON built in
     * start, and lets initstartRecord and start share one set of settings.
     */
    private Map<String, Object> getParams_2() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("vad.endpoint-timeout", 0);
        // The value names a static factory on InFileStream, which reads the path given to
        // InFileStream.setContext in initView.
        params.put("infile", "#com.selmedor.record.inputstream.InFileStream.create16kStream()");
        params.put("vad", "dnn");
        params.put("pid", 15372);
        return params;
    }

    /**
     * One handler for every button bound through ButterKnife; the case is chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.back, R.id.add_text, R.id.translate, R.id.iv_play, R.id.ll_multiple, R.id.ll_receiver, R.id.share,
            R.id.copy, R.id.tv_back_up_five_seconds, R.id.tv_five_seconds_ahead, R.id.tv_go_vip, R.id.tv_turn_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Stops the progress task before finishing so it no longer touches this screen's
                // views.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                finish();
                break;
            case R.id.add_text:
                initWindow();
                break;
            case R.id.iv_play:
                // The play button toggles on isStart rather than on isPlaying, so the icon and the
                // action stay paired.
                if (!isStart) {
                    if (mMediaPlayer != null) {
                        ivPlay.setImageResource(R.mipmap.icon_playing);
                        isStart = true;
                        // Schedules the timer only when the player is not already running. Setting
                        // the max to duration keeps SeekBar progress in milliseconds.
                        if (!mMediaPlayer.isPlaying()) {
                            seekbar.setMax(duration);
                            if (null == timer) {
                                timer = new Timer();
                            }
                            mMediaPlayer.start();
                            // Runs every 50 ms on the Timer's own thread, and posts the spectrum
                            // update to the UI thread.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (!isSeekbarChaning) {
                                        if (seekbar != null && mMediaPlayer != null) {
                                            seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                                        }
                                        runOnUiThread(() -> {
                                            if (spectrumBar != null && mMediaPlayer != null) {
                                                spectrumBar.setCurrent((double) mMediaPlayer.getCurrentPosition() / duration * 100);
                                            }
                                        });
                                    }
                                }
                            }, 0, 50);
                        }
                        // Recognition resumes with playback only when convert was pressed and the
                        // document accepts new text; start runs 50 ms later and canSb marks the
                        // session as running.
                        if (isSb) {
                            if (canSbA) {
                                canSb = true;
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        start();
                                    }
                                }, 50);
                            }
                        }
                    }
                } else {
                    // Pausing stops recognition too. With canSb false, any final result still
                    // arriving also sends asr.stop.
                    if (mMediaPlayer != null) {
                        ivPlay.setImageResource(R.mipmap.icon_pause_0);
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                        isStart = false;
                        if (isSb) {
                            if (canSbA) {
                                canSb = false;
                                pause();
                            }
                        }

                    }
                }
                break;
            case R.id.ll_multiple:
                // Moves to the next rate in the cycle and restarts progress updates.
                switchSpeed(mSpeed);
                break;
            case R.id.ll_receiver:
                if (audioManager == null) {
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                }
                if (audioManager != null) {
                    // Switching to the earpiece needs both communication mode and the speakerphone
                    // off; switching back restores normal mode with the speakerphone on.
                    if (isY) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                            /* Android 3.0 Command: */
                            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        } else {
                            audioManager.setMode(AudioManager.MODE_IN_CALL);
                        }
                        audioManager.setSpeakerphoneOn(false);//关闭扬声器
                        isY = false;
                        ivReceiver.setImageResource(R.mipmap.icon_receiver);
                        tvReceiver.setText("听筒");
                    } else {
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        audioManager.setSpeakerphoneOn(true);
                        isY = true;
                        ivReceiver.setImageResource(R.mipmap.icon_speaker);
                        tvReceiver.setText("扩音");
                    }
                }
                break;
            case R.id.share:
                // str_results stays empty for type 3 documents and when the entity is missing.
                if (str_results.isEmpty()) {
                    Tt.show(RecordRecognitionDetailActivity.this, "没有识别内容");
                } else {
                    if (mMediaPlayer != null) {
                        ivPlay.setImageResource(R.mipmap.icon_pause_0);
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                        isStart = false;
                        if (isSb) {
                            if (canSbA) {
                                canSb = false;
                                pause();
                            }
                        }
                    }
                    share(str_results);
                }
                break;
            case R.id.copy:
                if (str_results.isEmpty()) {
                    Tt.show(RecordRecognitionDetailActivity.this, "没有识别内容");
                } else {
                    copy(str_results);//复制的是识别内容 不是翻译内容
                }
                break;
            case R.id.translate:
                if (str_results.isEmpty()) {
                    Tt.show(RecordRecognitionDetailActivity.this, "没有识别内容");
                } else {
                    if (mMediaPlayer != null) {
                        ivPlay.setImageResource(R.mipmap.icon_pause_0);
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                        isStart = false;
                        if (isSb) {
                            if (canSbA) {
                                canSb = false;
                                pause();
                            }
                        }
                    }
                    // Runs on a worker thread; the result arrives later through TransHandler and
                    // opens the translation window.
                    translate(str_results);
                }
                break;
            case R.id.tv_go_vip:
                startActivity(new Intent(RecordRecognitionDetailActivity.this, VipActivity.class));
                break;
            case R.id.tv_five_seconds_ahead:
                onFiveSecondsAhead();
                break;
            case R.id.tv_back_up_five_seconds://后退五秒
                onFiveSecondsBack();
                break;
            case R.id.tv_turn_text://转换文字
                // The button is hidden on the first press for the rest of this screen's life,
                // whatever the login and VIP checks decide.
                tvTurnText.setVisibility(View.GONE);
                if (RecordApplication.getInstance().isLogin()) {
                    if (RecordApplication.getInstance().isVip()) {
                        llNoVip.setVisibility(View.GONE);
                        llCz.setVisibility(View.VISIBLE);

                        // Set before playback changes so that later play, seek and speed actions
                        // also resume recognition.
                        isSb = true;
                        // If playing already, the player is reset, dropped and rebuilt by
                        // initAudio, then started from position 0, so recognition and playback
                        // both begin at the start of the recording.
                        if (isStart) {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.reset();
                                mMediaPlayer = null;
                                initAudio();
                                if (mMediaPlayer != null) {
                                    ivPlay.setImageResource(R.mipmap.icon_playing);
                                    mMediaPlayer.start();
                                    isStart = true;
                                }
                                if (isSb) {
                                    if (canSbA) {
                                        canSb = true;
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                start();
                                            }
                                        }, 50);
                                    }
                                }
                            }
                        } else {
                            // If not playing, this follows the play button's path but reads the
                            // duration again before setting the SeekBar maximum.
                            if (mMediaPlayer != null) {
                                ivPlay.setImageResource(R.mipmap.icon_playing);
                                isStart = true;
                                if (!mMediaPlayer.isPlaying()) {
                                    duration = mMediaPlayer.getDuration();
                                    seekbar.setMax(duration);
                                    if (null == timer) {
                                        timer = new Timer();
                                    }
                                    mMediaPlayer.start();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            if (!isSeekbarChaning) {
                                                if (seekbar != null && mMediaPlayer != null) {
                                                    seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                                                }
                                                runOnUiThread(() -> {
                                                    if (spectrumBar != null && mMediaPlayer != null) {
                                                        spectrumBar.setCurrent((double) mMediaPlayer.getCurrentPosition() / duration * 100);
                                                    }
                                                });
                                            }
                                        }
                                    }, 0, 50);
                                }
                                if (isSb) {
                                    if (canSbA) {
                                        canSb = true;
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                start();
                                            }
                                        }, 50);
                                    }
                                }
                            }
                        }
                    } else {
                        // Logged-in users without VIP, and users who are not logged in, both see
                        // the upgrade layout instead of the controls.
                        llNoVip.setVisibility(View.VISIBLE);
                        llCz.setVisibility(View.GONE);
                    }
                } else {
                    llNoVip.setVisibility(View.VISIBLE);
                    llCz.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Does nothing at position 0, e.g. before the first play. Above 5000 ms it seeks back 5
     * seconds, so 12000 becomes 7000; otherwise it goes to 0, so 3000 becomes 0. A paused player
     * is also started, together with the timer and recognition; an IllegalStateException from the
     * player is swallowed.
     */
    private void onFiveSecondsBack() {
        if (mMediaPlayer != null) {
            int currentPosition = mMediaPlayer.getCurrentPosition();
            if (currentPosition > 0) {
                try {
                    // The 5000 ms threshold keeps the target from going below zero.
                    if (currentPosition > 5 * 1000) {
                        if (!mMediaPlayer.isPlaying()) {
                            if (mMediaPlayer != null) {
                                ivPlay.setImageResource(R.mipmap.icon_playing);
                                isStart = true;
                                seekbar.setMax(duration);
                                mMediaPlayer.seekTo(currentPosition - 5 * 1000);
                                if (null == timer) {
                                    timer = new Timer();
                                }
                                mMediaPlayer.start();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!isSeekbarChaning) {
                                            if (seekbar != null && mMediaPlayer != null) {
                                                seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                                            }
                                            runOnUiThread(() -> {
                                                if (spectrumBar != null && mMediaPlayer != null) {
                                                    spectrumBar.setCurrent((double) mMediaPlayer.getCurrentPosition() / duration * 100);
                                                }
                                            });
                                        }
                                    }
                                }, 0, 50);
                                if (isSb && canSbA) {
                                    canSb = true;
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            start();
                                        }
                                    }, 50);
                                }
                            }
                        } else {
                            // While playing, only the position changes; the timer already
                            // scheduled keeps updating the bars.
                            mMediaPlayer.seekTo(currentPosition - 5 * 1000);
                        }
                    } else {
                        if (!mMediaPlayer.isPlaying()) {
                            if (mMediaPlayer != null) {
                                ivPlay.setImageResource(R.mipmap.icon_playing);
                                isStart = true;
                                seekbar.setMax(duration);
                                mMediaPlayer.seekTo(0);
                                if (null == timer) {
                                    timer = new Timer();
                                }
                                mMediaPlayer.start();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!isSeekbarChaning) {
                                            if (seekbar != null && mMediaPlayer != null) {
                                                seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                                            }
                                            runOnUiThread(() -> {
                                                if (spectrumBar != null && mMediaPlayer != null) {
                                                    spectrumBar.setCurrent((double) mMediaPlayer.getCurrentPosition() / duration * 100);
                                                }
                                            });
                                        }
                                    }
                                }, 0, 50);
                                if (isSb && canSbA) {
                                    canSb = true;
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            start();
                                        }
                                    }, 50);
                                }
                            }
                        } else {
                            mMediaPlayer.seekTo(0);
                        }
                    }
                } catch (IllegalStateException e) {
                }
            }
        }
    }

    /**
     * Mirror of onFiveSecondsBack. With duration 60000 at 50000, remaining is 10000, so it seeks
     * to 55000; at 57000 only 3000 remain, so it seeks to duration. It also does nothing at
     * position 0 and starts a paused player.
     */
    private void onFiveSecondsAhead() {
        if (mMediaPlayer != null) {
            int currentPosition = mMediaPlayer.getCurrentPosition();
            if (currentPosition > 0) {
                // Milliseconds left before the end, used to keep the target from passing duration.
                int remaining = duration - currentPosition;
                try {
                    if (remaining > 5 * 1000) {
                        if (!mMediaPlayer.isPlaying()) {
                            if (mMediaPlayer != null) {
                                ivPlay.setImageResource(R.mipmap.icon_playing);
                                isStart = true;
                                seekbar.setMax(duration);
                                mMediaPlayer.seekTo(currentPosition + 5 * 1000);
                                if (null == timer) {
                                    timer = new Timer();
                                }
                                mMediaPlayer.start();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!isSeekbarChaning) {
                                            if (seekbar != null && mMediaPlayer != null) {
                                                seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                                            }
                                            runOnUiThread(() -> {
                                                if (spectrumBar != null && mMediaPlayer != null) {
                                                    spectrumBar.setCurrent((double) mMediaPlayer.getCurrentPosition() / duration * 100);
                                                }
                                            });
                                        }
                                    }
                                }, 0, 50);
                                if (isSb && canSbA) {
                                    canSb = true;
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            start();
                                        }
                                    }, 50);
                                }
                            }
                        } else {
                            mMediaPlayer.seekTo(currentPosition + 5 * 1000);
                        }
                    } else {
                        if (!mMediaPlayer.isPlaying()) {
                            if (mMediaPlayer != null) {
                                ivPlay.setImageResource(R.mipmap.icon_playing);
                                isStart = true;
                                seekbar.setMax(duration);
                                mMediaPlayer.seekTo(duration);
                                if (null == timer) {
                                    timer = new Timer();
                                }
                                mMediaPlayer.start();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!isSeekbarChaning) {
                                            if (seekbar != null && mMediaPlayer != null) {
                                                seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                                            }
                                            runOnUiThread(() -> {
                                                if (spectrumBar != null && mMediaPlayer != null) {
                                                    spectrumBar.setCurrent((double) mMediaPlayer.getCurrentPosition() / duration * 100);
                                                }
                                            });
                                        }
                                    }
                                }, 0, 50);
                                if (isSb && canSbA) {
                                    canSb = true;
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            start();
                                        }
                                    }, 50);
                                }
                            }
                        } else {
                            mMediaPlayer.seekTo(duration);
                        }
                    }
                } catch (IllegalStateException e) {
                }
            }
        }
    }

    /**
     * Cycles 0.5, 1.0, 1.5, 2.0 and back to 0.5. Any other value would keep the same rate, but
     * only these four are ever stored.
     */
    private void switchSpeed(float currentSpeed) {
        float newSpeed = currentSpeed;
        if (currentSpeed == 0.5f) {
            newSpeed = 1.0f;
        } else if (currentSpeed == 1.0f) {
            newSpeed = 1.5f;
        } else if (currentSpeed == 1.5f) {
            newSpeed = 2.0f;
        } else if (currentSpeed == 2.0f) {
            newSpeed = 0.5f;
        }
        setPlaySpeed(newSpeed);
    }

    /**
     * Needs API 23 for PlaybackParams. On success it marks playback as running, shows the rate as
     * e.g. "1.5x", schedules progress updates and resumes recognition if enabled, then returns
     * true; it returns false with no player, on an exception, or on older devices.
     */
    private boolean setPlaySpeed(float speed_value) {
        if (mMediaPlayer == null) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                PlaybackParams pp = mMediaPlayer.getPlaybackParams();
                pp.setSpeed(speed_value);
                mSpeed = speed_value;
                mMediaPlayer.setPlaybackParams(pp);
                ivPlay.setImageResource(R.mipmap.icon_playing);
                tvMultiple.setText(mSpeed + "x");
                isStart = true;
                seekbar.setMax(duration);
                if (null == timer) {
                    timer = new Timer();
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isSeekbarChaning) {
                            if (seekbar != null && mMediaPlayer != null) {
                                seekbar.setProgress(mMediaPlayer.getCurrentPosition());
                            }
                            runOnUiThread(() -> {
                                if (spectrumBar != null && mMediaPlayer != null) {
                                    spectrumBar.setCurrent((double) mMediaPlayer.getCurrentPosition() / duration * 100);
                                }
                            });
                        }
                    }
                }, 0, 50);
                if (isSb && canSbA) {
                    canSb = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            start();
                        }
                    }, 50);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            Tt.show(RecordRecognitionDetailActivity.this, "当前设备不支持变速");
        }
        return false;
    }

    /*---------------------------------------------bd百度_开始识别--------------------------------*/
    private void start() {
        // Serialises the shared parameters to JSON for asr.start, attaches the character counter,
        // and marks the document to be saved as text.
        Map<String, Object> params = getParams_2();
        String json = new JSONObject(params).toString();
        if (asr != null) {
            asr.send("asr.start", json, null, 0, 0);
        }
        setch_num();
        saveType = 1;
    }

    /**
     * 停止识别
     */
    private void pause() {
        // Sends asr.stop when a manager exists; the same flags are reset by the callers, not here.
        if (asr != null) {
            asr.send("asr.stop", null, null, 0, 0);
        }
    }

    /**
     * Keeps chNum equal to the EditText's current length, so 12 characters show as 12 followed by
     * the suffix. Every phase of a change recomputes the same value.
     */
    private void setch_num() {
        ettresult.addTextChangedListener(new TextWatcher() {
            int current_Length = 0;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changedCH();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changedCH();
            }

            public void afterTextChanged(Editable s) {
                changedCH();
            }

            private void changedCH() {
                current_Length = ettresult.getText().length();
                chNum.setText(current_Length + "字");
            }
        });
    }

    /**
     * 百度插件回调输入
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Any event carrying bytes is passed to mock before the event name is examined.
        try {
            if (null != data && data.length > 0) {
                this.mock(data, offset, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Partial events carry JSON in params. Semantic results are ignored, intermediate
        // hypotheses go to type 0, and final results go to type 1; an empty payload ends handling.
        if (name.equals("asr.partial")) {
            if (null != params && !params.isEmpty()) {
                if (!params.contains("\"nlu_result\"")) {
                    if (params.contains("\"partial_result\"")) {//中间结果
                        jsonparams(params, 0);
                    } else if (params.contains("\"final_result\"")) {//最终识别结果
                        jsonparams(params, 1);
                    }
                }
                try {
                    // Pauses the callback thread for 30 ms after each partial event.
                    Thread.sleep(30);
                } catch (Exception ie) {
                }
            } else {
                return;
            }
        } else if (name.equals("asr.audio")) {
        } else if (name.equals("asr.exit")) {
            // When the session ends, the file stream is closed and InFileStream.reset is called.
            try {
                if (null != InFileStream.getInputStream()) {
                    InFileStream.getInputStream().close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            InFileStream.reset();
        } else if (name.equals("asr.ready")) {
        }
    }

    /**
     * 读完输入流后停止识别
     */
    public void mock(byte[] buffer, int off, int length) throws IOException {
        // Reads the input stream into the given buffer until read returns -1, then sends asr.stop.
        int len = 0;
        while (len >= 0) {
            len = InFileStream.getInputStream().read(buffer, off, length);
        }
        asr.send("asr.stop", null, null, 0, 0);

    }

    //解析
    private void jsonparams(String params, int type) {
        //解析百度字段
        switch (type) {
            // A partial result is shown after the committed text but not stored, so the next
            // partial replaces it: committed "Hello. " with partial "how are" shows "Hello. how
            // are".
            case 0://
                RecordEntity partial_result = new Gson().fromJson(params, new TypeToken<RecordEntity>() {
                }.getType());
                bestResult = partial_result.getBest_result();
                //显示
                ettresult.setText(str_results + bestResult.replace("null", ""));
                break;
            //最终识别结果
            case 1:
                //解析百度字段
                RecordEntity final_result = new Gson().fromJson(params, new TypeToken<RecordEntity>() {
                }.getType());
                // Final results are appended for good, e.g. "Hello. " plus "How are you." gives
                // "Hello. How are you.", and the same "null" removal is then applied.
                str_results += final_result.getBest_result();
                //显示
                str_results = str_results.replace("null", "");
                ettresult.setText(str_results);
                // After a pause canSb is false, so a final result that arrives late stops the
                // recogniser again.
                if (!canSb) {//不可以识别时停止
                    asr.send("asr.stop", null, null, 0, 0);
                }
                break;

        }
    }

    /*
     * 翻译接口
     * */
    private void translate(final String result) {
        // The network call runs off the main thread. Source language is detected and the target is
        // English; a null result is dropped and no window opens.
        new Thread() {
            @Override
            public void run() {
                super.run();
                TransApi transApi = new TransApi("YOUR_TRANSLATE_APP_ID", "YOUR_TRANSLATE_SECRET_KEY");
                String resultN = transApi.getTransResult(result, "auto", "en");
                if (resultN != null) {
                    TransHandler.obtainMessage(0, resultN).sendToTarget();
                }
            }
        }.start();
    }

    /*
     * 显示翻译底部弹窗
     * */
    private void initTranWindow(String result) {
        // Anchored to the time label. Close dismisses the window, copy copies the translated text
        // when it is not empty, and the export callback does nothing.
        mwindow = new TranslateWindow(RecordRecognitionDetailActivity.this, result);
        mwindow.setOnItemClick(new TranslateWindow.OnItemClick() {
            @Override
            public void setonClick(View view) {
                mwindow.dismiss();
            }

            @Override
            public void setCopy(String copy) {
                if (!copy.isEmpty()) {
                    copy(copy);//复制的是翻译内容
                } else {
                    Tt.show(RecordRecognitionDetailActivity.this, "没有翻译的文字，不能复制");
                }
            }

            @Override
            public void setOut(String out) {
            }
        });
        mwindow.showPop(time);
    }

    //复制
    private void copy(String copy) {
        // Puts plain text with no label on the primary clip.
        ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, copy);
        cbm.setPrimaryClip(clipData);
        Tt.show(this, "复制成功");
    }

    //分享
    private void share(String share) {
        // Passes the text to ShareUtil together with a fixed subject line.
        ShareUtil.shareText(this, share, "来自录音转文字APP的分享");
    }

    /*
     * 保存
     * */
    private void initWindow() {
        // On confirm, an unchanged name keeps the existing file path. A new name moves the file
        // into SbRecord as name.wav through U.renameFile; if that returns false the old path is
        // kept, but the new name is still saved.
        SaveRNWindow savewindow = new SaveRNWindow(RecordRecognitionDetailActivity.this);
        savewindow.setOnItemClick(new SaveRNWindow.OnItemClick() {
            @Override
            public void setonClick(View view, String name, boolean record, boolean text, boolean traText) {
                switch (view.getId()) {
                    case R.id.no:
                        savewindow.dismiss();
                        break;
                    case R.id.yes:
                        savewindow.dismiss();
                        //存放录音的目录
                        if (mFileName.equals(name)) {//存储文件名字没有变
                            outfileW = entity.getPathnative();
                            save();
                        } else {//存储文件名字发生改变
                            mFileName = name;
                            outfileW = U.DATA_DIRECTORY + "SbRecord/" + mFileName + ".wav";
                            boolean b = U.renameFile(entity.getPathnative(), outfileW);
                            if (b) {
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
        // Prefills the dialog with the current name and any translation received so far.
        savewindow.showPop(addText, mFileName, Stringtranslate, "");
    }

    /**
     * Updates the existing row by id with the current name, path, type, recording length,
     * character count, recognised text and translation, keeping its PCM path and save time, then
     * closes the screen.
     */
    private void save() {
        // A new entity with the same id replaces the row's fields. The length and character count
        // are read back from the on-screen labels, and the file name always ends in .wav.
        DocumentEntity entity1 = new DocumentEntity();
        entity1.setId(entity.getId());
        entity1.setName(mFileName);
        entity1.setPathnative(outfileW);
        entity1.setPathserver(entity.getPathserver());
        entity1.setType(saveType);
        entity1.setFname(mFileName + ".wav");
        entity1.setTime(tvEnd.getText().toString());
        entity1.setAddTime(entity.getAddTime());
        entity1.setTextsize(chNum.getText().toString().trim());
        entity1.setDes(str_results);//获取识别内容
        entity1.setDestranslate(Stringtranslate);
        DatabaseUtils.getInstance(this).updateData(entity1);
        finish();
    }

    /**
     * 返回键响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels the progress task and finishes on its down event; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Leaving the screen pauses a playing player and a running recognition session and cancels
        // the timer. Nothing resumes on return: the next play press reschedules updates.
        super.onPause();
        //暂停播放
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            ivPlay.setImageResource(R.mipmap.icon_pause_0);
            mMediaPlayer.pause();
            isStart = false;
        }
        if (isSb) {
            if (canSbA) {
                if (canSb) {
                    canSb = false;
                    pause();
                }
            }
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player so the decoder is freed once the screen is gone.
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Called only from initViewData, after mSoundFile has been checked for null.
     */
    private int[] getFrameGains() {
        int[] frameGains = mSoundFile.getFrameGains();
        return frameGains;
    }

}
