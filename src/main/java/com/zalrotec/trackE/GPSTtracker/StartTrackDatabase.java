/*
 * Keeps the track points in a single SQLite table where every column except the autoincrement id
 * is text. Each public method opens its own database handle and closes it before returning, so
 * callers need no setup or teardown order.
 */
package com.zalrotec.trackE.GPSTtracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrotec.trackE.View.VisitModal.Visit.Modal.StartTrackModal;

import java.util.ArrayList;

/**
 * Local store of the points recorded while a visit's travel is tracked. LocationUpdatesService
 * adds one row per fix; VisitNewActivity reads them back in insertion order to compute the
 * distance and the point list sent at travel end, then deletes them.
 */
public class StartTrackDatabase extends SQLiteOpenHelper {

    /**
     * Raising this version makes onUpgrade drop the table, so any points not yet read back are
     * lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "StartTrackDatabase";
    private static final String TABLE_START_TRACK = "StartTrackTable";

    /**
     * getAllStartTrack sorts by this autoincrement id, so row order follows insertion order rather
     * than the date and time strings.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_VISIT_ID = "visitid";
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";
    private static final String KEY_LATITUDE = "Latitude";
    private static final String KEY_LONGITUDE = "Longitude";

    public StartTrackDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Latitude and longitude are stored as text, as the modal carries them, so readers must
        // parse them back to numbers.
        db.execSQL("CREATE TABLE " + TABLE_START_TRACK + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_VISIT_ID + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_TIME + " TEXT,"
                + KEY_LATITUDE + " TEXT,"
                + KEY_LONGITUDE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs on any version change and discards the stored points instead of migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_START_TRACK);
        onCreate(db);
    }

    /**
     * Returns the new row id. The values go in as bound parameters.
     */
    public long addStartTrack(StartTrackModal modal) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_VISIT_ID, modal.getVisitid());
        values.put(KEY_DATE, modal.getDate());
        values.put(KEY_TIME, modal.getTime());
        values.put(KEY_LATITUDE, modal.getLatitude());
        values.put(KEY_LONGITUDE, modal.getLongitude());
        // insert reports failure by returning -1 rather than throwing, and that value is passed
        // back unchanged.
        long id = db.insert(TABLE_START_TRACK, null, values);
        db.close();
        return id;
    }

    /**
     * Every stored point, oldest first.
     */
    public ArrayList<StartTrackModal> getAllStartTrack() {
        ArrayList<StartTrackModal> trackList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // A null column list returns all six columns, and they are read by name below, so their
        // order in the table does not matter.
        Cursor cursor = db.query(TABLE_START_TRACK, null, null, null, null, null, KEY_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                trackList.add(new StartTrackModal(
                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_VISIT_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_TIME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_LATITUDE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_LONGITUDE))));
            }
        } finally {
            // The finally block closes the cursor even if getColumnIndexOrThrow throws for a
            // missing column.
            cursor.close();
        }
        db.close();
        return trackList;
    }

    public void DeleteAllStartTrack() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row, whatever its visit id.
        db.delete(TABLE_START_TRACK, null, null);
        db.close();
    }
}
