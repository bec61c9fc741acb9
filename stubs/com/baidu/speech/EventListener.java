package com.baidu.speech;

/**
 * Stand-in for the Baidu speech SDK's event callback, which no registry serves: receives the
 * recognizer's events (see EventManagerFactory).
 */
public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
