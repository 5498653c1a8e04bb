package com.zalrotec.trackE.ramzcalender;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotec.trackE.ramzcalender.listener.CalenderListener;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.Calendar;

/**
 * A one-week strip, Monday to Sunday, under a month title with arrows for the previous and next
 * week. Only days between startDate and endDate can be selected, and the arrows stop at the
 * weeks that hold them. The selected day gets the drawable named by the
 * DATE_SELECTOR_BACKGROUND argument. Selecting a day, by a tap or setDateWeek, reports it to the
 * CalenderListener; so does each showing of the view, with today at first (or the nearest
 * selectable day).
 */
public class RWeekCalendar extends Fragment {

    /**
     * Argument: the package that holds the DATE_SELECTOR_BACKGROUND drawable.
     */
    public static final String PACKAGENAME = "package";
    /**
     * Argument: the calendar type. FDF_CALENDER, a week strip, is the only one.
     */
    public static final String CALENDER_TYPE = "calendar_type";
    public static final int FDF_CALENDER = 1;
    /**
     * Argument: the name of the drawable behind the selected day, for example "bg_select".
     */
    public static final String DATE_SELECTOR_BACKGROUND = "bg:selector";

    private static final int TEXT_COLOR = Color.parseColor("#212121");
    private static final int DISABLED_COLOR = Color.parseColor("#BDBDBD");

    private LocalDate startDate;
    private LocalDate endDate;
    private LocalDate selectedDate = LocalDate.now();
    /**
     * The Monday of the week on show.
     */
    private LocalDate weekStart = selectedDate.withDayOfWeek(DateTimeConstants.MONDAY);
    private CalenderListener calenderListener;

    private TextView txtMonth;
    private TextView txtPrevious;
    private TextView txtNext;
    private final TextView[] dayViews = new TextView[7];
    private int selectorBackground;

    /**
     * The first selectable day; month is 1-based.
     */
    public void startDate(int year, int month, int day) {
        startDate = new LocalDate(year, month, day);
    }

    /**
     * The last selectable day; month is 1-based.
     */
    public void endDate(int year, int month, int day) {
        endDate = new LocalDate(year, month, day);
    }

    public void setCalenderListener(CalenderListener calenderListener) {
        this.calenderListener = calenderListener;
    }

    /**
     * Shows the week of calendar's day and selects that day.
     */
    public void setDateWeek(Calendar calendar) {
        select(LocalDate.fromCalendarFields(calendar));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments();
        if (args != null && args.getString(DATE_SELECTOR_BACKGROUND) != null) {
            String packageName = args.getString(PACKAGENAME, context.getPackageName());
            selectorBackground = getResources().getIdentifier(args.getString(DATE_SELECTOR_BACKGROUND), "drawable", packageName);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        txtPrevious = headerText(context, "<");
        txtMonth = headerText(context, "");
        txtNext = headerText(context, ">");
        header.addView(txtPrevious, new LinearLayout.LayoutParams(dp(48), dp(40)));
        header.addView(txtMonth, new LinearLayout.LayoutParams(0, dp(40), 1f));
        header.addView(txtNext, new LinearLayout.LayoutParams(dp(48), dp(40)));
        root.addView(header);

        txtPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekStart = weekStart.minusWeeks(1);
                render();
            }
        });
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekStart = weekStart.plusWeeks(1);
                render();
            }
        });
        txtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calenderListener != null) {
                    calenderListener.onSelectPicker();
                }
            }
        });

        LinearLayout days = new LinearLayout(context);
        days.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            final int index = i;
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            day.setPadding(0, dp(6), 0, dp(6));
            day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(weekStart.plusDays(index));
                }
            });
            dayViews[i] = day;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(dp(2), dp(2), dp(2), dp(2));
            days.addView(day, params);
        }
        root.addView(days);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Today at first, the day last selected when the view is made again; kept in range.
        LocalDate first = selectedDate;
        if (startDate != null && first.isBefore(startDate)) {
            first = startDate;
        } else if (endDate != null && first.isAfter(endDate)) {
            first = endDate;
        }
        select(first);
    }

    private void select(LocalDate date) {
        selectedDate = date;
        weekStart = date.withDayOfWeek(DateTimeConstants.MONDAY);
        render();
        if (calenderListener != null) {
            calenderListener.onSelectDate(date.toLocalDateTime(LocalTime.MIDNIGHT));
        }
    }

    private boolean isSelectable(LocalDate date) {
        return (startDate == null || !date.isBefore(startDate)) && (endDate == null || !date.isAfter(endDate));
    }

    /**
     * Redraws the week on show; does nothing before the view exists.
     */
    private void render() {
        if (txtMonth == null) {
            return;
        }
        LocalDate weekEnd = weekStart.plusDays(6);
        boolean selectedShown = !selectedDate.isBefore(weekStart) && !selectedDate.isAfter(weekEnd);
        txtMonth.setText((selectedShown ? selectedDate : weekStart).toString("MMMM yyyy"));

        boolean hasPrevious = startDate == null || !weekStart.minusDays(1).isBefore(startDate);
        boolean hasNext = endDate == null || !weekEnd.plusDays(1).isAfter(endDate);
        txtPrevious.setEnabled(hasPrevious);
        txtPrevious.setTextColor(hasPrevious ? TEXT_COLOR : DISABLED_COLOR);
        txtNext.setEnabled(hasNext);
        txtNext.setTextColor(hasNext ? TEXT_COLOR : DISABLED_COLOR);

        for (int i = 0; i < 7; i++) {
            LocalDate date = weekStart.plusDays(i);
            TextView day = dayViews[i];
            day.setText(date.dayOfWeek().getAsShortText() + "\n" + date.toString("dd"));
            boolean selectable = isSelectable(date);
            day.setEnabled(selectable);
            day.setTextColor(selectable ? TEXT_COLOR : DISABLED_COLOR);
            boolean selected = date.equals(selectedDate);
            day.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (selected && selectorBackground != 0) {
                day.setBackground(ContextCompat.getDrawable(day.getContext(), selectorBackground));
            } else {
                day.setBackground(null);
            }
        }
    }

    private TextView headerText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(TEXT_COLOR);
        return textView;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
