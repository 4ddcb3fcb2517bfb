package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.view.View;

/**
 * A tap on a row of the Bengali suggestion list.
 */
public interface ItemClick1 {
    void onClickb(View view, int position, String id);
}
