package com.selmedor.record.bean;

/**
 * One turn of a speech translation conversation: what was said and its translation.
 */
public class AudioTransBean {
    /**
     * Both fields are set only in the constructor. A changed turn needs a new bean.
     */
    private String text;
    private String translation;

    public AudioTransBean(String text, String translation) {
        this.text = text;
        this.translation = translation;
    }

    public String getText() {
        return text;
    }

    public String getTranslation() {
        return translation;
    }
}
