package com.gz.baselibrary.bean;

/**
 * An app-wide event posted on EventBus; BaseActivity subscribes to it.
 */
public class AppEvent {
    private final int code;
    private final Object data;

    /**
     * data may be null; code tells subscribers what kind of event this is.
     */
    public AppEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
