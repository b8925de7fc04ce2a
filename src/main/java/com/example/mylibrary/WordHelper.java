/*
 * Keeps a SQLiteOpenHelper over one table of suggestion words. QueryWords loads the words for a
 * key into the public listOfItems, most used first. AddWord inserts a word once, and
 * UpdateFrequency raises a word's count so that later queries rank it higher. Callers read results
 * from listOfItems after QueryWords, which refills that same list object each time.
 */
package com.example.mylibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The words behind the suggestions, in the SQLite database and table that ApplicationPreferences
 * names. A row holds a word, the key that the keyboard sends for its first letter, and a use count.
 * The database is opened at the first query and not here, so that a file this helper would create
 * does not stop the copy of the bundled database that the fragment starts just before.
 */
public class WordHelper extends SQLiteOpenHelper {
    /**
     * Cleared and refilled by every query but never replaced, so a reference kept from an earlier
     * query shows the latest results.
     */
    public List<Item> listOfItems = new ArrayList<>();
    private final String tableName;

    public WordHelper(Context context) {
        // Version 1 together with an empty onUpgrade means that raising this number would leave
        // the table unchanged.
        super(context, ApplicationPreferences.GetInstance(context).databaseName, null, 1);
        tableName = ApplicationPreferences.GetInstance(context).tableName;
    }

    /**
     * Runs on a database that has no version yet; the bundled file has one and its table already.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this step harmless when the table is already there. AddWord sets no
        // frequency, so new rows take the default of 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                + " (firstLetter TEXT, word TEXT, frequency INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Fills listOfItems with the words stored under key, most used first, from row start on.
     */
    public void QueryWords(String key, int start) {
        // The list is cleared first, so a query that matches nothing, or one that throws, leaves
        // the list empty.
        listOfItems.clear();
        // SQLite needs a LIMIT before OFFSET, and -1 means no limit. rowid orders words with equal
        // counts, so the order stays stable. With start 2 and five matching words, the last three
        // in that order are returned. The cursor is closed by the try block.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT word FROM " + tableName
                        + " WHERE firstLetter = ? ORDER BY frequency DESC, rowid LIMIT -1 OFFSET ?",
                new String[]{key, String.valueOf(start)})) {
            while (cursor.moveToNext()) {
                listOfItems.add(new Item(cursor.getString(0)));
            }
        }
    }

    /**
     * Stores word under firstLetter, unless the word is stored already.
     */
    public void AddWord(String firstLetter, String word) {
        SQLiteDatabase db = getWritableDatabase();
        // The duplicate check matches on the word alone, across all first letters, so an existing
        // word is never stored again under another key, and its count is left as it is.
        if (DatabaseUtils.queryNumEntries(db, tableName, "word = ?", new String[]{word}) == 0) {
            ContentValues values = new ContentValues();
            values.put("firstLetter", firstLetter);
            values.put("word", word);
            db.insert(tableName, null, values);
        }
    }

    public void UpdateFrequency(String word) {
        // Adds 1 to every row holding that word; a word that is not stored changes nothing.
        getWritableDatabase().execSQL("UPDATE " + tableName + " SET frequency = frequency + 1 WHERE word = ?",
                new Object[]{word});
    }

    /**
     * One suggestion; only the word column is read into it.
     */
    public static class Item {
        public String word;

        Item(String word) {
            this.word = word;
        }
    }
}
