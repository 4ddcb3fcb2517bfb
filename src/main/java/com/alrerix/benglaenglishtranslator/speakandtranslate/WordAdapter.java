/*
 * Shared base for the dictionary word lists. It inflates item_word rows, shows each NameModel's
 * word and meaning, and passes a row tap to the subclass's onRowClick along with the position and
 * the word's id as text. Subclasses decide where the tap goes and may use the speak view.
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
 * The dictionary screen's word lists: each row shows a word and its meaning, and a tap on the row
 * goes to onRowClick.
 */
abstract class WordAdapter extends RecyclerView.Adapter<WordAdapter.ViewHolder> {
    protected final Context context;
    /**
     * Kept by reference and not copied, so later changes to the list need a notify call before
     * they show.
     */
    protected final ArrayList<NameModel> list;

    WordAdapter(Context context, ArrayList<NameModel> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract void onRowClick(View view, int position, String id);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_word must contain TextViews with ids word, meaning and speak.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NameModel word = list.get(position);
        holder.word.setText(word.getWords());
        holder.meaning.setText(word.getMeaning());
        // The id is sent as text, so id 42 becomes "42". The position is read when the tap
        // happens, so it follows the row if the row has moved since binding.
        holder.itemView.setOnClickListener(v -> onRowClick(v, holder.getAdapterPosition(), String.valueOf(word.getId_())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * speak is looked up here but not changed here; only DictionaryAdapter sets its visibility
         * and action.
         */
        final TextView word, meaning, speak;

        ViewHolder(View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.word);
            meaning = itemView.findViewById(R.id.meaning);
            speak = itemView.findViewById(R.id.speak);
        }
    }
}
