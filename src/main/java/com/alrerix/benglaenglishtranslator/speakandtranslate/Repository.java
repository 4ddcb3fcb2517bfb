/*
 * Fetches words matching a keyword from a web service without blocking the caller. It reads the
 * service address from SharedPref on the calling thread, then queries the service on a new thread
 * and posts the parsed list to a LiveData it has already returned.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the online word service for the words spelled like a keyword. The service's address is the
 * setting "word_api_url".
 */
public class Repository {
    public static final String URL_KEY = "word_api_url";
    public static final String DEFAULT_URL = "https://api.datamuse.com";

    /**
     * The LiveData comes back empty and is filled later by postValue. On a network or parse
     * failure only a log line is written, so observers never receive a value. Each call starts its
     * own thread, and no call can be cancelled.
     */
    public LiveData<List<DictionayWord.DicDataModel>> searchkeyword(Context context, String keyword) {
        MutableLiveData<List<DictionayWord.DicDataModel>> words = new MutableLiveData<>();
        String service = SharedPref.getInstance(context).getStringPref(URL_KEY, DEFAULT_URL);
        new Thread(() -> {
            try {
                // The "*" is added after encoding, so it stays a literal wildcard: keyword "app"
                // becomes ".../words?sp=app*".
                String url = service + "/words?sp=" + URLEncoder.encode(keyword, "UTF-8") + "*";
                JSONArray found = new JSONArray(FileIOUtils.readText(new URL(url).openStream()));
                List<DictionayWord.DicDataModel> list = new ArrayList<>();
                for (int i = 0; i < found.length(); i++) {
                    // An element without a "word" field throws JSONException, and then nothing is
                    // posted for the whole call.
                    list.add(new DictionayWord.DicDataModel(found.getJSONObject(i).getString("word")));
                }
                words.postValue(list);
            } catch (IOException | JSONException e) {
                Log.e("Repository", "word search failed", e);
            }
        }).start();
        return words;
    }
}
