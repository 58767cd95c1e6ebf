/*
 * The saved accounts in SQLite: account name, password (as the caller encoded it) and the time
 * it was saved.
 */
package com.welnemex.sdk.core.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "sneekgame_account.db";
    private static final String TABLE = "account";
    public static final String COL_ACCOUNT = "account";
    public static final String COL_PASSWORD = "password";
    public static final String COL_TIME = "time";

    public AccountDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_ACCOUNT + " TEXT PRIMARY KEY, "
                + COL_PASSWORD + " TEXT, " + COL_TIME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every account with its saved time, newest first. */
    public List<Map<String, String>> queryAllAccounts() {
        List<Map<String, String>> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COL_ACCOUNT, COL_TIME},
                null, null, null, null, "CAST(" + COL_TIME + " AS INTEGER) DESC")) {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                row.put(COL_ACCOUNT, cursor.getString(0));
                row.put(COL_TIME, cursor.getString(1));
                list.add(row);
            }
        }
        return list;
    }

    public boolean hasAccount(String account) {
        return queryColumn(account, COL_ACCOUNT) != null;
    }

    public long insertAccount(String account, String password, String time) {
        return getWritableDatabase().insert(TABLE, null, values(account, password, time));
    }

    public int updateAccount(String account, String password, String time) {
        return getWritableDatabase().update(TABLE, values(account, password, time), COL_ACCOUNT + " = ?", new String[]{account});
    }

    /** The number of rows deleted. */
    public int deleteAccount(String account) {
        return getWritableDatabase().delete(TABLE, COL_ACCOUNT + " = ?", new String[]{account});
    }

    public String getPassword(String account) {
        String password = queryColumn(account, COL_PASSWORD);
        return password == null ? "" : password;
    }

    /** The time the account was saved, in ms; "0" for an unknown account. */
    public String getTime(String account) {
        String time = queryColumn(account, COL_TIME);
        return time == null ? "0" : time;
    }

    private String queryColumn(String account, String column) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{column}, COL_ACCOUNT + " = ?",
                new String[]{account}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static ContentValues values(String account, String password, String time) {
        ContentValues values = new ContentValues();
        values.put(COL_ACCOUNT, account);
        values.put(COL_PASSWORD, password);
        values.put(COL_TIME, time);
        return values;
    }
}
