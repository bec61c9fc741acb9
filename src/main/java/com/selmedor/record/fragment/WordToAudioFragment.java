/*
 * Reads typed text aloud through the NUI text-to-speech engine and can save the result mixed with
 * an optional background track. The engine's event callback starts, pauses and stops the
 * AudioPlayer. Its data callback sends each audio chunk to the player and to a cache file. The
 * player's callbacks post messages to mHandler, which updates the waveform view and the
 * elapsed-time timer. When the engine reports END, canSave is set; onSave then asks for a name,
 * and saveFile copies the cache, mixes it with FFmpeg and stores a record through DataHelper. The
 * engine must be initialized in initView, or later in startSynthesis, before startTts is reached.
 */
package com.selmedor.record.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import cn.yanjingtp.utils.utils.ToastUtil;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.activity.WXLoginActivity;
import com.selmedor.record.adapter.VoiceItemAdapter;
import com.selmedor.record.adapter.VoiceTypeItemAdapter;
import com.selmedor.record.base.BaseFragment;
import com.selmedor.record.bean.AudioBean2;
import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.bean.VoiceBean;
import com.selmedor.record.bean.VoiceTypeBean;
import com.selmedor.record.databinding.FragmentWordToAudioBinding;
import com.selmedor.record.db.DataHelper;
import com.selmedor.record.dialog.DialogUtil;
import com.selmedor.record.loading.Auth;
import com.selmedor.record.music.MusicActivity;
import com.selmedor.record.utils.BytesTransUtil;
import com.selmedor.record.utils.FFmpegUtil;
import com.selmedor.record.utils.SizeUtils;
import com.selmedor.record.utils.Utils;
import com.selmedor.record.utils.audio_player.AudioPlayer;
import com.selmedor.record.utils.audio_player.AudioPlayerCallback;
import com.selmedor.record.utils.toast_utils.ToastUtils;
import com.selmedor.record.widget.SettingDialog;
import com.selmedor.record.widget.musicspectrumbar.WaveformView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

public class WordToAudioFragment extends BaseFragment<FragmentWordToAudioBinding> {
    private ArrayList<VoiceBean> mVoiceList;
    private VoiceItemAdapter mVoiceAdapter;
    private byte[] byte1;
    private boolean initialized = false;
    /**
     * Set to true here and never reassigned in this class, so every chunk goes to output_file and
     * the END event closes that stream.
     */
    private boolean b_savewav = true;
    /**
     * Text sent with the latest synthesis. The text watcher compares the edit box against it to
     * decide whether the finished audio still matches what is typed.
     */
    private String ttsText = "";

    private Timer mTimer;

    /**
     * A new stream is opened by initStream for each synthesis, written by onTtsDataCallback and
     * closed on the END event.
     */
    private OutputStream output_file = null;
    /**
     * Path of the raw synthesis output in the external cache dir. It stays empty until the first
     * synthesis; saveFile and onDestroy delete the file behind it.
     */
    private String mCacheAddr;
    /**
     * One player serves two jobs: looping the chosen background track and, in saveFile, reading
     * the length of the saved speech. Each use calls reset first, so the two jobs interrupt each
     * other.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    private VoiceBean mVoiceBean;

    NativeNui nui_tts_instance = new NativeNui(Constants.ModeType.MODE_TTS);
    private int allLeng = 0;
    private int mtime = 0;
    /**
     * True from the START or RESUME event until END, ERROR or CANCEL. startSynthesis uses it to
     * choose between cancelling the engine and stopping the player.
     */
    private boolean onStart = false;
    /**
     * Becomes true only on the END event. It is cleared on START, when the edited text no longer
     * matches ttsText, and after saveFile, so each synthesis can be saved once.
     */
    private boolean canSave = false;
    /**
     * Seconds added to the elapsed-time display. It is reset to 0 before each synthesis, so the
     * display counts from zero.
     */
    private int pauseTime = 0;
    /**
     * Last level reported by the player's dbResult and read by the MSG_VOLUME branch on the
     * handler's thread.
     */
    private int volume;
    /**
     * Bound to the looper of the thread that builds the fragment, so player and engine events
     * reach the views there rather than on the threads that report them.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Adds the latest level to the waveform as a new column.
                case MSG_VOLUME:
                    viewBinding.mWvRecording.putValue(volume);
                    break;
                // Sent when playback starts: clears the previous waveform, unfreezes it and starts
                // a new one-second timer.
                case MSG_VIEW:
                    viewBinding.mWvRecording.deleteAll();
                    viewBinding.mWvRecording.setRecordingPause(false);
                    startTime();
                    break;
                // Shared by pause, stop and playback end: halts the timer, freezes the waveform
                // and restores the start-button label. mTimer is cancelled but not set to null
                // here.
                case MSG_GONE_VIEW:
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    viewBinding.mWvRecording.setRecordingPause(true);
                    viewBinding.butSynthesis.setText("开始合成");
                    break;
                case MSG_RESUME:
                    viewBinding.mWvRecording.setRecordingPause(false);
                    break;
            }
        }
    };
    /**
     * These fields are final with literal initializers, which makes them constant variables. That
     * is what lets the switch above use them as case labels even though they are declared later.
     */
    private final int MSG_VOLUME = 201;
    private final int MSG_VIEW = 202;
    private final int MSG_GONE_VIEW = 203;
    private final int MSG_RESUME = 204;
    /**
     * Maps each playback callback to a handler message, so no view is touched from the player's
     * thread.
     */
    private AudioPlayer audioPlayer = new AudioPlayer(new AudioPlayerCallback() {
        @Override
        public void playStart() {
            mHandler.obtainMessage(MSG_VIEW).sendToTarget();
        }

        @Override
        public void dbResult(int db) {
            volume = db;
            // Only the newest level is kept in the queue: an older, unhandled MSG_VOLUME is
            // dropped first, so fast level reports merge into one redraw with the latest volume.
            mHandler.removeMessages(MSG_VOLUME);
            mHandler.sendEmptyMessage(MSG_VOLUME);
        }

        @Override
        public void playResume() {
            mHandler.obtainMessage(MSG_RESUME).sendToTarget();
        }

        @Override
        public void playStop() {
            mHandler.obtainMessage(MSG_GONE_VIEW).sendToTarget();
        }

        @Override
        public void playPause() {
            mHandler.obtainMessage(MSG_GONE_VIEW).sendToTarget();
        }

        @Override
        public void playOver() {
            mHandler.obtainMessage(MSG_GONE_VIEW).sendToTarget();
        }
    });
    /**
     * Display name and length text of the background track, taken from the music picker result.
     */
    String name;
    String duration;

    public WordToAudioFragment() {
    }

    public static WordToAudioFragment getInstance() {
        return new WordToAudioFragment();
    }

    /**
     * If copying the engine assets fails, the method returns early: the engine, waveform settings
     * and text watcher are all left unset. startSynthesis retries engine setup while initialized
     * is false.
     */
    @Override
    protected void initView() {
        initVoiceList();
        initOffNo();
        initOnclick();

        if (CommonUtils.copyAssetsData(requireActivity())) {
            Log.i(TAG, "copy assets data done");
        } else {
            Log.i(TAG, "copy assets failed");
            return;
        }

        String assets_path = CommonUtils.getModelPath(requireActivity());

        // A return code of 0 means the engine accepted the ticket and model path.
        int ret = initialize(assets_path);
        if (ret == 0) {
            initialized = true;
        } else {
            Log.e(TAG, "init failed");
        }
        viewBinding.mWvRecording.setTimelineInBottom(true);
        viewBinding.mWvRecording.setCanSliding(false);
        viewBinding.mWvRecording.setListener(new WaveformView.WaveListener() {
            @Override
            public void onDrag() {

            }

            @Override
            public void onTime(long time) {

            }

            @Override
            public void onCanRecording(boolean b) {

            }
        });
        viewBinding.etInfo.addTextChangedListener(new TextWatcher() {
            int current_Length = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace at the ends is ignored. Example: after synthesizing "hello", adding a
                // trailing space keeps canSave, while changing the text to "hello!" clears it.
                if (ttsText != null && !ttsText.trim().equals(s.toString().trim())) {
                    canSave = false;
                }
            }
        });
    }

    /**
     * Fills the two-tab switch with its labels. Both listener bodies are empty, so choosing a tab
     * changes nothing in this class.
     */
    private void initOffNo() {
        String[] titles = {
                "开", "关"
        };
        viewBinding.stFN.setTabData(titles);
        viewBinding.stFN.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Builds the voice-group grid (six columns, 15dp spacing) and the voice list under it. Group
     * ids are 0 to 4 and 7, and they select a case in initVoiceListData. In each group the first
     * voice can be picked by anyone; any other voice needs login and then VIP, and otherwise opens
     * the login or VIP screen.
     */
    private void initVoiceList() {
        ArrayList<VoiceTypeBean> list = new ArrayList<>();
        list.add(new VoiceTypeBean(0, "通用"));
        list.add(new VoiceTypeBean(1, "客服"));
        list.add(new VoiceTypeBean(2, "超高清"));
        list.add(new VoiceTypeBean(3, "直播"));
        list.add(new VoiceTypeBean(4, "童声"));
        list.add(new VoiceTypeBean(7, "方言"));
        VoiceTypeItemAdapter voiceTypeItemAdapter = new VoiceTypeItemAdapter(R.layout.item_r_voice_type);
        viewBinding.rvItem.setAdapter(voiceTypeItemAdapter);
        voiceTypeItemAdapter.setNewInstance(list);
        viewBinding.rvItem.addItemDecoration(new GridSpacingItemDecoration(6, SizeUtils.dp2px(15), true));
        mVoiceList = new ArrayList<>();
        mVoiceAdapter = new VoiceItemAdapter(R.layout.item_r_voice);
        viewBinding.rvItem1.setAdapter(mVoiceAdapter);
        mVoiceAdapter.setNewInstance(mVoiceList);
        voiceTypeItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            voiceTypeItemAdapter.onSelect(list.get(position).getId());
            initVoiceListData(list.get(position).getId());
        });
        mVoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                mVoiceAdapter.onSelect(mVoiceList.get(position).getId());
                mVoiceBean = mVoiceList.get(position);
                // changeVoice runs startSynthesis, which toggles: if audio is playing, tapping a
                // voice stops it; otherwise it starts a synthesis with the newly picked voice.
                changeVoice();
            } else {
                if (!RecordApplication.getInstance().isLogin()) {
                    WXLoginActivity.startActiviy(requireActivity());
                } else if (!RecordApplication.getInstance().isVip()) {
                    VipActivity.start(requireActivity());
                } else {
                    mVoiceAdapter.onSelect(mVoiceList.get(position).getId());
                    mVoiceBean = mVoiceList.get(position);
                    changeVoice();
                }
            }
        });
        // Starts on group 0 with its first voice selected. mVoiceList is filled in place by
        // initVoiceListData, so index 0 exists before it is read.
        initVoiceListData(list.get(0).getId());
        mVoiceBean = mVoiceList.get(0);
        mVoiceAdapter.onSelect(mVoiceList.get(0).getId());
    }

    /**
     * Clears and refills the same list object the adapter was given, then hands it over again with
     * setList. An unknown group id leaves the list empty. mVoiceBean keeps the previously chosen
     * voice until a new one is tapped.
     */
    private void initVoiceListData(int groupId) {
        mVoiceList.clear();
        switch (groupId) {
            case 0:
                mVoiceList.add(new VoiceBean("siqi", 0, "思琪", "温柔女声", R.mipmap.siqi));
                mVoiceList.add(new VoiceBean("sijia", 0, "思佳", "标准女声", R.mipmap.sijia));
                mVoiceList.add(new VoiceBean("yuer", 0, "悦儿", "儿童剧女声", R.mipmap.yueer));
                mVoiceList.add(new VoiceBean("ruoxi", 0, "若兮", "温柔女声", R.mipmap.ruoxi));
                mVoiceList.add(new VoiceBean("sicheng", 0, "思诚", "标准男声", R.mipmap.sicheng));
                mVoiceList.add(new VoiceBean("ninger", 0, "宁儿", "标准女声", R.mipmap.ninger));
                mVoiceList.add(new VoiceBean("xiaogang", 0, "小刚", "标准男声", R.mipmap.xiaogang));
                mVoiceList.add(new VoiceBean("ruilin", 0, "瑞琳", "标准女声", R.mipmap.ruiling));
                mVoiceList.add(new VoiceBean("aiqi", 0, "艾琪", "温柔女声", R.mipmap.aiqi));
                mVoiceList.add(new VoiceBean("aicheng", 0, "艾诚", "标准男声", R.mipmap.aicheng));
                mVoiceList.add(new VoiceBean("aijia", 0, "艾佳", "标准女声", R.mipmap.aijia));
                mVoiceList.add(new VoiceBean("mashu", 0, "马树", "儿童剧男声", R.mipmap.mashu));
                mVoiceList.add(new VoiceBean("aida", 0, "艾达", "标准男声", R.mipmap.aida));
                mVoiceList.add(new VoiceBean("xiaoyun", 0, "小云", "标准女声", R.mipmap.xiaoyun));
                break;
            case 1:
                mVoiceList.add(new VoiceBean("aixia", 1, "艾夏", "亲和女声", R.mipmap.aixia));
                mVoiceList.add(new VoiceBean("aiyue", 1, "艾悦", "温柔女声", R.mipmap.aiyue));
                mVoiceList.add(new VoiceBean("aiya", 1, "艾雅", "严厉女声", R.mipmap.aiya));
                mVoiceList.add(new VoiceBean("aijing", 1, "艾婧", "严厉女声", R.mipmap.aijing));
                mVoiceList.add(new VoiceBean("aimei", 1, "艾美", "甜美女声", R.mipmap.aimei));
                mVoiceList.add(new VoiceBean("siyue", 1, "思悦", "温柔女声", R.mipmap.siyue));
                mVoiceList.add(new VoiceBean("aina", 1, "艾娜", "浙普女声", R.mipmap.aina));
                mVoiceList.add(new VoiceBean("aishuo", 1, "艾硕", "自然男声", R.mipmap.aisuo));
                mVoiceList.add(new VoiceBean("aiyu", 1, "艾雨", "自然女声", R.mipmap.aiyu));
                mVoiceList.add(new VoiceBean("xiaomei", 1, "小美", "甜美女声", R.mipmap.xiaomei));
                mVoiceList.add(new VoiceBean("yina", 1, "伊娜", "浙普女声", R.mipmap.yina));
                mVoiceList.add(new VoiceBean("sijing", 1, "思婧", "严厉女声", R.mipmap.sijing));
                break;

            case 2:
                mVoiceList.add(new VoiceBean("zhitian", 2, "知甜", "甜美女声", R.mipmap.zhitian));
                mVoiceList.add(new VoiceBean("zhiqing", 2, "知青", "台湾话女声", R.mipmap.zhiqing));
                break;
            case 3:
                mVoiceList.add(new VoiceBean("laomei", 3, "老妹", "吆喝女声", R.mipmap.laomei));
                mVoiceList.add(new VoiceBean("laotie", 3, "老铁", "东北老铁", R.mipmap.laotie));
                mVoiceList.add(new VoiceBean("xiaoxian", 3, "小仙", "亲切女声", R.mipmap.xiaoxian));
                mVoiceList.add(new VoiceBean("guijie", 3, "柜姐", "亲切女声", R.mipmap.guijie));
                mVoiceList.add(new VoiceBean("stella", 3, "stella", "知性女声", R.mipmap.stella));
                mVoiceList.add(new VoiceBean("maoxiaomei", 3, "猫小美", "活力女声", R.mipmap.maoxiaomei));
                mVoiceList.add(new VoiceBean("qiaowei", 3, "巧薇", "卖场广播", R.mipmap.qiaowei));
                mVoiceList.add(new VoiceBean("ailun", 3, "艾伦", "悬疑解说", R.mipmap.ailun));
                mVoiceList.add(new VoiceBean("aifei", 3, "艾飞", "激昂解说", R.mipmap.aifei));
                mVoiceList.add(new VoiceBean("yaqun", 3, "亚群", "卖场广播", R.mipmap.yaqun));
                mVoiceList.add(new VoiceBean("stanley", 3, "Stanley", "沉稳男声", R.mipmap.stanley));
                mVoiceList.add(new VoiceBean("kenny", 3, "Kenny", "温暖男声", R.mipmap.kenny));
                mVoiceList.add(new VoiceBean("rosa", 3, "Rosa", "自然女声", R.mipmap.rosa));
                break;
            case 4:
                mVoiceList.add(new VoiceBean("aitong", 4, "艾彤", "治愈童声", R.mipmap.aitong));
                mVoiceList.add(new VoiceBean("sitong", 4, "思彤", "治愈童声", R.mipmap.sitong));
                mVoiceList.add(new VoiceBean("jielidou", 4, "杰力豆", "治愈童声", R.mipmap.jielidou));
                mVoiceList.add(new VoiceBean("xiaobei", 4, "小北", "萝莉女声", R.mipmap.xiaobei));
                mVoiceList.add(new VoiceBean("aiwei", 4, "艾薇", "萝莉女声", R.mipmap.aiwei));
                mVoiceList.add(new VoiceBean("aibao", 4, "艾宝", "萝莉女声", R.mipmap.aibao));
                break;
            case 7:
                mVoiceList.add(new VoiceBean("jiajia", 7, "佳佳", "粤语女声", R.mipmap.jiajia));
                mVoiceList.add(new VoiceBean("dahu", 7, "大虎", "东北话男声", R.mipmap.dahua));
                mVoiceList.add(new VoiceBean("aikan", 7, "艾侃", "天津话男声", R.mipmap.aikan));
                mVoiceList.add(new VoiceBean("taozi", 7, "桃子", "粤语女声", R.mipmap.taozi));
                mVoiceList.add(new VoiceBean("qingqing", 7, "青青", "台湾话女声", R.mipmap.qingqing));
                mVoiceList.add(new VoiceBean("cuijie", 7, "翠姐", "东北话女声", R.mipmap.cuijie));
                mVoiceList.add(new VoiceBean("xiaoze", 7, "小泽", "湖南重口音", R.mipmap.xiaoze));
                mVoiceList.add(new VoiceBean("shanshan", 7, "姗姗", "粤语女声", R.mipmap.shanshan));
                break;
            default:
                break;
        }
        mVoiceAdapter.setList(mVoiceList);
    }

    private void initOnclick() {
        viewBinding.ivBack.setOnClickListener(v -> onBackActivity());
        // Both default buttons set their seek bar to 0. Neither bar is read in this class; speed
        // and pitch reach the engine only through the settings dialog.
        viewBinding.tvDefault.setOnClickListener(v -> viewBinding.sbSpeechSize.setProgress(0));
        viewBinding.tvDefault0.setOnClickListener(v -> viewBinding.sbIntonationSize.setProgress(0));
        viewBinding.butSynthesis.setOnClickListener(v -> {
            startSynthesis();
        });
        viewBinding.btnSave.setOnClickListener(v -> onSave());
        viewBinding.tvEndTime.setOnClickListener(v -> viewBinding.etInfo.setText(""));
        // Request code 1000 is the one onActivityResult checks to take the picked background
        // track.
        viewBinding.tvMusic.setOnClickListener(view -> {
            startActivityForResult(new Intent(requireActivity(), MusicActivity.class), 1000);
        });
        viewBinding.voiceSet.setOnClickListener(view -> {
            new SettingDialog(requireContext(), R.style.recharge_pay_dialog, new SettingDialog.OnDialogEventListener() {
                @Override
                public void onSpeed(int speedRevele, int pitcchLevel, int alphaRevele) {
                    // Levels are applied to the engine at once, so they hold for every later
                    // synthesis; initSet does not override them. The third value from the dialog
                    // is not used.
                    nui_tts_instance.setparamTts("speed_level", speedRevele + "");
                    nui_tts_instance.setparamTts("pitch_level", pitcchLevel + "");
                }
            }).show();
        });
    }

    String audioPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            audioPath = data.getStringExtra("path");
            name = data.getStringExtra("name");
            duration = data.getStringExtra("duration");
            if (!TextUtils.isEmpty(audioPath)) {
                initPlayer2(audioPath);
                viewBinding.tvMusic.setText(name);
            }
        }
    }

    /**
     * Registers the engine callbacks and initializes with the JSON ticket built from the model
     * path, with verbose logging. It returns the engine's code, where 0 means success.
     */
    private int initialize(String dataPath) {
        int ret = nui_tts_instance.tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent ttsEvent, String taskId, int ret) {
                if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    // A synthesis always begins by starting the player's thread and playback, and
                    // clears canSave because the cache file is being rewritten.
                    audioPlayer.startThread();
                    audioPlayer.play();
                    onStart = true;
                    canSave = false;
                } else if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                    onStart = false;
                    canSave = true;
                    // isFinishSend(true) tells the player no more chunks are coming, so it can
                    // finish playing what is queued. Closing the file here makes the cache
                    // complete before onSave can copy it.
                    audioPlayer.isFinishSend(true);
                    if (b_savewav) {
                        try {
                            output_file.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                    // On pause the player is flagged finished and paused, and the waveform and
                    // timer are frozen through MSG_GONE_VIEW.
                    audioPlayer.isFinishSend(true);
                    audioPlayer.pause();
                    mHandler.obtainMessage(MSG_GONE_VIEW).sendToTarget();
                } else if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                    onStart = true;
                    audioPlayer.startThread();
                    audioPlayer.play();
                } else if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    // An error ends the run without setting canSave, so partial output cannot be
                    // saved.
                    audioPlayer.isFinishSend(true);
                    onStart = false;
                } else if (ttsEvent == INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL) {
                    // Cancel is the path startSynthesis takes while the engine is still producing.
                    // Stopping the player here makes it report playStop, which resets the UI.
                    audioPlayer.isFinishSend(true);
                    audioPlayer.stop();
                    onStart = false;
                }
            }

            @Override
            public void onTtsDataCallback(String info, int infoLen, byte[] data) {
                // Empty chunks are skipped. Each non-empty chunk is queued for playback and also
                // appended to the cache file, in the order the engine delivers them.
                if (data.length > 0) {
                    audioPlayer.setAudioData(data);
                    if (b_savewav) {
                        try {
                            output_file.write(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onTtsVolCallback(int vol) {
                Log.i(TAG, "tts vol " + vol);
            }
        }, genTicket(dataPath), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret != 0) {
            Log.i(TAG, "create failed");
        }
        return ret;
    }

    /**
     * Acts as a toggle for the start button. If audio is playing, it cancels the engine while it
     * still produces data (onStart), or else stops the player and timer directly. Otherwise it
     * checks login, VIP and non-empty text, sets engine parameters and asks for storage
     * permission; the engine starts only through clearOldData and initStream.
     */
    private void startSynthesis() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            if (onStart) {
                if (nui_tts_instance != null) {
                    nui_tts_instance.cancelTts("");
                }
            } else {
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer = null;
                }
                audioPlayer.isFinishSend(true);
                audioPlayer.stop();
            }
            pauseTime = 0;
            onStart = false;
            viewBinding.butSynthesis.setText("开始合成");
        } else {
            if (!RecordApplication.getInstance().isLogin()) {
                startActivity(new Intent(requireContext(), WXLoginActivity.class));
                return;
            } else if (!RecordApplication.getInstance().isVip()){
                startActivity(new Intent(requireContext(), VipActivity.class));
                return;
            }
            pauseTime = 0;
            ttsText = viewBinding.etInfo.getText().toString();
            if (TextUtils.isEmpty(ttsText)) {
                ToastUtils.show("请输入要转换的内容～");
                return;
            }
            if (!initialized) {
                // Retries engine setup with the model path when initView could not complete it.
                initialize(CommonUtils.getModelPath(requireContext()));
            }
            initSet();
            // Drops any queued level message and redraws with the current level before the new run
            // begins.
            mHandler.removeMessages(MSG_VOLUME);
            mHandler.sendEmptyMessage(MSG_VOLUME);
            viewBinding.butSynthesis.setText("试听中，点击取消");
            PermissonUtil.checkPermission(requireActivity(), new PermissionListener() {
                @Override
                public void havePermission() {
                    // The synthesis starts only after permission is granted. On refusal only a
                    // toast is shown.
                    clearOldData();
                }

                @Override
                public void requestPermissionFail() {
                    ToastUtils.show("保存语音需要存储权限");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * All three branches end the same way: the path becomes outfile.pcm in the external cache dir
     * and initStream runs. An existing non-empty file is deleted first.
     */
    private void clearOldData() {
        if (!TextUtils.isEmpty(mCacheAddr)) {
            File file = new File(mCacheAddr);
            if (file.exists() && file.length() > 0) {
                file.delete();
                mCacheAddr = requireActivity().getExternalCacheDir().toString() + "/outfile.pcm";
                initStream();
            } else {
                mCacheAddr = requireActivity().getExternalCacheDir().toString() + "/outfile.pcm";
                initStream();
            }
        } else {
            mCacheAddr = requireActivity().getExternalCacheDir().toString() + "/outfile.pcm";
            initStream();
        }
    }

    /**
     * Closes any previous stream, then opens the cache path, truncating an older file, and starts
     * the engine on ttsText. Both steps share one try, so if the file cannot be opened, startTts
     * is never called.
     */
    private void initStream() {
        if (b_savewav) {
            try {
                if (output_file != null) {
                    output_file.close();
                    output_file.flush();
                }
                output_file = new FileOutputStream(mCacheAddr);
                nui_tts_instance.startTts("1", "", ttsText);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the edit box text with one colored span over the first match of s. s must occur in
     * the text: indexOf would return -1 and give the span an invalid range.
     */
    private void setHighlight(String s) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(viewBinding.etInfo.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBtnMain)),
                spannableStringBuilder.toString().indexOf(s), spannableStringBuilder.toString().indexOf(s) + s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.etInfo.setText(spannableStringBuilder);
        viewBinding.etInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs before every synthesis. Speed and pitch are left as the settings dialog set them (the
     * engine's default, 0, until then).
     */
    private void initSet() {
        nui_tts_instance.setparamTts("sample_rate", "16000");
        nui_tts_instance.setparamTts("encode_type", "wav");
        // Falls back to the "xiaoyun" voice when no voice has been chosen. Otherwise the chosen
        // bean's id is the engine's voice name.
        nui_tts_instance.setparamTts("font_name", mVoiceBean != null ? mVoiceBean.getId() : "xiaoyun");
        nui_tts_instance.setparamTts("enable_subtitle", "1");
    }

    private void changeVoice() {
        // Calling startSynthesis means a voice change while audio plays stops it rather than
        // restarting with the new voice.
        startSynthesis();
    }

    /**
     * NUI 的 genTicket
     */
    private String genTicket(String dataPath) {
        // Adds the gateway url, the model directory as workspace and mode type 2 to the
        // authorization ticket from Auth. On a JSONException the result stays empty and
        // initialization receives an empty ticket.
        String result = "";
        try {
            JSONObject object = Auth.getAliYunTicket("YOUR_APP_KEY");
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("workspace", dataPath);
            object.put("mode_type", "" + 2);
            result = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the cache file to "<name>.wav" in the app's external files dir and deletes the cache,
     * so this synthesis can't be saved again. It then reads the length with MediaPlayer and mixes
     * the speech with the chosen background track into a file named with a timestamp.
     */
    private void saveFile(String name) {
        Utils.copyFile(mCacheAddr, requireActivity().getExternalFilesDir("").toString() + "/" + name + ".wav");
        Utils.delFile(mCacheAddr);
        canSave = false;
        // reset stops any looping background track, because the same player is reused here to
        // measure the saved speech.
        mediaPlayer.reset();
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(requireActivity().getExternalFilesDir("").toString() + "/" + name + ".wav"));
            mediaPlayer.setDataSource(fileInputStream.getFD());
            mediaPlayer.prepare();
            fileInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Whole seconds from milliseconds, then split. Example: 3725000 ms gives 3725 s, which
        // formats as 01:02:05.
        long durationSeconds = mediaPlayer.getDuration() / 1000;

        DecimalFormat df = new DecimalFormat("00");
        String hh = df.format(durationSeconds / 3600);
        String mm = df.format(durationSeconds % 3600 / 60);
        String ss = df.format(durationSeconds % 60);

        String file1 = requireActivity().getExternalFilesDir("").toString() + "/" + name + ".wav";

        // The mixed file is named with the current millisecond time, so repeated saves under the
        // same typed name do not overwrite each other.
        String file2 = requireActivity().getExternalFilesDir("").toString() + "/转语音" + System.currentTimeMillis() + ".wav";

        File targetFile = new File(file2);
        ToastUtils.show("音频合并中，请稍后");
        FFmpegAsyncUtils ffmpegAsyncUtils = new FFmpegAsyncUtils();
        ffmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {

            }

            @Override
            public void onFFmpegSucceed(String message) {
                ToastUtils.show("保存成功");
                Log.i("混音成功", "onFFmpegSucceed==" + message);
                loadingDialog.dismiss();
                long currentTimeMillis = System.currentTimeMillis();
                // The record points to the mixed file (file2), not the plain speech copy, under the
                // name the user typed; the text length is used as the character count.
                DataHelper.Companion.putScriptData(requireContext(),
                        new ScriptBean(currentTimeMillis, RecordApplication.getInstance().getUserAccount(),
                                name + ".wav", "" + ttsText.length(), "" + currentTimeMillis, hh + ":" + mm + ":" + ss,
                                file2, "", "5", mediaPlayer.getDuration()));

            }

            @Override
            public void onFFmpegFailed(String message) {
                ToastUtils.show("混音失败");
                Log.i("onFFmpegProgress", "executeOutput==" + message);
            }

            @Override
            public void onFFmpegProgress(Integer progress) {
                Log.i("onFFmpegProgress", "progress==" + progress);
            }

            @Override
            public void onFFmpegCancel() {

            }
        });
        // audioPath is whatever onActivityResult last stored from the music picker; with no track
        // picked, the speech alone is written to file2.
        ffmpegAsyncUtils.execute(new String[][]{TextUtils.isEmpty(audioPath) ? new String[]{"-y", "-i", file1, file2}
                : FFmpegUtil.mixAudio(file1, audioPath, file2)});
    }

    /**
     * Computes a loudness level in decibels from 16-bit samples: the sum of squared samples
     * divided by readSize, then 10·log10. Example: samples {100, -100} with readSize 4 give
     * 20000/4 = 5000 and 10·log10(5000) ≈ 36.99, truncated to 36. Silence returns 0. Each square
     * fits in an int, since 32768² is below the int limit.
     */
    private int getVolume(byte[] data, int readSize) {
        short[] shorts = BytesTransUtil.getInstance().Bytes2Shorts(data);
        long v = 0;
        for (int i = 0; i < shorts.length; i++) {
            v += shorts[i] * shorts[i];
        }
        int db = 0;
        if (v > 0) {
            db = (int) (10.0 * Math.log10((double) v / readSize));
        }
        return db;
    }

    /**
     * Every second, starting at once, shows the time elapsed since this call plus pauseTime, as
     * hh:mm:ss. Example: 65 s elapsed with pauseTime 0 shows 00:01:05. Each MSG_VIEW makes a new
     * Timer, and MSG_GONE_VIEW cancels it.
     */
    private void startTime() {
        long currentTimeMillis = SystemClock.elapsedRealtime();
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long currentTime = (SystemClock.elapsedRealtime() - currentTimeMillis) / 1000 + pauseTime;
                DecimalFormat df = new DecimalFormat("00");
                String hh = df.format(currentTime / 3600);
                String mm = df.format(currentTime % 3600 / 60);
                String ss = df.format(currentTime % 60);
                // TimerTask runs on the timer's own thread, so the label update is posted to the
                // UI thread.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.tvStartTime.setText(hh + ":" + mm + ":" + ss);
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Checks run in order: text present, synthesis finished and not yet saved, VIP. Only then is a
     * file name asked for, and that name is passed to saveFile.
     */
    private void onSave() {
        if (TextUtils.isEmpty(viewBinding.etInfo.getText().toString())) {
            ToastUtils.show("请先输入转写内容～");
        } else if (!canSave) {
            ToastUtils.show("音频未完成转写～");
        } else if (!RecordApplication.getInstance().isVip()) {
            DialogUtil.showVipRemind(requireActivity(), RecordApplication.getInstance().isLogin(), "取消");
        } else {
            DialogUtil.setCustomTitleDialog(requireActivity(), "请输入保存名称", "", new DialogUtil.SaveDialogName() {
                @Override
                public void saveDialogName(String saveName) {
                    saveFile(saveName);
                }
            });

        }
    }

    /**
     * The leave prompt shows only when a finished synthesis could be saved, and its confirm
     * leaves; otherwise the screen is left at once.
     */
    private void onBackActivity() {
        if (canSave) {
            DialogUtil.showOutRemind(requireActivity(), new DialogUtil.CustomListener() {
                @Override
                public void customListener() {
                    requireActivity().finish();
                }
            });
            return;
        }
        requireActivity().finish();
    }

    private static final String TAG = "WordToAudioFragment";

    /**
     * Stops the elapsed-time timer, then cancels or pauses so no callback writes to the player after
     * its track is released. The NUI instance is released next, and the cache file is deleted last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            if (onStart) {
                nui_tts_instance.cancelTts("");
                onStart = false;
            } else {
                audioPlayer.isFinishSend(true);
                audioPlayer.pause();
            }
        }
        if (audioPlayer != null) {
            audioPlayer.releaseAudioTrack();
        }
        if (nui_tts_instance != null) {
            nui_tts_instance.tts_release();
        }
        // The waveform's resources are recycled only while the binding still exists. initialized
        // is cleared so a later setup would run engine initialization again.
        if (viewBinding != null && viewBinding.mWvRecording != null) {
            viewBinding.mWvRecording.recycle();
            initialized = false;
        }
        // Removes the raw synthesis output; any file already saved keeps its own copy in the
        // external files dir.
        if (!TextUtils.isEmpty(mCacheAddr)) {
            File file = new File(mCacheAddr);
            if (file != null && file.exists()) {
                Utils.delFile(mCacheAddr);
            }
        }
    }

    /**
     * Each picked background track is appended here with its metadata and length; entries are
     * never removed in this class.
     */
    private ArrayList<AudioBean2> dataList = new ArrayList<>();
    private ArrayList<Integer> selectList = new ArrayList<>();

    /**
     * Loads the picked file into the shared player and starts it looping. Empty or missing paths
     * only show a toast. The record's id combines the current millis with the track name, and its
     * length comes from the prepared player.
     */
    private void initPlayer2(String filePath) {
        if (filePath.isEmpty()) {
            ToastUtil.INSTANCE.showLong(requireContext(), "暂未发现可播放音频，请先选择背景音乐");
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                ToastUtil.INSTANCE.showLong(requireContext(), "该文件不存在，请确认是否已删除");
            } else {
                // reset lets the player take a new data source even while a previous track is
                // playing or prepared.
                mediaPlayer.reset();
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(new File(filePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    mediaPlayer.setDataSource(fileInputStream.getFD());
                    mediaPlayer.prepare();
                } catch (Exception e) {
                }
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                play();
                long timeMillis = System.currentTimeMillis();
                dataList.add(new AudioBean2(timeMillis + name, "" + timeMillis, duration, audioPath, false,
                        "00:00:00", mediaPlayer.getDuration()));
            }
        }
    }

    /**
     * Starts only when not already playing, and sets looping so the background track repeats until
     * the fragment pauses or its view is destroyed.
     */
    private void play() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();//开始播放
            mediaPlayer.setLooping(true);//设置循环播放
        }
    }

    /**
     * After stop the player cannot start again without a new prepare; initPlayer2 and saveFile
     * reset and prepare it before their next use.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * The player is released with the view. It is a field created once per fragment, so the same
     * object is not ready for use after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void initImmersionBar() {

    }

    private void showAdDialog() {
    }
}
