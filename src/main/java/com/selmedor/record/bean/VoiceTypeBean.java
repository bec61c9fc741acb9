/*
 * Immutable pair of a group id and its display name; VoiceTypeItemAdapter compares this id with
 * its selected group.
 */
package com.selmedor.record.bean;

/**
 * A group of voices (通用, 客服, ...).
 */
public class VoiceTypeBean {
    private int id;
    private String name;

    public VoiceTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
