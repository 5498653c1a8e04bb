/*
 * Schedules, receives and cancels one alarm per reminder id. setAlarm sends a broadcast back to
 * this receiver, with the id as a string extra and as the PendingIntent request code. onReceive
 * turns that id into a visit id through ReminderDatabase and opens ReminderActivity. cancelAlarm
 * rebuilds a matching PendingIntent from the same request code and component so AlarmManager can
 * drop it. setAlarm switches ReminderBootReceiver on, and cancelAlarm switches it off when no
 * other stored reminder is left. The two fields are scratch values that each call overwrites, not
 * state carried between calls.
 */
package com.zalrotec.trackE.View.Reminder.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.zalrotec.trackE.View.Reminder.Modal.Reminder;
import com.zalrotec.trackE.View.Reminder.ReminderActivity;

import java.util.Calendar;

/*
 * Opens the reminder screen for the stored visit when a scheduled reminder alarm fires.
 */
public class ReminderAlarmReceiver extends WakefulBroadcastReceiver {

    /**
     * Reassigned at the start of setAlarm and cancelAlarm, so no call depends on what an earlier
     * call left here.
     */
    AlarmManager mAlarmManager;
    PendingIntent mPendingIntent;


    @Override
    public void onReceive(Context context, Intent intent) {
        // The id arrives as a string, so "7" becomes 7; a missing extra makes Integer.parseInt
        // throw NumberFormatException.
        String ReminderId = intent.getStringExtra("Reminder_ID");
        int id = Integer.parseInt(ReminderId);
        ReminderDatabase db = new ReminderDatabase(context);
        // Relies on the reminder with this id still being in the database when the alarm fires.
        String VisitId = db.getReminder(id).getVisitId();

        Intent intent1 = new Intent(context,ReminderActivity.class);
        intent1.putExtra("VisitId",VisitId);
        // A receiver's context is not an activity, so NEW_TASK is needed for startActivity to work
        // from here.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);

    }

    public void setAlarm(Context context, Calendar calendar, int _id){
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, ReminderAlarmReceiver.class);
        // Stored as a string to match getStringExtra and parseInt in onReceive.
        i.putExtra("Reminder_ID", Integer.toString(_id));
        // Using the id as request code keeps each reminder's alarm separate; FLAG_CANCEL_CURRENT
        // replaces an earlier alarm for the same id.
        mPendingIntent = PendingIntent.getBroadcast(context, _id, i, PendingIntent.FLAG_CANCEL_CURRENT);

        long time = Calendar.getInstance().getTimeInMillis();
        // Turns the wall-clock target into an offset on the boot clock, e.g. target 10:30 and now
        // 10:00 gives 1,800,000 ms. A past target gives a negative offset, so the trigger is
        // already due.
        long DIFF_TIME = calendar.getTimeInMillis() - time;
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + DIFF_TIME, mPendingIntent);
        ComponentName receiver = new ComponentName(context, ReminderBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void cancelAlarm(Context context, int _id) {
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mPendingIntent = PendingIntent.getBroadcast(context, _id,
                new Intent(context, ReminderAlarmReceiver.class), 0);
        mAlarmManager.cancel(mPendingIntent);
        // The boot receiver stays on while another stored reminder is left to set again.
        for (Reminder reminder : new ReminderDatabase(context).getAllReminders()) {
            if (reminder.getID() != _id) {
                return;
            }
        }
        // Reached when the database is empty or holds only reminders with this id.
        ComponentName receiver = new ComponentName(context, ReminderBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // The boot receiver is turned off with the last reminder.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

}
