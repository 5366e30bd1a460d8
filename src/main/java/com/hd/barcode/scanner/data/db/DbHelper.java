/*
 * Keeps the scan history in one SQLite table. insertHistory writes the barcode as Gson JSON with
 * its time, and getHistories turns each row back into a BarcodeHistory, which works out its type
 * word again. The database file is opened on the first getWritableDatabase or getReadableDatabase
 * call, and onCreate builds the table only when the file does not exist yet.
 */
package com.hd.barcode.scanner.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.gson.Gson;
import com.hd.barcode.scanner.data.db.model.BarcodeHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan history database: one row per scan with the barcode as Gson JSON and its time (the
 * name comes from the barcode's value type).
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "barcode_scanner.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_HISTORY = "history";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_BARCODE = "barcode";
    private static final String COLUMN_TIME = "time";

    private final Gson gson = new Gson();

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id only orders rows and breaks ties; it is never copied into
        // BarcodeHistory.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_BARCODE + " TEXT NOT NULL, " + COLUMN_TIME + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertHistory(BarcodeHistory history) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BARCODE, gson.toJson(history.getBarcode()));
        values.put(COLUMN_TIME, history.time);
        // Rows are never deduplicated, so scanning the same code twice gives two rows.
        getWritableDatabase().insert(TABLE_HISTORY, null, values);
    }

    /** The saved scans, newest first. */
    public List<BarcodeHistory> getHistories() {
        List<BarcodeHistory> histories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_HISTORY, null, null, null, null, null,
                COLUMN_TIME + " DESC, " + COLUMN_ID + " DESC")) {
            while (cursor.moveToNext()) {
                FirebaseVisionBarcode barcode = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BARCODE)), FirebaseVisionBarcode.class);
                histories.add(new BarcodeHistory(barcode, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIME))));
            }
        }
        // An empty table gives an empty list, not null.
        return histories;
    }
}
