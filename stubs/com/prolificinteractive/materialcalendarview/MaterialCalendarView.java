// Stand-in for MaterialCalendarView (materialcalendarview 2.x): a month or week of days, selected ones marked.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class MaterialCalendarView extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private final Set<CalendarDay> selectedDates = new HashSet<>();
    private final Calendar shown = Calendar.getInstance();
    private final int markColor;
    /**
     * Starts in week mode, whereas the library's default mode is MONTHS.
     */
    private CalendarMode mode = CalendarMode.WEEKS;
    private boolean showWeekDays = true;
    private boolean topbarVisible = true;
    private boolean pagingEnabled = true;
    private boolean allowClickDaysOutsideCurrentMonth = true;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedValue value = new TypedValue();
        markColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : Color.rgb(0x21, 0x96, 0xF3);
        render();
    }

    public void setTopbarVisible(boolean visible) {
        topbarVisible = visible;
        render();
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
        render();
    }

    public void setAllowClickDaysOutsideCurrentMonth(boolean allow) {
        allowClickDaysOutsideCurrentMonth = allow;
        render();
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (selected) {
            selectedDates.add(day);
        } else {
            selectedDates.remove(day);
        }
        render();
    }

    public State state() {
        return new State();
    }

    private void render() {
        removeAllViews();
        if (topbarVisible) {
            addView(topbar());
        }
        if (showWeekDays) {
            LinearLayout row = row();
            for (String weekDay : WEEK_DAYS) {
                row.addView(cell(weekDay));
            }
            addView(row);
        }
        Calendar day = (Calendar) shown.clone();
        int rows = 1;
        if (mode == CalendarMode.MONTHS) {
            day.set(Calendar.DAY_OF_MONTH, 1);
            rows = (day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        }
        // Weeks here always start on Sunday under fixed Chinese weekday labels, while the library
        // takes the first day of the week and the labels from the locale.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int r = 0; r < rows; r++) {
            LinearLayout row = row();
            for (int i = 0; i < 7; i++) {
                boolean inMonth = day.get(Calendar.MONTH) == shown.get(Calendar.MONTH);
                TextView cell = cell(mode == CalendarMode.MONTHS && !inMonth ? "" : String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                if (selectedDates.contains(CalendarDay.from(day)) && cell.length() > 0) {
                    // A selected day gets a filled square in the accent colour, where the library
                    // draws a circle; the library also toggles selection when a day is tapped,
                    // which these cells never do.
                    cell.setBackgroundColor(markColor);
                    cell.setTextColor(Color.WHITE);
                }
                if (!inMonth && !allowClickDaysOutsideCurrentMonth) {
                    cell.setEnabled(false);
                    cell.setAlpha(0.4f);
                }
                row.addView(cell);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(row);
        }
    }

    private View topbar() {
        LinearLayout bar = row();
        TextView previous = cell("‹");
        TextView title = cell(shown.get(Calendar.YEAR) + "年" + (shown.get(Calendar.MONTH) + 1) + "月");
        TextView next = cell("›");
        title.setLayoutParams(new LayoutParams(0, previous.getLayoutParams().height, 5f));
        previous.setVisibility(pagingEnabled ? VISIBLE : INVISIBLE);
        next.setVisibility(pagingEnabled ? VISIBLE : INVISIBLE);
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                page(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                page(1);
            }
        });
        bar.addView(previous);
        bar.addView(title);
        bar.addView(next);
        return bar;
    }

    private void page(int step) {
        // Paging happens only through the arrow buttons, while the library also pages by swiping.
        shown.add(mode == CalendarMode.MONTHS ? Calendar.MONTH : Calendar.WEEK_OF_YEAR, step);
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1f));
        return cell;
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private CalendarMode newMode = mode;
        private boolean newShowWeekDays = showWeekDays;

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            newMode = mode;
            return this;
        }

        public StateBuilder setShowWeekDays(boolean show) {
            newShowWeekDays = show;
            return this;
        }

        public void commit() {
            mode = newMode;
            showWeekDays = newShowWeekDays;
            render();
        }
    }
}
