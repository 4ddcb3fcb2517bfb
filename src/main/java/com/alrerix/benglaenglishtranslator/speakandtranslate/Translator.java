package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the online translation service for one text and hands the translation to the listener on
 * the main thread, or null when the service cannot be reached. The service's address is the
 * setting "translate_url".
 */
public class Translator extends AsyncTask<String, Void, String> {
    public static final String URL_KEY = "translate_url";
    public static final String DEFAULT_URL = "https://translate.googleapis.com";

    public interface TranslateListener {
        void onGetTranslation(String msg);
    }

    private final Context context;
    private final TranslateListener listener;
    private String text, fromCode, toCode;

    public Translator(Context context, TranslateListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void getTranslation(String text, String fromCode, String toCode) {
        this.text = text;
        this.fromCode = fromCode;
        this.toCode = toCode;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            String url = SharedPref.getInstance(context).getStringPref(URL_KEY, DEFAULT_URL)
                    + "/translate_a/single?client=gtx&dt=t&sl=" + fromCode + "&tl=" + toCode
                    + "&q=" + URLEncoder.encode(text, "UTF-8");
            // The answer starts with the list of translated sentences, each [translation, source, ...].
            JSONArray sentences = new JSONArray(FileIOUtils.readText(new URL(url).openStream())).getJSONArray(0);
            StringBuilder translation = new StringBuilder();
            for (int i = 0; i < sentences.length(); i++) {
                translation.append(sentences.getJSONArray(i).getString(0));
            }
            return translation.toString();
        } catch (IOException | JSONException e) {
            Log.e("Translator", "translation failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String translation) {
        listener.onGetTranslation(translation);
    }
}
