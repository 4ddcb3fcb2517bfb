package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.view.View;

/**
 * A tap on a search result row of the dictionary screen.
 */
public interface ItemClickListner {
    void onClick(View view, int position, String id);
}
