package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner, which is not rebuilt here: no banner loads, so its
 * FrameLayout stays empty.
 */
public class AdaptiveBanner {
    public AdaptiveBanner(Activity activity, FrameLayout container, String adUnitId) {
    }
}
