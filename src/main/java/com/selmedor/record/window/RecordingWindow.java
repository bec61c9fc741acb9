/*
 * Shows a full-screen popup with a dimmed background, a name field and three buttons, and reports
 * every tap through one OnItemClick callback. Two buttons send fixed labels, while the confirm
 * button sends the typed text and answers empty input with a toast. showPop toggles the popup at
 * the bottom of the given view's window. The showAsDropDown overrides all lead to one version
 * that, on Android N and later inside an Activity, fits the height to the space below the anchor.
 * setOnItemClick must be called before any button is tapped, because the handlers call onItemClick
 * directly.
 */
package com.selmedor.record.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gz.baselibrary.utls.Tt;
import com.selmedor.record.R;
import com.selmedor.record.utils.DeviceUtil;

public class RecordingWindow extends PopupWindow {
    /**
     * An alpha of 0x50 over black is about 31% opaque, which dims whatever lies behind the
     * full-screen popup.
     */
    private Drawable backgroundDrawable = new ColorDrawable(0x50000000);
    boolean isTask = false;

    View mPopView;
    EditText et_des;
    TextView no;
    TextView yes;
    TextView hear;
    Context mcontext;


    public RecordingWindow(Context context) {
        super(context);
        mcontext = context;
        init(context);
    }

    private void init(Context context) {
        // Inflated with a null parent, so the root's own layout width and height are ignored; the
        // popup's size comes from the setWidth and setHeight calls in this method.
        mPopView = LayoutInflater.from(context).inflate(R.layout.window_is_recording, null);
        et_des = mPopView.findViewById(R.id.et_des);
        no = mPopView.findViewById(R.id.no);
        yes = mPopView.findViewById(R.id.yes);
        hear = mPopView.findViewById(R.id.hear);

        // The listener receives the tapped view as well as the string, so it can tell a fixed
        // label from a typed name that happens to match it.
        hear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.setonClick(view, "试听");
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.setonClick(view, "取消");
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a fully empty field is refused; whitespace-only text passes and is reported
                // as typed.
                if (!et_des.getText().toString().isEmpty()) {
                    onItemClick.setonClick(view, et_des.getText().toString());
                } else {
                    Tt.show(mcontext, "录音文件名不能为空，请输入……");
                }
            }
        });

        this.setContentView(mPopView);
        //设置弹窗宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗背景色
        this.setBackgroundDrawable(backgroundDrawable);
        //允许弹窗超出屏幕边界
        this.setClippingEnabled(false);
        //设置是否可触控
        this.setTouchable(true);
        //设置可以响应外部点击事件
        this.setOutsideTouchable(true);
        //设置可以获得焦点，其意思就是吸收事件
        this.setFocusable(true);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    OnItemClick onItemClick;

    public interface OnItemClick {
        void setonClick(View view, String string);
    }

    @Override
    public void showAsDropDown(View anchor) {
        this.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Top-start gravity with no offset is PopupWindow's own default, so all three overloads
        // end in the four-argument version below.
        this.showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The MATCH_PARENT height set in init is not WRAP_CONTENT, so on N and later it enters
        // this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // If the context is not an Activity, it is shown with its height as set.
            if (getContentView().getContext() instanceof Activity) {
                int contentHeight = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int anchorBottom = location[1] + anchor.getHeight();

                // This is the space from the anchor's bottom edge to the end of the content area.
                // Example: a content height of 2000 and an anchor at y=300 that is 100 tall give
                // 2000 - 400 = 1600.
                int windowAvailableHeight = contentHeight - anchorBottom;
                // MATCH_PARENT is -1, so it fails the > 0 test and takes the else branch. In the
                // example, a fixed height of 1600 or more is also cut to 1600, and the new height
                // stays set for later shows.
                if (getHeight() > 0 && getHeight() < windowAvailableHeight) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    this.setHeight(windowAvailableHeight);
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    private boolean isPopShowing = false;

    /**
     * Each call flips between shown and hidden: a shown popup is dismissed, otherwise it opens at
     * the bottom of the window holding the view, with no offset.
     */
    public void showPop(View view) {
        isTask = true;
        if (isShowing()) {
            dismiss();
        } else {
            this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing = !isPopShowing;
    }
}
