package com.baidu.speech;

import android.content.Context;

/**
 * Stand-in for the Baidu speech SDK's engine factory, which no registry serves: "asr" gives a
 * recognizer that really recognizes English speech with Debian's pocketsphinx (see AsrEngine).
 */
public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        if (!"asr".equals(name)) {
            throw new IllegalArgumentException("no engine " + name);
        }
        return new AsrEngine(context);
    }
}
