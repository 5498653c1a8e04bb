package com.zalrotec.trackE.Utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A DatePickerDialog whose first and last selectable days are given as year, month and day.
 * Unlike the constructor, which takes a 0-based month, setMinDate and setMaxDate take a 1-based
 * month (1 = January).
 */
public class EightFoldsDatePickerDialog extends DatePickerDialog {

    public EightFoldsDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    /**
     * The first selectable day, from its start.
     */
    public void setMinDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        getDatePicker().setMinDate(calendar.getTimeInMillis());
    }

    /**
     * The last selectable day, to its end.
     */
    public void setMaxDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 23, 59, 59);
        getDatePicker().setMaxDate(calendar.getTimeInMillis());
    }
}
