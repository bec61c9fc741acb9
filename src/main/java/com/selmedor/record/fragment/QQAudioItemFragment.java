package com.selmedor.record.fragment;

import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.AudioBean;

/**
 * The QQ tab of the import-audio screen: the audio files QQ received.
 */
public class QQAudioItemFragment extends ImportAudioItemFragment {

    public static QQAudioItemFragment getInstance() {
        return new QQAudioItemFragment();
    }

    @Override
    protected boolean keep(AudioBean bean) {
        // A plain prefix test on the full path: files stored anywhere else are not listed in this
        // tab.
        return bean.getPath().startsWith(Cons.qqFilesStart);
    }
}
