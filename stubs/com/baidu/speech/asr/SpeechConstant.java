package com.baidu.speech.asr;

/**
 * Stand-in for the Baidu speech SDK's constants, which no registry serves: the command and event
 * names its callers use (the same names some callers write as literals).
 */
public class SpeechConstant {
    public static final String ASR_START = "asr.start";
    public static final String ASR_STOP = "asr.stop";
    public static final String ASR_CANCEL = "asr.cancel";
    public static final String CALLBACK_EVENT_ASR_READY = "asr.ready";
    public static final String CALLBACK_EVENT_ASR_PARTIAL = "asr.partial";
    public static final String CALLBACK_EVENT_ASR_AUDIO = "asr.audio";
    public static final String CALLBACK_EVENT_ASR_EXIT = "asr.exit";
}
