package com.selmedor.record.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selmedor.record.activity.RecordRecognitionDetailActivity;
import com.selmedor.record.adapter.AudioItemAdapter;
import com.selmedor.record.base.BaseFragment;
import com.selmedor.record.bean.AudioBean;
import com.selmedor.record.databinding.FragmentImportAudioItemBinding;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the import-audio screen: the device's audio files (media store) this tab keeps,
 * filtered by the search text; an imported file (posted on EventBus) is added on top. A tap opens
 * the file in the recording detail screen.
 */
public class ImportAudioItemFragment extends BaseFragment<FragmentImportAudioItemBinding> {
    private final List<AudioBean> audioList = new ArrayList<>();
    private AudioItemAdapter adapter;
    private String search = "";

    public static ImportAudioItemFragment getInstance() {
        return new ImportAudioItemFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, when the fragment is created. Files added to the device later show up only
        // through onImported or a new fragment.
        for (AudioBean bean : Utils.getAudioList(requireContext())) {
            if (keep(bean)) {
                audioList.add(bean);
            }
        }
        // Registered for the fragment's whole life, not the view's, so imports still reach
        // audioList while the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        adapter = new AudioItemAdapter();
        // getItem reads the filtered list the adapter holds, so position matches the row that was
        // tapped.
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getItem(position)));
        viewBinding.rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rvItem.setAdapter(adapter);
        show();
    }

    @Override
    public void initImmersionBar() {
    }

    /** Whether this tab lists the file (this one: every file). */
    protected boolean keep(AudioBean bean) {
        // Subclasses narrow the tab by path; the same test applies both to the initial list and to
        // imports.
        return true;
    }

    /** Shows only the files whose name holds this text. */
    public void setSearch(String search) {
        // The match uses String.contains, so it is case-sensitive.
        this.search = search;
        show();
    }

    /** A file imported through the system picker. */
    @Subscribe
    public void onImported(AudioBean bean) {
        if (keep(bean)) {
            // Index 0 puts the newest import at the top.
            audioList.add(0, bean);
            show();
        }
    }

    private void show() {
        // Before initView the adapter does not exist yet; initView calls show() itself.
        if (adapter == null) {
            return;
        }
        // A fresh filtered copy each time; audioList keeps every file the tab lists.
        List<AudioBean> shown = new ArrayList<>();
        for (AudioBean bean : audioList) {
            if (bean.getName().contains(search)) {
                shown.add(bean);
            }
        }
        adapter.setList(shown);
    }

    /** Opens the file as an audio document (type 3), as the audio-to-text list does. */
    private void open(AudioBean bean) {
        DocumentEntity data = new DocumentEntity();
        data.setName(bean.getName());
        data.setDes("");
        data.setDestranslate("");
        data.setPathnative(bean.getPath());
        data.setType(3);
        // The duration string is passed as the audio list gives it.
        data.setTime(bean.getDuration());
        RecordRecognitionDetailActivity.start(requireActivity(), data);
    }
}
