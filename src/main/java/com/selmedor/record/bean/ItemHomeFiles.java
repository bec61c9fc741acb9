package com.selmedor.record.bean;

/**
 * A row of the home page's script list: title (with its extension), save time, length
 * ("hh:mm:ss"), number of characters, kind and the script's id.
 */
public class ItemHomeFiles {
    private String title;
    private String time;
    private String duration;
    private String textCount;
    /**
     * type is an int here but a String in ScriptBean, so building a row from a script needs a
     * conversion.
     */
    private int type;
    /**
     * Unlike ItemFiles, this row has no setters.
     */
    private long id;

    public ItemHomeFiles(String title, String time, String duration, String textCount, int type, long id) {
        this.title = title;
        this.time = time;
        this.duration = duration;
        this.textCount = textCount;
        this.type = type;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDuration() {
        return duration;
    }

    public String getTextCount() {
        return textCount;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }
}
