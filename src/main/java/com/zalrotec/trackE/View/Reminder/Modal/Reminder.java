package com.zalrotec.trackE.View.Reminder.Modal;

/**
 * One visit reminder as stored in ReminderDatabase: the visit, its date ("dd/MM/yyyy") and time
 * ("H:mm", 24-hour) and four free text fields. The row id is the alarm's request code.
 */
public class Reminder {

    private int mID;
    private String mVisitId;
    private String mDate;
    private String mTime;
    private String mExtra1;
    private String mExtra2;
    private String mExtra3;
    private String mExtra4;

    public Reminder(int ID, String VisitId, String Date, String Time, String Extra1, String Extra2, String Extra3, String Extra4) {
        mID = ID;
        mVisitId = VisitId;
        mDate = Date;
        mTime = Time;
        mExtra1 = Extra1;
        mExtra2 = Extra2;
        mExtra3 = Extra3;
        mExtra4 = Extra4;
    }

    /**
     * A reminder not stored yet; ReminderDatabase.addReminder returns its id.
     */
    public Reminder(String VisitId, String Date, String Time, String Extra1, String Extra2, String Extra3, String Extra4) {
        this(0, VisitId, Date, Time, Extra1, Extra2, Extra3, Extra4);
    }

    public int getID() {
        return mID;
    }

    public String getVisitId() {
        return mVisitId;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public String getExtra1() {
        return mExtra1;
    }

    public String getExtra2() {
        return mExtra2;
    }

    public String getExtra3() {
        return mExtra3;
    }

    public String getExtra4() {
        return mExtra4;
    }
}
