/*
 * Records microphone audio in segments, shows a running duration and animated status text, and
 * saves the result as a WAV file and a database record. Taps on the record button alternate
 * between start and pause. Start writes a new PCM segment through WaveCanvas and runs a Timer that
 * updates the duration through the handler; pause stops both and keeps the elapsed time so the
 * next start continues from it. Saving asks for a name, then merges all segments and converts them
 * to WAV on a worker thread, and finally stores a DocumentEntity and opens the detail screen.
 */
package com.elvelio.recording.activity;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.cokus.wavelibrary.draw.WaveCanvas;
import com.cokus.wavelibrary.utils.Pcm2Wav;
import com.cokus.wavelibrary.view.WaveSurfaceView;
import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.Tt;
import com.elvelio.recording.R;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.okhttp.NetWorkUtils;
import com.elvelio.recording.sqlite.DatabaseUtils;
import com.selmedor.record.utils.JumpingSpan;
import com.selmedor.record.utils.U;
import com.elvelio.recording.window.SaveRNWindow;
import com.elvelio.recording.window.SaveWarnWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：录音机界面
 */
public class RecordingActivity extends BaseActivity {
	@BindView(R.id.back)
	RelativeLayout back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.add_text)
	TextView add_text;
	@BindView(R.id.state_tv)
	TextView state_tv;
	@BindView(R.id.time)
	TextView mtime;
	@BindView(R.id.wavesfv)
	WaveSurfaceView waveSfv;
	@BindView(R.id.rl_btn)
	RelativeLayout rl_btn;
	/**
	 * Non-null only while the duration clock runs; setTime starts a timer only when this is null,
	 * and setTasKTime cancels and clears it.
	 */
	Timer timer;
	private static String TAG = "RecordingActivity";
	/**
	 * True when the next tap on the record button should start recording, false when it should
	 * pause.
	 */
	private boolean isStart = true;
	private String timeStr;        //录音时长
	/**
	 * Animated spans on the status text; they are cancelled and cleared on pause, so each start
	 * adds a fresh set.
	 */
	private List<JumpingSpan> spans = new ArrayList<>();
	@BindView(R.id.microphone)
	ImageView microphone;
	//录音默认类型
	private String saveType = "2";
	
	private AudioRecord audioRecord;
	private int recBufSize;
	private WaveCanvas waveCanvas;
	public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
	private static final int FREQUENCY = 16000;
	private static final int CHANNELCONGIFIGURATION = AudioFormat.CHANNEL_IN_MONO;
	private static final int AUDIOENCODING = AudioFormat.ENCODING_PCM_16BIT;
	SaveRNWindow savewindow;
	private static final int START_IN = 0;
	private static final int STOP_IN = 1;
	//文件名
	private String mFileName;
	private String outfileW;
	/**
	 * Target for the merged output of all recorded segments, fixed when the activity is created
	 * and later stored as the entity's server path.
	 */
	private String mPcm = U.DATA_DIRECTORY + "SbPCM/" + "录音机" + System.currentTimeMillis() + ".pcm";
	/**
	 * One PCM file for each start of recording, in order; WriteRunnable merges them into mPcm.
	 */
	private List<File> filePaths = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		// initset runs first so the default file name and labels are in place before the recorder
		// and the save dialog are set up.
		super.initView();
		initset();
		initNeedPermission();
		initWindow();
	}
	
	//加载需要申请权限的内容
	private void initNeedPermission() {
		initAudio();  //初始化音频参数
		initstartRecord();  //创建录音文件目录
		initRecording();  //初始化波形控件
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	private void initset() {
		title.setText("录音机");
		mtime.setText("00:00:00");
		microphone.setVisibility(View.VISIBLE);
		add_text.setEnabled(false);
		add_text.setText("保存");
		add_text.setTextColor(getResources().getColor(R.color.input_color));
		add_text.setVisibility(View.VISIBLE);
		mFileName = "录音机" + System.currentTimeMillis();
	}
	
	
	/**
	 * 创建录音文件目录
	 */
	private void initstartRecord() {
		if (U.hasSDCard()) {
			boolean hasPath = FileUtil.makeDir(U.DATA_DIRECTORY);
			if (!hasPath) {
				Tt.show(RecordingActivity.this, "文件目录创建失败，录音文件将无法保存");
			}
			boolean has = FileUtil.makeDir(U.DATA_DIRECTORY + "SbRecord/");
			if (!has) {
				Tt.show(RecordingActivity.this, "文件目录创建失败，录音文件将无法保存");
			}
			boolean hasPcm = FileUtil.makeDir(U.DATA_DIRECTORY + "SbPCM/");
			if (!hasPcm) {
				Tt.show(RecordingActivity.this, "文件目录创建失败，录音文件将无法保存");
			}
		} else {
			Tt.show(RecordingActivity.this, "SD卡未就绪，请检查");
		}
	}
	
	private void initRecording() {
		initwaveSfv();
	}
	
	/**
	 * 初始化录音状态控件位置
	 */
	private void initwaveSfv() {
		if (waveSfv != null) {
			waveSfv.setLine_off(42);
		}
	}
	
	/**
	 * 初始化录音器
	 */
	public void initAudio() {
		// The minimum platform buffer for 16 kHz mono 16-bit input; the same size is passed to
		// WaveCanvas whenever recording starts.
		recBufSize = AudioRecord.getMinBufferSize(FREQUENCY,
				CHANNELCONGIFIGURATION, AUDIOENCODING);
		//创建录音器需要录音权限
		audioRecord = new AudioRecord(AUDIO_SOURCE, FREQUENCY,
				CHANNELCONGIFIGURATION, AudioFormat.ENCODING_DEFAULT, recBufSize);
		U.createDirectory();
	}
	
	private void initWindow() {
		savewindow = new SaveRNWindow(this);
		savewindow.setOnItemClick(new SaveRNWindow.OnItemClick() {
			@Override
			public void setonClick(View view, String name, boolean check_record, boolean check_text, boolean check_tra_text) {
				int i = view.getId();
				if (i == R.id.no) {
					savewindow.dismiss();
				} else if (i == R.id.yes) {
					savewindow.dismiss();
					// The name typed in the dialog replaces the default file name and fixes the
					// WAV path before the background merge starts; WriteRunnable and save both
					// read these values.
					mFileName = name;
					outfileW = U.DATA_DIRECTORY + "SbRecord/" + mFileName + ".wav";
					new Thread(new WriteRunnable()).start();
				}
			}
		});
	}
	
	private void initBackWindow() {
		// A non-zero duration means something was recorded, so recording is paused and the user
		// must confirm leaving; otherwise the activity closes at once.
		if (!"00:00:00".equals(mtime.getText().toString().trim())) {
			pause();
			SaveWarnWindow saveWarnwindow = new SaveWarnWindow(this);
			saveWarnwindow.setOnItemClick(new SaveWarnWindow.OnItemClick() {
				@Override
				public void setonClick(View view) {
					int i = view.getId();
					if (i == R.id.no) {
						saveWarnwindow.dismiss();
					} else if (i == R.id.yes) {
						saveWarnwindow.dismiss();
						RecordingActivity.this.finish();
					}
				}
			});
			
			saveWarnwindow.showPop(back, "");
		} else {
			finish();
		}
	}
	
	@OnClick({R.id.back, R.id.add_text, R.id.rl_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				initBackWindow();
				break;
			case R.id.rl_btn:  //记录暂停
				// setcontrol flips isStart on every tap, so the button alternates between start
				// and pause.
				if (isStart) {
					start();
				} else {
					pause();
				}
				break;
			case R.id.add_text:
				showsave();
				break;
		}
	}
	
	/**
	 * 执行开始的操作
	 */
	private void start() {
		setcontrol(START_IN);
		setTime();
		setpser();
		try {
			// Blocks the UI thread for 300 ms before recording starts; an interruption is ignored.
			Thread.sleep(300);
		} catch (Exception e) {
		
		}
		// A new segment starts only if no canvas exists yet or the current one has stopped, so a
		// tap while already recording adds no second segment.
		if (waveCanvas == null || !waveCanvas.isRecording) {
			waveSfv.setVisibility(View.VISIBLE);
			startAudio();
		}
		
	}
	
	private void pause() {
		setcontrol(STOP_IN);
		if (waveCanvas != null) {
			waveCanvas.Stop();
		}
	}
	
	private void setcontrol(int i) {
		switch (i) {
			case START_IN:
				add_text.setEnabled(false);
				add_text.setTextColor(getResources().getColor(R.color.input_color));
				isStart = false;
				microphone.setVisibility(View.GONE);
				rl_btn.setBackground(getDrawable(R.mipmap.pause_record));
				break;
			case STOP_IN:
				rl_btn.setBackground(getDrawable(R.mipmap.continue_record));
				// The clock is stopped first so pause_time_out keeps the duration reached so far.
				setTasKTime();
				if (spans != null) {
					for (int p = 0; p < spans.size(); p++) {
						if (spans.get(p) != null) {
							spans.get(p).oncancel();
						}
					}
					spans.clear();
				}
				state_tv.setText("···暂停录音···");
				isStart = true;
				// Saving is enabled only while paused; START_IN disables it again.
				add_text.setEnabled(true);
				add_text.setTextColor(getResources().getColor(R.color.theme_color));
				break;
			default:
				break;
		}
	}
	
	/**
	 * 计时器 开始计时
	 */
	private void setTime() {
		if (timer == null) {
			// firstTime restarts at each resume, while the time already recorded is carried in
			// pause_time_out.
			firstTime = System.currentTimeMillis();
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Ticks every 100 ms on the timer thread; the message is handled on the thread
					// that created the handler, where the label can be changed.
					handler.sendEmptyMessage(1);
				}
			}, 0, 100);
		}
	}
	
	/**
	 * 状态指示
	 * 正在录音···
	 */
	private void setpser() {
		state_tv.setText("···正在录音···");
		state_tv.setVisibility(View.VISIBLE);
		SpannableStringBuilder builder = new SpannableStringBuilder(state_tv.getText());
		buildWavingSpans(builder, state_tv);
		state_tv.setText(builder);
	}
	
	
	/**
	 * 为前后的点添加跳动动画
	 */
	private void buildWavingSpans(SpannableStringBuilder builder, TextView label) {
		int statTime = 0;
		int num = 3;
		int duration = 1300;
		float multiple = 0.65f;
		for (int p = 0; p < 3; p++) {
			// The three leading dots get spans with start values 0, 1 and 2 and an interval of 24
			// * 6 = 144, the same interval the second loop computes for the recording text.
			JumpingSpan jumpingSpan = new JumpingSpan(label, duration, statTime + p, 24 * 6, multiple);
			builder.setSpan(jumpingSpan, p, p + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spans.add(jumpingSpan);
			
		}
		int len = label.getText().length();
		//末尾的点从第 7 个字符开始
		int endStart = 7;
		// For "···正在录音···" the length is 10, so the trailing dots are indices 7 to 9 and interval
		// = 1300 / ((10 - 7) * 3) = 1300 / 9 = 144 in integer division.
		int interval = duration / ((len - endStart) * num);
		
		for (int i = endStart; i < len; i++) {
			JumpingSpan jumpingSpan = new JumpingSpan(label, duration, i - endStart, interval, multiple);
			builder.setSpan(jumpingSpan, i, i + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spans.add(jumpingSpan);
		}
	}
	
	/**
	 * 开始录音
	 */
	
	private void startAudio() {
		if (waveCanvas == null) {
			waveCanvas = new WaveCanvas();
			waveCanvas.clear();
		}
		
		// Each start writes to its own timestamped PCM file, and the file is listed in filePaths
		// so the merge can join the segments in recording order.
		String mFileNamePcmRecord = U.DATA_DIRECTORY + "SbRecordPcm/" + System.currentTimeMillis() + ".pcm";
		File file = new File(mFileNamePcmRecord);
		filePaths.add(file);
		//路径是录音保存的本地地址
		waveCanvas.Start(audioRecord, recBufSize, waveSfv, mFileName, mFileNamePcmRecord, true, new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				return true;
			}
		});
		
	}
	
	/**
	 * 录音时间
	 */
	long firstTime;
	private long pause_time_out;
	private long elapsedTime;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					long currentTime = System.currentTimeMillis();
					// Duration is the time since the latest resume plus the total from earlier
					// runs; for example, 5 s recorded, a pause, then 2 s more gives 2000 + 5000 =
					// 7000 ms, shown as "00:00:07".
					elapsedTime = currentTime - firstTime + pause_time_out;
					//将毫秒时间转化
					timeStr = parseDate(elapsedTime);
					mtime.setText(timeStr);
					break;
			}
		}
		
		
		/**
		 * 将毫秒数时间转化为 09:00:00 两位数
		 */
		public String parseDate(long time) {
			// Subtracting the default zone's raw offset cancels the offset SimpleDateFormat
			// applies when it formats in that zone, so 7000 ms comes out as 00:00:07 and not as a
			// local clock time.
			long timeEnd = time - TimeZone.getDefault().getRawOffset();
			String timeForm = new SimpleDateFormat("HH:mm:ss").format(timeEnd);
			return timeForm;
		}
	};
	
	/**
	 * 停止计时并记录已录时长
	 */
	private void setTasKTime() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// The saved total is what the next setTime run adds to its fresh count.
		pause_time_out = elapsedTime;
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen pauses both the recording and the clock.
		pause();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (NetWorkUtils.isNetWorkAvailable(this)) {  //判断有网无网
			if (NetWorkUtils.isNetWorkCAvailable(this)) {//判断wifi 和高速网络
				
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer and the recording so that neither keeps running after the activity is
		// gone, and frees the recorder.
		setTasKTime();
		if (waveCanvas != null) {
			waveCanvas.Stop();
			waveCanvas = null;
		}
		if (audioRecord != null) {
			audioRecord.release();
		}
	}
	
	private void showsave() {
		// Uses the same non-zero-duration check as the back path; the dialog is pre-filled with
		// the default name or the last name entered.
		if (!"00:00:00".equals(mtime.getText().toString().trim())) {
			savewindow.showPop(add_text, mFileName, "", "");
		} else {
			Tt.show(this, "没有录音结果不能保存");
		}
		
	}
	
	/**
	 * 合并录音文件并转换为 wav 后保存
	 */
	class WriteRunnable implements Runnable {
		
		@Override
		public void run() {
			
			// Statuses 0, 2 and 3 report an error and stop, 1 goes on to the conversion, and any
			// other value stops without a message.
			int status = U.mergeAllPcmFiles(new File(mPcm), filePaths);
			switch (status) {
				case 0:
					// This runs on a worker thread, so UI changes are posted back with
					// runOnUiThread.
					runOnUiThread(() -> {
						hide(-1, "");
						Tt.show(RecordingActivity.this, "录音文件生成失败");
					});
					return;
				case 1:
					break;
				case 2:
					runOnUiThread(() -> {
						hide(-1, "");
						Tt.show(RecordingActivity.this, "录音文件保存地址有误");
					});
					return;
				case 3:
					runOnUiThread(() -> {
						hide(-1, "");
						Tt.show(RecordingActivity.this, "录音文件生成失败");
					});
					return;
				default:
					return;
			}
			// Converts the merged PCM at mPcm into the WAV path chosen in the save dialog.
			Pcm2Wav pcm2Wav = new Pcm2Wav();
			try {
				pcm2Wav.convertAudioFiles(mPcm, outfileW);
			} catch (final Exception e) {
				e.printStackTrace();
				// No record is saved for a WAV that could not be written.
				runOnUiThread(() -> {
					hide(-1, "");
					Tt.show(RecordingActivity.this, "录音文件生成失败");
				});
				return;
			}
			runOnUiThread(() -> {
				hide(-1, "");
				// save runs on the UI thread, and only after the WAV was written without an
				// exception.
				save();
			});
		}
	}
	
	private void save() {
		DocumentEntity documentEntity = new DocumentEntity();
		documentEntity.setName(mFileName);
		documentEntity.setPathnative(outfileW);
		documentEntity.setType(2);
		documentEntity.setPathserver(mPcm);
		documentEntity.setFname(mFileName + ".wav");
		documentEntity.setTime(timeStr);
		documentEntity.setTextsize("");
		documentEntity.setDes("");
		documentEntity.setDestranslate("");
		// Inserts the record, posts the entity to EventBus subscribers and opens the detail
		// screen, then finishes so that back does not return to this recorder.
		DatabaseUtils.getInstance(RecordingActivity.this).insertData(documentEntity);
		EventBus.getDefault().post(documentEntity);
		RecordRecognitionDetailActivity.start(RecordingActivity.this, documentEntity);
		finish();
	}
	
	/**
	 * 返回键点击
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press goes through the same leave check as the back button, and the
		// superclass handler is not called for it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			initBackWindow();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected int bindLayout() {
		return R.layout.activity_recording;
	}
	
}
