/*
 * Wraps a single TextToSpeech engine in a singleton. The call order is getInstance,
 * initialize(context), then initializeTts(listener), then waiting for onInitialized before calling
 * setLocale, setSpeechSpeed or speakData. Those three methods use the engine field directly and
 * throw a NullPointerException if called before initializeTts.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * The app's one text-to-speech engine: started once, then given a locale, a speed and the text.
 */
public class TextToSpeechHelper {
    private static TextToSpeechHelper instance;
    private Context context;
    private TextToSpeech textToSpeech;
    /**
     * Written by the engine's start-up callback; until that callback runs, it reads false.
     */
    private boolean ttsInitialized;

    public interface iTtsListener {
        void onInitialized();

        void onInitializationError();
    }

    public static synchronized TextToSpeechHelper getInstance() {
        if (instance == null) {
            instance = new TextToSpeechHelper();
        }
        return instance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initializeTts(final iTtsListener listener) {
        // The engine starts asynchronously, and the listener is called once the status is known.
        textToSpeech = new TextToSpeech(context, status -> {
            ttsInitialized = status == TextToSpeech.SUCCESS;
            if (ttsInitialized) {
                listener.onInitialized();
            } else {
                listener.onInitializationError();
            }
        });
    }

    public boolean isTtsInitialized() {
        return ttsInitialized;
    }

    /**
     * Where the engine lacks the locale, the bare language and then the device's locale are tried,
     * as the flags allow.
     */
    public void setLocale(Locale locale, boolean fallbackToLanguage, boolean fallbackToDefault) {
        // setLanguage returns a negative value when the engine has no data for a language or does
        // not support it. Tracing Locale("bn","BD"): if bn-BD fails and fallbackToLanguage is
        // true, plain "bn" is tried; if that also fails and fallbackToDefault is true, the device
        // locale is set. With fallbackToLanguage false, the default is never tried, even when
        // fallbackToDefault is true.
        if (textToSpeech.setLanguage(locale) < 0 && fallbackToLanguage
                && textToSpeech.setLanguage(new Locale(locale.getLanguage())) < 0 && fallbackToDefault) {
            textToSpeech.setLanguage(Locale.getDefault());
        }
    }

    public void setSpeechSpeed(float speed) {
        textToSpeech.setSpeechRate(speed);
    }

    public void speakData(String text) {
        // QUEUE_FLUSH cuts off any speech still playing or queued, so each call replaces the last.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speakData");
    }

    public void stopSpeech() {
        // Null-checked, so it can be called before initializeTts.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
