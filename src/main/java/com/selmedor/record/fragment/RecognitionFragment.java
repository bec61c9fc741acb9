/*
 * Lists the saved document entries from the database, with a placeholder shown when there are
 * none, and opens the recording, recognition, audio-to-text, translation and VIP screens. Before a
 * recording screen opens, the tap records which screen is wanted in `type` and calls
 * `checkPermission`, which asks for one missing permission at a time. `onRequestPermissionsResult`
 * then calls the same check again, so each grant moves the chain on until all permissions are held
 * and the screen opens. Rename and delete work on the adapter's list by position and write each
 * change to the database. `onResume` reloads everything from the database.
 */
package com.selmedor.record.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gz.baselibrary.fragment.BaseFragment;
import com.gz.baselibrary.utls.Tt;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.activity.AudioortextActivity;
import com.selmedor.record.activity.RecordRecognitionActivity;
import com.selmedor.record.activity.RecordRecognitionDetailActivity;
import com.selmedor.record.activity.RecordingActivity;
import com.selmedor.record.activity.TranslateActivity;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.adapter.DocumentAdapter;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.activity.WXLoginActivity;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.utils.U;
import com.selmedor.record.window.SaveRNWindow;
import com.selmedor.record.window.SaveWarnWindow;

import java.util.ArrayList;
import java.util.List;

public class RecognitionFragment extends BaseFragment {

    /**
     * Empty-state view, shown when the adapter holds no entries; the rename and delete popups also
     * use it as their anchor.
     */
    @BindView(R.id.fl_nothing)
    FrameLayout fl_nothing;
    @BindView(R.id.homeRy)
    RecyclerView homeRy;

    /**
     * Its list is what the screen shows; rename and delete index into it by position, and `upData`
     * refills it from `list`.
     */
    private DocumentAdapter madapter;

    /**
     * Staging list filled from the database; `upData` clears it before each reload and then copies
     * it into the adapter.
     */
    List<DocumentEntity> list=new ArrayList<>();




    public static RecognitionFragment newInstance( ) {
        return new RecognitionFragment();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_recognition;
    }

    /**
     * The three recording buttons set `type` and then go through the permission chain. VIP needs a
     * login first, otherwise the login screen opens. Translation opens with no checks.
     */
    @OnClick({R.id.iv_to_vip,R.id.iv_lysb, R.id.home_recording, R.id.home_audioortext,R.id.text_translation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_to_vip:
                if(!RecordApplication.getInstance().isLogin()){
                    startActivity(new Intent(getActivity(), WXLoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.iv_lysb:
                type=1;
                checkPermission();
                break;
            case R.id.home_recording:
                type=2;
                checkPermission();
                break;
            case R.id.home_audioortext:
                type=3;
                checkPermission();
                break;

            case R.id.text_translation:
                startActivity(new Intent(getActivity(), TranslateActivity.class));
                break;


            default:
                break;


        }
    }
    /**
     * 1 opens recognition, 2 opens recording, and any other value opens audio-to-text. It must
     * survive until the permission callback, because `checkPermission` reads it again after each
     * grant.
     */
    private int type;

    /**
     * Checks record-audio, then write-storage, then read-storage, and requests only the first one
     * missing, under code 120. For example, if audio is granted and write is missing, write is
     * requested; once it is granted the callback re-enters here and moves on to read. The screen
     * opens only when all three are held.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission
                        .RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.RECORD_AUDIO, getString(R.string.permission_record_audio), 120);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 120);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission
                        .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 120);
        } else {
            if(type==1){
                startActivity(new Intent(getActivity(), RecordRecognitionActivity.class).putExtra("title", "录音识别"));
            }else if(type==2){
                startActivity(new Intent(getActivity(), RecordingActivity.class));
            }else{
                startActivity(new Intent(getActivity(), AudioortextActivity.class));
            }
        }
    }

    /**
     * 检查存储权限后打开音频转文字页面
     */
    private void check1Permission() {
         // Same one-at-a-time chain as `checkPermission`, covering only the two storage
         // permissions, under code 121 so that the callback returns here.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 121);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission
                        .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 121);
        } else {
            startActivity(new Intent(getActivity(), AudioortextActivity.class));
        }
    }

    /**
     * 检查存储权限后打开所选条目的识别详情
     */
    private void check2Permission() {
         // Same storage chain under code 122. It needs `selItem` to be set beforehand, which the
         // item click listener does.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 122);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission
                        .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 122);
        } else {
            RecordRecognitionDetailActivity.start(getActivity(),selItem);
        }
    }


    /**
     * Requests the given permission.
     * If a rationale should be displayed, it is shown in a dialog first and
     * the request is made when the user confirms.
     */
    protected void requestPermission(final String permission, final String rationale, final int requestCode) {
        // The rationale dialog's OK button makes the request. Cancel has a null listener, so
        // dismissing it requests nothing and the chain stops until the user taps again.
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    (dialog, which) -> requestPermissions(new String[]{permission}, requestCode),
                    getString(R.string.label_ok),
                    null, getString(R.string.label_cancel));

        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * This method shows dialog with given title & message.
     * Also there is an option to pass onClickListener for positive & negative button.
     *
     * @param title                         - dialog title
     * @param message                       - dialog message
     * @param onPositiveButtonClickListener - listener for positive button
     * @param positiveText                  - positive button text
     * @param onNegativeButtonClickListener - listener for negative button
     * @param negativeText                  - negative button text
     */
    protected void showAlertDialog(String title, String message,
                                   DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   String positiveText,
                                   DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        builder.show();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        // Only the first result is read, because each request asks for a single permission. A
        // denial or an empty result does nothing. Otherwise the code selects which check method
        // runs again to advance its chain.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 120) {
                checkPermission();
            }else if (requestCode == 121) {
                check1Permission();
            }else if (requestCode == 122) {
                check2Permission();
            }
        }
    }



    @Override
    protected void initView() {
        super.initView();
        // The adapter must exist before `onResume` calls `upData`, which fills it. `getdata` here
        // only fills the staging list; nothing is shown until `upData` copies it in.
        initAdapter();
        getdata();
    }

    private void getdata() {
        // Appends to `list` without clearing it; `upData` does the clearing before calling here.
        list.addAll(DatabaseUtils.getInstance(getContext()).getAllData());
    }

    private void   initAdapter(){
        // The adapter starts empty. Its menu callback opens the rename/delete popup anchored on
        // the tapped item's view.
        madapter = new DocumentAdapter(new ArrayList<>(), getActivity(), new DocumentAdapter.OnEventListener() {
            @Override
            public void onMenu(View view, int pos) {
                onMenuTab(view, pos);
            }

            @Override
            public void onSelect(int pos) {

            }
        });
        // 绑定适配器
        homeRy.setLayoutManager(new LinearLayoutManager(getContext()));
        homeRy.setAdapter(madapter);



        // If the entry has no path, or its file no longer exists, the listener shows a toast and
        // stops. Type 0 opens translation directly; any other type opens the recognition detail
        // after the storage checks.
        madapter.setOnItemViewClickListener((pos, item) -> {
            if (TextUtils.isEmpty(item.getPathnative())||!U.existsFile(item.getPathnative())) {
                Tt.show(getActivity(),"文件丢失");
                return;
            }

            if (item.getType()!=0){

                // Stored in a field because the permission callback may call `check2Permission`
                // later, and it then needs this item.
                selItem=item;
                check2Permission();
            }else{
                TranslateActivity.start(getActivity(),item);
            }

        });



    }

    // ================菜单=================
    private void onMenuTab(View view, int position) {
        // Option index 0 opens rename and index 1 opens the delete confirmation, both for the
        // position captured when the menu opened.
        new XPopup.Builder(getContext())
                .atView(view)
                .asAttachList(new String[]{"重命名", "删除"},
                        new int[]{R.mipmap.more_edit_icon, R.mipmap.more_del_icon}
                        , new OnSelectListener() {
                            @Override
                            public void onSelect(int idx, String txt) {
                                if (idx == 0) {
                                    initWindow(position);
                                } else if (idx == 1) {
                                    initBackWindow(position);
                                }
                            }
                        })
                .show();
    }

    /**
     * Asks for confirmation before removing the entry at `pos` from both the database and the
     * list.
     */
    private void initBackWindow(int pos) {
        SaveWarnWindow saveWarnwindow = new SaveWarnWindow(getContext());
        saveWarnwindow.setOnItemClick(new SaveWarnWindow.OnItemClick() {
            @Override
            public void setonClick(View v) {
                switch (v.getId()) {
                    case R.id.no:
                        saveWarnwindow.dismiss();
                        break;

                    case R.id.yes:
                        saveWarnwindow.dismiss();
                        // The database delete runs before the list removal because it reads the
                        // entity at `pos`. The empty-state view is updated before the removal is
                        // animated.
                        DatabaseUtils.getInstance(getContext()).deleteData(madapter.getData().get(pos));
                        madapter.getData().remove(pos);
                        if(madapter.getData().size()<=0){
                            fl_nothing.setVisibility(View.VISIBLE);
                        }else{
                            fl_nothing.setVisibility(View.GONE);
                        }
                        madapter.notifyItemRemoved(pos);
                        break;

                }
            }
        });
        saveWarnwindow.showPop(fl_nothing,"是否确定删除？");
    }


    /**
     * Item waiting for the storage permission chain to finish before its detail screen opens.
     */
    private DocumentEntity selItem;
    /**
     * Rename popup, prefilled with the entry's current name, for the entry at `pos`.
     */
    private void initWindow(int pos) {
        SaveRNWindow savewindow = new SaveRNWindow(getContext());
        savewindow.setOnItemClick(new SaveRNWindow.OnItemClick() {
            @Override
            public void setonClick(View v, String name, boolean cb, boolean cb1, boolean cb2) {
                switch (v.getId()) {
                    case R.id.no:
                        savewindow.dismiss();
                        break;

                    case R.id.yes:
                        savewindow.dismiss();
                        // The name is applied and redrawn before the file move. The new path is
                        // `DATA_DIRECTORY` + "SbRecord/" + name + ".wav", so "meeting" becomes
                        // `…SbRecord/meeting.wav`. The path is replaced only if `renameFile`
                        // succeeds, but the new name is saved to the database either way.
                        madapter.getData().get(pos).setName(name);
                        madapter.notifyItemChanged(pos);
                        String path = U.DATA_DIRECTORY + "SbRecord/" +name + ".wav";
                        if (U.renameFile(madapter.getData().get(pos).getPathnative(), path)) {
                            madapter.getData().get(pos).setPathnative(path);
                            DatabaseUtils.getInstance(getContext()).updateData(madapter.getData().get(pos));
                        }else{
                            DatabaseUtils.getInstance(getContext()).updateData(madapter.getData().get(pos));
                        }

                        break;
                }

            }
        });
        savewindow.showPop(fl_nothing,madapter.getData().get(pos).getName(),"","重命名");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up entries added or changed by the screens this fragment opens.
        upData();
    }

    /**
     * Rebuilds the shown list from a fresh database read, switches between the list and the
     * placeholder, and refreshes every row.
     */
    private void upData(){
        list.clear();
        getdata();
        madapter.getData().clear();
        if (list != null && list.size() > 0) {
            madapter.getData().addAll(list);
            fl_nothing.setVisibility(View.GONE);
        }else{
            fl_nothing.setVisibility(View.VISIBLE);
        }
        madapter.notifyDataSetChanged();
    }

}
