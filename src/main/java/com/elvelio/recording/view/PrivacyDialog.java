/*
 * A centered XPopup dialog. In onCreate it finds three views: two links that each open WebActivity
 * with their own title and address, and a confirm button that hands the tap to the OnDismissPop
 * callback.
 */
package com.elvelio.recording.view;

import android.content.Context;
import android.widget.TextView;

import com.gz.baselibrary.activity.visibleactivity.WebActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.elvelio.recording.R;

public class PrivacyDialog extends CenterPopupView {
    /**
     * CenterPopupView places the layout returned here in its centered container.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_layout;
    }
    private Context mContext;
    public PrivacyDialog(Context context) {
        super(context);
        // Kept for the WebActivity.start calls in the link handlers.
        mContext=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvYes=findViewById(R.id.tvYes);
        xieyi=findViewById(R.id.xieyi);
        yinsi=findViewById(R.id.yinsi);
        xieyi.setOnClickListener(view -> {
            WebActivity.start(mContext,"服务协议","https://terms.example/service");
        });
        yinsi.setOnClickListener(view -> {
            WebActivity.start(mContext,"隐私条款","https://terms.example/privacy");
        });
        // The confirm button only calls dismissPop and does not close the popup itself, so
        // setDismissPop must be called before the tap.
        tvYes.setOnClickListener(view -> {
            dismissPop.dismiss();
        });
    }
    private TextView tvYes,yinsi,xieyi;
    OnDismissPop dismissPop;
    public void setDismissPop(OnDismissPop dismiss){
        this.dismissPop=dismiss;
    }
    public interface  OnDismissPop{
        void dismiss();
    }
}
