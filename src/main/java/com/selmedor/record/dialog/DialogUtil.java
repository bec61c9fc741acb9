package com.selmedor.record.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.selmedor.record.R;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.activity.WXLoginActivity;

/**
 * The app's small dialogs.
 */
public class DialogUtil {

    /**
     * Tells the user that this is for VIP members; the confirm button opens the login (a guest) or
     * the VIP page, the other button (cancelText) only closes.
     */
    public static void showVipRemind(Activity activity, boolean isLogin, String cancelText) {
        new AlertDialog.Builder(activity)
                .setTitle("会员专享")
                .setMessage(isLogin ? "该功能为会员专享，开通会员后即可使用" : "该功能为会员专享，请先登录")
                .setNegativeButton(cancelText, null)
                .setPositiveButton(isLogin ? "去开通" : "去登录", (dialog, which) -> {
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
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        EditText etName = view.findViewById(R.id.etName);
        etName.setText(text);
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

    public interface SaveDialogName {
        void saveDialogName(String name);
    }

    public interface CustomListener {
        void customListener();
    }
}
