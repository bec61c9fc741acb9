/*
 * Lets the user pick audio to import, either from four tabbed lists or from the system file
 * picker. The tabs hold ImportAudioItemFragment, WxAudioItemFragment, QQAudioItemFragment and a
 * second ImportAudioItemFragment, each a page of the view pager. The pager is attached only inside
 * the permission callback, where the tab labels get per-source counts. Search text goes to
 * whichever tab is current. A picked file is saved through DataHelper and posted on EventBus.
 */
package com.selmedor.record.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import cn.hutool.core.io.FileUtil;

import com.selmedor.record.base.BaseActivity;
import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.AudioBean;
import com.selmedor.record.databinding.ActivityImportAudioBinding;
import com.selmedor.record.db.DataHelper;
import com.selmedor.record.fragment.ImportAudioItemFragment;
import com.selmedor.record.fragment.QQAudioItemFragment;
import com.selmedor.record.fragment.WxAudioItemFragment;
import com.selmedor.record.utils.TimeUtils;
import com.selmedor.record.utils.Utils;
import com.selmedor.record.utils.toast_utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

public class ImportAudioActivity extends BaseActivity<ActivityImportAudioBinding> {
    /**
     * Fragment instances are created with the activity and kept in fields, so the search watcher
     * reaches the same objects the pager shows.
     */
    private ImportAudioItemFragment allAudioItemFragment = ImportAudioItemFragment.getInstance();
    private ImportAudioItemFragment allAudioItemFragment2 = ImportAudioItemFragment.getInstance();
    private WxAudioItemFragment wxAudioItemFragment = WxAudioItemFragment.getInstance();
    private QQAudioItemFragment qqAudioItemFragment = QQAudioItemFragment.getInstance();

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
        });
        viewBinding.ivImport.setOnClickListener(v -> {
            // Opens the system content picker filtered to audio MIME types and openable items; the
            // result returns to onActivityResult under audioRequestCode.
            Intent intent = new Intent(
                    Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, audioRequestCode);
        });
        // The four icons select tabs 0 to 3, the same order in which the fragments are added to
        // fragmentList below.
        viewBinding.ivAll.setOnClickListener(v -> {
            viewBinding.stLayout.setCurrentTab(0);
        });
        viewBinding.ivWx.setOnClickListener(v -> {
            viewBinding.stLayout.setCurrentTab(1);
        });
        viewBinding.ivQQ.setOnClickListener(v -> {
            viewBinding.stLayout.setCurrentTab(2);
        });
        viewBinding.ivOther.setOnClickListener(v -> {
            viewBinding.stLayout.setCurrentTab(3);
        });
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(allAudioItemFragment);
        fragmentList.add(wxAudioItemFragment);
        fragmentList.add(qqAudioItemFragment);
        fragmentList.add(allAudioItemFragment2);
        // The pager and tab labels are attached only in this listener's two branches, one for
        // granted and one for failed permission.
        PermissonUtil.checkPermission(ImportAudioActivity.this, new PermissionListener() {
            @Override
            public void havePermission() {
                List<AudioBean> audioList = Utils.getAudioList(ImportAudioActivity.this);
                int wxCount = 0;
                int qqCount = 0;
                // Each path is tested against both prefixes separately, so the counts are not
                // exclusive; two paths under Cons.wxFilesStart and one under Cons.qqFilesStart
                // give labels showing 2 and 1.
                for (int i = 0; i < audioList.size(); i++) {
                    if (audioList.get(i).getPath().startsWith(Cons.wxFilesStart)) {
                        wxCount++;
                    }
                    if (audioList.get(i).getPath().startsWith(Cons.qqFilesStart)) {
                        qqCount++;
                    }
                }
                String[] tabNames = new String[]{"全部音频", "微信(" + wxCount + ")", "QQ(" + qqCount + ")", "其他"};
                viewBinding.stLayout.setViewPager(viewBinding.viewPager, tabNames, ImportAudioActivity.this, fragmentList);
            }

            @Override
            public void requestPermissionFail() {
                ToastUtils.show("无存储权限，无法获取完整音频列表");
                // Without permission the same tabs still appear, with both source counts shown as
                // 0.
                String[] tabNames = new String[]{"全部音频", "微信(" + 0 + ")", "QQ(" + 0 + ")", "其他"};
                viewBinding.stLayout.setViewPager(viewBinding.viewPager, tabNames, ImportAudioActivity.this, fragmentList);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text goes only to the fragment on the visible tab; switching
                // tabs does not resend it.
                int tab = viewBinding.stLayout.getCurrentTab();
                switch (tab) {
                    case 0:
                        allAudioItemFragment.setSearch(s.toString());
                        break;
                    case 1:
                        wxAudioItemFragment.setSearch(s.toString());
                        break;
                    case 2:
                        qqAudioItemFragment.setSearch(s.toString());
                        break;
                    case 3:
                        allAudioItemFragment2.setSearch(s.toString());
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes; on success it resolves the returned Uri
        // to a file path.
        if (resultCode == RESULT_OK && requestCode == audioRequestCode) {
            String realPathFromUri = Utils.getFilePathByUri(ImportAudioActivity.this, data.getData());
            // Builds the record from the file name, the current time formatted by TimeUtils, the
            // literal "0", the path and 0L. It then inserts the record and posts the same
            // AudioBean on the default EventBus for any subscriber.
            AudioBean audioBean = new AudioBean(FileUtil.getName(realPathFromUri),
                    TimeUtils.getTime(System.currentTimeMillis()), "0", realPathFromUri, 0L);
            DataHelper.Companion.insertAudio(ImportAudioActivity.this, audioBean);
            EventBus.getDefault().post(audioBean);
        }
    }

    /**
     * Request code that ties the picker launch to its result; field initializers run at
     * construction, so it is set before initView.
     */
    private int audioRequestCode = 1001;
}
