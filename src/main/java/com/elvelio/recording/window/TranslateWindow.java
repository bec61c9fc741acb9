/*
 * Shows a translation result in a full-window popup with close, share, copy and output buttons.
 * The text is fixed when the window is built and passed as is to the matching OnItemClick method;
 * close only reports the clicked view, while the other three dismiss first and then report.
 * showPop toggles the window at the bottom of a root view, and the showAsDropDown overloads funnel
 * into one that clamps the height to the space below the anchor. setOnItemClick must be called
 * before a tap, since every listener calls the callback directly.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvelio.recording.R;
import com.selmedor.record.utils.DeviceUtil;

public class TranslateWindow extends PopupWindow {
    Context mcontext;
    View mPopView;
    private Drawable backgroundDrawable = new ColorDrawable(0x50000000);
    ImageView close;
    TextView share,copy,output;
    TextView translate_text;
    boolean isTask=false;
    OnItemClick onItemClick;
    /**
     * Set once in the constructor before init, which both displays it and hands it to share, copy
     * and output; no method changes it later.
     */
    String targetresult;
    public TranslateWindow(Context mcontext,String targetresult) {
        super(mcontext);
        this.mcontext = mcontext;
        this.targetresult=targetresult;
        init(mcontext);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.window_translate, null);
        translate_text=mPopView.findViewById(R.id.translate_text);
        // init runs after the field is assigned in the constructor, so the text is already present
        // here.
        translate_text.setText(targetresult);
        close=mPopView.findViewById(R.id.close);
        share=mPopView.findViewById(R.id.share);
        copy=mPopView.findViewById(R.id.copy);
        output=mPopView.findViewById(R.id.output);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close does not dismiss the window; the receiver must do so.
                onItemClick.setonClick(view);
        }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the callback leaves the window gone by the time the receiver
                // shares, copies or outputs.
                dismiss();
                onItemClick.setShare(targetresult);
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onItemClick.setCopy(targetresult);
            }
        });
        output.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onItemClick.setOut(targetresult);
            }
        });

        // Unlike the other settings here, focusable is left at the PopupWindow default.
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setClippingEnabled(false);
        setTouchable(true);
        setOutsideTouchable(true);//点击窗口外关闭窗口
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {//回调隐藏窗口
        void setonClick(View view);
        void setCopy(String targetResult);
        void setOut(String targetResult);
        void setShare(String targetResult);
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
                // Example: content height 1920, anchor top 400 and height 100 leave 1420; a set
                // height of 800 is kept, 1600 or MATCH_PARENT becomes 1420 and stays set.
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
    /**
     * Takes no text, since the content was fixed at construction; each call shows or hides the
     * window.
     */
    public void showPop(View rootview){
        isTask=true;
        // The toggle flag does not see dismisses made by the buttons or outside taps, so the test
        // asks isShowing().
        if (isShowing()){
            TranslateWindow.this.dismiss();
        }else{
            TranslateWindow.this.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing=!isPopShowing;
    }
}
