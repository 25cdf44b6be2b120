/*
 * Date arithmetic for a month grid: a leap-year test, the day count of a month, and the weekday on
 * which a month starts. daysInMonth and firstWeekdayOfMonth store their result in a field before
 * returning it.
 */
package com.dralera.android.calendar;

import java.util.Calendar;

public class CalendarHelper {
    private int monthDays;
    private int startWeekday;

    public CalendarHelper() {
        this.monthDays = 0;
        this.startWeekday = 0;
    }

    public boolean isLeapYear(int Year) {
        // Gregorian rule: a century year is a leap year only when it divides by 400, and any other
        // year when it divides by 4. So 1900 is not a leap year and 2000 is.
        if ((Year % 100 == 0 && Year % 400 == 0) || (Year % 100 != 0 && Year % 4 == 0)) {
            return true;
        }
        return false;
    }

    /**
     * month is 1-based (1 = January), and isleap only matters when month is 2.
     */
    public int daysInMonth(boolean isleap, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                this.monthDays = 31;
                break;
            case 2:
                if (isleap) {
                    this.monthDays = 29;
                    break;
                }
                this.monthDays = 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                this.monthDays = 30;
                break;
        }
        return this.monthDays;
    }

    public int firstWeekdayOfMonth(int currentYear, int currentMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so the 1-based month is shifted down by one and the day is
        // set to the 1st.
        calendar.set(currentYear, currentMonth - 1, 1);
        // Field 7 is Calendar.DAY_OF_WEEK (Sunday = 1 through Saturday = 7), so subtracting 1
        // gives 0 for Sunday through 6 for Saturday.
        this.startWeekday = calendar.get(7) - 1;
        return this.startWeekday;
    }
}
