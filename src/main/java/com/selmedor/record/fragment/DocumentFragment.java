/*
 * Lists saved documents loaded from DatabaseUtils and lets the user open one, rename or delete a
 * single entry, or enter a manage mode to select several entries and delete them. onResume calls
 * upData, which reloads every entry from the database and resets manage mode, the select-all flag
 * and the labels. canselectAll decides whether tapping a row opens RecordRecognitionDetailActivity
 * or toggles that row's selection. selectAll is kept in step with the per-row selection by
 * isSelectAll. Per-row actions come from an attached popup menu that opens a rename window or a
 * delete confirmation, and each confirmed change is written to the database and shown in the
 * adapter.
 */
package com.selmedor.record.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gz.baselibrary.fragment.BaseFragment;
import com.gz.baselibrary.utls.Tt;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.selmedor.record.R;
import com.selmedor.record.activity.RecordRecognitionDetailActivity;
import com.selmedor.record.adapter.DocumentAdapter;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;
import com.selmedor.record.window.SaveRNWindow;
import com.selmedor.record.window.SaveWarnWindow;

import java.util.ArrayList;
import java.util.List;

public class DocumentFragment extends BaseFragment {


    @BindView(R.id.document_list)
    RecyclerView documentList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.fl_nothing)
    FrameLayout fl_nothing;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    /**
     * True after the select-all toggle is switched on, or once every row is selected. deleteList
     * uses it to delete everything with a single database call.
     */
    private boolean selectAll;
    /**
     * Manage mode flag, switched by tv_manage and reset to false by upData.
     */
    private boolean canselectAll;

    DocumentAdapter madapter;

    public static DocumentFragment newInstance() {
        DocumentFragment fragment = new DocumentFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // onSelect re-runs isSelectAll so the select-all label follows the selection. onMenu opens
        // the popup menu anchored to the tapped view.
        madapter = new DocumentAdapter(new ArrayList<>(), getActivity(), new DocumentAdapter.OnEventListener() {
            @Override
            public void onSelect(int position) {
                isSelectAll();
            }

            @Override
            public void onMenu(View view, int position) {
                onMenuTab(view, position);
            }
        });
        documentList.setLayoutManager(new LinearLayoutManager(getContext()));

        // setHasFixedSize(true) tells RecyclerView that changes to the items do not change its own
        // size, so it can skip relayout of the list itself.
        documentList.setHasFixedSize(true);
        documentList.setAdapter(madapter);
        madapter.setOnItemViewClickListener((position, entity) -> {
                    // Outside manage mode a tap opens the detail screen. In manage mode a tap
                    // flips the row's selection, redraws only that row and then updates the
                    // select-all state.
                    if (!canselectAll) {
                        RecordRecognitionDetailActivity.start(getActivity(), entity);
                    } else {
                        entity.setSelect(!entity.isSelect());
                        madapter.notifyItemChanged(position);
                        isSelectAll();
                    }

                }
        );
    }

    private void onMenuTab(View view, final int position) {
        // Menu positions follow the order of the string array: 0 opens the rename window and 1
        // opens the delete confirmation. The row position is captured from the outer call.
        new XPopup.Builder(getContext())
                .atView(view)
                .asAttachList(new String[]{"重命名", "删除"},
                        new int[]{R.mipmap.more_edit_icon, R.mipmap.more_del_icon},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int menuPosition, String text) {
                                switch (menuPosition) {
                                    case 0:
                                        initWindow(position);
                                        break;
                                    case 1:
                                        initBackWindow(position);
                                        break;
                                }

                            }
                        }).show();
    }

    /**
     * The entity is deleted from the database while it is still in the list, because get(pos) has
     * to find it. Only after that is it removed from the adapter data, and notifyItemRemoved then
     * redraws just that row.
     */
    private void initBackWindow(int pos) {
        SaveWarnWindow saveWarnwindow = new SaveWarnWindow(getContext());
        saveWarnwindow.setOnItemClick(new SaveWarnWindow.OnItemClick() {
            @Override
            public void setonClick(View view) {
                switch (view.getId()) {
                    case R.id.yes:
                        saveWarnwindow.dismiss();
                        DatabaseUtils.getInstance(getContext()).deleteData(madapter.getData().get(pos));
                        madapter.getData().remove(pos);
                        // An empty list disables the manage button and shows the fl_nothing
                        // placeholder. Any other size reverses both.
                        if (madapter.getData().size() <= 0) {
                            tvManage.setEnabled(false);
                            fl_nothing.setVisibility(View.VISIBLE);
                        } else {
                            tvManage.setEnabled(true);
                            fl_nothing.setVisibility(View.GONE);
                        }
                        madapter.notifyItemRemoved(pos);
                        break;
                    case R.id.no:
                        saveWarnwindow.dismiss();
                        break;
                }
            }
        });
        saveWarnwindow.showPop(title, "您确定要删除文件吗？");
    }

    /**
     * Confirmation for the batch delete in manage mode; the actual deletion is done by deleteList.
     */
    private void initDelectWindow() {
        SaveWarnWindow saveWarnwindow = new SaveWarnWindow(getContext());
        saveWarnwindow.setOnItemClick(new SaveWarnWindow.OnItemClick() {
            @Override
            public void setonClick(View view) {
                switch (view.getId()) {
                    case R.id.yes:

                        deleteList();
                        madapter.notifyDataSetChanged();
                        saveWarnwindow.dismiss();

                        break;
                    case R.id.no:
                        saveWarnwindow.dismiss();
                        break;
                }
            }
        });
        saveWarnwindow.showPop(title, "您确定要删除这些文件吗？");
    }


    /**
     * The new name is stored on the entity and redrawn first, and then the file is moved to
     * U.DATA_DIRECTORY + "SbRecord/" + name + ".wav"; for example, the name demo gives a path
     * ending in SbRecord/demo.wav. pathnative changes only if renameFile returns true, but the new
     * name is written to the database in both cases.
     */
    private void initWindow(int pos) {
        SaveRNWindow savewindow = new SaveRNWindow(getContext());
        savewindow.setOnItemClick(new SaveRNWindow.OnItemClick() {
            @Override
            public void setonClick(View view, String name, boolean isOpen, boolean isin, boolean isc) {

                switch (view.getId()) {
                    case R.id.yes:
                        savewindow.dismiss();
                        madapter.getData().get(pos).setName(name);
                        madapter.notifyItemChanged(pos);
                        String path = U.DATA_DIRECTORY + "SbRecord/" + name + ".wav";
                        if (U.renameFile(madapter.getData().get(pos).getPathnative(), path)) {
                            madapter.getData().get(pos).setPathnative(path);
                            DatabaseUtils.getInstance(getContext()).updateData(madapter.getData().get(pos));
                        } else {
                            DatabaseUtils.getInstance(getContext()).updateData(madapter.getData().get(pos));
                        }
                        break;
                    case R.id.no:
                        savewindow.dismiss();
                        break;
                }
            }
        });
        // The window opens pre-filled with the entry's current name.
        savewindow.showPop(title, madapter.getData().get(pos).getName(), "", "重命名");
    }


    /**
     * tv_manage toggles manage mode, swaps its label, shows or hides llManage and passes the mode
     * to the adapter. tv_select_all toggles selectAll and applies it to every row. tv_delete_item
     * only asks for confirmation.
     */
    @OnClick({R.id.tv_manage, R.id.tv_select_all, R.id.tv_delete_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manage:
                canselectAll = !canselectAll;
                if (canselectAll) {
                    llManage.setVisibility(View.VISIBLE);
                    tvManage.setText("完成");
                } else {
                    llManage.setVisibility(View.GONE);
                    tvManage.setText("管理");

                }
                madapter.canSelectAll(canselectAll);
                break;
            case R.id.tv_select_all:
                selectAll = !selectAll;
                if (selectAll) {
                    tvSelectAll.setText("取消全选");
                } else {
                    tvSelectAll.setText("全选");
                }
                setSelectAll();
                break;
            case R.id.tv_delete_item:

                initDelectWindow();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from the database on every resume, and this also drops any
        // manage-mode state.
        upData();
    }

    /**
     * Replaces the adapter data with getAllData(), updates the empty-state views, and then resets
     * both flags, both labels and llManage to the default state outside manage mode.
     */
    private void upData() {
        madapter.getData().clear();
        madapter.getData().addAll(DatabaseUtils.getInstance(getContext()).getAllData());
        madapter.notifyDataSetChanged();
        if (madapter.getData().size() <= 0) {
            tvManage.setEnabled(false);
            fl_nothing.setVisibility(View.VISIBLE);
        } else {
            tvManage.setEnabled(true);
            fl_nothing.setVisibility(View.GONE);
        }
        canselectAll = false;
        selectAll = false;
        tvSelectAll.setText("全选");
        llManage.setVisibility(View.GONE);
        tvManage.setText("管理");
        madapter.canSelectAll(canselectAll);
    }


    /**
     * 全选
     */
    private void setSelectAll() {
        // Every row's selected flag is set to selectAll, and then all rows are redrawn.
        for (DocumentEntity entity : madapter.getData()) {
            entity.setSelect(selectAll);
        }
        madapter.notifyDataSetChanged();
    }

    /**
     * 删除
     */
    private void deleteList() {
        // When selectAll is set, one deleteAllData call removes everything and upData leaves
        // manage mode. Otherwise each selected entity is deleted on its own and the list is
        // reloaded from the database. That path keeps manage mode on and does not update tvManage
        // or fl_nothing.
        if (selectAll) {
            DatabaseUtils.getInstance(getContext()).deleteAllData();
            upData();
        } else {
            if (getSelectList() != null && getSelectList().size() > 0) {
                for (DocumentEntity entity : getSelectList()) {
                    DatabaseUtils.getInstance(getContext()).deleteData(entity);
                }
                madapter.getData().clear();
                madapter.getData().addAll(DatabaseUtils.getInstance(getContext()).getAllData());
                madapter.notifyDataSetChanged();
            } else {
                // With nothing selected, a toast asks the user to choose items and the database is
                // not touched.
                Tt.show(getContext(), "请选择要删除的内容");
            }
        }
    }

    /**
     * Builds a new list of the selected rows in adapter order. The result is empty, never null,
     * when nothing is selected.
     */
    private List<DocumentEntity> getSelectList() {
        List<DocumentEntity> list = new ArrayList<>();
        for (DocumentEntity entity : madapter.getData()) {
            if (entity.isSelect()) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * If selectAll was on, any selection change turns it off and restores the "全选" label.
     * Otherwise it turns on only when the selected count equals the total. For example, with 3
     * rows and 2 already selected, tapping the third row makes 3 == 3 and sets selectAll to true.
     */
    private void isSelectAll() {

        if (selectAll) {
            selectAll = false;
            tvSelectAll.setText("全选");
        } else if (getSelectList() != null && getSelectList().size() == madapter.getData().size()) {
            selectAll = true;
            tvSelectAll.setText("取消全选");
        }

    }

    /**
     * This fragment reuses DocumentChildFragment's layout. That layout must therefore also contain
     * every view that DocumentFragment_ViewBinding requires.
     */
    @Override
    protected int bindLayout() {
        return R.layout.fragment_document_child;
    }
}
