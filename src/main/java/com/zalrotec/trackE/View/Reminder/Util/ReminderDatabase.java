/*
 * Keeps visit reminders in one SQLite table. Each public method opens the database, does one
 * insert, query or delete, and closes it again, so callers never share an open handle. Reads turn
 * rows back into Reminder objects through the single helper fromCursor, so reading and writing use
 * the same column names.
 */
package com.zalrotec.trackE.View.Reminder.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrotec.trackE.View.Reminder.Modal.Reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the visit reminders. AddVisitActivity adds them, ReminderAlarmReceiver reads one when
 * its alarm fires, ReminderBootReceiver re-arms them all after a reboot, and the visit screens
 * delete them once the visit has begun.
 */
public class ReminderDatabase extends SQLiteOpenHelper {

    /**
     * Raising this version makes onUpgrade drop the table and create it again, which discards
     * every stored reminder.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "ReminderDatabase";
    private static final String TABLE_REMINDERS = "ReminderTable";

    /**
     * These names are used by both the CREATE TABLE statement and every read and write here. An
     * installed database keeps its old column names until the version is raised.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_VISIT_ID = "visitId";
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";
    private static final String KEY_EXTRA1 = "extra1";
    private static final String KEY_EXTRA2 = "extra2";
    private static final String KEY_EXTRA3 = "extra3";
    private static final String KEY_EXTRA4 = "extra4";

    public ReminderDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite never hands out the same id twice, even after deletes. A new
        // reminder therefore never reuses the alarm request code of a deleted one. Date and time
        // are stored as plain text in the formats Reminder describes.
        db.execSQL("CREATE TABLE " + TABLE_REMINDERS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_VISIT_ID + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_TIME + " TEXT,"
                + KEY_EXTRA1 + " TEXT,"
                + KEY_EXTRA2 + " TEXT,"
                + KEY_EXTRA3 + " TEXT,"
                + KEY_EXTRA4 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REMINDERS);
        onCreate(db);
    }

    /**
     * Returns the new row id, which the caller uses as the alarm's id.
     */
    public int addReminder(Reminder reminder) {
        // The id held by the passed Reminder is not written; the table assigns a fresh one.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_VISIT_ID, reminder.getVisitId());
        values.put(KEY_DATE, reminder.getDate());
        values.put(KEY_TIME, reminder.getTime());
        values.put(KEY_EXTRA1, reminder.getExtra1());
        values.put(KEY_EXTRA2, reminder.getExtra2());
        values.put(KEY_EXTRA3, reminder.getExtra3());
        values.put(KEY_EXTRA4, reminder.getExtra4());
        // insert returns -1 when the row cannot be written, and that -1 is what the caller
        // receives.
        long id = db.insert(TABLE_REMINDERS, null, values);
        db.close();
        return (int) id;
    }

    /**
     * Null when no reminder has this id.
     */
    public Reminder getReminder(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null column list selects every column, which fromCursor needs. The id is passed as a
        // bound string argument.
        Cursor cursor = db.query(TABLE_REMINDERS, null, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        Reminder reminder = null;
        try {
            if (cursor.moveToFirst()) {
                reminder = fromCursor(cursor);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return reminder;
    }

    public List<Reminder> getAllReminders() {
        List<Reminder> reminderList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Ordered by id, which is insertion order. An empty table gives an empty list, never null.
        Cursor cursor = db.query(TABLE_REMINDERS, null, null, null, null, null, KEY_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                reminderList.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        db.close();
        return reminderList;
    }

    public void deleteReminder(Reminder reminder) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the id matters and the other fields are ignored; an id with no row deletes nothing.
        db.delete(TABLE_REMINDERS, KEY_ID + "=?", new String[]{String.valueOf(reminder.getID())});
        db.close();
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter; a missing column
     * throws.
     */
    private Reminder fromCursor(Cursor cursor) {
        return new Reminder(
                cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_VISIT_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATE)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_TIME)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXTRA1)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXTRA2)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXTRA3)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXTRA4)));
    }
}
