/*
 * Lists the saved recording documents from the database and lets the user open one, rename or
 * delete a single row, or enter a manage mode to tick several or all rows and delete them.
 * initView wires the adapter callbacks, and each onResume reloads the list through upData, which
 * also resets manage and select-all state. Two shared flags steer the screen: canselectAll decides
 * whether a row tap opens the detail screen or toggles that row's selection, and selectAll decides
 * whether deleteList clears the whole table or only removes the ticked rows. Whenever the list
 * becomes empty, tvManage is disabled and the fl_nothing placeholder is shown.
 */
package com.elvelio.recording.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.Tt;
import com.elvelio.recording.R;
import com.elvelio.recording.adapter.DocumentListAdapter;
import com.selmedor.record.entity.DocumentEntity;
import com.elvelio.recording.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;
import com.elvelio.recording.window.SaveRNWindow;
import com.elvelio.recording.window.SaveWarnWindow;

import java.util.ArrayList;
import java.util.List;

public class DocumentActivity extends BaseActivity {

	DocumentListAdapter madapter;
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
	@BindView(R.id.close)
	View close;
	/**
	 * True while manage mode is on; row taps then toggle selection instead of opening the detail
	 * screen.
	 */
	private boolean canselectAll;
	/**
	 * Tracks the select-all button state; deleteList relies on it to choose deleteAllData over
	 * per-row deletes.
	 */
	private boolean selectAll;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, DocumentActivity.class));
	}

	@Override
	protected void initView() {
		super.initView();
		// The adapter starts with an empty list, which upData fills on each onResume; each
		// onSelect re-checks whether every row is now ticked.
		madapter = new DocumentListAdapter(new ArrayList<>(), this, new DocumentListAdapter.OnEventListener() {
			@Override
			public void onDelete(int pos) {
				initDeleteWindow(pos);
			}

			@Override
			public void onRename(int pos) {
				initWindow(pos);
			}

			@Override
			public void onSelect(int position) {
				isSelectAll();
			}
		});
		documentList.setLayoutManager(new LinearLayoutManager(this));
		documentList.setHasFixedSize(true);
		documentList.setAdapter(madapter);
		// Outside manage mode a tap opens the detail screen; inside it, the tap flips that
		// entity's flag, redraws only that row and re-checks select-all.
		madapter.setOnItemViewClickListener((pos, entity) -> {
			if (!canselectAll) {
				RecordRecognitionDetailActivity.start(this, entity);
			} else {
				entity.setSelect(!entity.isSelect());
				madapter.notifyItemChanged(pos);
				isSelectAll();
			}

		});
		close.setOnClickListener(view -> {
			finish();
		});

	}

	private void initDeleteWindow(int pos) {
		SaveWarnWindow saveWarnwindow = new SaveWarnWindow(this);
		saveWarnwindow.setOnItemClick(new SaveWarnWindow.OnItemClick() {
			@Override
			public void setonClick(View view) {
				switch (view.getId()) {
					case R.id.yes:
						saveWarnwindow.dismiss();
						// The database row is deleted before the list entry is removed, because
						// pos indexes the list; removing first would make get(pos) return the next
						// document.
						DatabaseUtils.getInstance(DocumentActivity.this).deleteData(madapter.getData().get(pos));
						madapter.getData().remove(pos);
						if (madapter.getData().size() <= 0) {
							tvManage.setEnabled(false);
							fl_nothing.setVisibility(View.VISIBLE);
						} else {
							tvManage.setEnabled(true);
							fl_nothing.setVisibility(View.GONE);
						}
						// Signalled after the removal and the empty-state check so the
						// RecyclerView animates just the one row away.
						madapter.notifyItemRemoved(pos);
						break;
					case R.id.no:
						saveWarnwindow.dismiss();
						break;
				}
			}
		});
		saveWarnwindow.showPop(title, "是否确定删除？");
	}

	private void initWindow(int pos) {
		SaveRNWindow savewindow = new SaveRNWindow(this);
		savewindow.setOnItemClick(new SaveRNWindow.OnItemClick() {
			@Override
			public void setonClick(View view, String newName, boolean check_record, boolean check_text, boolean check_tra_text) {
				switch (view.getId()) {
					case R.id.yes:
						savewindow.dismiss();
						// The list name and row change before the file rename, so the new name
						// shows and is saved even when the rename fails; only the path waits for
						// success, e.g. newName "memo" gives U.DATA_DIRECTORY +
						// "SbRecord/memo.wav".
						madapter.getData().get(pos).setName(newName);
						madapter.notifyItemChanged(pos);
						String newPath = U.DATA_DIRECTORY + "SbRecord/" + newName + ".wav";
						boolean isRenameSuc = U.renameFile(madapter.getData().get(pos).getPathnative(), newPath);
						if (isRenameSuc) {
							madapter.getData().get(pos).setPathnative(newPath);
							DatabaseUtils.getInstance(DocumentActivity.this).updateData(madapter.getData().get(pos));
						} else {
							DatabaseUtils.getInstance(DocumentActivity.this).updateData(madapter.getData().get(pos));
						}
						break;
					case R.id.no:
						savewindow.dismiss();
						break;
				}
			}
		});
		// The rename dialog opens prefilled with the document's current name.
		savewindow.showPop(title, madapter.getData().get(pos).getName(), "", "重命名");
	}

	@Override
	protected int bindLayout() {
		return R.layout.fragment_document_child;
	}

	@OnClick({R.id.tv_manage, R.id.tv_select_all, R.id.tv_delete_item})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_manage:
				// Each press toggles manage mode; the adapter is told the new mode last, after the
				// bar and label are updated.
				canselectAll = !canselectAll;
				if (canselectAll) {
					madapter.reductionView();
					llManage.setVisibility(View.VISIBLE);
					tvManage.setText("完成");
				} else {
					llManage.setVisibility(View.GONE);
					tvManage.setText("管理");
				}
				madapter.canSelectAll(canselectAll);
				break;
			case R.id.tv_select_all:
				// Flips select-all, updates its label, then setSelectAll pushes the flag onto
				// every row.
				selectAll = !selectAll;
				if (selectAll) {
					tvSelectAll.setText("取消全选");
				} else {
					tvSelectAll.setText("全选");
				}
				setSelectAll();
				break;
			case R.id.tv_delete_item:
				// In the select-all branch upData has already refreshed; the extra full refresh
				// covers the per-row branch and the toast case.
				deleteList();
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
	 * Reloads every record from the database and always leaves manage mode, whatever state the
	 * screen was in; the reloaded rows are unselected, so select-all is cleared too.
	 */
	private void upData() {
		madapter.getData().clear();
		// Contents are replaced in the list returned by getData rather than assigning a new list,
		// so the adapter keeps drawing the same object.
		madapter.getData().addAll(DatabaseUtils.getInstance(this).getAllData());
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
	 * Sets every entity's flag to the current selectAll value, then redraws all rows at once.
	 */
	private void setSelectAll() {
		for (DocumentEntity entity : madapter.getData()) {
			entity.setSelect(selectAll);
		}
		madapter.notifyDataSetChanged();
	}

	/**
	 * With select-all on, the whole table is wiped and upData also leaves manage mode; otherwise
	 * each ticked entity is deleted and the list reloaded while manage mode stays on. With nothing
	 * ticked, only a toast is shown.
	 */
	private void deleteList() {
		if (selectAll) {
			DatabaseUtils.getInstance(this).deleteAllData();
			upData();
		} else {
			if (getSelectList() != null && getSelectList().size() > 0) {
				for (DocumentEntity entity : getSelectList()) {
					DatabaseUtils.getInstance(this).deleteData(entity);
				}
				madapter.getData().clear();
				madapter.getData().addAll(DatabaseUtils.getInstance(this).getAllData());
				madapter.notifyDataSetChanged();
			} else {
				Tt.show(this, "请选择要删除的内容");
			}

		}
	}

	/**
	 * Builds a fresh list of the ticked entities in display order; it is empty, never null, when
	 * nothing is ticked.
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
	 * Called after any single-row toggle: if select-all was on, one row has just changed, so it is
	 * switched off; otherwise it is switched on when the ticked count equals the row count, e.g. 3
	 * rows with the third just ticked gives 3 == 3.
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
}
