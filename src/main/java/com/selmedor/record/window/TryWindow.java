/*
 * Full-screen two-button popup whose text comes entirely from its layout. Cancel closes the popup
 * directly without notifying anyone, while confirm only calls the listener and leaves the popup
 * open, so the listener decides when to dismiss. showPop shows it at the bottom of the parent or
 * dismisses it if it is already visible.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmedor.record.R;
import com.selmedor.record.utils.DeviceUtil;

public class TryWindow extends PopupWindow{


    TextView no;
    TextView yes;

    View mPopView;
    /**
     * ARGB color with a partial alpha and zero RGB, the dimmed backdrop behind the content.
     */
    private Drawable backgroundDrawable =  new ColorDrawable(0x50000000);;
    boolean isTask = false;
    private boolean isPopShowing = false;


    OnItemClick onItemClick;
    public interface OnItemClick {
        void setonClick(View v);
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    Context mcontext;
    public TryWindow(Context context) {
        super(context);
        this.mcontext=context;

        init(context);
    }


    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.window_try, null);

        no = mPopView.findViewById(R.id.no);
        yes = mPopView.findViewById(R.id.yes);

        no.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel needs no listener; only the confirm button depends on setOnItemClick
                // having been called.
                dismiss();
            }
        });

        yes.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after this call; the listener has to dismiss it if needed.
                onItemClick.setonClick(v);
            }
        });


        // MATCH_PARENT size and the dimmed background make the popup cover the whole window.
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
                int screenContentOtherHeight = screenContentHeight - location[1] - anchor.getHeight();
                // The height is kept only when positive and smaller than the space below the
                // anchor (e.g. 1920 - 400 - 100 = 1420); otherwise that space becomes the height
                // and stays set.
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
     * Acts as a toggle: a visible popup is dismissed, a hidden one is shown at the bottom of
     * parent.
     */
    public void showPop(View parent,String title) {
        isTask = true;

        if(isShowing()){
            this.dismiss();
        }else{
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing=!isPopShowing;
    }

}
