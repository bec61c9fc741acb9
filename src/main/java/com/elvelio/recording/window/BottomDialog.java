/*
 * The constructor stores the items and the listener. onCreate binds rl_share through ButterKnife
 * and fills it with a BottomChooseAdapter. On every open, show() pins the window to the bottom at
 * full width. The sheet closes on a row tap, on the rt_close button, or on destroy(), which also
 * drops the listener and context.
 */
package com.elvelio.recording.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvelio.recording.R;
import com.selmedor.record.adapter.BottomChooseAdapter;

import java.util.List;

/**
 * Bottom sheet listing items; a tap reports the row index, then closes.
 */
public class BottomDialog extends Dialog {
    private OnDialogEventListener onDialogEventListener;
    private List<String> items;
    private Context context;
    @BindView(R.id.rl_share)
    RecyclerView rl_share;
    protected DisplayMetrics mDisplayMetrics;

    public BottomDialog(Context context, int themeResId, List<String> items,OnDialogEventListener eventListener) {
        // 父类的有参构造方法
        super(context, themeResId);
        // 传递过来的上下文对象
        this.context = context;
        this.items=items;
        this.onDialogEventListener=eventListener;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_select);
        ButterKnife.bind(this);

        BottomChooseAdapter myAdapter=new BottomChooseAdapter(items,context);
        // The position reaches the listener before dismiss(), so the listener runs while the sheet
        // is still on screen; with no listener, a tap only closes it.
        myAdapter.setListener(position -> {
            if (onDialogEventListener!=null){
                onDialogEventListener.onClicked(position);
            }
            dismiss();
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context) ;//这里用线性显示 类似于listview

        rl_share.setLayoutManager(layoutManager);
        rl_share.setAdapter(myAdapter);
    }
    @OnClick({R.id.rt_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rt_close:
                dismiss();
                break;
        }
    }
    @Override
    public void show(){
        super.show();
        // These attributes are set after super.show(), because the first show runs onCreate and
        // builds the window's content; each later show sets them again.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets MATCH_PARENT reach both screen edges with no
        // inset.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(layoutParams);
    }

    
    public interface OnDialogEventListener {
        void onClicked(int index);
    }

    /**
     * After destroy() the listener is null, so a late row tap only closes the sheet; cancel()
     * after dismiss() still fires any OnCancelListener set on the Dialog.
     */
    public void destroy() {
        this.onDialogEventListener = null;
        context = null;
        dismiss();
        cancel();
    }
}
