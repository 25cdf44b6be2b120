package com.dralera.android.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Gives the lunar (农历) date text shown under a day number: "初八", "廿三", or the month name
 * such as "正月" or "闰四月" on the first day of a lunar month. Dates before 31 January 1900 or
 * after the lunar year 2100 get an empty label.
 */
public class DayLabeler {
    /**
     * One entry per lunar year from 1900 to 2100. Bits 0-3: the leap month, 0 if none. Bits 4-15:
     * months 12 down to 1, a set bit meaning 30 days instead of 29. Bit 16: the leap month has 30
     * days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** 31 January 1900, the first day of lunar year 1900, as days since 1 January 1970. */
    private final long baseDay = toEpochDay(1900, 1, 31);

    /**
     * @param month   1-based; 0 and 13 stand for December of the year before and January of the
     *                year after, as CalendarAdapter passes them at the edges of the grid
     * @param dayOnly true always gives the day text, false gives the month name on the first day
     *                of a lunar month
     */
    public String getLabel(int year, int month, int day, boolean dayOnly) {
        long offset = toEpochDay(year, month, day) - baseDay;
        if (offset < 0) {
            return "";
        }
        for (int i = 0; i < LUNAR_INFO.length; i++) {
            int info = LUNAR_INFO[i];
            int daysInYear = yearDays(info);
            if (offset >= daysInYear) {
                offset -= daysInYear;
                continue;
            }
            // The leap month follows the ordinary month of the same number.
            int leapMonth = info & 0xf;
            for (int m = 1; m <= 12; m++) {
                int days = monthDays(info, m);
                if (offset < days) {
                    return format(m, false, (int) offset + 1, dayOnly);
                }
                offset -= days;
                if (m == leapMonth) {
                    days = leapDays(info);
                    if (offset < days) {
                        return format(m, true, (int) offset + 1, dayOnly);
                    }
                    offset -= days;
                }
            }
        }
        return "";
    }

    private String format(int lunarMonth, boolean leap, int lunarDay, boolean dayOnly) {
        if (lunarDay == 1 && !dayOnly) {
            return (leap ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
        }
        // 1-10 "初一".."初十", 11-19 "十一".."十九", 20 "二十", 21-29 "廿一".."廿九", 30 "三十".
        if (lunarDay <= 10) {
            return "初" + DIGITS[lunarDay - 1];
        } else if (lunarDay < 20) {
            return "十" + DIGITS[lunarDay - 11];
        } else if (lunarDay == 20) {
            return "二十";
        } else if (lunarDay < 30) {
            return "廿" + DIGITS[lunarDay - 21];
        }
        return "三十";
    }

    private static int monthDays(int info, int month) {
        return (info & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int info) {
        if ((info & 0xf) == 0) {
            return 0;
        }
        return (info & 0x10000) != 0 ? 30 : 29;
    }

    private static int yearDays(int info) {
        int sum = 0;
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(info, m);
        }
        return sum + leapDays(info);
    }

    /**
     * The calendar is lenient, so month 0 or 13 and days past the month's end roll over into the
     * neighbouring month.
     */
    private static long toEpochDay(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / DAY_MILLIS;
    }
}
