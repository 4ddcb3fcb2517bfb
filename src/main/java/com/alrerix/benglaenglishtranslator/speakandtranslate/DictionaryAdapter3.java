/*
 * Routes row taps of the shared word list to an ItemClick1, whose method is onClickb.
 * setClickListener must be called before the first tap.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The Bengali suggestion list (Constant.arrayListDictionary3).
 */
public class DictionaryAdapter3 extends WordAdapter {
    private ItemClick1 itemClick;

    public DictionaryAdapter3(Context context, ArrayList<NameModel> list) {
        super(context, list);
    }

    public void setClickListener(ItemClick1 itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    protected void onRowClick(View view, int position, String id) {
        // Receives the adapter position and the row's id as a string.
        itemClick.onClickb(view, position, id);
    }
}
