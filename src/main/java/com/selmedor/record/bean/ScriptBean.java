package com.selmedor.record.bean;

/**
 * A saved script (a text read aloud, or a recording), one row of DataHelper's script table.
 * time holds the save moment in milliseconds as text, duration is "hh:mm:ss" and durationMs the
 * same length in milliseconds; the title keeps its file extension.
 */
public class ScriptBean {
    private long id;
    private String account;
    private String title;
    private String textCount;
    /**
     * time is text, so comparing it as a string matches numeric order only while all values have
     * the same number of digits.
     */
    private String time;
    private String duration;
    private String path;
    private String content;
    private String type;
    /**
     * An int holds at most 2,147,483,647 ms, about 596 hours, which sets the longest script this
     * bean can describe.
     */
    private int durationMs;

    public ScriptBean(long id, String account, String title, String textCount, String time, String duration,
                      String path, String content, String type, int durationMs) {
        this.id = id;
        this.account = account;
        this.title = title;
        this.textCount = textCount;
        this.time = time;
        this.duration = duration;
        this.path = path;
        this.content = content;
        this.type = type;
        this.durationMs = durationMs;
    }

    public long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getTitle() {
        return title;
    }

    public String getTextCount() {
        return textCount;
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

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public int getDurationMs() {
        return durationMs;
    }
}
