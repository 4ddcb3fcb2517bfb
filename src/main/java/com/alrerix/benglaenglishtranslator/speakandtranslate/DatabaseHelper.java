/*
 * Creates the translation-history table in translator.db and offers insert and delete-all through
 * a database handle kept in a field. open() must run first: until it does, the field is null and
 * insert or deleteRescentAll would throw a NullPointerException.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The translator's history: one row of TBL_TRANSLATION per translation.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TBL_TRANSLATION = "translation";
    /**
     * Set only by open(); getWritableDatabase returns the helper's cached connection on later
     * calls.
     */
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "translator.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Ten text columns beside the id, matching the ten fields of HistoryModel.
        db.execSQL("CREATE TABLE " + TBL_TRANSLATION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " input_sentense TEXT, translation TEXT, languageNameFrom TEXT, languageNameTo TEXT,"
                + " fromLangLocale TEXT, toLangLocale TEXT, fromLangCode TEXT, toLangCode TEXT,"
                + " fromFlagName TEXT, toFlagName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    public void deleteRescentAll() {
        // With a null where clause, every row of the history is removed.
        database.delete(TBL_TRANSLATION, null, null);
    }
}
