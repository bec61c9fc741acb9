package com.selmedor.record.bean;

/**
 * A background track picked for text to speech: duration as the picker showed it, startTime the
 * offset it plays from ("hh:mm:ss") and durationMs its length.
 */
public class AudioBean2 {
    private String name;
    private String time;
    private String duration;
    private String path;
    /**
     * select is fixed at construction with no setter, so changing a selection means building a new
     * bean.
     */
    private boolean select;
    private String startTime;
    /**
     * An int holds at most 2,147,483,647 ms, about 24.8 days, so longer tracks cannot be stored
     * here.
     */
    private int durationMs;

    public AudioBean2(String name, String time, String duration, String path, boolean select, String startTime, int durationMs) {
        this.name = name;
        this.time = time;
        this.duration = duration;
        this.path = path;
        this.select = select;
        this.startTime = startTime;
        this.durationMs = durationMs;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getDurationMs() {
        return durationMs;
    }
}
