/*
 * A full-screen popup over a tinted background where the user names a recording. init() inflates
 * window_is_recording, wires the hear, no and yes buttons to the single OnItemClick callback, and
 * sets the window flags. showPop opens it at the bottom of a view or closes it, and the
 * showAsDropDown overloads all lead to one that limits the height on API 24 and up. setOnItemClick
 * must be called before any button is tapped, because the handlers call onItemClick without a
 * check.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gz.baselibrary.utls.Tt;
import com.elvelio.recording.R;
import com.selmedor.record.utils.DeviceUtil;

public class RecordingWindow extends PopupWindow {

    private Drawable backgroundDrawable = new ColorDrawable(0x50000000);
    boolean isTask=false;
    private boolean isPopShowing = false;

    Context mcontext;
    OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
    public RecordingWindow(Context context) {
        super(context);
        this.mcontext=context;
        init(context);
    }
    View mPopView;
    TextView yes,no,hear;
    EditText et_des;
    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.window_is_recording, null);
        //实例化控件
        et_des = mPopView.findViewById(R.id.et_des);
        no = mPopView.findViewById(R.id.no);
        yes = mPopView.findViewById(R.id.yes);
        hear = mPopView.findViewById(R.id.hear);
        //设置点击事件
        hear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hear and no pass fixed labels as des while yes passes the typed name, so
                // v.getId() is the reliable way to tell which button fired.
                onItemClick.setonClick(v,"试听");
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.setonClick(v,"取消");
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on the raw text, so a name of only spaces is passed on; an empty
                // field shows a toast and keeps the window open.
                if (!et_des.getText().toString().isEmpty()){
                    onItemClick.setonClick(v,et_des.getText().toString());
                }else{
                    Tt.show(mcontext,"录音文件名不能为空，请输入……");
                }
            }
        });

        setContentView(mPopView);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With both dimensions MATCH_PARENT, the tinted background covers the whole screen around
        // the layout's content.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置外部背景阴影
        setBackgroundDrawable(backgroundDrawable);
        //其他设置
        setClippingEnabled(false);
        // With clipping off the window may extend past the screen edges; being focusable and
        // outside-touchable lets the back key and outside taps close it.
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
    }
    @Override
    public void showAsDropDown(View anchor) {
        // Both shorter overloads pass through to the four-argument one, so calls through them get
        // its height limit too.
        showAsDropDown(anchor,0,0);
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The limit applies only on API 24 and up and only when the height is not WRAP_CONTENT;
        // MATCH_PARENT, which is -1, passes this test.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() != WindowManager.LayoutParams.WRAP_CONTENT) {
            // When the context is not an Activity, it is shown with its height as set.
            if (getContentView().getContext() instanceof Activity) {
                int contentHeight = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // h is the room left below the anchor: with a content height of 2000, an anchor
                // top at 300 and an anchor height of 100, h is 1600.
                int h = contentHeight - location[1] - anchor.getHeight();
                // A positive height smaller than h is kept; anything else, including
                // MATCH_PARENT's -1, is replaced by h, and setHeight keeps that height for later
                // shows.
                if (getHeight() > 0 && getHeight() < h) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    setHeight(h);
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    public void showPop(View view){
        isTask=true;
        // A call while the popup is open closes it, so the same control can open and close it; the
        // view passed in only supplies the window for showAtLocation.
        if (isShowing()){
            dismiss();
        }else{
            showAtLocation(view, Gravity.BOTTOM,0,0);
        }
        // isPopShowing is flipped by this method only; closing by outside tap or back leaves it
        // true, so the test above asks isShowing().
        isPopShowing=!isPopShowing;
    }

    public interface OnItemClick{
        void setonClick(View v,String des);
    }
}
