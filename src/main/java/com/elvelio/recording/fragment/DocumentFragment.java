/*
 * Lists the saved recordings read from DatabaseUtils and lets the user open, rename, delete or
 * bulk-delete them. onResume calls upData, which reloads every row and resets the management
 * state. Adapter callbacks open a delete or rename popup, and each popup updates both the adapter
 * list and the database. Two shared flags drive the screen: canselectAll switches manage mode,
 * where item clicks toggle selection instead of opening the detail activity, and selectAll tracks
 * the select-all button, which deleteList uses to decide between wiping the whole table and
 * deleting only the selected items.
 */
package com.elvelio.recording.fragment;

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
import com.elvelio.recording.R;
import com.elvelio.recording.activity.RecordRecognitionDetailActivity;
import com.elvelio.recording.adapter.DocumentListAdapter;
import com.selmedor.record.entity.DocumentEntity;
import com.elvelio.recording.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;
import com.elvelio.recording.window.SaveRNWindow;
import com.elvelio.recording.window.SaveWarnWindow;

import java.util.ArrayList;
import java.util.List;

public class DocumentFragment extends BaseFragment {

    @BindView(R.id.document_list)
    RecyclerView documentList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.fl_nothing)
    FrameLayout fl_nothing;

    DocumentListAdapter madapter;

    /**
     * True while manage mode is on; it also decides what an item click does.
     */
    private boolean canselectAll;
    /**
     * Mirrors the select-all label: true means every item was marked through select-all, or the
     * last item marked by hand completed the set.
     */
    private boolean selectAll;

    public  static DocumentFragment newInstance(){
        DocumentFragment fragment=new DocumentFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        madapter=new DocumentListAdapter(new ArrayList<>(), getActivity(), new DocumentListAdapter.OnEventListener() {
            @Override
            public void onDelete(int position) {
                initDeleteWindow(position);
            }

            @Override
            public void onRename(int position) {
                initWindow(position);
            }

            @Override
            public void onSelect(int position) {
                // Each selection change re-checks whether the select-all label must flip.
                isSelectAll();
            }
        });
        documentList.setLayoutManager(new LinearLayoutManager(getContext()));
        documentList.setHasFixedSize(true);
        documentList.setAdapter(madapter);
        madapter.setOnItemViewClickListener((position, data) -> {
            if (!canselectAll){
                // Outside manage mode, a click opens the detail screen for that entity.
                RecordRecognitionDetailActivity.start(getActivity(),data);
            }else {
                // Selection lives on the entity itself, so only that one row needs redrawing.
                data.setSelect(!data.isSelect());
                madapter.notifyItemChanged(position);
                isSelectAll();
            }
        });
    }

    /**
     * pos is taken when the popup opens and is used again when the user confirms it.
     */
    private void initDeleteWindow(int pos) {
        SaveWarnWindow saveWarnwindow=new SaveWarnWindow(getContext());
        saveWarnwindow.setOnItemClick((view) -> {
            switch (view.getId()) {
                case R.id.no:
                    saveWarnwindow.dismiss();
                    break;
                case R.id.yes:
                    saveWarnwindow.dismiss();
                    // The database row is deleted using the entity before that entity is removed
                    // from the list.
                    DatabaseUtils.getInstance(getContext()).deleteData(madapter.getData().get(pos));
                    madapter.getData().remove(pos);
                    // For example, deleting the only remaining item leaves size 0, so manage is
                    // disabled and the empty placeholder appears.
                    if (madapter.getData().size()>0){
                        tvManage.setEnabled(true);
                        fl_nothing.setVisibility(View.GONE);
                    }else {
                        tvManage.setEnabled(false);
                        fl_nothing.setVisibility(View.VISIBLE);
                    }
                    // Notified only after the list removal, so the adapter's count already
                    // matches.
                    madapter.notifyItemRemoved(pos);
                    break;
            }
        });
        saveWarnwindow.showPop(title,"是否确定删除？");
    }

    private void initWindow( int pos) {
        SaveRNWindow savewindow=new SaveRNWindow(getContext());
        savewindow.setOnItemClick((view, newName, check_record, check_text, check_tra_text) -> {
            switch (view.getId()) {
                case R.id.no:
                    savewindow.dismiss();
                    break;
                case R.id.yes:
                    savewindow.dismiss();
                    // The new name is saved and shown before the file rename is attempted, so the
                    // title changes even if the rename fails.
                    madapter.getData().get(pos).setName(newName);
                    madapter.notifyItemChanged(pos);
                    // For example, the name "a" gives U.DATA_DIRECTORY + "SbRecord/a.wav", always
                    // with a .wav extension.
                    String newPath=U.DATA_DIRECTORY+"SbRecord/"+newName+".wav";
                    boolean isSuccess= U.renameFile(madapter.getData().get(pos).getPathnative(),newPath);
                    // The stored path changes only on success; both branches save the entity so
                    // the new name persists either way.
                    if (isSuccess){
                        madapter.getData().get(pos).setPathnative(newPath);
                        DatabaseUtils.getInstance(getContext()).updateData(madapter.getData().get(pos));
                    } else {
                        //重命名失败，仍更新标题
                        DatabaseUtils.getInstance(getContext()).updateData(madapter.getData().get(pos));
                    }
                    break;
            }
        });
        // The popup is prefilled with the item's current name.
        savewindow.showPop(title,(madapter.getData().get(pos)).getName(),"","重命名");
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_document_child;
    }

    @OnClick({R.id.tv_manage, R.id.tv_select_all,R.id.tv_delete_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manage:
                // Turning manage mode on calls reductionView first; the new mode is passed to the
                // adapter in both directions.
                this.canselectAll=!canselectAll;
                    if (canselectAll){
                        madapter.reductionView();
                        llManage.setVisibility(View.VISIBLE);
                        tvManage.setText("完成");}
                    else {
                        llManage.setVisibility(View.GONE);
                        tvManage.setText("管理");}
                    madapter.canSelectAll(canselectAll);
                break;
            case R.id.tv_select_all:
                // setSelectAll then applies the new value to every entity, so it marks or clears
                // them all together.
                selectAll=!selectAll;
                if (selectAll){
                    tvSelectAll.setText("取消全选");
                }else {
                    tvSelectAll.setText("全选");
                }
                setSelectAll();
                break;
            case R.id.tv_delete_item:
                deleteList();
                // Redraws after deleteList, which already reloads the list in both of its delete
                // branches.
                madapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        upData();
    }

    /**
     * Reloads everything from the database and always leaves manage mode, so selections (and
     * select-all) never survive onResume.
     */
    private void upData() {
        madapter.getData().clear();
        madapter.getData().addAll(DatabaseUtils.getInstance(getContext()).getAllData());
        madapter.notifyDataSetChanged();
        if (madapter.getData().size()>0){
            tvManage.setEnabled(true);
            fl_nothing.setVisibility(View.GONE);
        }else {
            tvManage.setEnabled(false);
            fl_nothing.setVisibility(View.VISIBLE);
        }
        this.canselectAll=false;
        this.selectAll=false;
        tvSelectAll.setText("全选");
        llManage.setVisibility(View.GONE);
        tvManage.setText("管理");
        // Sends the reset mode to the adapter last, after the data and labels are back in their
        // default state.
        madapter.canSelectAll(canselectAll);
    }

    private void setSelectAll() {
        for (DocumentEntity entity : madapter.getData()) {
            entity.setSelect(selectAll);
        }
        madapter.notifyDataSetChanged();
    }

    private void deleteList() {
        // When select-all is on, the whole table is deleted regardless of each entity's own flag,
        // and upData then also leaves manage mode. The per-item branch reloads the list but stays
        // in manage mode.
        if (selectAll){
            DatabaseUtils.getInstance(getContext()).deleteAllData();
            upData();
        }
        else if (getSelectList()!=null && getSelectList().size()>0){
            for (DocumentEntity entity : getSelectList()) {
                DatabaseUtils.getInstance(getContext()).deleteData(entity);
            }
            madapter.getData().clear();
            madapter.getData().addAll(DatabaseUtils.getInstance(getContext()).getAllData());
            madapter.notifyDataSetChanged();
        }else {
            Tt.show(getContext(), "请选择要删除的内容");
        }
    }

    /**
     * Collects the entities whose select flag is set, in list order.
     */
    private List<DocumentEntity> getSelectList() {
        List<DocumentEntity> list = new ArrayList<>();
        for (DocumentEntity entity : madapter.getData()) {
            if (entity.isSelect()){
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * If select-all was on, any single toggle switches it off, assuming that the toggle cleared an
     * item. Otherwise, with 3 items and the third now selected, 3 equals 3, so the label flips to
     * cancel.
     */
    private void isSelectAll() {
        if (selectAll){
            selectAll=false;
            tvSelectAll.setText("全选");
        }
        else if (getSelectList()!=null && getSelectList().size()==madapter.getData().size()){
            selectAll=true;
            tvSelectAll.setText("取消全选");
        }
    }
}
