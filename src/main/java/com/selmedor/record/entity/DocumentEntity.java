package com.selmedor.record.entity;

import java.io.Serializable;

/**
 * One stored document (a row of the RecordRecognition table). It travels between screens as the
 * "entity" extra, so it is Serializable.
 * type: 0 text document, 1 recognised text, 2 recording only, 3 local/imported audio.
 * select is list state only and is not stored.
 */
public class DocumentEntity implements Serializable {
    private String id;
    private String name;
    /** The audio file (WAV) on this device. */
    private String pathnative;
    /** The PCM file given to recognition. */
    private String pathserver;
    /**
     * One of 0 to 3 as listed above. ImportAudioItemFragment sets 3 for a picked file.
     */
    private int type;
    /**
     * Set and read as is; nothing in this class derives it from the other fields.
     */
    private String fname;
    /** The recording length, e.g. "00:01:15". */
    private String time;
    /** When it was saved. */
    private String addTime;
    /** The character count shown with the text, e.g. "12字". */
    private String textsize;
    /** The recognised or typed text. */
    private String des;
    /** Its translation. */
    private String destranslate;
    /**
     * Not transient, so it is serialized with the other fields whenever the entity is passed
     * between screens.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPathnative() {
        return pathnative;
    }

    public void setPathnative(String pathnative) {
        this.pathnative = pathnative;
    }

    public String getPathserver() {
        return pathserver;
    }

    public void setPathserver(String pathserver) {
        this.pathserver = pathserver;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getTextsize() {
        return textsize;
    }

    public void setTextsize(String textsize) {
        this.textsize = textsize;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDestranslate() {
        return destranslate;
    }

    public void setDestranslate(String destranslate) {
        this.destranslate = destranslate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
