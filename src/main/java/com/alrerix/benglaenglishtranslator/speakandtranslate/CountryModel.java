package com.alrerix.benglaenglishtranslator.speakandtranslate;

import java.util.Locale;

/**
 * One language of the translation service, with the country whose locale and flag go with it.
 */
public class CountryModel {
    private final String language;
    private final String language_code;
    private final String country_code;

    public CountryModel(String language, String language_code, String country_code) {
        this.language = language;
        this.language_code = language_code;
        this.country_code = country_code;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    /**
     * The flag's name, such as fl_bd; the app has no flag images.
     */
    public String getFlag() {
        return "fl_" + country_code.toLowerCase(Locale.ROOT);
    }
}
