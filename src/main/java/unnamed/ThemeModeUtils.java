/*
 * Chooses between two theme modes, 0x1011 and 0x1010, and stores the user's choice in shared
 * preferences. Each read or switch also writes the mode into a current_theme cookie that expires
 * 12 hours later. getThemeMode follows the clock when auto switch is on and the last saved mode
 * matched the clock when it was saved; otherwise it returns the saved mode. saveThemeMode records
 * that match flag together with the mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;

import com.dralera.android.web.HttpClientManager;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ThemeModeUtils
{

    public static int getThemeMode(Context context)
    {
        int currentThemeMode;
        // If nothing has been saved yet, the match flag defaults to true, so auto switch follows
        // the clock.
        if (AppSettings.isAutoSwitch() && hasThemeOffer(context))
            currentThemeMode = getTimeBasedThemeMode();
        else
            currentThemeMode = loadThemeMode(context);
        HttpClientManager.addCookie("current_theme", Integer.toString(currentThemeMode), AppSettings.stageController.getCookieDomain(), getExpiryDate(12));
        return currentThemeMode;
    }

    public static int switchThemeMode(Context context, int currentThemeMode)
    {
        int i = 0x1011;
        // Any value other than 0x1011, including an unknown one, switches to 0x1011.
        if(currentThemeMode == 0x1011)
            i = 0x1010;
        saveThemeMode(context, i);
        HttpClientManager.addCookie("current_theme", Integer.toString(i), AppSettings.stageController.getCookieDomain(), getExpiryDate(12));
        return i;
    }

    private static Date getExpiryDate(int i)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Field 11 is Calendar.HOUR_OF_DAY, so this adds i hours. The GMT+8 zone changes the
        // calendar fields but not the instant returned.
        calendar.add(11, i);
        Logger.logDebug((new StringBuilder()).append("getExpiryDate = ").append(calendar.getTime()).toString());
        return calendar.getTime();
    }

    public static void saveThemeMode(Context context, int mode)
    {
        // A manual choice that matches the clock, such as day at noon, stores true so auto switch
        // takes over again. Choosing night at noon stores false and keeps the manual mode.
        boolean hasThemeOffer = mode == getTimeBasedThemeMode();
        SharedPreferences.Editor editor = SharedPreferencesHelper.getPreferencesEditor(context, "tag_theme_mode");
        editor.putInt("tag_theme_mode", mode);
        editor.putBoolean("tag_theme_mode_offer", hasThemeOffer);
        Logger.logDebug((new StringBuilder()).append(" saveThemeMode , currentMode  = ").append(mode).toString());
        editor.apply();
    }

    public static int loadThemeMode(Context context)
    {
        // Falls back to 0x1011 when no mode has been saved.
        return SharedPreferencesHelper.getPreferences(context, "tag_theme_mode").getInt("tag_theme_mode", 0x1011);
    }

    public static boolean hasThemeOffer(Context context)
    {
        return SharedPreferencesHelper.getPreferences(context, "tag_theme_mode").getBoolean("tag_theme_mode_offer", true);
    }

    // Day theme (0x1011) from 6 to 20 o'clock, night theme (0x1010) otherwise
    public static int getTimeBasedThemeMode()
    {
        Time time = new Time();
        time.setToNow();
        int hour = time.hour;
        int mode;
        // Both ends are inclusive on the hour field, so 20:59 still gives 0x1011 and 21:00 gives
        // 0x1010.
        if (hour >= 6 && hour <= 20)
            mode = 0x1011;
        else
            mode = 0x1010;
        return mode;
    }

    public static boolean isNightTheme(int i)
    {
        String theme;
        // 4112 is 0x1010, the value that getTimeBasedThemeMode returns outside daytime hours.
        if (i == 4112)
            theme = " night";
        else
            theme = " day";
        Logger.logDebug((new StringBuilder()).append("ThemeMode is ").append(theme).append(" theme").toString());
        return i == 4112;
    }
}
