/*
 * Shows history rows, each with its sentence and translation, and wires six action controls per
 * row to one SelectLangInterface callback. That callback receives the row's current position, a
 * title string naming the action, and the layoutType given at construction. Passing layoutType
 * through lets one listener tell apart several lists that use this adapter.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.englishbangladictionary.R;

import java.util.ArrayList;

/**
 * The translation history: each row shows the sentence and its translation, and its action
 * controls call onclick with their titles.
 */
public class MainlstAdapter extends RecyclerView.Adapter<MainlstAdapter.ViewHolder> {
    /**
     * ACTION_IDS and ACTION_TITLES are parallel: index i pairs a view id with its title, so index
     * 2 gives R.id.massanger and "massanger". Both arrays must keep the same length and order; the
     * loop runs over ACTION_IDS.length, so a shorter title array would throw.
     */
    private static final int[] ACTION_IDS = {R.id.copy, R.id.whatsapp, R.id.massanger, R.id.message, R.id.share, R.id.speaker};
    private static final String[] ACTION_TITLES = {"copy", "whatsapp", "massanger", "message", "share", "speaker"};
    private final ArrayList<HistoryModel> list;
    private final Context context;
    private final int layoutType;
    /**
     * Must be set before any tap, because it starts null.
     */
    private SelectLangInterface clickListener;

    public MainlstAdapter(ArrayList<HistoryModel> list, Context context, int layoutType) {
        this.list = list;
        this.context = context;
        this.layoutType = layoutType;
    }

    public void setClickListener(SelectLangInterface clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.source.setText(list.get(position).getInputSentence());
        holder.translation.setText(list.get(position).getTranslatedResult());
        for (int i = 0; i < ACTION_IDS.length; i++) {
            String title = ACTION_TITLES[i];
            // Listeners are rebound on every bind. getAdapterPosition is read at tap time, so a
            // row that moved after binding reports its current index; it is -1 if the row was
            // removed. item_history must contain all six ids, or findViewById returns null and the
            // bind throws.
            holder.itemView.findViewById(ACTION_IDS[i]).setOnClickListener(
                    v -> clickListener.onclick(v, holder.getAdapterPosition(), title, layoutType));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView source, translation;

        ViewHolder(View itemView) {
            super(itemView);
            source = itemView.findViewById(R.id.source);
            translation = itemView.findViewById(R.id.translation);
        }
    }
}
