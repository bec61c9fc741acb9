/*
 * Shows a full-window prompt with two buttons: one closes the window itself, the other reports the
 * clicked view to an OnItemClick callback, which must be set before that button is tapped. showPop
 * toggles the window at the bottom of a root view, and the showAsDropDown overloads funnel into
 * one that clamps the height to the space below the anchor.
 */
package com.elvelio.recording.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvelio.recording.R;
import com.selmedor.record.utils.DeviceUtil;

public class TryWindow extends PopupWindow {
    Context mcontext;
    View mPopView;
    private Drawable backgroundDrawable = new ColorDrawable(0x50000000);
    TextView no,yes;
    boolean isTask=false;
    OnItemClick onItemClick;
    public TryWindow(Context mcontext) {
        super(mcontext);
        this.mcontext = mcontext;
        init(mcontext);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.window_try, null);

        no=mPopView.findViewById(R.id.no);
        yes=mPopView.findViewById(R.id.yes);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button only closes the window and does not notify the callback.
                dismiss();
        }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback gets the view and the window stays open; closing it is left to the
                // receiver.
                onItemClick.setonClick(view);
            }
        });

        // Full size, outside touch and focus on, so taps outside can close the window.
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setClippingEnabled(false);
        setTouchable(true);
        setOutsideTouchable(true);//点击窗口外关闭窗口
        setFocusable(true);//设置窗口允许获取焦点
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {//回调隐藏窗口
        void setonClick(View view);
    }
    @Override
    public void showAsDropDown(View anchor) {
        // The shorter forms fill in zero offsets and TOP|START gravity before the clamp below.
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // On API 24 and up, with a height other than WRAP_CONTENT, the height is clamped to the
        // space below the anchor; with a context that is not an Activity it is left as set.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            //兼容7.0要手动设置高度，否则无效
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) (getContentView().getContext());
                int[] location = new int[2];
                int totalHeight = DeviceUtil.getContentHeight(activity);
                anchor.getLocationOnScreen(location);
                // Example: content height 1920, anchor top 400 and height 100 leave 1420; 800 is
                // kept, 1600 or MATCH_PARENT becomes 1420 and stays set.
                int leaveHeight = totalHeight - location[1] - anchor.getHeight();//计算控件以下部分的高度
                if (getHeight() > 0 && getHeight() < leaveHeight) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {

                    setHeight(leaveHeight);//设置弹窗的高度为控件以下部分的高度
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    private boolean isPopShowing =false;
    public void showPop(View rootview,String d){
        isTask=true;
        //d 内容
        if (isShowing()){
            TryWindow.this.dismiss();
        }else{
            // Shown at the bottom of the root view's window, covering it at full size.
            TryWindow.this.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing=!isPopShowing;
    }
}
