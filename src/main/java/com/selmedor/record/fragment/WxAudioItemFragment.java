package com.selmedor.record.fragment;

import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.AudioBean;

/**
 * The WeChat tab of the import-audio screen: the audio files WeChat received.
 */
public class WxAudioItemFragment extends ImportAudioItemFragment {

    public static WxAudioItemFragment getInstance() {
        return new WxAudioItemFragment();
    }

    @Override
    protected boolean keep(AudioBean bean) {
        // A plain prefix test on the full path: files stored anywhere else are not listed in this
        // tab.
        return bean.getPath().startsWith(Cons.wxFilesStart);
    }
}
