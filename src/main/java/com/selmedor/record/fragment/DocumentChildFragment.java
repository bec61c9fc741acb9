/*
 * Shows a fixed, in-memory list of document entries in a RecyclerView, chosen by the "index"
 * argument that newInstance stores. initView builds the adapter with empty select and menu
 * callbacks, attaches it, sends item taps to FileDetailActivity, and then fills the list through
 * bindData. Index 0 gives four entries mixing type 1 and type 0, index 1 gives only the two type 1
 * entries, and index 2 gives only the two type 0 entries. Any other index leaves the list empty.
 * Nothing is read from storage, and each entry is stamped with the current time when it is built.
 */
package com.selmedor.record.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gz.baselibrary.fragment.BaseFragment;
import com.selmedor.record.R;
import com.selmedor.record.activity.FileDetailActivity;
import com.selmedor.record.adapter.DocumentAdapter;
import com.selmedor.record.entity.DocumentEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DocumentChildFragment extends BaseFragment {


    /**
     * Assigned by DocumentChildFragment_ViewBinding, so it is null before binding and again after
     * unbind.
     */
    @BindView(R.id.document_list)
    RecyclerView documentList;

    /**
     * Created in initView; bindData writes into its data list, so it must exist before bindData
     * runs.
     */
    DocumentAdapter madapter;

    /**
     * The index is kept in the arguments bundle rather than in a field, so it is still there when
     * Android re-creates the fragment. Create the fragment through this method, because initView
     * reads getArguments() without a null check.
     */
    public static DocumentChildFragment newInstance(int index) {
        DocumentChildFragment fragment = new DocumentChildFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both event callbacks are empty, so on this screen selection and menu events have no
        // effect and only the item click listener below acts.
        madapter = new DocumentAdapter(new ArrayList<>(), getActivity(), new DocumentAdapter.OnEventListener() {
            @Override
            public void onSelect(int position) {

            }

            @Override
            public void onMenu(View view, int position) {

            }
        });
        documentList.setAdapter(madapter);
        // Turning off nested scrolling lets an enclosing scrolling parent drive the scroll instead
        // of the list scrolling separately.
        documentList.setNestedScrollingEnabled(false);
        // The tapped entity is passed to FileDetailActivity, and the position argument is not
        // used.
        madapter.setOnItemViewClickListener((position, entity) -> {
            FileDetailActivity.start(getActivity(), entity);
        });
        bindData(getArguments().getInt("index"));
    }

    /**
     * Each branch builds a new list, clears the adapter's data and adds the new list before
     * notifying. Clearing first means a repeated call replaces the rows instead of duplicating
     * them. notifyDataSetChanged is used because the whole content changes.
     */
    private void bindData(int index) {
        if (index == 0) {
            List<DocumentEntity> list = new ArrayList<>();
            DocumentEntity entity = new DocumentEntity();
            entity.setName("音频文件1");
            entity.setDes("音频文件转失败");
            // In this data, type 1 entries carry an empty destranslate, while type 0 entries carry
            // text in both des and destranslate.
            entity.setDestranslate("");
            entity.setType(1);
            // The pattern yields a 19-character stamp running from the four-digit year to the
            // seconds, taken from the clock at build time. A new SimpleDateFormat is created for
            // each entry.
            entity.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(entity);
            DocumentEntity entity2 = new DocumentEntity();
            entity2.setName("文本文件1");
            entity2.setDestranslate("The audio file transliteration interface can asynchronously transliterate large volumes of audio files into text." +
                    "Suitable for batch recording quality inspection, meeting content summary, recording content analysis and other scenarios, generally return to the identification interface within 12 hours.");
            entity2.setDes("音频文件转写接口可以将大批量的音频文件异步转写为文字。适合批量录音质检、会议内容总结、录音内容分析等场景，一般12小时内返回识别接口。");
            entity2.setType(0);
            entity2.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(entity2);
            DocumentEntity entity3 = new DocumentEntity();
            entity3.setName("文本文件2");
            entity3.setDestranslate("Welcome to Use Baidu voice recognition service. " +
                    "Voice recognition can turn speech recognition into text, which is applicable to various scenarios such as voice interaction in mobile applications, voice content analysis, intelligent hardware and call center intelligent customer service.");
            entity3.setDes("欢迎使用百度语音识别服务，语音识别可将语音识别为文字，适用于手机应用语音交互、语音内容分析、智能硬件、呼叫中心智能客服等多种场景。");
            entity3.setType(0);
            entity3.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(entity3);
            DocumentEntity entity4 = new DocumentEntity();
            entity4.setName("音频文件2");
            entity4.setDes("音频文件2转正在提交后台转换中……");
            entity4.setDestranslate("");
            entity4.setType(1);
            entity4.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(entity4);
            madapter.getData().clear();
            madapter.getData().addAll(list);
            madapter.notifyDataSetChanged();
        } else if (index == 1) {
            List<DocumentEntity> list = new ArrayList<>();
            DocumentEntity entity = new DocumentEntity();
            entity.setName("音频文件1");
            entity.setDes("音频文件转失败");
            entity.setDestranslate("");
            entity.setType(1);
            entity.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(entity);
            DocumentEntity entity2 = new DocumentEntity();
            entity2.setName("音频文件2");
            entity2.setDes("音频文件2转正在提交后台转换中……");
            entity2.setDestranslate("");
            entity2.setType(1);
            entity2.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(entity2);
            madapter.getData().clear();
            madapter.getData().addAll(list);
            madapter.notifyDataSetChanged();
        } else if (index == 2) {
            List<DocumentEntity> list = new ArrayList<>();
            DocumentEntity entity2 = new DocumentEntity();
            entity2.setName("文本文件1");
            entity2.setDestranslate("The audio file transliteration interface can asynchronously transliterate large volumes of audio files into text." +
                    "Suitable for batch recording quality inspection, meeting content summary, recording content analysis and other scenarios, generally return to the identification interface within 12 hours.");
            entity2.setDes("音频文件转写接口可以将大批量的音频文件异步转写为文字。适合批量录音质检、会议内容总结、录音内容分析等场景，一般12小时内返回识别接口。");
            entity2.setType(0);
            entity2.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(entity2);
            DocumentEntity entity3 = new DocumentEntity();
            entity3.setName("文本文件2");
            entity3.setDestranslate("Welcome to Use Baidu voice recognition service. " +
                    "Voice recognition can turn speech recognition into text, which is applicable to various scenarios such as voice interaction in mobile applications, voice content analysis, intelligent hardware and call center intelligent customer service.");
            entity3.setDes("欢迎使用百度语音识别服务，语音识别可将语音识别为文字，适用于手机应用语音交互、语音内容分析、智能硬件、呼叫中心智能客服等多种场景。");
            entity3.setType(0);
            entity3.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            list.add(entity3);
            madapter.getData().clear();
            madapter.getData().addAll(list);
            madapter.notifyDataSetChanged();
        }
    }

    /**
     * This layout must contain a view with id document_list, because the generated binding
     * requires that view.
     */
    @Override
    protected int bindLayout() {
        return R.layout.fragment_document_child;
    }
}
