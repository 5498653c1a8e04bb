package com.zalrotec.trackE.View.Reminder.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalrotec.trackE.View.Reminder.Modal.Reminder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Alarms do not survive a reboot, so after boot every stored reminder is set again for its date
 * and time. ReminderAlarmReceiver enables this receiver while reminders are set.
 */
public class ReminderBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        ReminderDatabase db = new ReminderDatabase(context);
        List<Reminder> reminders = db.getAllReminders();
        // Date "dd/MM/yyyy" and time "H:mm" as AddVisitActivity stores them, seconds 0 as it sets
        // them. A time already past fires at once, as setAlarm does for any past time.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy H:mm");
        for (Reminder reminder : reminders) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(format.parse(reminder.getDate() + " " + reminder.getTime()));
                new ReminderAlarmReceiver().setAlarm(context, calendar, reminder.getID());
            } catch (ParseException e) {
                Log.e("ReminderBoot", "Reminder " + reminder.getID() + " has no valid date: " + e.getMessage());
            }
        }
    }
}
