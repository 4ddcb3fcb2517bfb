package com.alrerix.benglaenglishtranslator.speakandtranslate;

/**
 * The online word service's answer: one DicDataModel per word found.
 */
public class DictionayWord {
    public static class DicDataModel {
        private final String word;

        public DicDataModel(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }
    }
}
