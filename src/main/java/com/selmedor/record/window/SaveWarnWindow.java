/*
 * Full-screen confirm popup showing a message and two buttons that both report to the same
 * OnItemClick listener. init wires the buttons once at construction, and showPop sets the message
 * and then shows or hides the popup. Neither button dismisses the popup, so the listener has to
 * tell the buttons apart by the passed view and close the window itself.
 */
package com.selmedor.record.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmedor.record.R;
import com.selmedor.record.utils.DeviceUtil;

public class SaveWarnWindow extends PopupWindow{


    TextView no;
    TextView yes;

    TextView tx_des;

    View mPopView;
    /**
     * ARGB color with a partial alpha and zero RGB, used as the dimmed backdrop behind the
     * full-screen content.
     */
    private Drawable backgroundDrawable =  new ColorDrawable(0x50000000);;
    boolean isTask = false;
    private boolean isPopShowing = false;


    OnItemClick onItemClick;
    /**
     * Called with the tapped view for both buttons; the view's id is the only way to know which
     * one was pressed.
     */
    public interface OnItemClick {
        void setonClick(View v);
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    Context mcontext;
    public SaveWarnWindow(Context context) {
        super(context);
        this.mcontext=context;

        init(context);
    }


    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.window_save_warn, null);

        no = mPopView.findViewById(R.id.no);
        yes = mPopView.findViewById(R.id.yes);

        tx_des=mPopView.findViewById(R.id.tx_des);

        no.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither handler checks for a null listener, so setOnItemClick must be called
                // before the popup can be tapped.
                onItemClick.setonClick(v);
            }
        });

        yes.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.setonClick(v);
            }
        });


        // MATCH_PARENT size with the dimmed background makes the popup cover the whole window.
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setClippingEnabled(false);
        setTouchable(true);//设置按钮可点击
        setOutsideTouchable(true);//设置外部可点击
        setFocusable(true);
    }

    /**
     * The shorter overloads delegate with zero offsets and TOP|START gravity, so the clamp below
     * applies to every dropdown call.
     */
    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // 从 Android 7.0 起，非包裹高度时限制在锚点下方的可用内容区域内
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                int screenContentHeight = DeviceUtil.getContentHeight(((Activity) getContentView().getContext()));
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Space below the anchor, e.g. content height 1920, anchor top 400 and height 100
                // gives 1420; a MATCH_PARENT (-1) height fails the positive check and is replaced
                // by it.
                int screenContentOtherHeight = screenContentHeight - location[1] - anchor.getHeight();
                if (getHeight() > 0 && getHeight() < screenContentOtherHeight) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    setHeight(screenContentOtherHeight);
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    /**
     * A null or empty des keeps the layout's text or the last message; a call while visible
     * dismisses the popup instead of showing it.
     */
    public void showPop(View parent,String des) {
        isTask = true;

        if(!TextUtils.isEmpty(des))  tx_des.setText(des);

        if(isShowing()){
            this.dismiss();
        }else{
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing=!isPopShowing;
    }

}
