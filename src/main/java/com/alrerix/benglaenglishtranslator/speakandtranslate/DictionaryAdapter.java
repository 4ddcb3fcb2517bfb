/*
 * Adds a speak control to the shared word rows and forwards row taps to an ItemClickListner. The
 * speak control needs the hosting context to be a ChatActivity, which it asks to voice either the
 * English word or the Bengali meaning.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The dictionary's search results. Each row's speak control has ChatActivity say the row's text
 * of the input side (isEnglish 0: the English word, 1: the Bengali meaning).
 */
public class DictionaryAdapter extends WordAdapter {
    /**
     * 0 selects English; any other value selects Bengali.
     */
    private final int isEnglish;
    private ItemClickListner clickListener;

    public DictionaryAdapter(Context context, ArrayList<NameModel> list, int isEnglish) {
        super(context, list);
        this.isEnglish = isEnglish;
    }

    public void setClickListener(ItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onRowClick(View view, int position, String id) {
        // setClickListener must be called before the first tap, because the field starts null.
        clickListener.onClick(view, position, id);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base class binds the texts and the row tap first; this method then adds the speak
        // control.
        super.onBindViewHolder(holder, position);
        NameModel word = list.get(position);
        // Set on every bind, so a recycled holder always shows the control.
        holder.speak.setVisibility(View.VISIBLE);
        // Casts context on each tap; any host other than ChatActivity throws ClassCastException.
        holder.speak.setOnClickListener(v -> {
            if (isEnglish == 0) {
                ((ChatActivity) context).speakData(Locale.US, "en", word.getWords());
            } else {
                ((ChatActivity) context).speakData(new Locale("bn", "BD"), "bn", word.getMeaning());
            }
        });
    }
}
