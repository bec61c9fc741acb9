/*
 * Lists saved scripts from DataHelper in a RecyclerView and lets the user open, share, rename or
 * delete them. Every reload follows one pattern: clear dataList, read ScriptBean rows from
 * DataHelper, wrap each in an ItemFiles, update the count label and pass dataList to
 * filesAdapter.setList. A toggle whose label switches between "管理" and "取消" turns manage mode on
 * or off. That label is the only record of the mode, and onResume reads it back. In manage mode a
 * master checkbox sets every item's select flag, and the binding's tvDeal click deletes the
 * selected items.
 */
package com.selmedor.record.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.adapter.FilesAdapter;
import com.selmedor.record.base.BaseActivity;
import com.selmedor.record.bean.ItemFiles;
import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.databinding.FragmentFilesBinding;
import com.selmedor.record.db.DataHelper;
import com.selmedor.record.dialog.DialogUtil;
import com.selmedor.record.utils.TimeUtils;
import com.selmedor.record.utils.toast_utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilesActivity extends BaseActivity<FragmentFilesBinding> {
    /**
     * Toggle whose text doubles as the manage-mode flag; it is assigned only in initView and read
     * in onResume, so initView must have run before onResume.
     */
    private TextView tvDeal;
    private View ivClose;

    public static FilesActivity getInstance() {
        return new FilesActivity();
    }

    @Override
    protected void initView() {
        // Runs first, wiring the list, adapter and listeners through viewBinding; it refers to
        // tvDeal only inside click listeners that run later, after the field below is assigned.
        initAllFiles();
        tvDeal = findViewById(R.id.tvDeal);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> finish());
        tvDeal.setVisibility(View.VISIBLE);
        tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the direction: "管理" enters manage mode by calling
                // setDeal(true) on every item and showing clDeal; any other text calls
                // setDeal(false) on all items and hides clDeal.
                if (tvDeal.getText().toString().equals("管理")) {
                    for (ItemFiles itemFiles : dataList) {
                        itemFiles.setDeal(true);
                    }
                    tvDeal.setText("取消");
                    tvDeal.setTextColor(getResources().getColor(R.color.colorBtnMain));
                    viewBinding.clDeal.setVisibility(View.VISIBLE);
                } else {
                    for (ItemFiles itemFiles : dataList) {
                        itemFiles.setDeal(false);
                    }
                    tvDeal.setText("管理");
                    tvDeal.setTextColor(getResources().getColor(R.color.colorTextMain2));
                    viewBinding.clDeal.setVisibility(View.GONE);
                }
                // Items were changed in place, so dataList is resubmitted to let the rows show the
                // new flags.
                filesAdapter.setList(dataList);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds from storage on each resume, so changes made while another screen was on top
        // show up here.
        dataList.clear();
        List<ScriptBean> scriptData = DataHelper.Companion.getScriptData(this);
        for (int i = 0; i < scriptData.size(); i++) {
            ScriptBean scriptBean = scriptData.get(i);
            // Each ScriptBean becomes an ItemFiles with its stored time formatted by
            // TimeUtils.getTime; the same construction is repeated after bulk delete, rename and
            // single delete.
            dataList.add(new ItemFiles(scriptBean.getTitle(),
                    TimeUtils.getTime(scriptBean.getTime()), scriptBean.getDuration(),
                    scriptBean.getTextCount(),
                    1, scriptBean.getId(), false, false));
        }
        // Fresh items lose any earlier flags, so manage mode is restored from the toggle label:
        // "取消" gives setDeal(true) on every rebuilt item, anything else false.
        if (!TextUtils.isEmpty(tvDeal.getText().toString()) && tvDeal.getText().toString().equals("取消")) {
            for (ItemFiles itemFiles : dataList) {
                itemFiles.setDeal(true);
            }
        } else {
            for (ItemFiles itemFiles : dataList) {
                itemFiles.setDeal(false);
            }
        }
        // The count comes from the rebuilt list: three stored scripts give "全部文件(3)", and none
        // give "全部文件(0)" with the adapter showing layout_files_empty.
        viewBinding.tvNumb.setText("全部文件(" + dataList.size() + ")");
        filesAdapter.setList(dataList);
    }

    /**
     * Backing list shared by every listener; it is cleared and refilled in place and never
     * reassigned, so the list handed to setNewInstance stays the one being edited.
     */
    List<ItemFiles> dataList = new ArrayList<>();
    FilesAdapter filesAdapter = new FilesAdapter();

    private void initAllFiles() {
        viewBinding.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The master checkbox copies its own checked state into every item's select flag,
                // so unchecking it clears all selections.
                if (viewBinding.checkbox.isChecked()) {
                    for (ItemFiles itemFiles : dataList) {
                        itemFiles.setSelect(true);
                    }
                } else {
                    for (ItemFiles itemFiles : dataList) {
                        itemFiles.setSelect(false);
                    }
                }
                filesAdapter.setList(dataList);
            }
        });

        // Deletes each selected item by id, ignoring the list each del call returns. It then
        // reloads once with getScriptData and leaves manage mode, resetting the toggle to "管理" and
        // hiding clDeal.
        viewBinding.tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop only deletes from storage and does not change dataList while walking
                // it; clearing waits until the loop has finished.
                for (ItemFiles itemFiles : dataList) {
                    if (itemFiles.getSelect()) {
                        DataHelper.Companion.del(FilesActivity.this, itemFiles.getId());
                    }
                }
                dataList.clear();
                List<ScriptBean> scriptData = DataHelper.Companion.getScriptData(FilesActivity.this);
                for (int i = 0; i < scriptData.size(); i++) {
                    ScriptBean scriptBean = scriptData.get(i);
                    dataList.add(new ItemFiles(scriptBean.getTitle(),
                            TimeUtils.getTime(scriptBean.getTime()), scriptBean.getDuration(),
                            scriptBean.getTextCount(),
                            1, scriptBean.getId(), false, false));
                }

                viewBinding.tvNumb.setText("全部文件(" + dataList.size() + ")");
                filesAdapter.setList(dataList);
                tvDeal.setText("管理");
                tvDeal.setTextColor(getResources().getColor(R.color.colorTextMain2));
                viewBinding.clDeal.setVisibility(View.GONE);
                ToastUtils.show("删除成功");
            }
        });

        viewBinding.rvItem.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvItem.setAdapter(filesAdapter);
        // setNewInstance hands dataList to the adapter; later reloads go through setList with the
        // same list object.
        filesAdapter.setNewInstance(dataList);
        filesAdapter.setEmptyView(R.layout.layout_files_empty);
        // Registers ivSetting and checkbox so taps on them reach onItemChildClick rather than
        // opening the item.
        filesAdapter.addChildClickViewIds(R.id.ivSetting, R.id.checkbox);
        filesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the tapped entry by passing its long id as the "id" extra, looked up by
                // position in the adapter's data.
                long id = ((ItemFiles) adapter.getData().get(position)).getId();
                startActivity(new Intent(FilesActivity.this, AudioShowActivity.class).putExtra("id", id));
            }
        });
        filesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int adapterPosition) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Flips only this row's select flag and unchecks the master checkbox,
                        // because the selection may no longer cover every item; nothing is
                        // resubmitted to the adapter here.
                        dataList.get(adapterPosition).setSelect(!dataList.get(adapterPosition).getSelect());
                        viewBinding.checkbox.setChecked(false);
                        break;
                    case R.id.ivSetting:
                        // Per-row menu: index 0 shares, 1 renames and 2 deletes, in the order of
                        // the three labels passed in.
                        DialogUtil.showListDialog(FilesActivity.this,
                                Arrays.asList("分享", "重命名", "删除"), new DialogUtil.ListDialog() {
                                    @Override
                                    public void listDialog(int data) {
                                        switch (data) {
                                            case 0:
                                                // Opens the share dialog 300 ms later through the
                                                // list view's handler, so it starts after this
                                                // list-dialog callback has returned; the id is read
                                                // by position at that later time.
                                                viewBinding.rvItem.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DialogUtil.showShareFileDialog(FilesActivity.this,
                                                                RecordApplication.getInstance().isVip(),
                                                                RecordApplication.getInstance().isLogin(),
                                                                ((ItemFiles) adapter.getData().get(adapterPosition)).getId());
                                                    }
                                                }, 300);
                                                break;
                                            case 1:
                                                // The title is captured before the rename dialog
                                                // opens, and the dialog is prefilled with the part
                                                // before the last dot: "memo.txt" shows "memo".
                                                final String title = dataList.get(adapterPosition).getTitle();
                                                DialogUtil.setNewName(FilesActivity.this, title.substring(0, title.lastIndexOf(".")),
                                                        new DialogUtil.SaveNewName() {
                                                            @Override
                                                            public void saveNewName(String newName) {
                                                                long id = ((ItemFiles) adapter.getData().get(adapterPosition)).getId();
                                                                dataList.clear();
                                                                // The saved name keeps the old extension, so typing
                                                                // "notes" for "memo.txt" stores "notes.txt";
                                                                // updateName returns the refreshed script list used
                                                                // for the rebuild.
                                                                List<ScriptBean> scriptData = DataHelper.Companion.updateName(FilesActivity.this, newName + title.substring(title.lastIndexOf(".")), id);
                                                                for (int i = 0; i < scriptData.size(); i++) {
                                                                    ScriptBean scriptBean = scriptData.get(i);
                                                                    dataList.add(new ItemFiles(scriptBean.getTitle(),
                                                                            TimeUtils.getTime(scriptBean.getTime()), scriptBean.getDuration(),
                                                                            scriptBean.getTextCount(),
                                                                            1, scriptBean.getId(), false, false));
                                                                }
                                                                viewBinding.tvNumb.setText("全部文件(" + dataList.size() + ")");
                                                                filesAdapter.setList(dataList);
                                                            }
                                                        });
                                                break;
                                            case 2:
                                                // Single delete rebuilds from the list returned by
                                                // del instead of making a separate getScriptData
                                                // call.
                                                long id = ((ItemFiles) adapter.getData().get(adapterPosition)).getId();
                                                dataList.clear();
                                                List<ScriptBean> scriptData = DataHelper.Companion.del(FilesActivity.this, id);
                                                for (int i = 0; i < scriptData.size(); i++) {
                                                    ScriptBean scriptBean = scriptData.get(i);
                                                    dataList.add(new ItemFiles(scriptBean.getTitle(),
                                                            TimeUtils.getTime(scriptBean.getTime()), scriptBean.getDuration(),
                                                            scriptBean.getTextCount(),
                                                            1, scriptBean.getId(), false, false));
                                                }
                                                viewBinding.tvNumb.setText("全部文件(" + dataList.size() + ")");
                                                filesAdapter.setList(dataList);
                                                break;
                                        }
                                    }
                                });
                        break;
                }
            }
        });
    }
}
