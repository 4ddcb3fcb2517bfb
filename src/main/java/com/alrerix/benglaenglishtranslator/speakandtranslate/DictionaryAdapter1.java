/*
 * Routes row taps of the shared word list to an ItemClick, whose method is onClicka.
 * setClickListener must be called before the first tap.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The English suggestion list (Constant.arrayListDictionary1).
 */
public class DictionaryAdapter1 extends WordAdapter {
    private ItemClick itemClick;

    public DictionaryAdapter1(Context context, ArrayList<NameModel> list) {
        super(context, list);
    }

    public void setClickListener(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    protected void onRowClick(View view, int position, String id) {
        // The id is the word's database id as text, built in WordAdapter.
        itemClick.onClicka(view, position, id);
    }
}
