package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileIOUtils {
    /**
     * The online audio URL template from assets/oprovider.txt: "**" stands for the language code
     * and "##" for the encoded sentence.
     */
    public static String getOData(Context context) throws IOException {
        return readText(context.getAssets().open("oprovider.txt")).trim();
    }

    /**
     * Reads a UTF-8 stream to its end, each line followed by a line break, and closes it.
     */
    public static String readText(InputStream in) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
            return text.toString();
        }
    }
}
