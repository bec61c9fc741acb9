/*
 * Shows a full-window popup for saving a recording, with a name field, three tickable options
 * (recording, text, translated text), and cancel and confirm buttons that report to an OnItemClick
 * callback. The three check flags are shared state: the icon listeners flip them, showPop resets
 * the translated-text flag when no translation is given, and the confirm listener sends all three
 * with the typed name. setOnItemClick must be called before either button is tapped, since both
 * listeners call the callback directly. The showAsDropDown overloads all pass through one height
 * clamp, while showPop toggles the window at the bottom of a root view.
 */
package com.elvelio.recording.window;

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
import com.elvelio.recording.R;
import com.selmedor.record.utils.DeviceUtil;

public class SaveRNWindow extends PopupWindow {
    Context mcontext;
    View mPopView;
    private Drawable backgroundDrawable = new ColorDrawable(0x50000000);
    TextView tv_save_title,tv_check_record,tv_check_text,tv_check_tra_text,no,yes;
    EditText et_des;
    ImageView iv_check_record,iv_check_text,iv_check_tra_text;
    boolean isTask=false;
    OnItemClick onItemClick;
    /**
     * These start false, are flipped only by the icon listeners (and the translated one by
     * showPop), and are read when confirm is tapped.
     */
    boolean check_record;
    boolean check_text;
    boolean check_tra_text;
    /**
     * Translation text from the last showPop call; while it is null or empty the translated-text
     * option cannot be ticked.
     */
    String traT;
    public SaveRNWindow(Context mcontext) {
        super(mcontext);
        this.mcontext = mcontext;
        init(mcontext);
    }

    private void init(Context context) {
        // Inflated with no parent, so the layout's root params are not applied; the window sets
        // its own size below.
        mPopView = LayoutInflater.from(context).inflate(R.layout.window_save_rn, null);
        tv_save_title=mPopView.findViewById(R.id.tv_save_title);
        tv_check_record=mPopView.findViewById(R.id.tv_check_record);
        tv_check_text=mPopView.findViewById(R.id.tv_check_text);
        tv_check_tra_text=mPopView.findViewById(R.id.tv_check_tra_text);
        iv_check_record=mPopView.findViewById(R.id.iv_check_record);
        iv_check_text=mPopView.findViewById(R.id.iv_check_text);
        iv_check_tra_text=mPopView.findViewById(R.id.iv_check_tra_text);
        et_des=mPopView.findViewById(R.id.et_des);
        no=mPopView.findViewById(R.id.no);
        yes=mPopView.findViewById(R.id.yes);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sends the fixed label in place of the typed name and all three options as
                // false, so nothing ticked in the window reaches the receiver.
                onItemClick.setonClick(view,"取消",false,false,false);
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a zero-length name is refused, so a name of spaces passes; on refusal a
                // toast is shown and the callback is not called.
                if (!et_des.getText().toString().isEmpty()){
                    onItemClick.setonClick(view,et_des.getText().toString(),check_record,check_text,check_tra_text);
                }else{
                    Tt.show(mcontext,"录音文件名不能为空，请输入……");
                }
            }
        });
        iv_check_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip first, then restyle from the new value: ticked uses the highlight color and
                // checkmark, unticked the input color and empty mark; the other two options follow
                // the same pattern.
                check_record=!check_record;
                if(check_record){
                    tv_check_record.setTextColor(mcontext.getResources().getColor(R.color.color_396BFF));
                    iv_check_record.setImageResource(R.mipmap.checkmark);
                }else{
                    tv_check_record.setTextColor(mcontext.getResources().getColor(R.color.input_color));
                    iv_check_record.setImageResource(R.mipmap.uncheckmark);
                }
            }
        });
        iv_check_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_text=!check_text;
                if(check_text){
                    tv_check_text.setTextColor(mcontext.getResources().getColor(R.color.color_396BFF));
                    iv_check_text.setImageResource(R.mipmap.checkmark);
                }else{
                    tv_check_text.setTextColor(mcontext.getResources().getColor(R.color.input_color));
                    iv_check_text.setImageResource(R.mipmap.uncheckmark);
                }
            }
        });
        iv_check_tra_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //还没有翻译，先翻译
                if (TextUtils.isEmpty(traT)){
                    // With no translation the tap only shows a toast and the flag keeps its value,
                    // which showPop has already set to false in that case.
                    Tt.show(mcontext,"还没有翻译内容");
                }else {
                    check_tra_text=!check_tra_text;
                    if(check_tra_text){
                        tv_check_tra_text.setTextColor(mcontext.getResources().getColor(R.color.color_396BFF));
                        iv_check_tra_text.setImageResource(R.mipmap.checkmark);
                    }else{
                        tv_check_tra_text.setTextColor(mcontext.getResources().getColor(R.color.input_color));
                        iv_check_tra_text.setImageResource(R.mipmap.uncheckmark);
                    }
                }
            }
        });
        // Focus is turned on so the name field can take keyboard input inside the popup.
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        // With clipping off the window may extend past the screen bounds.
        setClippingEnabled(false);
        setTouchable(true);
        setOutsideTouchable(true);//点击窗口外关闭窗口
        setFocusable(true);//设置窗口允许获取焦点
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {//回调隐藏窗口
        void setonClick(View view,String name,boolean check_record,boolean check_text,boolean check_tra_text);
    }
    /**
     * The one- and three-argument forms end in the four-argument form with zero offsets and
     * TOP|START gravity, so every drop-down show meets the height clamp.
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
        // Only on API 24 and up, and only when the height is not WRAP_CONTENT, is the height
        // clamped to the space below the anchor. If the content context is not an Activity, the
        // window is shown with its height as set.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            //兼容7.0要手动设置高度，否则无效
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) (getContentView().getContext());
                int[] location = new int[2];
                int totalHeight = DeviceUtil.getContentHeight(activity);
                anchor.getLocationOnScreen(location);
                // Example: content height 1920, anchor top 400, anchor height 100 gives 1420; a
                // set height of 800 is kept, while 1600 or MATCH_PARENT (negative, so not above 0)
                // becomes 1420.
                int leaveHeight = totalHeight - location[1] - anchor.getHeight();//计算控件以下部分的高度
                if (getHeight() > 0 && getHeight() < leaveHeight) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {

                    // The clamped height stays set, so later shows start from it, not from
                    // MATCH_PARENT.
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
     * Fills in the name, translation text and title (the title only if not empty), then
     * toggles visibility. The fields are refreshed even on a call that dismisses.
     */
    public void showPop(View rootview,String name,String traText,String title){
        et_des.setText(name);
        traT=traText;
        // A missing translation forces the option unticked and restyled, so a tick left from an
        // earlier call is not reported; with a translation the earlier state is kept.
        if (TextUtils.isEmpty(traT)){
            check_tra_text=false;
            tv_check_tra_text.setTextColor(mcontext.getResources().getColor(R.color.input_color));
            iv_check_tra_text.setImageResource(R.mipmap.uncheckmark);
        }
        isTask=true;
        if (!TextUtils.isEmpty(title)){
            tv_save_title.setText(title);
        }
        // isPopShowing follows only showPop calls. A dismiss from an outside tap or a callback
        // leaves it true, so the test asks isShowing().
        if (isShowing()){
            SaveRNWindow.this.dismiss();
        }else{
            // Anchored at the bottom of the root view's window; with full width and height it
            // covers the whole window.
            SaveRNWindow.this.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing=!isPopShowing;
    }
}
