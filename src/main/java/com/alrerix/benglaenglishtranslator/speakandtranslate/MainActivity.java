package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.englishbangladictionary.R;

/**
 * The start: one button opens the translator, the other the dictionary, whose suggestion lists
 * are filled here first.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Constant.arrayListDictionary1 = DBManager.getInstance(this).getEnglish("");
        Constant.arrayListDictionary3 = DBManager.getInstance(this).getBengali("");
        findViewById(R.id.translator).setOnClickListener(v -> startActivity(new Intent(this, TranslatorActivity.class)));
        findViewById(R.id.dictionary).setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class)));
    }
}
