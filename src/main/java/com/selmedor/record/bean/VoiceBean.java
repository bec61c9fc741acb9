package com.selmedor.record.bean;

/**
 * A voice of the speech engine: id is the engine's voice name (font_name), groupId its group.
 */
public class VoiceBean {
    /**
     * Every field is fixed at construction and there are no setters.
     */
    private String id;
    private int groupId;
    private String name;
    private String desc;
    private int avatar;

    public VoiceBean(String id, int groupId, String name, String desc, int avatar) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.desc = desc;
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getAvatar() {
        return avatar;
    }
}
