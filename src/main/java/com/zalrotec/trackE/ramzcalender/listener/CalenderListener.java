package com.zalrotec.trackE.ramzcalender.listener;

import org.joda.time.LocalDateTime;

/**
 * Events of RWeekCalendar.
 */
public interface CalenderListener {

    /**
     * A day was selected; the time is midnight.
     */
    void onSelectDate(LocalDateTime localDate);

    /**
     * The month title was tapped.
     */
    void onSelectPicker();
}
