/*
 * Immutable record of one translation, with the same ten values the history table stores. Only the
 * sentence, the translation and the target locale have getters.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

/**
 * One translation of the history: the sentence, its translation and both languages.
 */
public class HistoryModel {
    private final String inputSentence;
    private final String translatedResult;
    private final String langNameFrom;
    private final String langNameTo;
    private final String langLocaleFrom;
    private final String langLocaleTo;
    private final String langCodeFrom;
    private final String langCodeTo;
    private final String flagFrom;
    private final String flagTo;

    /**
     * All ten parameters are Strings, so passing two of them in the wrong order still compiles and
     * silently mixes up the fields.
     */
    public HistoryModel(String inputSentence, String translatedResult, String langNameFrom, String langNameTo,
                        String langLocaleFrom, String langLocaleTo, String langCodeFrom, String langCodeTo,
                        String flagFrom, String flagTo) {
        this.inputSentence = inputSentence;
        this.translatedResult = translatedResult;
        this.langNameFrom = langNameFrom;
        this.langNameTo = langNameTo;
        this.langLocaleFrom = langLocaleFrom;
        this.langLocaleTo = langLocaleTo;
        this.langCodeFrom = langCodeFrom;
        this.langCodeTo = langCodeTo;
        this.flagFrom = flagFrom;
        this.flagTo = flagTo;
    }

    public String getInputSentence() {
        return inputSentence;
    }

    public String getTranslatedResult() {
        return translatedResult;
    }

    /**
     * Exposed for speaking the translation in the target language's locale.
     */
    public String getLangLocaleTo() {
        return langLocaleTo;
    }
}
