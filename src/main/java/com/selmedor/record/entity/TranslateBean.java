package com.selmedor.record.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A language of the translate API: the name shown in LanguageDialog and the code the API takes
 * as from/to ("auto", "zh", "en", ...).
 */
public class TranslateBean {
    private String name;
    private String code;

    public TranslateBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * The languages to choose from, auto-detect first when withAuto (a source language); a target
     * language is never "auto".
     */
    public static List<TranslateBean> languages(boolean withAuto) {
        // A new list on every call, in display order, so a caller may change it freely.
        List<TranslateBean> list = new ArrayList<>();
        if (withAuto) {
            // Put first, so indexes differ between the two lists: "zh" is at 1 with auto and at 0
            // without.
            list.add(new TranslateBean("自动检测", "auto"));
        }
        list.add(new TranslateBean("中文", "zh"));
        list.add(new TranslateBean("英语", "en"));
        // The codes go to the API unchanged; several are not ISO 639 codes (jp, kor, fra, spa,
        // cht).
        list.add(new TranslateBean("日语", "jp"));
        list.add(new TranslateBean("韩语", "kor"));
        list.add(new TranslateBean("法语", "fra"));
        list.add(new TranslateBean("西班牙语", "spa"));
        list.add(new TranslateBean("德语", "de"));
        list.add(new TranslateBean("俄语", "ru"));
        list.add(new TranslateBean("繁体中文", "cht"));
        return list;
    }
}
