package com.alibaba.idst.nui;

/**
 * Stand-in for the Alibaba NUI SDK's speech synthesis callback: NativeNui reports a task's events
 * (start, end, pause, resume, error, cancel) and hands over the synthesized audio in chunks. The
 * calls come from the engine's own thread.
 */
public interface INativeTtsCallback {
    enum TtsEvent {
        TTS_EVENT_START,
        TTS_EVENT_END,
        TTS_EVENT_PAUSE,
        TTS_EVENT_RESUME,
        TTS_EVENT_ERROR,
        TTS_EVENT_CANCEL
    }

    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    void onTtsDataCallback(String info, int infoLen, byte[] data);

    void onTtsVolCallback(int vol);
}
