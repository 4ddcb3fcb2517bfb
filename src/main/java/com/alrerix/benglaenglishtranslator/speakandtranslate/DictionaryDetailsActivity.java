/*
 * Shows one word and its meaning, taken from the starting intent's extras.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.englishbangladictionary.R;

/**
 * One dictionary word with its meaning, from the extras eng_word and bengali_meaning.
 */
public class DictionaryDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain TextViews with ids word and meaning. A missing extra gives null,
        // which a TextView shows as empty text.
        setContentView(R.layout.activity_dictionary_details);
        ((TextView) findViewById(R.id.word)).setText(getIntent().getStringExtra("eng_word"));
        ((TextView) findViewById(R.id.meaning)).setText(getIntent().getStringExtra("bengali_meaning"));
    }
}
