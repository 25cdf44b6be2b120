package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示: list times as "刚刚", "5分钟前", "3小时前", "2天前" or a date; today as a number and
 * the names of the weekdays.
 */
public class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Time relative to now: under a minute "刚刚", then minutes, hours and (up to a week) days
     * ago; older times as "yyyy-MM-dd".
     */
    public static String format(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        } else if (diff < DAY) {
            return (diff / HOUR) + "小时前";
        } else if (diff < 7 * DAY) {
            return (diff / DAY) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A server time: epoch seconds or milliseconds, or "yyyy-MM-dd HH:mm:ss". Text in any other
     * form is returned as it is; null gives "".
     */
    public static String format(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            long value = Long.parseLong(time.trim());
            // Values below 10^11 are seconds (up to the year 5138), larger ones milliseconds.
            return format(value < 100000000000L ? value * 1000L : value);
        } catch (NumberFormatException e) {
            // not a number: a date text
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return format(date.getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Today as yyyyMMdd, e.g. "20150607"; it parses as an int.
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * "星期一" etc. for a Calendar.DAY_OF_WEEK value (SUNDAY = 1); null for other values.
     */
    public static String getWeekdayName(int dayOfWeek) {
        if (dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY) {
            return null;
        }
        return WEEKDAYS[dayOfWeek - Calendar.SUNDAY];
    }
}
