// Stand-in for MaterialCalendarView's CalendarMode (com.prolificinteractive.materialcalendarview 2.x).
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS, WEEKS
}
