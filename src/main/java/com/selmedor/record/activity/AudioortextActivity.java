/*
 * Lists the device's audio files from the media store in a recycler view and opens a recognition
 * detail screen for a tapped entry. A second path decodes the audio track of srcPath to raw PCM on
 * a worker thread using MediaExtractor and MediaCodec. That path then saves a DocumentEntity to
 * the local database, posts it on EventBus and opens the detail screen, all back on the UI thread.
 * The decoder, the extractor, the output path and the finish flag are fields shared between the UI
 * thread and that worker. A separate chain of HTTP calls gets an access token, submits a
 * speech-recognition task for a file URL and then queries tasks.
 */
package com.selmedor.record.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.Tt;
import com.selmedor.record.R;
import com.selmedor.record.adapter.DocumentAdapter;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.entity.Found;
import com.selmedor.record.entity.SearchResult;
import com.selmedor.record.entity.TokenEntity;
import com.selmedor.record.okhttp.GsonObjectCallback;
import com.selmedor.record.okhttp.OkHttp3Utils;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;
import com.selmedor.record.utils.change_cy.SSRC;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频转文字
 * */
public class AudioortextActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.homeRy)
    RecyclerView homeRy;
    DocumentAdapter madapter;
    /**
     * Staging buffer for media-store rows; bindData copies it into the adapter and then empties
     * it, so each load replaces the shown list instead of appending to it.
     */
    List<DocumentEntity> list = new ArrayList<>();
    private String srcPath;
    private MediaExtractor mediaExtractor;
    private MediaCodec mediaCodec;
    /**
     * Written by onDestroy on the UI thread and read by the decode loop on the worker thread;
     * volatile makes the write visible there, so decoding stops once the activity is destroyed.
     */
    private volatile boolean isFinish = false;
    private String dstPath;
    private String mFileName;
    private String mTime;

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
        setactionBar();

        // The adapter must exist before LoadLocalData runs, because LoadLocalData ends in
        // bindData, which reads madapter.
        initAdapter();
        initSD();
        LoadLocalData();
    }

    /**
     * dstPath is set only when external storage is present, and decodeToPcm writes no output
     * file while dstPath is empty.
     */
    private void initSD() {
        //判断SD卡是否存在
        if (!U.hasSDCard()) {
            Tt.show(this,"SD卡未就绪，请检查");
        } else {
            //检查、创建文件目录
            if(!FileUtil.makeDir(U.DATA_DIRECTORY)){
                Tt.show(this,"文件目录创建失败，录音文件将无法保存");
            }
            dstPath = U.DATA_DIRECTORY + "SbPCM/";
            //检查、创建文件目录
            if(!FileUtil.makeDir(dstPath)){
                Tt.show(this,"文件目录创建失败，录音文件将无法保存");
            }
        }
    }

    @OnClick({R.id.ll_yun})
    public void Onclick(View view) {
        LoadLocalData();
    }

    /**
     * Reads every row of the external audio table and turns each one into a DocumentEntity with
     * its title, file path and formatted duration, then shows the whole batch at once.
     */
    private void LoadLocalData() {
                ContentResolver res = getContentResolver();
                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                Cursor cursor = res.query(uri, null, null, null, null);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));// 音頻的名字
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));// 音頻的路徑
                    long mduration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));// 獲取音樂的時長
                    // Whole minutes and seconds, so a duration of 3,725,000 ms (1 h 2 min 5 s)
                    // shows as "62:05".
                    String time = String.format("%02d:%02d", mduration / 60000, mduration / 1000 % 60);// 這個時長默認是毫秒數，轉換成有意義的數據

                    DocumentEntity data = new DocumentEntity();
                    data.setName(name);
                    data.setDes("");
                    data.setDestranslate("");
                    data.setPathnative(path);
                    data.setType(3);
                    data.setTime(time);
                    list.add(data);
                }
                cursor.close();
                bindData();
    }

    private void initAdapter() {
        // Starts from an empty list; rows arrive only through bindData, and the menu and select
        // callbacks do nothing.
        madapter = new DocumentAdapter(new ArrayList<>(), this, new DocumentAdapter.OnEventListener() {
            @Override
            public void onMenu(View view, int position) {

            }

            @Override
            public void onSelect(int positionc) {
            }
        });
        homeRy.setAdapter(madapter);
        // Turns off the list's own nested scrolling so it scrolls together with its parent layout.
        homeRy.setNestedScrollingEnabled(false);
        // Tapping a row opens the detail screen for that row's entity.
        madapter.setOnItemViewClickListener((position, item) -> RecordRecognitionDetailActivity.start(this, item));

         bindData();
    }

    //生成文件后进行保存
    private void initSave() {
        // Builds the same record that a successful decode builds, from the current srcPath,
        // dstPath and mTime, and saves, broadcasts and opens it in that order.
        hide(-1,"");
        mFileName = "转文字"+System.currentTimeMillis();

        DocumentEntity data = new DocumentEntity();
        data.setName(mFileName);
        data.setPathnative(srcPath);
        data.setPathserver(dstPath);
        data.setType(3);
        data.setFname(mFileName+".wav");
        data.setTime(mTime);
        data.setTextsize("");
        data.setDes("");
        data.setDestranslate("");
         // 插入数据库
        DatabaseUtils.getInstance(AudioortextActivity.this).insertData(data);

         //记录本地音频列表
         EventBus.getDefault().post(data);
         RecordRecognitionDetailActivity.start(AudioortextActivity.this, data);
    }

    private void bindData() {
        // Clears before adding, so the adapter ends up holding exactly the staged rows; calling it
        // with an empty list empties the view.
        madapter.getData().clear();
        madapter.getData().addAll(list);
        madapter.notifyDataSetChanged();
        list.clear();
    }

    private void initMediaCodec() {
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(srcPath);
            int trackCount = mediaExtractor.getTrackCount();
            int audioTrack = -1;
            MediaFormat trackFormat = null;
            String mime = null;
            for (int i = 0; i < trackCount; i++) {
                trackFormat = mediaExtractor.getTrackFormat(i);
                mime = trackFormat.getString(MediaFormat.KEY_MIME);
                // Takes the first track whose MIME type starts with "audio"; for a video file with
                // tracks "video/avc" and "audio/mp4a-latm", track 1 is chosen and mime keeps that
                // value for the decoder.
                if (!TextUtils.isEmpty(mime) && mime.startsWith("audio")) {
                    audioTrack = i;
                    break;
                }
            }
            // With no audio track there is nothing to decode, so the extractor is released and a
            // failure is shown before any codec is created.
            if (audioTrack == -1){
                mediaExtractor.release();
                hide(-1,"");
                Tt.show(this,"导入失败");
                return;
            }
            mediaExtractor.selectTrack(audioTrack);
            // The decoder is created for the chosen MIME type, configured with that track's format
            // and no output surface, and must be started before any buffers can be dequeued.
            mediaCodec = MediaCodec.createDecoderByType(mime);
            mediaCodec.configure(trackFormat, null, null, 0);
            mediaCodec.start();

            mFileName = "转文字"+System.currentTimeMillis();
            // The output file becomes the SbPCM directory plus "转文字", the current milliseconds and
            // ".pcm"; mFileName keeps the same stem for the saved record.
            dstPath = dstPath+mFileName+".pcm";
            // Decoding blocks on buffer waits, so it runs on its own thread; results return to the
            // UI through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    decodeToPcm();
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaExtractor.release();
            hide(-1,"");
            Tt.show(this,"导入失败");
        }
    }

    /**
     * Feeds one compressed sample at a time and then drains every output buffer that is ready,
     * writing the raw decoded bytes to dstPath, until the codec returns its end-of-stream buffer.
     */
    private void decodeToPcm() {
        OutputStream os = null;
        boolean failed = false;
        // With an empty dstPath, os stays null and the codec still runs to end of stream, but
        // nothing is written.
        if (!TextUtils.isEmpty(dstPath)){
            try {
                os = new FileOutputStream(dstPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                failed = true;
            }
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean outputDone = false;
        // Ends on destroy, on a write or open failure, or once the end-of-stream output buffer has
        // been handled.
        while (!isFinish && !failed && !outputDone) {
            if (mediaCodec == null){
                break;
            }
            // Waits up to 10,000 µs (10 ms) for a free input buffer; while none is free, the
            // pending output is still drained below.
            int inputIndex = inputDone ? -1 : mediaCodec.dequeueInputBuffer(10000);
            if (inputIndex >= 0){
                ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
                if (inputBuffer == null){
                    continue;
                }

                inputBuffer.clear();
                // A size of zero or less means the extractor has run out of samples, and an
                // end-of-stream buffer is queued instead.
                int sampleSize = mediaExtractor.readSampleData(inputBuffer, 0);
                inputDone = sampleSize <= 0;
                // Every sample is queued with presentation time 0 and no flags; only the empty
                // end-of-stream buffer carries one.
                mediaCodec.queueInputBuffer(inputIndex, 0, Math.max(sampleSize, 0), 0,
                        inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                // Moves to the next sample only after the current one has been queued.
                mediaExtractor.advance();
            }

            // Negative results, such as try-again or a format change, end the inner loop, and
            // control goes back to feeding input.
            int outIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
            while (outIndex >= 0) {
                ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outIndex);
                // Sized from bufferInfo.size, so only the bytes the codec reported as valid for
                // this buffer are copied.
                byte[] outData = new byte[bufferInfo.size];
                if (outputBuffer != null){
                    outputBuffer.get(outData);
                    outputBuffer.clear();
                }

                if (os != null) {
                    try {
                        os.write(outData);
                    } catch (IOException e) {
                        e.printStackTrace();
                        failed = true;
                    }
                }

                // Each output buffer is handed back to the codec after copying, or the codec runs
                // out of buffers and stalls.
                mediaCodec.releaseOutputBuffer(outIndex, false);
                // The end-of-stream flag on an output buffer stops both the inner drain and the
                // outer loop.
                outputDone = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                outIndex = outputDone ? -1 : mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
            }

        }
        // Runs on both normal end and early break, so the codec and extractor are always released
        // on this thread.
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
        mediaExtractor.release();
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A failure skips saving the record and only reports it on the UI thread.
        if (failed) {
            runOnUiThread(() -> {
                hide(-1,"");
                Tt.show(this,"导入失败");
            });
            return;
        }
        // On success the record points pathnative at the source and pathserver at the written PCM
        // file, and is saved, posted and opened on the UI thread.
        runOnUiThread(() -> {
            hide(-1,"");
            DocumentEntity data = new DocumentEntity();
            data.setName(mFileName);
            data.setPathnative(srcPath);
            data.setPathserver(dstPath);
            data.setType(3);
            data.setFname(mFileName+".wav");
            data.setTime(mTime);
            data.setTextsize("");
            data.setDes("");
            data.setDestranslate("");
            // 插入数据库
            DatabaseUtils.getInstance(AudioortextActivity.this).insertData(data);

            //记录本地音频列表
            EventBus.getDefault().post(data);
            RecordRecognitionDetailActivity.start(AudioortextActivity.this, data);
        });
    }

    /**
     * 重采样
     */
    public void Resampling() {
        //目标文件路径
        File in = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/目标文件");
        //目的文件路径
        File out = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/目的文件");
        //文件输入流
        FileInputStream inStr = null;
        //文件输出流
        FileOutputStream outStr = null;
        try {
            inStr = new FileInputStream(in);
            outStr = new FileOutputStream(out);
            // Runs SSRC from the fixed input file under the external storage root to the fixed
            // output file, with 44100 and 8000 passed as the first two numeric arguments.
            new SSRC(inStr, outStr, 44100, 8000, 2, 2, 1, Integer.MAX_VALUE, 0.0, 0, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_audioortext;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running decode loop at its next check; the worker thread then releases the codec
        // and extractor itself.
        isFinish = true;
    }

    private void setactionBar() {
        title.setText("音频列表");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 用 AK，SK 获取鉴权 Token (Access Token)
     */
    private void getDataToken() {
        // Builds a client-credentials token request; a successful response hands its access token
        // to postDataTask, so the three network methods run as a chain.
        String s = "https://aip.baidubce.com/oauth/2.0/token?" +
                "grant_type=client_credentials&" +//固定参数
                "client_id=" + "YOUR_API_KEY" + "&" +//百度智能云AK（API key）
                "client_secret=" + "YOUR_SECRET_KEY" + "&";//百度智能云SK（Secret Key）
        OkHttp3Utils okHttp3Utils = OkHttp3Utils.getInstance();
        okHttp3Utils.doGet(s, new GsonObjectCallback<TokenEntity>() {
            @Override
            public void onUi(TokenEntity tokenEntity) {
                postDataTask(tokenEntity.getAccess_token());
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }

    /*文件创建提交任务 speech_url (对应filepath 必须公网可访问             POST ) */
    private void postDataTask(String accessToken) {
        String s = "https://aip.baidubce.com/rpc/2.0/aasr/v1/create?" +
                "access_token="+accessToken+"&";
        Map<String,String> param = new HashMap<>();
        // The task is created from a remote file URL, and its format value is derived from that
        // URL's extension.
        param.put("speech_url", "https://platform.bj.bcebos.com/sdk%2Fasr%2Fasr_doc%2Fdoc_download_files%2F16k.pcm");//这里是对应filepath 参数
        param.put("format",getFilehz("https://platform.bj.bcebos.com/sdk%2Fasr%2Fasr_doc%2Fdoc_download_files%2F16k.pcm"));//音频后戳
        param.put("pid","80001");//80001 50001
        param.put("rate", "16000");
        OkHttp3Utils okHttp3Utils = OkHttp3Utils.getInstance();
        okHttp3Utils.doPost(s, param, new GsonObjectCallback<Found>() {
            @Override
            public void onUi(Found found) {
               // The task id from the creation response is passed on to the query step.
               searchesult(found.getTask_id());
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }
    /*查询任务*/
    private void searchesult(String tokenResult) {
        String s = "https://aip.baidubce.com/rpc/2.0/aasr/v1/query?" +
                "access_token="+tokenResult+"&";
        Map<String,String> param = new HashMap<>();
        param.put("task_ids", "list");
        OkHttp3Utils okHttp3Utils = OkHttp3Utils.getInstance();
        okHttp3Utils.doPost(s, param, new GsonObjectCallback<SearchResult>() {
            @Override
            public void onUi(SearchResult foundresult) {
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }
    /*判断音频格式*/
    private String  getFilehz(String s){
        // Takes the last path segment and returns the text after its last dot; the speech URL
        // ending in "16k.pcm" gives "pcm", and a name with no dot is returned whole because
        // lastIndexOf gives -1.
        File file =new File(s);
        String filename=file.getName();
        return filename.substring(filename.lastIndexOf(".")+1);
    }



}
