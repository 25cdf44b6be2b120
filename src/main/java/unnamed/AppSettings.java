package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.dralera.android.entity.Subject;
import com.dralera.android.web.DraleraWebView;
import com.dralera.android.web.HttpClientManager;
import com.dralera.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用的全局设置: 当前学段(初中/高中)和它的配置, 刷题/问答/离线的科目, 提醒时间和各种开关.
 * Values live in the default SharedPreferences; the stage configuration is rebuilt whenever the
 * stage changes.
 */
public class AppSettings {

    /**
     * Configuration of the current stage: GaokaoAppConfig for "gaozhong", SubjectCategories for
     * "chuzhong". Replaced by switchStageController, never null.
     */
    public static BaseAppConfig stageController = new GaokaoAppConfig();

    /**
     * Set by the update callbacks: true when an update was found, false when there is none.
     */
    public static boolean stageLoaded = false;

    private static final String DEFAULT_STAGE = "gaozhong";

    /**
     * The application context; before the application's onCreate (a receiver declared in the
     * manifest may be created first) the application attached in CoreApplication.
     */
    public static Context getAppContext() {
        Context context = BaseApplication.getAppContext();
        return context != null ? context : CoreApplication.attached;
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    // ---------------------------------------------------------------- 学段

    /**
     * "gaozhong" or "chuzhong"; "gaozhong" until a stage is saved.
     */
    public static String getStage() {
        return getPreferences().getString("stage", DEFAULT_STAGE);
    }

    /**
     * Saves the stage, switches the stage configuration and tells the HTTP client and the web
     * views, which send the stage with every request.
     */
    public static void setStage(String stage) {
        getPreferences().edit().putString("stage", stage).commit();
        switchStageController(stage);
        HttpClientManager.setStage(stage);
        DraleraWebView.setStage(stage);
    }

    /**
     * True once a stage has been saved (login or the study profile).
     */
    static boolean isStageSaved() {
        return getPreferences().contains("stage");
    }

    /**
     * Rebuilds the stage configuration from the saved stage; called when the application starts.
     */
    public static void reloadStage() {
        switchStageController(getStage());
    }

    /**
     * 切换学段配置. The new configuration takes the server chosen in the debug settings.
     */
    public static void switchStageController(String stage) {
        BaseAppConfig controller;
        if ("chuzhong".equals(stage)) {
            controller = new SubjectCategories();
        } else {
            controller = new GaokaoAppConfig();
        }
        controller.reset();
        stageController = controller;
    }

    // ---------------------------------------------------------------- 科目

    private static String exerciseKemuKey() {
        return "exercise_kemu_" + getStage();
    }

    private static String exerciseKemuJsonKey() {
        return "exercise_kemu_json_" + getStage();
    }

    /**
     * Module chosen per subject of the current stage: subject index (as a string) -> module index.
     */
    public static JSONObject getExerciseKemuJson() {
        String json = getPreferences().getString(exerciseKemuJsonKey(), null);
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                EventReporter.logException("[AppSettings] getExerciseKemuJson", e);
            }
        }
        return new JSONObject();
    }

    /**
     * The practice subject of the current stage, with its chosen module set. Without a saved
     * choice (or one the stage no longer offers) it is the stage's first subject and its first
     * module.
     */
    public static Subject getExerciseKemu() {
        SparseArray<Subject> subjects = stageController.getSubjects(false);
        int index = getPreferences().getInt(exerciseKemuKey(), -1);
        Subject subject = subjects.get(index);
        if (subject == null) {
            subject = subjects.valueAt(0);
        }
        SparseArray<Subject> modules = subject.getChildren();
        if (modules != null && modules.size() > 0) {
            int moduleIndex = getExerciseKemuJson().optInt(String.valueOf(subject.getIndex()), -1);
            Subject module = modules.get(moduleIndex);
            if (module == null) {
                module = modules.valueAt(0);
            }
            subject.setModuleIndex(module.getIndex());
            subject.setModuleName(module.getName());
            subject.setModuleCode(module.getCode());
        }
        return subject;
    }

    /**
     * Saves the subject as the practice subject and remembers its module for that subject.
     */
    public static void saveExerciseKemu(Subject subject) {
        JSONObject kemuJson = getExerciseKemuJson();
        try {
            kemuJson.put(String.valueOf(subject.getIndex()), subject.getModuleIndex());
        } catch (JSONException e) {
            EventReporter.logException("[AppSettings] saveExerciseKemu", e);
        }
        getPreferences().edit()
                .putInt(exerciseKemuKey(), subject.getIndex())
                .putString(exerciseKemuJsonKey(), kemuJson.toString())
                .commit();
    }

    /**
     * Subject code shown in the community (问答); the practice subject until one is chosen.
     */
    public static String getForumKemu() {
        String kemu = getPreferences().getString("forum_kemu", null);
        return kemu != null ? kemu : getExerciseKemu().getCode();
    }

    public static void setForumKemu(String kemu) {
        getPreferences().edit().putString("forum_kemu", kemu).commit();
    }

    /**
     * Subject code of the offline manager; the practice subject until one is chosen.
     */
    public static String getOfflineSubject() {
        String kemu = getPreferences().getString("offline_subject", null);
        return kemu != null ? kemu : getExerciseKemu().getCode();
    }

    public static void setOfflineSubject(String kemu) {
        getPreferences().edit().putString("offline_subject", kemu).commit();
    }

    // ---------------------------------------------------------------- 提醒与开关

    /**
     * Study-plan reminder time as "hour:minute", e.g. "20:0".
     */
    public static String getAlarmExerciseTime() {
        return getPreferences().getString("alarm-exercise-time", "20:00");
    }

    public static void setAlarmExerciseTime(String time) {
        getPreferences().edit().putString("alarm-exercise-time", time).commit();
    }

    /**
     * 接收消息: gates notifications and reminders. On until switched off.
     */
    public static boolean isReceiveMessage() {
        return getPreferences().getBoolean("receive_message", true);
    }

    public static void setReceiveMessage(boolean receive) {
        getPreferences().edit().putBoolean("receive_message", receive).commit();
    }

    /**
     * 日夜间模式按时间自动切换. Off until switched on.
     */
    public static boolean isAutoSwitch() {
        return getPreferences().getBoolean("auto_switch_theme", false);
    }

    public static void setAutoSwitch(boolean autoSwitch) {
        getPreferences().edit().putBoolean("auto_switch_theme", autoSwitch).commit();
    }

    /**
     * Whether the account was just created and still needs its study profile.
     */
    public static boolean isCreated() {
        return getPreferences().getBoolean("created", false);
    }

    public static void setCreated(boolean created) {
        getPreferences().edit().putBoolean("created", created).commit();
    }

    /**
     * Whether the study tab opens with the module cards (set for a new account).
     */
    public static boolean isOpenStudy() {
        return getPreferences().getBoolean("open_study", false);
    }

    public static void setOpenStudy(boolean openStudy) {
        getPreferences().edit().putBoolean("open_study", openStudy).commit();
    }

    public static boolean isFeedbackMarked() {
        return getPreferences().getBoolean("feedback_marked", false);
    }

    public static void setFeedbackMarked(boolean marked) {
        getPreferences().edit().putBoolean("feedback_marked", marked).commit();
    }

    /**
     * Day of the last rating prompt (TimeFormatter.getToday()); before the first one, the first day
     * it was asked for, which is kept from then on.
     */
    public static String getLastTime() {
        String time = getPreferences().getString("last_time", null);
        if (time == null) {
            time = TimeFormatter.getToday();
            setLastTime(time);
        }
        return time;
    }

    public static void setLastTime(String time) {
        getPreferences().edit().putString("last_time", time).commit();
    }

    public static void setLastTag(String tag) {
        getPreferences().edit().putString("last_tag", tag).commit();
    }

    /**
     * Launch counter of the update check, kept between 0 and 2.
     */
    public static int getCountUsed() {
        return getPreferences().getInt("count_used", 0);
    }

    public static void setCountUsed(int count) {
        getPreferences().edit().putInt("count_used", count).commit();
    }

    /**
     * Launches left before the class tab is preselected again.
     */
    public static int getShowDraleraClass() {
        return getPreferences().getInt("show_dralera_class", 2);
    }

    public static void setShowDraleraClass(int count) {
        getPreferences().edit().putInt("show_dralera_class", count).commit();
    }

    /**
     * How often the junior-to-senior upgrade prompt was dismissed.
     */
    public static int getJuniorUpgradeFlag() {
        return getPreferences().getInt("junior_upgrade_flag", 0);
    }

    public static void incrementJuniorUpgradeFlag() {
        getPreferences().edit().putInt("junior_upgrade_flag", getJuniorUpgradeFlag() + 1).commit();
    }

    public static boolean isJuniorToUpgrade() {
        return getPreferences().getBoolean("junior_to_upgrade", false);
    }

    public static void setJuniorToUpgrade(boolean upgrade) {
        getPreferences().edit().putBoolean("junior_to_upgrade", upgrade).commit();
    }

    // ---------------------------------------------------------------- 调试 (API < 11)

    /**
     * Server chosen in ServerDebugDialog, null when none was saved.
     */
    public static String getHostServer() {
        return getPreferences().getString("host_server", null);
    }

    public static void setHostServer(String host) {
        getPreferences().edit().putString("host_server", host).commit();
    }

    public static boolean isRemoteAssets() {
        return getPreferences().getBoolean("remote_assets", false);
    }

    public static void setRemoteAssets(boolean remote) {
        getPreferences().edit().putBoolean("remote_assets", remote).commit();
    }
}
