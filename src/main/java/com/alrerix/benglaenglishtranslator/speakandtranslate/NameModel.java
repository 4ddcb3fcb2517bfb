/*
 * Plain holder for one dictionary row: a numeric id, the English word and its meaning.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

/**
 * One dictionary entry: an English word and its Bengali meaning.
 */
public class NameModel {
    private int id_;
    private String words;
    private String meaning;

    /**
     * Leaves id at 0 and both texts null.
     */
    public NameModel() {
    }

    public NameModel(int id_, String words, String meaning) {
        this.id_ = id_;
        this.words = words;
        this.meaning = meaning;
    }

    public int getId_() {
        return id_;
    }

    public String getWords() {
        return words;
    }

    /**
     * Only the word can be changed after construction.
     */
    public void setWords(String words) {
        this.words = words;
    }

    public String getMeaning() {
        return meaning;
    }
}
