package com.selmedor.record.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of Baidu's OCR (accurate_basic): one entry of words_result per recognized line.
 */
public class OcrResultBean {
    /**
     * Gson fills this from the JSON key words_result. It stays null when the answer has no such
     * key.
     */
    @SerializedName("words_result")
    private List<WordsResult> wordsResult;

    public List<WordsResult> getWordsResult() {
        return wordsResult;
    }

    public static class WordsResult {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
