/*
 * Lists the device's audio files so the user can pick one as background music, and hands the
 * choice back to the calling screen. The adapter, with its row layout, empty view and tap handler,
 * is attached to the RecyclerView first; only then does the storage-permission check run, and its
 * success callback fills that same adapter with Utils.getAudioList. On refusal a toast is shown
 * and the list stays empty.
 */
package com.selmedor.record.music;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmedor.record.R;
import com.selmedor.record.bean.AudioBean;
import com.selmedor.record.utils.Utils;
import com.selmedor.record.utils.toast_utils.ToastUtils;

import org.jetbrains.annotations.NotNull;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

/**
 * Picks a background track from the device's audio files. A tap returns RESULT_OK with the String
 * extras "path", "name" and "duration" ("mm:ss").
 */
public class MusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        // The back arrow finishes without calling setResult, so the caller gets the default
        // RESULT_CANCELED and no extras.
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        BaseQuickAdapter<AudioBean, BaseViewHolder> adapter = new BaseQuickAdapter<AudioBean, BaseViewHolder>(R.layout.item_music) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, AudioBean item) {
                holder.setText(R.id.tvName, item.getName());
                holder.setText(R.id.tvDuration, item.getDuration());
            }
        };
        // Shown whenever the adapter has no data: before the permission answer arrives, after a
        // refusal, or when the device has no audio files.
        adapter.setEmptyView(R.layout.layout_music_empty);
        adapter.setOnItemClickListener((a, view, position) -> {
            // position indexes the list last passed to setList, so this reads the bean of the
            // tapped row.
            AudioBean bean = adapter.getData().get(position);
            setResult(RESULT_OK, new Intent()
                    .putExtra("path", bean.getPath())
                    .putExtra("name", bean.getName())
                    .putExtra("duration", bean.getDuration()));
            finish();
        });
        ((RecyclerView) findViewById(R.id.rvItem)).setAdapter(adapter);
        // The adapter is already attached, so granting permission only has to set its data for the
        // rows to appear.
        PermissonUtil.checkPermission(this, new PermissionListener() {
            @Override
            public void havePermission() {
                adapter.setList(Utils.getAudioList(MusicActivity.this));
            }

            @Override
            public void requestPermissionFail() {
                ToastUtils.show("需要存储权限才能读取本地音乐");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
