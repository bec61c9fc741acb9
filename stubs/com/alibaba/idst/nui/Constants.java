package com.alibaba.idst.nui;

/**
 * Stand-in for the Alibaba NUI SDK's constants (com.alibaba.idst.nui.Constants): the engine mode
 * and the log level that the app passes to NativeNui.
 */
public class Constants {
    public enum ModeType {
        MODE_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}
