package com.alrerix.benglaenglishtranslator.speakandtranslate;

/**
 * Told by GoogleAds what became of an interstitial: loaded, closed by the user, or failed.
 */
public interface InterstitialAdListener {
    void adLoaded();

    void adClosed();

    void AdFailed();
}
