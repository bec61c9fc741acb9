package com.selmedor.record.bean;

/**
 * A row of the all-files list: as ItemHomeFiles, plus whether the row is selected and whether
 * the list is in manage mode (deal: the row shows its checkbox instead of its menu).
 */
public class ItemFiles {
    private String title;
    private String time;
    private String duration;
    private String textCount;
    private int type;
    private long id;
    /**
     * Only select and deal have setters, so the list can switch selection and manage mode on the
     * rows it already has without rebuilding them.
     */
    private boolean select;
    private boolean deal;

    public ItemFiles(String title, String time, String duration, String textCount, int type, long id,
                     boolean select, boolean deal) {
        this.title = title;
        this.time = time;
        this.duration = duration;
        this.textCount = textCount;
        this.type = type;
        this.id = id;
        this.select = select;
        this.deal = deal;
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

    /**
     * Named getSelect rather than isSelect. Callers and bindings must use this exact name.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getDeal() {
        return deal;
    }

    public void setDeal(boolean deal) {
        this.deal = deal;
    }
}
