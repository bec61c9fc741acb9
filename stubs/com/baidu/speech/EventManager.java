package com.baidu.speech;

/**
 * Stand-in for the Baidu speech SDK's engine handle, which no registry serves: takes commands
 * ("asr.start" with its JSON parameters, "asr.stop", "asr.cancel") and sends events to the
 * registered listeners (see EventManagerFactory).
 */
public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
