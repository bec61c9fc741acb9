/*
 * Lists the device's audio files from the media store and, when one is tapped, decodes its first
 * audio track to a raw PCM file on a background thread. After a complete decode it saves a record,
 * posts it on the event bus and opens the detail screen. The tapped row's path and duration are
 * kept in fields that the decode thread and its final UI callback read later. Destroying the
 * activity sets a volatile flag that ends the decode loop early, and an unfinished decode is
 * reported as a failure.
 */
package com.elvelio.recording.activity;

import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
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
import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.Tt;
import com.elvelio.recording.R;
import com.elvelio.recording.adapter.DocumentAdapter;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.entity.Found;
import com.selmedor.record.entity.SearchResult;
import com.selmedor.record.entity.TokenEntity;
import com.selmedor.record.okhttp.GsonObjectCallback;
import com.selmedor.record.okhttp.OkHttp3Utils;
import com.elvelio.recording.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;
import com.selmedor.record.utils.change_cy.SSRC;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

public class AudioortextActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.homeRy)
    RecyclerView homeRy;
    /**
     * list is a staging buffer: rows are collected into it, then copied into the adapter by
     * bindData and cleared.
     */
    DocumentAdapter madapter;
    List<DocumentEntity> list =new ArrayList<>();
    @Override
    protected int bindLayout() {
        return R.layout.activity_audioortext;
    }

    @Override
    protected void initView() {
        super.initView();
        setactionBar();
        // The adapter must exist before LoadLocalData, because its bindData call writes into the
        // adapter.
        initAdapter();
        // dstPath is set here only when an SD card is present; it holds the PCM output folder.
        initSD();
        LoadLocalData();
    }


    private void initSD() {
        if (!U.hasSDCard()) {
            Tt.show(this, "SD卡未就绪，请检查");
        } else {
            // A false return from makeDir only shows a warning; setup goes on either way.
            if (!FileUtil.makeDir(U.DATA_DIRECTORY)) {
                Tt.show(this, "文件目录创建失败，录音文件将无法保存");
            }
            dstPath = U.DATA_DIRECTORY + "SbPCM/";
            if (!FileUtil.makeDir(dstPath)) {
                Tt.show(this, "文件目录创建失败，录音文件将无法保存");
            }
        }
    }

    @OnClick(R.id.ll_yun)
    public void Onclick(View view){
        // Reloading builds the list again from the media store; bindData replaces the old rows
        // rather than appending to them.
        LoadLocalData();
    }

    private void LoadLocalData() {
        // Queries every external audio row with all columns and no filter or sort, so rows come in
        // the provider's default order.
        Cursor cursor = this.getContentResolver().query(
                  android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                  null, null, null, null);
        while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.
                        getColumnIndex(MediaStore.Audio.Media.TITLE));// 音乐标题
                String displayName = cursor.getString(cursor.
                        getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));// 显示名称
                String artist = cursor.getString(cursor.
                        getColumnIndex(MediaStore.Audio.Media.ARTIST));// 艺术家
                String url = cursor.getString(cursor.
                        getColumnIndex(MediaStore.Audio.Media.DATA));// 音乐路径
                long duration = cursor.getLong(cursor.
                        getColumnIndex(MediaStore.Audio.Media.DURATION));// 音乐总时长
                // Formatting the duration as a Date with "mm:ss" keeps only minutes and seconds.
                // In a time zone with a whole-hour offset, 185,000 ms shows as 03:05, and
                // 3,725,000 ms (62 min 5 s) wraps to 02:05.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");

                String time = simpleDateFormat.format(new Date(duration));// 时长 长整型时间转分钟格式
                DocumentEntity entity =new DocumentEntity();

                entity.setName(title);
                entity.setDes("");
                entity.setDestranslate("");
                entity.setPathnative(url);
                // Rows from the media store get type 1; the decoded result is saved with type 1 as
                // well.
                entity.setType(1);
                entity.setTime(time);
                list.add(entity);

    }
        // The cursor is closed once drained, and only then are the staged rows pushed into the
        // adapter.
        cursor.close();
        bindData();
    }
    private void initAdapter() {
        madapter = new DocumentAdapter(new ArrayList<>(),this);
        homeRy.setAdapter(madapter);
        homeRy.setNestedScrollingEnabled(false);
        // Tapping a row shows a loading indicator, stores the row's path and duration for the
        // decode, then starts decoding. The decode path hides the indicator when it ends or fails.
        madapter.setOnItemViewClickListener((position, item) -> {
            showLoading("导入中...");
            srcPath =item.getPathnative();
            mTime = item.getTime();
            initMediaCodec();
        });
        // list is still empty here, so the adapter starts out empty until LoadLocalData fills it.
        bindData();
    }

    private void initSave() {
        hide(-1,"");
        mFileName = "转文字" + System.currentTimeMillis();
        DocumentEntity entity = new DocumentEntity();
        entity.setName(mFileName);
        entity.setPathnative(srcPath);
        entity.setPathserver(dstPath);
        entity.setType(2);
        entity.setFname(mFileName + ".wav");
        entity.setTime(mTime);
        entity.setTextsize("");
        entity.setDes("");
        entity.setDestranslate("");
        //插入数据库
        DatabaseUtils.getInstance(this).insertData(entity);
        //发布事件
        EventBus.getDefault().post(entity);
        RecordRecognitionDetailActivity.start(this, entity);
        finish();
    }

    /**
     * Replaces the adapter's contents with the staged rows, then empties the staging list. The
     * adapter keeps its own copies of the references, and the next load starts from an empty
     * buffer, so rows are not duplicated.
     */
    private void bindData() {
        madapter.getData().clear();
        madapter.getData().addAll(list);
        madapter.notifyDataSetChanged();
        list.clear();
    }

    private void setactionBar() {
        title.setText("音频列表");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running decode thread sees this flag at its next loop pass and stops; the result is
        // then treated as a failure.
        isFinish = true;
    }

    private MediaExtractor mediaExtractor;
    private MediaCodec mediaCodec;
    /**
     * Written on the UI thread and read by the decode thread, hence volatile.
     */
    private volatile boolean isFinish = false;
    private String mFileName;
    /**
     * srcPath and mTime come from the tapped row; dstPath is the output folder until
     * initMediaCodec appends the file name.
     */
    private String srcPath, dstPath, mTime;

    private void getDataToken() {
        OkHttp3Utils.getInstance().doGet("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_API_KEY&client_secret=YOUR_SECRET_KEY&", new GsonObjectCallback<TokenEntity>() {
            @Override
            public void onUi(TokenEntity tokenEntity) {
                postDataTask(tokenEntity.getAccess_token());
            }

            @Override
            public void onFailed(Call call, IOException e) {
            }
        });

    }
    private void postDataTask(String main_token) {
        String url = "https://aip.baidubce.com/rpc/2.0/aasr/v1/create?access_token=" + main_token + "&";
        Map<String, String> params = new HashMap<>();
        //一个公网可访问的 URL 链接
        String speech_url ="https://platform.bj.bcebos.com/sdk%2Fasr%2Fasr_doc%2Fdoc_download_files%2F16k.pcm";
        params.put("speech_url",speech_url);

        String format = getFilehz(speech_url);
        params.put("format",format);
        params.put("pid","80001");
        params.put("rate","16000");
        OkHttp3Utils.getInstance().doPost(url, params, new GsonObjectCallback<Found>() {
            @Override
            public void onUi(Found found) {
                String task_id = found.getTask_id();
                searchesult(task_id);
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });

    }
    private void searchesult(String main_token) {
        String url = "https://aip.baidubce.com/rpc/2.0/aasr/v1/query?access_token=" + main_token + "&";
        Map<String, String> params = new HashMap<>();
        params.put("task_ids","list");
        OkHttp3Utils.getInstance().doPost(url, params, new GsonObjectCallback<SearchResult>() {
            @Override
            public void onUi(SearchResult searchResult) {

            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }

    /**
     * Takes the text after the last dot of the final path segment, so "a/b/16k.pcm" gives "pcm". A
     * name with no dot is returned whole, because lastIndexOf gives -1 and substring then starts
     * at 0.
     */
    private String getFilehz(String path) {
        File file = new File(path);
        //文件名称
        String filename =  file.getName();
        //文件后缀名
        String suffexfm = filename.substring(filename.lastIndexOf(".")+1);

        return suffexfm;
    }

    /**
     * 重采样
     */
    public void Resampling() {
        File inputFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/目标文件");
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/目的文件");
        SSRC ssrc = null;
        try (InputStream inputStream = new FileInputStream(inputFile);
             OutputStream outputStream = new FileOutputStream(file)) {
            // The SSRC object is built from the two streams, which are closed once it is done.
            ssrc = new SSRC(inputStream,outputStream,44100,8000,2,2,1, Integer.MAX_VALUE,0.0,0,true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 转码
     */
    private void initMediaCodec() {
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(srcPath);
            // Scans tracks in order and stops at the first whose MIME type starts with "audio";
            // mediaFormat is left holding that track's format for the decoder setup.
            int index = -1;
            MediaFormat mediaFormat = null;
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                mediaFormat = mediaExtractor.getTrackFormat(i);
                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (!TextUtils.isEmpty(mime) && mime.startsWith("audio")) {
                    index = i;
                    break;
                }
            }
            // No audio track was found, so the extractor is freed and failure is shown at once,
            // since this still runs on the UI thread.
            if (index == -1){
                mediaExtractor.release();
                hide(-1,"");
                Tt.show(this,"导入失败");
                return;
            }


            // Selecting the track makes readSampleData return only its samples. The decoder is
            // built for the same MIME type with no surface, so its output arrives in byte buffers.
            mediaExtractor.selectTrack(index);
            mediaCodec = MediaCodec.createDecoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
            mediaCodec.configure(mediaFormat, null, null, 0);
            mediaCodec.start();

            // The timestamp name is fixed before decoding, so the .pcm file and the saved record
            // share it; dstPath becomes folder + name + ".pcm".
            mFileName = "转文字" + System.currentTimeMillis();
            dstPath = dstPath + mFileName + ".pcm";
            // From here on the decode thread owns mediaCodec and mediaExtractor and releases both
            // when it is done.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    decodeToPcm();
                }
            }).start();
        } catch (IOException e) {
            // setDataSource and createDecoderByType can throw IOException; the extractor is freed
            // and failure is shown.
            e.printStackTrace();
            mediaExtractor.release();
            hide(-1,"");
            Tt.show(this,"导入失败");
        }
    }

    private void decodeToPcm() {
        OutputStream outputStream = null;
        // If the output file cannot be opened, nothing is decoded and the import fails.
        if (!TextUtils.isEmpty(dstPath)) {
            File file = new File(dstPath);
            try {
                outputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // 用来标记解码是否成功
        boolean isSuccess = outputStream != null;
        // Set once the end-of-stream input is queued, and once the codec has given out its last
        // output.
        boolean isInputEnd = false, isEnd = false;

        // Each dequeueOutputBuffer call fills this with the size and flags of the buffer it
        // returns.
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Loops until the activity is destroyed, a write fails, or the end-of-stream output has
        // been drained.
        while (!isFinish && isSuccess && !isEnd) {
            if (mediaCodec == null) {
                break;
            }
            // Waits up to 10,000 µs (10 ms) for a free input buffer; on a timeout the ready outputs
            // are still drained and the next pass tries again.
            int inputBufferIndex = isInputEnd ? -1 : mediaCodec.dequeueInputBuffer(10000);
            if (inputBufferIndex >= 0) {
                ByteBuffer pcmBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
                // The buffer index is used up without input, and the next pass asks for another
                // one.
                if (pcmBuffer == null) {
                    continue;
                }
                // Clearing resets the position, so readSampleData writes from offset 0 of the
                // input buffer.
                pcmBuffer.clear();
                int size = mediaExtractor.readSampleData(pcmBuffer, 0);
                // Returns -1 at end of stream; an end-of-stream flag is then queued, so the outputs
                // still inside the codec come out and are drained.
                if (size > 0) {
                    // Every sample is queued with presentation time 0; only the decoded bytes are
                    // used afterwards.
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, size, 0, 0);
                    mediaExtractor.advance();
                } else {
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    isInputEnd = true;
                }
            }
            // Drains every output that becomes ready within a 10 ms wait. Any negative result,
            // such as a timeout or a format change, ends the inner loop, and the outer loop then
            // feeds more input.
            int outputBufferIndex = mediaCodec.dequeueOutputBuffer(info, 10000);
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputBufferIndex);
                // 用来保存解码后的数据
                byte[] pcmOutByteArr = new byte[info.size];
                // 读取buffer中的数据
                if (outputBuffer != null) {
                    outputBuffer.get(pcmOutByteArr);
                    // 操作完成后需要清空Buffer
                    outputBuffer.clear();
                }
                try {
                    if (outputStream != null) {
                        outputStream.write(pcmOutByteArr);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    isSuccess = false;
                }

                // The buffer goes back to the codec after its bytes are copied; false is passed
                // because nothing is rendered.
                mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                // The end-of-stream flag marks the last output buffer, which ends both the inner
                // and the outer loop.
                isEnd = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                outputBufferIndex = isEnd ? -1 : mediaCodec.dequeueOutputBuffer(info, 10000);
            }
        }
        // Cleanup runs on every loop exit, including an early stop after onDestroy, and nulls
        // mediaCodec so the loop's null check sees it.
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
        mediaExtractor.release();
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Database writes, events and navigation run on the UI thread, only after a whole decode.
        boolean isDecoded = isSuccess && isEnd;
        runOnUiThread(()->{
            hide(-1,"");
            if (!isDecoded) {
                Tt.show(this,"导入失败");
                return;
            }
            DocumentEntity entity = new DocumentEntity();
            entity.setName(mFileName);
            entity.setPathnative(srcPath);
            entity.setPathserver(dstPath);
            entity.setType(1);
            entity.setFname(mFileName + ".wav");
            entity.setTime(mTime);
            entity.setTextsize("");
            entity.setDes("");
            entity.setDestranslate("");
            //插入数据库
            DatabaseUtils.getInstance(this).insertData(entity);
            //发布事件
            EventBus.getDefault().post(entity);
            // The detail screen receives the saved entity, and this list screen then closes.
            RecordRecognitionDetailActivity.start(this, entity);
            finish();


        });


    }

}
