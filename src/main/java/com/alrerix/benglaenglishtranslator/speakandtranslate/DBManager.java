/*
 * Keeps one SQLite helper for the whole app over dictionary.db. On first open, onCreate builds the
 * words table and loads it from a tab-separated asset read through FileIOUtils.readText.
 * getEnglish and getBengali both go through find, a prefix LIKE query on one column that returns
 * NameModel rows.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The English-Bengali dictionary: a table filled on first use from assets/dictionary.tsv, one
 * word, a tab and its meaning per line.
 */
public class DBManager extends SQLiteOpenHelper {
    /**
     * Shared by every caller; built with the application context so no activity is held past its
     * life.
     */
    private static DBManager instance;
    private final Context context;

    private DBManager(Context context) {
        // Version 1 with an empty onUpgrade: raising the version would keep the old table as it
        // is.
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, meaning TEXT)");
        // SQLiteOpenHelper runs onCreate in a transaction, so if loading throws, nothing is
        // committed and the next open runs onCreate again from scratch.
        try {
            for (String line : FileIOUtils.readText(context.getAssets().open("dictionary.tsv")).split("\n")) {
                // The line "apple\tX" gives word "apple" and meaning "X", and fields after a
                // second tab are ignored. A line with no tab, such as a blank line in the middle
                // of the file, makes entry[1] throw. The newline readText adds after the last line
                // yields no empty entry, because split drops trailing empty strings.
                String[] entry = line.split("\t");
                ContentValues values = new ContentValues();
                values.put("word", entry[0]);
                values.put("meaning", entry[1]);
                db.insert("words", null, values);
            }
        } catch (IOException e) {
            throw new IllegalStateException("dictionary data missing", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The words whose English spelling starts with text, in word order.
     */
    public ArrayList<NameModel> getEnglish(String text) {
        return find("word", text);
    }

    /**
     * The words whose Bengali meaning starts with text, in meaning order.
     */
    public ArrayList<NameModel> getBengali(String text) {
        return find("meaning", text);
    }

    /**
     * column is pasted into the SQL, so only the literal names "word" and "meaning" are passed.
     * The prefix is bound as an argument. An empty prefix becomes "%" and matches every row, and %
     * or _ inside the prefix act as wildcards. SQLite's LIKE ignores case only for ASCII letters.
     * try-with-resources closes the cursor.
     */
    private ArrayList<NameModel> find(String column, String prefix) {
        ArrayList<NameModel> words = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("words", new String[]{"_id", "word", "meaning"},
                column + " LIKE ?", new String[]{prefix + "%"}, null, null, column)) {
            while (cursor.moveToNext()) {
                words.add(new NameModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return words;
    }
}
