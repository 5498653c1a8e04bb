// Stand-in for the elitetechno material calendar (not served): gets the picked days, in order.
package com.elitetechno.library.MaterialCalendar.listeners;

import java.util.Calendar;
import java.util.List;

public interface OnSelectDateListener {
    void onSelect(List<Calendar> calendars);
}
