package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.view.View;

/**
 * A tap on a row of the English suggestion list.
 */
public interface ItemClick {
    void onClicka(View view, int position, String id);
}
