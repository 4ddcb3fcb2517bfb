/*
 * Holds app-wide static state: a banner switch, two dictionary suggestion lists, and a fixed table
 * of translation languages. The language table is built once, in the static initializer, when the
 * class is first used. The dictionary lists are not filled here; other code assigns them, and
 * MainActivity does so from DBManager before the dictionary screen opens. isNetworkConnected is a
 * stateless helper that asks the platform whether an active network is up.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Only static members, so every screen reads and writes the same values.
 */
public class Constant {
    /**
     * Whether the screens show the banner (AdaptiveBanner) and its separator.
     */
    public static boolean mbanner = true;

    /**
     * The dictionary screen's suggestion lists, filled by MainActivity: every word by its English
     * spelling (1), and by its Bengali meaning (3).
     */
    public static ArrayList<NameModel> arrayListDictionary1 = new ArrayList<>();
    /**
     * The lists are non-final, so assigning a new list here does not change a list already handed
     * to an adapter; that adapter keeps showing the old one.
     */
    public static ArrayList<NameModel> arrayListDictionary3 = new ArrayList<>();

    /**
     * The translation service's languages in alphabetical order, as language, language code and
     * country code. The translator relies on row 3 being Arabic, 8 Bengali and 19 English.
     */
    public static final ArrayList<CountryModel> countrylst = new ArrayList<>();

    static {
        // Each row must hold exactly three strings. A shorter row makes the loop below throw at
        // class load, which fails every first use of Constant. Several rows share a country code
        // (ES for Basque, Catalan, Galician and Spanish), so the country code alone does not
        // identify a row.
        String[][] languages = {
            {"Afrikaans", "af", "ZA"}, {"Albanian", "sq", "AL"}, {"Amharic", "am", "ET"},
            {"Arabic", "ar", "SA"}, {"Armenian", "hy", "AM"}, {"Azerbaijani", "az", "AZ"},
            {"Basque", "eu", "ES"}, {"Belarusian", "be", "BY"}, {"Bengali", "bn", "BD"},
            {"Bosnian", "bs", "BA"}, {"Bulgarian", "bg", "BG"}, {"Catalan", "ca", "ES"},
            {"Cebuano", "ceb", "PH"}, {"Chinese", "zh", "CN"}, {"Corsican", "co", "FR"},
            {"Croatian", "hr", "HR"}, {"Czech", "cs", "CZ"}, {"Danish", "da", "DK"},
            {"Dutch", "nl", "NL"}, {"English", "en", "US"}, {"Estonian", "et", "EE"},
            {"Filipino", "tl", "PH"}, {"Finnish", "fi", "FI"}, {"French", "fr", "FR"},
            {"Frisian", "fy", "NL"}, {"Galician", "gl", "ES"}, {"Georgian", "ka", "GE"},
            {"German", "de", "DE"}, {"Greek", "el", "GR"}, {"Gujarati", "gu", "IN"},
            {"Haitian Creole", "ht", "HT"}, {"Hausa", "ha", "NG"}, {"Hawaiian", "haw", "US"},
            {"Hebrew", "iw", "IL"}, {"Hindi", "hi", "IN"}, {"Hmong", "hmn", "CN"},
            {"Hungarian", "hu", "HU"}, {"Icelandic", "is", "IS"}, {"Igbo", "ig", "NG"},
            {"Indonesian", "id", "ID"}, {"Irish", "ga", "IE"}, {"Italian", "it", "IT"},
            {"Japanese", "ja", "JP"}, {"Javanese", "jw", "ID"}, {"Kannada", "kn", "IN"},
            {"Kazakh", "kk", "KZ"}, {"Khmer", "km", "KH"}, {"Kinyarwanda", "rw", "RW"},
            {"Korean", "ko", "KR"}, {"Kurdish", "ku", "IQ"}, {"Kyrgyz", "ky", "KG"},
            {"Lao", "lo", "LA"}, {"Latin", "la", "VA"}, {"Latvian", "lv", "LV"},
            {"Lithuanian", "lt", "LT"}, {"Luxembourgish", "lb", "LU"}, {"Macedonian", "mk", "MK"},
            {"Malagasy", "mg", "MG"}, {"Malay", "ms", "MY"}, {"Malayalam", "ml", "IN"},
            {"Maltese", "mt", "MT"}, {"Maori", "mi", "NZ"}, {"Marathi", "mr", "IN"},
            {"Mongolian", "mn", "MN"}, {"Myanmar", "my", "MM"}, {"Nepali", "ne", "NP"},
            {"Norwegian", "no", "NO"}, {"Odia", "or", "IN"}, {"Pashto", "ps", "AF"},
            {"Persian", "fa", "IR"}, {"Polish", "pl", "PL"}, {"Portuguese", "pt", "PT"},
            {"Punjabi", "pa", "IN"}, {"Romanian", "ro", "RO"}, {"Russian", "ru", "RU"},
            {"Samoan", "sm", "WS"}, {"Scots Gaelic", "gd", "GB"}, {"Serbian", "sr", "RS"},
            {"Sesotho", "st", "LS"}, {"Shona", "sn", "ZW"}, {"Sindhi", "sd", "PK"},
            {"Sinhala", "si", "LK"}, {"Slovak", "sk", "SK"}, {"Slovenian", "sl", "SI"},
            {"Somali", "so", "SO"}, {"Spanish", "es", "ES"}, {"Sundanese", "su", "ID"},
            {"Swahili", "sw", "KE"}, {"Swedish", "sv", "SE"}, {"Tajik", "tg", "TJ"},
            {"Tamil", "ta", "IN"}, {"Tatar", "tt", "RU"}, {"Telugu", "te", "IN"},
            {"Thai", "th", "TH"}, {"Turkish", "tr", "TR"}, {"Ukrainian", "uk", "UA"},
            {"Urdu", "ur", "PK"}, {"Uzbek", "uz", "UZ"}, {"Vietnamese", "vi", "VN"},
            {"Welsh", "cy", "GB"}, {"Xhosa", "xh", "ZA"}, {"Yiddish", "yi", "IL"},
            {"Yoruba", "yo", "NG"}, {"Zulu", "zu", "ZA"},
        };
        // Rows are appended in table order, so an index into countrylst is the row's index here:
        // inserting a row shifts every later index by one.
        for (String[] language : languages) {
            countrylst.add(new CountryModel(language[0], language[1], language[2]));
        }
    }

    /**
     * Returns true only when there is an active network and it reports itself connected. With no
     * active network, as in airplane mode, getActiveNetworkInfo gives null and the result is
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
