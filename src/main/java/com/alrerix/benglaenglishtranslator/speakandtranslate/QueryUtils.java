package com.alrerix.benglaenglishtranslator.speakandtranslate;

public class QueryUtils {
    /**
     * The online audio URL template, read by FileIOUtils.getOData while it is empty.
     */
    public static String oProvider = "";
}
