/*
 * A screen with start, pause and stop buttons that all drive one AudioRecorder, plus a back button
 * that closes the screen. Each press of start sets the recorder up again with the name "temp" and
 * then starts recording. Pause and stop are passed straight to the same recorder.
 */
package com.elvelio.recording.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gz.baselibrary.activity.BaseActivity;
import com.elvelio.recording.R;
import com.elvelio.recording.audio.AudioRecorder;

public class AudioTextActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView mtitle;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.pause)
    Button pause;
    @BindView(R.id.stop)
    Button stop;
    /**
     * One recorder for each activity instance, shared by the start, pause and stop handlers.
     */
    AudioRecorder audioRecorder = new AudioRecorder();

    @Override
    protected int bindLayout() {
        return R.layout.activity_audio_text;
    }

    @Override
    protected void initView() {
        super.initView();
        mtitle.setText("AudioRecord 暂停--继续");
        // The back control only closes this screen; any recording stays in the recorder's hands.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default audio setup is created again on every start press, before
                // startRecord runs.
                audioRecorder.createDefaultAudio(AudioTextActivity.this,"temp");
                audioRecorder.startRecord(null);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                    }
                }).start();

            }
        });
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pause and stop do nothing more than forward to the recorder created with the
                // activity.
                audioRecorder.pauseRecord();
            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioRecorder.stopRecord();
            }
        });

    }
}
