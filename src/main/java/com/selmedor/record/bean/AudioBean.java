package com.selmedor.record.bean;

/**
 * An audio file: one of the device's (media store) or one the user imported (DataHelper's audio
 * table). duration is as shown ("mm:ss"); id is the media store's or the table's row id.
 */
public class AudioBean {
    /**
     * Every field is set once in the constructor and there are no setters, so a changed file needs
     * a new bean.
     */
    private String name;
    private String time;
    private String duration;
    private String path;
    private long id;

    public AudioBean(String name, String time, String duration, String path, long id) {
        this.name = name;
        this.time = time;
        this.duration = duration;
        this.path = path;
        this.id = id;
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

    public long getId() {
        return id;
    }
}
