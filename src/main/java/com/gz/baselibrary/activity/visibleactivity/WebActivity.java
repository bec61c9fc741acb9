/*
 * In-app browser screen. start packs a title and an address into the intent, initData reads them
 * before any layout exists, and initView builds an AgentWeb view inside mFl and loads the address.
 * The header shows the passed title and its back view closes the screen, while the system back key
 * first walks the page history. Pause, resume and destroy go to AgentWeb's web lifecycle before
 * the base handling.
 */
package com.gz.baselibrary.activity.visibleactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.baselibrary.R;
import com.gz.baselibrary.activity.BaseActivity;
import com.just.agentweb.AgentWeb;

public class WebActivity extends BaseActivity {
    public static final String TAG = WebActivity.class.getSimpleName();
    public static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";
    public static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";

    static final int REQUEST_CODE_LOCATION = 1;
    static final int REQUEST_CODE_SERVICE_LOCATION = 2;

    RelativeLayout back;
    LinearLayout mRl;
    FrameLayout mFl;
    AgentWeb mAgentWeb;
    String mTitle;
    String mUrl;
    TextView tite;



    /**
     * The two extras are read back under the same keys in initData.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Either value is null when the caller did not set that extra.
        mTitle = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_KEY_URL);


    }

    @Override
    protected void initView() {
        super.initView();

        mRl = findViewById(R.id.WebActivity_rl);
        mFl = findViewById(R.id.WebActivity_fl);
        tite = findViewById(R.id.title);
        back= findViewById(R.id.back);

        // AgentWeb fills mFl edge to edge, shows its default progress indicator and starts loading
        // mUrl as soon as it is built.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);

                    }

                    // Logs both addresses and whether the finished page equals the one requested.
                    @Override
                    public void onPageFinished(WebView view, String url) {


                        Log.i("onPageFinished", "onPageFinished===" + url);
                        Log.i("onPageFinished", "onPageFinished===" + mUrl);
                        Log.i("onPageFinished", "onPageFinished===" + url.equals(mUrl));
                        super.onPageFinished(view, url);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    // Only calls super, so the header keeps the title from the intent rather than
                    // the page's own title.
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);
        mAgentWeb.clearWebCache();

        tite.setText(mTitle);
        // This header button finishes at once, unlike the back key, which goes through the page
        // history first.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Falls through to closing the screen only when AgentWeb reports it had no earlier page to
        // go back to.
        boolean isBack = mAgentWeb.back();
        if (!isBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Web teardown runs before BaseActivity releases the HUD and unregisters from EventBus.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_web;
    }

}
