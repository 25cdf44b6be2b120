/*
 * Keeps the user's profile in HashStorage under fixed keys, with each getter supplying its own
 * default for a missing value, and derives the exam year and grade from the saved year, the stage
 * and the device clock. saveYear also pushes a newly stored year into the HTTP client, the
 * analytics tracker and the web view, so a year written by another route would leave those three
 * stale.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.Time;

import com.dralera.android.web.HttpClientManager;
import com.dralera.android.web.DraleraWebView;

public class UserInfo2 {

    public static boolean saveOauthType(int type) {
        return HashStorage.putHash("oauth_type", String.valueOf(type));
    }

    public static int getOauthType() {
        return HashStorage.getHashInt("oauth_type");
    }    

    /**
     * False whenever either side is null, including when both are.
     */
    public static boolean equalsSafe(String one, String other) {
        return (one != null && other != null && one.equals(other));
    }

    public static boolean isCurrentUser(String uid) {
        // getUserCode returns "" rather than null, so this cannot throw; a null uid gives false,
        // while "" matches when no code is stored.
        return getUserCode().equals(uid);
    }

    public static String getUserCode() {
        String uid = HashStorage.getHash("user_code");
        return uid == null ? "" : uid;
    }

    public static boolean saveUserCode(String userCode) {
        return HashStorage.putHash("user_code", userCode);
    }

    public static String getUploadTokenKey() {
        return HashStorage.getHash("upload_token_key");
    }

    public static boolean saveUploadTokenKey(String token) {
        return HashStorage.putHash("upload_token_key", token);
    }

    public static String getHead() {
        return HashStorage.getHash("head");
    }

    public static boolean saveHead(String head) {
        // An invalid value is not written, so the previous head stays in storage.
        if (ServerUrlValidator.isValid(head))
            return HashStorage.putHash("head", head);
        return false;
    }

    public static String getSex() {
        String sex = HashStorage.getHash("sex");
        return sex == null ? "其它" : sex;
    }

    public static boolean saveSex(String sex) {
        return HashStorage.putHash("sex", sex);
    }

    public static String getNick() {
        String nick = HashStorage.getHash("nick");
        return nick == null ? "" : nick;
    }

    public static boolean saveNick(String nick) {
        return HashStorage.putHash("nick", nick);
    }

    public static String getSchool() {
        String school = HashStorage.getHash("school");
        return school == null ? "" : school;
    }

    public static boolean saveSchool(String school){
        return HashStorage.putHash("school", school);
    }

    public static String getProvince() {
        String province = HashStorage.getHash("user_province");
        // A missing or empty stored province falls back to the location-based lookup, whose result
        // is returned but not saved.
        if(TextUtils.isEmpty(province)){
        	province = ProvinceHelper.getProvinceByLbs();
        }
        return province;
    }

    public static boolean saveProvince(String province){
        return HashStorage.putHash("user_province", province);
    }

    public static int getFame() {
        int fame = HashStorage.getHashInt("fame");
        return fame <= 0 ? 0 : fame;
    }

    public static boolean saveFame(int fame) {
        try {
            return HashStorage.putHash("fame", String.valueOf(fame));
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Removes nine profile keys; upload_token_key and is_authenticated stay in place.
     */
    public static void clearUserInfo() {
        HashStorage.removeHash("user_code");
        HashStorage.removeHash("user_year");
        HashStorage.removeHash("sex");
        HashStorage.removeHash("nick");
        HashStorage.removeHash("school");
        HashStorage.removeHash("user_province");
        HashStorage.removeHash("fame");
        HashStorage.removeHash("head");
        HashStorage.removeHash("oauth_type");

    }

    public static String getYearString() {
        int year = getSavedYear();
        // A saved -1 is replaced by getCurrentYear, so callers can pass the result to
        // Integer.valueOf.
        return String.valueOf(year == -1 ? getCurrentYear() : year);

    }

    public static int getSavedYear() {
        return HashStorage.getHashInt("user_year");
    }

    public static boolean saveYear(int year) {
        String strYear = String.valueOf(year);
        // The three setters run only after the write succeeds; on failure they keep the old year
        // and false is returned.
        if (HashStorage.putHash("user_year", strYear)) {
            HttpClientManager.setYear(strYear); // 更新http请求里的年份
            GaTracker.setGrade(strYear); // 更新ga的年级设置
            DraleraWebView.setYear(strYear); // 更新webview的年级
            return true;
        }

        return false;
    }

    public static boolean isTwelfthGrade() {
        return 12 == getGradeLevel();
    }

    // 根据阶段以及年份获取年级
    public static int getGradeLevel() {

        // cyear counts exam years still ahead; Time.month is zero-based, so month > 5 means July
        // onward, when one fewer year remains. Example: a saved year two above the current one,
        // read in August, gives cyear 2 then 1, so gaozhong yields 12 - 1 = 11 and chuzhong 9 - 1
        // = 8.
        int year = Integer.valueOf(getYearString());
        String stage = AppSettings.getStage();
        Time t = new Time();
        t.setToNow();
        int cyear = year - t.year;

        // A past year clamps to 0, so the grade stays at the final one, 9 or 12, instead of rising
        // above it.
        if (cyear < 0) {
            cyear = 0;
        } else {
            if (cyear > 0) {
                if (t.month > 5) {
                    cyear--;
                }
            }
        }
        int grade = 0;
        // compareToIgnoreCase equal to 0 is a case-insensitive match; any stage other than these
        // two names gives grade 0.
        if (stage.compareToIgnoreCase("chuzhong") == 0) {
            grade = 9 - cyear;
        } else if (stage.compareToIgnoreCase("gaozhong") == 0) {
            grade = 12 - cyear;
        }
        return grade;
    }

    public static int getCurrentYear() {
    	
    	int currentYear = 0;
        Time t = new Time();
        t.setToNow();
        
        Logger.logInfo("Time   time year is "+ t.year 
			+ "  time month is "+ t.month 
			+ "  time month is "+ t.monthDay);

        // Time.month is zero-based, so from July on the exam year is the next calendar year, the
        // same cutoff getGradeLevel uses.
        if (t.month > 5) {
            currentYear = t.year + 1;
        } else {
            currentYear = t.year;
        }
        return currentYear;
    }

    public static boolean isAuthenticated() {
        // Only a stored 1 counts as authenticated.
        return HashStorage.getHashInt("is_authenticated") == 1;
    }

    /**
     * The same check as isAuthenticated.
     */
    public static boolean isAuthenticated1() {
        return isAuthenticated();
    }

    public static boolean saveAuthenticated(boolean isAuthenticated) {
        return HashStorage.putHash("is_authenticated",
                String.valueOf(isAuthenticated ? 1 : 0));
    }

    public static String generateHeadIconKey() {
        // Mixing in the current time in milliseconds makes calls at different moments hash
        // different input for the same user.
        return HashUtils.hash(getUserCode() + getNick() + "head_icon"
                + System.currentTimeMillis());
    }
}
