/*
 * Full-screen popup that shows one translation result and offers close, copy and export actions
 * through the OnItemClick listener. The text comes in through the constructor and is written into
 * the view only during init, so the shown text is fixed when the window is built. Close notifies
 * the listener and then dismisses, while copy and export dismiss first and then hand the stored
 * text to the listener. showPop shows the popup at the bottom of the parent, or dismisses it if it
 * is already visible.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmedor.record.R;
import com.selmedor.record.utils.DeviceUtil;

public class TranslateWindow extends PopupWindow{


    TextView translate_text;
    ImageView close;
    TextView copy;
    TextView output;

    View mPopView;
    /**
     * ARGB color with a partial alpha and zero RGB, the dimmed backdrop behind the content.
     */
    private Drawable backgroundDrawable =  new ColorDrawable(0x50000000);;
    boolean isTask = false;
    private boolean isPopShowing = false;

    String targetresult;

    OnItemClick onItemClick;
    /**
     * setonClick gets the close view, while setCopy and setOut get the same translation text given
     * to the constructor.
     */
    public interface OnItemClick {
        void setonClick(View v);

        void setCopy(String targetresult);

        void setOut(String targetresult);
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    Context mcontext;
    public TranslateWindow(Context context, String targetresult) {
        super(context);
        this.mcontext=context;
        // targetresult has to be assigned before init, because init copies it into the text view.
        this.targetresult=targetresult;

        init(context);
    }


    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.window_translate, null);

        translate_text = mPopView.findViewById(R.id.translate_text);
        translate_text.setText(targetresult);

        close =  mPopView.findViewById(R.id.close);
        copy=mPopView.findViewById(R.id.copy);
        output = mPopView.findViewById(R.id.output);


        close.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the popup is still showing while it handles
                // the close.
                onItemClick.setonClick(v);
                dismiss();
            }
        });

        copy.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback here, so the popup is already closing when the
                // listener copies or exports the text.
                dismiss();
                onItemClick.setCopy(targetresult);
            }
        });

        output.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemClick.setOut(targetresult);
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
                // Space below the anchor, e.g. 1920 - 400 - 100 = 1420; a height of MATCH_PARENT
                // (-1), zero or more than this is replaced by it and kept for later showings.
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
     * Acts as a toggle: a visible popup is dismissed, a hidden one is shown at the bottom of
     * parent.
     */
    public void showPop(View parent) {
        isTask = true;

        if(isShowing()){
            this.dismiss();
        }else{
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing=!isPopShowing;
    }

}
