/*
 * Full-screen popup that asks for a name for a recording and lets the user tick up to three save
 * options before confirming. The constructor inflates the layout and wires every click handler
 * once, then showPop fills the name field, stores the translation text and opens or closes the
 * popup. The three check flags are fields that the image click handlers flip and the confirm
 * button reads, so they keep their values between showings, except that the translation flag is
 * cleared whenever showPop gets empty translation text. Both buttons report through the single
 * OnItemClick listener, which has to be set before either button is tapped.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gz.baselibrary.utls.Tt;
import com.selmedor.record.R;
import com.selmedor.record.utils.DeviceUtil;

public class SaveRNWindow extends PopupWindow{


    TextView tv_save_title;
    EditText et_des;


    TextView tv_check_record;
    TextView tv_check_text;
    TextView tv_check_tra_text;

    ImageView iv_check_record;
    ImageView iv_check_text;
    ImageView iv_check_tra_text;

    /**
     * Selection state for the three options, all false at construction; each is flipped by its
     * image and passed to the listener on confirm.
     */
    boolean check_record;
    boolean check_text;
    boolean check_tra_text;

    TextView no;
    TextView yes;

    View mPopView;
    /**
     * ARGB color with a partial alpha and zero RGB, drawn behind the full-screen content as a
     * dimmed backdrop.
     */
    private Drawable backgroundDrawable =  new ColorDrawable(0x50000000);;
    boolean isTask = false;
    private boolean isPopShowing = false;


    /**
     * Translation text from the latest showPop; while it is null or empty the translation option
     * cannot be ticked.
     */
    String traT;

    OnItemClick onItemClick;

    /**
     * Receives taps from both buttons; for the cancel button the text is a fixed literal and all
     * three flags are false, so callers should tell the buttons apart by v.
     */
    public interface OnItemClick {
        void setonClick(View v,String text,boolean check_record,boolean check_text,boolean check_tra_text);
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    Context mcontext;
    public SaveRNWindow(Context context) {
        super(context);
        this.mcontext=context;

        init(context);
    }


    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.window_save_rn, null);

        tv_save_title =  mPopView.findViewById(R.id.tv_save_title);
        tv_check_record =  mPopView.findViewById(R.id.tv_check_record);
        tv_check_text =  mPopView.findViewById(R.id.tv_check_text);
        tv_check_tra_text =  mPopView.findViewById(R.id.tv_check_tra_text);

        iv_check_record =  mPopView.findViewById(R.id.iv_check_record);
        iv_check_text =  mPopView.findViewById(R.id.iv_check_text);
        iv_check_tra_text =  mPopView.findViewById(R.id.iv_check_tra_text);

        et_des =  mPopView.findViewById(R.id.et_des);

        no = mPopView.findViewById(R.id.no);
        yes = mPopView.findViewById(R.id.yes);


        no.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClick must run before
                // the popup is shown.
                onItemClick.setonClick(v,"取消",false,false,false);
            }
        });

        yes.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses isEmpty without trimming, so a name made only of spaces still
                // passes; an empty name shows a toast and leaves the popup open.
                if(!et_des.getText().toString().isEmpty())
                onItemClick.setonClick(v,et_des.getText().toString(),check_record,check_text,check_tra_text);
                else
                    Tt.show(mcontext,"录音文件名不能为空，请输入……");
            }
        });

        iv_check_record.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first, then repaint: checked uses the highlight color and checkmark image,
                // unchecked the input color and empty mark.
                check_record=!check_record;

                if(check_record){
                    tv_check_record.setTextColor(mcontext.getResources().getColor(R.color.color_396BFF));
                    iv_check_record.setImageResource(R.mipmap.checkmark);
                }else {
                    tv_check_record.setTextColor(mcontext.getResources().getColor(R.color.input_color));
                    iv_check_record.setImageResource(R.mipmap.uncheckmark);
                }
            }
        });

        iv_check_text.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_text=!check_text;

                if(check_text){
                    tv_check_text.setTextColor(mcontext.getResources().getColor(R.color.color_396BFF));
                    iv_check_text.setImageResource(R.mipmap.checkmark);
                }else {
                    tv_check_text.setTextColor(mcontext.getResources().getColor(R.color.input_color));
                    iv_check_text.setImageResource(R.mipmap.uncheckmark);
                }
            }
        });

        iv_check_tra_text.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is refused with a toast while no translation is stored, so the flag can
                // only become true when traT has text.
                if(TextUtils.isEmpty(traT)) {
                    Tt.show(mcontext,"还没有翻译内容");
                }else{
                    check_tra_text = !check_tra_text;
                    if(check_tra_text){
                        tv_check_tra_text.setTextColor(mcontext.getResources().getColor(R.color.color_396BFF));
                        iv_check_tra_text.setImageResource(R.mipmap.checkmark);
                    }else {
                        tv_check_tra_text.setTextColor(mcontext.getResources().getColor(R.color.input_color));
                        iv_check_tra_text.setImageResource(R.mipmap.uncheckmark);
                    }
                }
            }
        });

        // MATCH_PARENT in both directions plus the dimmed background make the popup cover the
        // whole window; focusable lets the EditText take keyboard input.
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
     * The shorter overloads fall through to the four-argument one with zero offsets and TOP|START
     * gravity, so the height clamp applies to all of them.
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
            // The height is limited only when the content view's context is an Activity. Any
            // other context shows the window with its height as set.
            if (getContentView().getContext() instanceof Activity) {
                int screenContentHeight = DeviceUtil.getContentHeight(((Activity) getContentView().getContext()));
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Space left below the anchor: content height minus the anchor's screen top minus
                // its height; e.g. content height 1920 with an anchor at y 400 and 100 tall gives
                // 1420.
                int screenContentOtherHeight = screenContentHeight - location[1] - anchor.getHeight();
                // A positive height that already fits is kept; MATCH_PARENT (-1), zero or a height
                // that does not fit is replaced by the space below the anchor, and that setHeight
                // stays in effect for later showings.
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
     * Acts as a toggle: the name, translation and title are applied first, then a visible popup is
     * dismissed and a hidden one is shown at the bottom of parent, where its MATCH_PARENT size
     * fills the window.
     */
    public void showPop(View parent,String name, String traT, String title) {
        this.et_des.setText(name);
        this.traT=traT;
        // Clears the translation tick and its look when there is no translation, so a tick left
        // from an earlier showing is not reported on confirm.
        if(TextUtils.isEmpty(traT)){
            check_tra_text=false;
            tv_check_tra_text.setTextColor(mcontext.getResources().getColor(R.color.input_color));
            iv_check_tra_text.setImageResource(R.mipmap.uncheckmark);
        }
        isTask = true;

        // A null or empty title leaves whatever title the layout or an earlier call set.
        if(!TextUtils.isEmpty(title))  tv_save_title.setText(title);

        if(isShowing()){
            this.dismiss();
        }else{
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing=!isPopShowing;
    }

}
