package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.app.Activity;

/**
 * Stand-in for the ad service's interstitial ads, which are not rebuilt here: no ad ever loads, so
 * every ad that is asked to show fails at once and the listener hears AdFailed.
 */
public class GoogleAds {
    private InterstitialAdListener listener;

    public GoogleAds(Activity activity) {
    }

    public void initializeInterstitialAd(String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return false;
    }

    public void callInterstitialAds(boolean showWhenLoaded) {
    }

    public void showInterstitialAds(boolean loadNext) {
        if (listener != null) {
            listener.AdFailed();
        }
    }
}
