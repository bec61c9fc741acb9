/*
 * Welcome screen that pages through images and lets the user go on only while the agreement box is
 * ticked; the subclass's startHome decides where to go. It extends AppCompatActivity directly, so
 * none of BaseActivity's status bar, HUD or EventBus setup applies. onCreate sets the layout and
 * stores the context, then initView fills the image list through initData before the pager adapter
 * is built.
 */
package com.gz.baselibrary.activity.visibleactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gz.baselibrary.R;
import com.gz.baselibrary.adapter.MyPagerAdapter;
import com.gz.baselibrary.utls.Tt;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页界面
 */
public abstract class WelcomeBaseActivity extends AppCompatActivity {

    ViewPager viewPager;

    private List<ImageView> mImgList = new ArrayList<>();
    private MyPagerAdapter mPagerAdapter;

    /**
     * One page per entry; the start panel appears when the last entry's page is selected.
     */
    private int[] imgArray = new int[]{
            R.mipmap.welcome_1
    };

    View btnStart;
    CheckBox checkAgree;
    View llStart;
    private boolean mChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_base_welcome);
        // Must be set before initView, whose agreement listeners open WebActivity with this
        // context.
        context=this;
        initView();


    }


    protected void initView() {

        viewPager = findViewById(R.id.viewP);
        btnStart = findViewById(R.id.btn);
        checkAgree = findViewById(R.id.checkAgree);
        llStart = findViewById(R.id.llStart);

        initData();

        mPagerAdapter = new MyPagerAdapter(mImgList);
        viewPager.setAdapter(mPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The modulo maps a position onto the image list; with three images, pages 0 and 1
                // hide the panel and page 2 shows it.
                if (position % mImgList.size() == imgArray.length - 1) {
                    llStart.setVisibility(View.VISIBLE);
                } else {
                    llStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        btnStart.setOnClickListener(v -> {
            // When the box is unticked, the button passes Tt.show a notice that the agreement and
            // privacy policy were not accepted, and the screen stays open.
            if (mChecked) {
                startHome();
            } else {
                Tt.show(this, "未勾选用户协议及隐私政策");
            }
        });

        // mChecked starts true before the listener is attached, so the button proceeds until the
        // box is changed; each change swaps the box image to match.
        mChecked = true;
        checkAgree.setButtonDrawable(R.mipmap.agree_agreement);
        checkAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkAgree.setButtonDrawable(R.mipmap.agree_agreement);
            } else {
                checkAgree.setButtonDrawable(R.mipmap.not_agree_agreement);
            }
            mChecked = isChecked;

        });

        // Both listeners open WebActivity with a fixed title and a fixed agreement page address.
        findViewById(R.id.xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start(context,"服务协议","http://api.example/appManage/app/article/u/protocolInfo?protocolId=eafd46a1a9e04a31929b0c2255f8e0da");
            }
        });
        findViewById(R.id.yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start(context,"隐私政策","http://api.example/appManage/app/article/u/protocolInfo?protocolId=b3818e8fc3d549f59d395cfe4f6b4f89");

            }
        });
    }
    private Context context;

    protected abstract void startHome();


    protected void initData() {

        if (mImgList == null) {
            mImgList = new ArrayList<>();
        }
        // Each call appends one stretched ImageView per imgArray entry, so a second call would
        // double the pages.
        for (int i = 0; i < imgArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imgArray[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImgList.add(imageView);
        }
    }
}
