/*
 * Builds the day cells for one month of the sign-in calendar. The four-argument constructor turns
 * an offset from a base month into a year and a 1–12 month. updateDays then fills days[] with 35
 * or 42 cells: the previous month's tail, the month itself, then the start of the next month.
 * getView colors each cell by whether it is in the month, is today or is signed in per
 * SignInDatabase, and other-month cells get their own marked background.
 */
package com.dralera.android.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvivia.apptifen2016.R;

import unnamed.Logger;

public class CalendarAdapter extends BaseAdapter {
    /**
     * These three are set by updateDays; cell i belongs to the displayed month when
     * firstWeekdayOffset <= i < firstWeekdayOffset + currentMonthDays.
     */
    private int currentMonthDays = 0;

    private int firstWeekdayOffset = 0;

    private int previousMonthDays = 0;
    private CalendarHelper monthCalculator = null;
    private DayLabeler dayLabeler = null;
    private Context context;
    private Day[] days;
    /**
     * Only year and month are set, and month is 1–12.
     */
    private Day displayedMonth;
    private Day today;

    private Drawable markedBackground;
    private Drawable otherMonthMarkedBackground;

    private final int textColor = Color.parseColor("#FF666666");
    private final int disabledTextColor = Color.parseColor("#FFBBBBBB");
    private final int todayTextColor = Color.parseColor("#FF00BFFF");

    /**
     * Leaves days null, so getCount and getView fail until updateDays runs, and getDisplayedMonth
     * returns null unless the four-argument constructor sets it.
     */
    public CalendarAdapter(Context context) {
        this.context = context;
        this.monthCalculator = new CalendarHelper();
        this.dayLabeler = new DayLabeler();

        Time now = new Time();
        now.setToNow();
        today = new Day();
        today.year = now.year;
        // Time.month is 0-based, so today is stored with a 1–12 month to match the cells.
        today.month = now.month + 1;
        today.dayOfMonth = now.monthDay;

        float corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, this.context.getResources().getDisplayMetrics());
        markedBackground = new ShapeDrawable(new MarkedShape(this, corner));
        otherMonthMarkedBackground = new ShapeDrawable(new OtherMonthMarkedShape(this, corner));
    }

    /**
     * @param month       0 is this month, but may be positive or negative
     */
    public CalendarAdapter(Context context, int month, int displayYear, int displayMonth) {
        this(context);
        // After the addition, month counts from January of displayYear as 1: 14 gives February of
        // the next year, 12 gives December of displayYear, 0 gives December of the previous year,
        // and -2 gives 12 + (-2 % 12) = 10, October of the previous year. Java's % keeps the sign,
        // so -12 gives month 12 two years back.
        month = month + displayMonth;
        int displayM = 0;
        int displayY = 0;
        if (month > 0) {
            if (month % 12 == 0) {
                displayM = 12;
                displayY = displayYear + month / 12 - 1;
            } else {
                displayM = month % 12;
                displayY = displayYear + month / 12;
            }
        } else if (month < 0) {
            displayM = 12 + month % 12;
            displayY = displayYear - 1 + (month / 12);
            if (displayM % 12 == 0) {
            }
        } else {
            displayM = 12;
            displayY = displayYear - 1;
        }
        if (this.displayedMonth == null) {
            this.displayedMonth = new Day();
        }
        this.displayedMonth.year = displayY;
        this.displayedMonth.month = displayM;
        updateDays(displayY, displayM);
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int position) {
        return getDay(position);
    }

    public Day getDay(int position) {
        return days[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarAdapter$ViewHolder holder;
        // Reuses the holder tagged on a recycled view; a new view is inflated and tagged once.
        if (convertView != null) {
            holder = (CalendarAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, parent, false);
            holder = new CalendarAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Day day = days[position];
        boolean isMarked = isMarked(day);
        holder.dayTV.setText(String.valueOf(day.dayOfMonth));
        // Cleared each time because a recycled view may still carry a marked background from an
        // earlier position.
        holder.dayTV.setBackgroundDrawable(null);

        if (position < currentMonthDays + firstWeekdayOffset && position >= firstWeekdayOffset) { //本月
            holder.dayTV.setTextColor(textColor);
            if (position % 7 == 0 || position % 7 == 6) {
            }
            // Checked after the normal color so today's color wins, and marking below overrides
            // both with white text.
            if (today.equals(day)) {
                holder.dayTV.setTextColor(todayTextColor);
            }

            if (isMarked) {
                holder.dayTV.setBackgroundDrawable(markedBackground);
                holder.dayTV.setTextColor(Color.WHITE);
            }
        } else { //其他月
            holder.dayTV.setTextColor(disabledTextColor);
            if (isMarked) {
                holder.dayTV.setBackgroundDrawable(otherMonthMarkedBackground);
                holder.dayTV.setTextColor(Color.WHITE);
            }
        }
        return convertView;
    }

    public Day getDisplayedMonth() {
        return displayedMonth;
    }

    public void updateDays(int year, int month) {
        boolean leap = monthCalculator.isLeapYear(year);
        this.currentMonthDays = monthCalculator.daysInMonth(leap, month);
        this.firstWeekdayOffset = monthCalculator.firstWeekdayOfMonth(year, month);
        this.previousMonthDays = monthCalculator.daysInMonth(leap, month - 1);

        Logger.logError("dayOfWeek:" + firstWeekdayOffset);

        // An offset of 5 with 31 days needs 36 cells, more than five weeks, so 42 are used; an
        // offset of 3 with 30 days fits in 35.
        if (firstWeekdayOffset + currentMonthDays <= 35) {
            days = new Day[35];
        } else {
            days = new Day[42];
        }
        fillDays(year, month);
    }

    private void fillDays(int year, int month) {
        int textDate = 1;
        for (int i = 0; i < days.length; i++) {
            Day day = new Day();
            day.year = year;

            if (i < firstWeekdayOffset) { //先填充上个月部分
                // Leading cells count back from the previous month's last day; 30 days and an
                // offset of 3 give 28, 29 and 30.
                int previousTextDate = previousMonthDays - firstWeekdayOffset + 1;
                day.label = dayLabeler.getLabel(year, month - 1, previousTextDate + i, false);
                day.dayOfMonth = previousTextDate + i;
                // January's leading cells belong to December of the previous year, and December's
                // trailing cells likewise roll over to January of the next year.
                if (month == 1) {
                    day.year = year - 1;
                    day.month = 12;
                } else {
                    day.month = month - 1;
                }
            } else if (i < currentMonthDays + firstWeekdayOffset) { //填充当前月
                day.label = dayLabeler.getLabel(year, month, i - firstWeekdayOffset + 1, false);
                day.dayOfMonth = i - firstWeekdayOffset + 1;
                day.month = month;
            } else { //填充下个月部分
                day.label = dayLabeler.getLabel(year, month + 1, textDate, false);
                day.dayOfMonth = textDate;
                if (month == 12) {
                    day.year = year + 1;
                    day.month = 1;
                } else {
                    day.month = month + 1;
                }
                textDate++;
            }
            days[i] = day;
        }
    }

    public boolean isMarked(Day day) {
        if (day == null) return false;
        // Packs the date as year*10000 + month*100 + day, so month 3, day 7 adds 307 to
        // year*10000.
        int key = day.year * 10000 + day.month * 100 + day.dayOfMonth;
        return SignInDatabase.isSignedIn(key);
    }

    public int getMonthStartIndex() {
        // Positions are shifted by 7, one row of seven ahead of days[]: an offset of 3 and 30 days
        // give a start of 10 and an end of 39.
        return 7 + firstWeekdayOffset;
    }

    public int getMonthEndIndex() {
        return 7 + firstWeekdayOffset + currentMonthDays - 1;
    }
}
