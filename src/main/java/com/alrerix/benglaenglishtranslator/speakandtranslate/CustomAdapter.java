/*
 * Feeds a fixed array of language names to a spinner, one text row per entry, with the row's
 * position also serving as its id.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The language spinners' adapter: one row per language name.
 */
public class CustomAdapter extends BaseAdapter {
    private final Context context;
    private final String[] languages;

    public CustomAdapter(Context context, String[] languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.length;
    }

    @Override
    public Object getItem(int position) {
        return languages[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes if the array order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered. The cast holds because the platform's
        // simple_spinner_dropdown_item layout is a single TextView. BaseAdapter's getDropDownView
        // falls back to getView, so the open list and the closed spinner look the same.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        row.setText(languages[position]);
        return row;
    }
}
