package com.selmedor.record.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.selmedor.record.R;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.activity.WXLoginActivity;
import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.db.DataHelper;

import java.io.File;
import java.util.List;

/**
 * The app's small dialogs.
 */
public class DialogUtil {

    /**
     * Tells the user that this is for VIP members; the confirm button opens the login (a guest) or
     * the VIP page, the other button (cancelText) only closes.
     */
    public static void showVipRemind(Activity activity, boolean isLogin, String cancelText) {
        // isLogin decides both the message and where the confirm button leads; the null listener
        // on the other button only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle("会员专享")
                .setMessage(isLogin ? "该功能为会员专享，开通会员后即可使用" : "该功能为会员专享，请先登录")
                .setNegativeButton(cancelText, null)
                .setPositiveButton(isLogin ? "去开通" : "去登录", (dialog, which) -> {
                    // A logged-in user goes to the VIP page; a guest must log in first.
                    if (isLogin) {
                        VipActivity.start(activity);
                    } else {
                        WXLoginActivity.startActiviy(activity);
                    }
                })
                .show();
    }

    /** Asks for a name (the field starts with text); 确定 hands over what was typed. */
    public static void setCustomTitleDialog(Activity activity, String title, String text, SaveDialogName listener) {
        // Inflated with no parent; the dialog supplies the container.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        EditText etName = view.findViewById(R.id.etName);
        etName.setText(text);
        // The text is trimmed before it is handed over. A blank entry reaches the listener as an
        // empty string and is not rejected here.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.saveDialogName(etName.getText().toString().trim()))
                .show();
    }

    /** Asks whether to leave without saving; 退出 calls the listener. */
    public static void showOutRemind(Activity activity, CustomListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("音频还未保存，确定要退出吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (dialog, which) -> listener.customListener())
                .show();
    }

    /** A list of choices; a tap closes it and hands over the index of the choice. */
    public static void showListDialog(Context context, List<String> items, ListDialog listener) {
        // which is the tapped position in items, counted from 0.
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> listener.listDialog(which))
                .show();
    }

    /**
     * Shares a saved script: its audio file and its text, through the system's share sheet. Only
     * for VIP members: a guest or a user who is not VIP gets the VIP reminder instead.
     */
    public static void showShareFileDialog(Context context, boolean isVip, boolean isLogin, long id) {
        // A guest is sent to log in even when isVip is true.
        if (!isLogin || !isVip) {
            // The cast requires the context to be an Activity; any other Context throws
            // ClassCastException here.
            showVipRemind((Activity) context, isLogin, "取消");
            return;
        }
        // The id must name a saved script: a null result would make script.getPath() throw.
        ScriptBean script = DataHelper.Companion.getScriptData(context, id);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        // The authority must match the FileProvider declared as "<package>.fileprovider".
        // getUriForFile throws if the file lies outside that provider's paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", new File(script.getPath())));
        intent.putExtra(Intent.EXTRA_TEXT, script.getContent());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser appears every time, instead of a remembered default app.
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /** Asks for a new name, the field starting with the current one; 确定 hands over what was typed. */
    public static void setNewName(Context context, String name, SaveNewName listener) {
        // Takes any Context, but the AlertDialog still needs one that can show a window, such as
        // an Activity.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_name, null);
        EditText etName = view.findViewById(R.id.etName);
        etName.setText(name);
        new AlertDialog.Builder(context)
                .setTitle("重命名")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.saveNewName(etName.getText().toString().trim()))
                .show();
    }

    public interface ListDialog {
        void listDialog(int index);
    }

    public interface SaveNewName {
        void saveNewName(String newName);
    }

    public interface SaveDialogName {
        void saveDialogName(String name);
    }

    public interface CustomListener {
        void customListener();
    }
}
