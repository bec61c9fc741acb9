/*
 * Shows a fixed list of sample document entries in a RecyclerView and picks which samples to show
 * from an "index" argument. newInstance stores the index in the argument Bundle. initView then
 * builds an empty adapter, wires item clicks to open FileDetailActivity with the clicked entity,
 * reads the index back and hands it to bindData. bindData fills the adapter's own list in place.
 * Index 0 gives all four samples (two audio entries of type 1 and two text entries of type 0), 1
 * gives only the audio entries, 2 gives only the text entries, and any other value leaves the list
 * empty.
 */
package com.elvelio.recording.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gz.baselibrary.fragment.BaseFragment;
import com.elvelio.recording.R;
import com.selmedor.record.activity.FileDetailActivity;
import com.elvelio.recording.adapter.DocumentAdapter;
import com.selmedor.record.entity.DocumentEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DocumentChildFragment extends BaseFragment {

    /**
     * Filled by the ButterKnife binding class; it is null before binding and after unbind.
     */
    @BindView(R.id.document_list)
    RecyclerView documentList;

    /**
     * Created in initView before bindData runs, because bindData writes into its data list.
     */
    DocumentAdapter madapter;

    /**
     * Use this factory: initView reads the "index" argument back, and a fragment created without
     * arguments would make getArguments() return null there.
     */
    public static DocumentChildFragment newInstance(int index){
        DocumentChildFragment fragment=new DocumentChildFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts with an empty list; bindData later replaces its contents instead of creating a
        // new adapter.
        madapter=new DocumentAdapter(new ArrayList<>(),getActivity());
        documentList.setAdapter(madapter);
        // Lets the list scroll together with any enclosing nested-scrolling parent instead of
        // scrolling on its own.
        documentList.setNestedScrollingEnabled(false);
        // The clicked DocumentEntity itself is passed on, so the detail screen sees the same
        // object the adapter holds.
        madapter.setOnItemViewClickListener((position, data) -> FileDetailActivity.start(getActivity(),data));
        // Must use the same "index" key that newInstance writes.
        int type=getArguments().getInt("index");
        bindData(type);
    }

    private void bindData(int type) {
        // For example, index 0 builds four entries in the order audio 1, text 1, text 2, audio 2,
        // and that order is the order shown.
        if (type==0){
            List<DocumentEntity> list =new ArrayList<>();
            DocumentEntity document1=new DocumentEntity();
            document1.setName("音频文件1");
            document1.setDes("音频文件转失败");
            document1.setDestranslate("");
            // Type 1 marks the audio samples, which carry an empty translated text.
            document1.setType(1);
            // Each entry gets the current time as a "yyyy-MM-dd HH:mm:ss" string, so the list
            // shows the time of binding and not a stored time.
            document1.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(document1);
            DocumentEntity document2=new DocumentEntity();
            document2.setName("文本文件1");
            document2.setDestranslate("The audio file transliteration interface can asynchronously transliterate large volumes of audio files into text.Suitable for batch recording quality inspection, meeting content summary, recording content analysis and other scenarios, generally return to the identification interface within 12 hours.");
            document2.setDes("音频文件转写接口可以将大批量的音频文件异步转写为文字。适合批量录音质检、会议内容总结、录音内容分析等场景，一般12小时内返回识别接口。");
            // Type 0 marks the text samples, which carry both a Chinese and an English text.
            document2.setType(0);
            document2.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(document2);
            DocumentEntity document3=new DocumentEntity();
            document3.setName("文本文件2");
            document3.setDestranslate("Welcome to Use Baidu voice recognition service. Voice recognition can turn speech recognition into text, which is applicable to various scenarios such as voice interaction in mobile applications, voice content analysis, intelligent hardware and call center intelligent customer service.");
            document3.setDes("欢迎使用百度语音识别服务，语音识别可将语音识别为文字，适用于手机应用语音交互、语音内容分析、智能硬件、呼叫中心智能客服等多种场景。");
            document3.setType(0);
            document3.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(document3);
            DocumentEntity document4=new DocumentEntity();
            document4.setName("音频文件2");
            document4.setDes("音频文件2转正在提交后台转换中……");
            document4.setDestranslate("");
            document4.setType(1);
            document4.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(document4);
            // Clearing and refilling the adapter's own list keeps the adapter and its data the
            // same object; notifyDataSetChanged then redraws every row.
            madapter.getData().clear();
            madapter.getData().addAll(list);
            madapter.notifyDataSetChanged();
        }else if (type==1){
            List<DocumentEntity> list =new ArrayList<>();
            DocumentEntity document1=new DocumentEntity();
            document1.setName("音频文件1");
            document1.setDes("音频文件转失败");
            document1.setDestranslate("");
            document1.setType(1);
            document1.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(document1);
            DocumentEntity document2=new DocumentEntity();
            document2.setName("音频文件2");
            document2.setDes("音频文件2转正在提交后台转换中……");
            document2.setDestranslate("");
            document2.setType(1);
            document2.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(document2);
            madapter.getData().clear();
            madapter.getData().addAll(list);
            madapter.notifyDataSetChanged();
        }else if (type==2){
            List<DocumentEntity> list =new ArrayList<>();
            DocumentEntity document1=new DocumentEntity();
            document1.setName("文本文件1");
            document1.setDestranslate("The audio file transliteration interface can asynchronously transliterate large volumes of audio files into text.Suitable for batch recording quality inspection, meeting content summary, recording content analysis and other scenarios, generally return to the identification interface within 12 hours.");
            document1.setDes("音频文件转写接口可以将大批量的音频文件异步转写为文字。适合批量录音质检、会议内容总结、录音内容分析等场景，一般12小时内返回识别接口。");
            document1.setType(0);
            document1.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(document1);
            DocumentEntity document2=new DocumentEntity();
            document2.setName("文本文件2");
            document2.setDestranslate("Welcome to Use Baidu voice recognition service. Voice recognition can turn speech recognition into text, which is applicable to various scenarios such as voice interaction in mobile applications, voice content analysis, intelligent hardware and call center intelligent customer service.");
            document2.setDes("欢迎使用百度语音识别服务，语音识别可将语音识别为文字，适用于手机应用语音交互、语音内容分析、智能硬件、呼叫中心智能客服等多种场景。");
            document2.setType(0);
            document2.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(document2);
            madapter.getData().clear();
            madapter.getData().addAll(list);
            madapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same layout as DocumentFragment, which is why the document_list id matches in both.
     */
    @Override
    protected int bindLayout() {
        return R.layout.fragment_document_child;
    }
}
