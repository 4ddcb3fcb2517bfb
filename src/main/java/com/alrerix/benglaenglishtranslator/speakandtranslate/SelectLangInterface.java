package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.view.View;

public interface SelectLangInterface {
    void onSeletecLanguage(View view, int position, String name, String flag);

    /**
     * title names the row action: copy, whatsapp, massanger, message, share or speaker.
     */
    void onclick(View view, int position, String title, int layoutType);
}
