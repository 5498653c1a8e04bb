// Stand-in for the elitetechno material calendar (not served): build() gives a picker whose show()
// opens android.app.DatePickerDialog steps within minimumDate..maximumDate, starting at date().
// A range picker (type 3, RANGE_PICKER) asks for the first day, then for the last one (not before
// the first), and hands every day from first to last inclusive to onSelect; other types ask for
// one day. Cancelling a step picks nothing. The colours are accepted and not used.
package com.elitetechno.library.MaterialCalendar.builders;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.elitetechno.library.MaterialCalendar.listeners.OnSelectDateListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerBuilder {
    public static final int RANGE_PICKER = 3;

    private final Context context;
    private final OnSelectDateListener listener;
    private int pickerType;
    private Calendar date = Calendar.getInstance();
    private Calendar minimumDate;
    private Calendar maximumDate;

    public DatePickerBuilder(Context context, OnSelectDateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder pickerType(int type) {
        pickerType = type;
        return this;
    }

    public DatePickerBuilder date(Calendar date) {
        this.date = (Calendar) date.clone();
        return this;
    }

    public DatePickerBuilder minimumDate(Calendar min) {
        minimumDate = (Calendar) min.clone();
        return this;
    }

    public DatePickerBuilder maximumDate(Calendar max) {
        maximumDate = (Calendar) max.clone();
        return this;
    }

    public DatePickerBuilder headerColor(int colorRes) {
        return this;
    }

    public DatePickerBuilder abbreviationsBarColor(int colorRes) {
        return this;
    }

    public DatePickerBuilder abbreviationsLabelsColor(int colorRes) {
        return this;
    }

    public DatePickerBuilder headerLabelColor(int colorRes) {
        return this;
    }

    public DatePickerBuilder selectionColor(int colorRes) {
        return this;
    }

    public DatePickerBuilder todayLabelColor(int colorRes) {
        return this;
    }

    public DatePickerBuilder dialogButtonsColor(int colorRes) {
        return this;
    }

    public DatePickerBuilder disabledDaysLabelsColor(int colorRes) {
        return this;
    }

    public Picker build() {
        return new Picker();
    }

    public class Picker {
        public void show() {
            pick("From", date, minimumDate, new Step() {
                @Override
                public void picked(final Calendar first) {
                    if (pickerType != RANGE_PICKER) {
                        listener.onSelect(days(first, first));
                        return;
                    }
                    pick("To", first, first, new Step() {
                        @Override
                        public void picked(Calendar last) {
                            listener.onSelect(days(first, last));
                        }
                    });
                }
            });
        }
    }

    private interface Step {
        void picked(Calendar day);
    }

    private void pick(String title, Calendar start, Calendar min, final Step step) {
        Calendar shown = clamp(start, min);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar day = Calendar.getInstance();
                day.clear();
                day.set(year, month, dayOfMonth);
                step.picked(day);
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (min != null) {
            dialog.getDatePicker().setMinDate(startOfDay(min).getTimeInMillis());
        }
        if (maximumDate != null) {
            Calendar endOfDay = startOfDay(maximumDate);
            endOfDay.add(Calendar.DATE, 1);
            dialog.getDatePicker().setMaxDate(endOfDay.getTimeInMillis() - 1);
        }
        dialog.setTitle(title);
        dialog.show();
    }

    private Calendar clamp(Calendar day, Calendar min) {
        if (min != null && day.before(min)) {
            return min;
        }
        if (maximumDate != null && day.after(maximumDate)) {
            return maximumDate;
        }
        return day;
    }

    private static Calendar startOfDay(Calendar day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return c;
    }

    private static List<Calendar> days(Calendar first, Calendar last) {
        Calendar from = startOfDay(first.before(last) ? first : last);
        Calendar to = startOfDay(first.before(last) ? last : first);
        List<Calendar> days = new ArrayList<>();
        Calendar day = from;
        while (!day.after(to)) {
            days.add(day);
            day = (Calendar) day.clone();
            day.add(Calendar.DATE, 1);
        }
        return days;
    }
}
